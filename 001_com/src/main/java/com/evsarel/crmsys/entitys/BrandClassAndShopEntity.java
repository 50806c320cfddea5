/*
 * Response model carrying two lists: data, made of DataBean records, and android_shops, made of
 * AndroidShopsBean shop records. A DataBean holds per-brand-class settings: mall and VIP URLs, a
 * validity date, wx_ settings, a group company name, a nickname and two integer settings. The
 * class extends BaseResultDataArray with DataBean as its element type, but it declares its own
 * data field and overrides getData and setData to use that field, so code calling the base
 * accessors works on this class's list. Every member is a plain field with a getter and setter; no
 * method validates or converts a value.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

import java.util.List;

public class BrandClassAndShopEntity extends BaseResultDataArray<BrandClassAndShopEntity.DataBean> {
    /**
     * Both lists start null and stay null until set, so callers must allow for a missing list as
     * well as an empty one.
     */
    private List<DataBean> data;
    /**
     * Nothing here links a shop to a DataBean record, although both types carry a brandclass
     * string and a group_company_name.
     */
    private List<AndroidShopsBean> android_shops;
    /**
     * Only id, proportion and order_rule are numeric; every other field, including the URLs, the
     * date and the wx_ settings, is a String returned unchanged.
     */
    public static class DataBean {

        private int id;
        private String mall_url;
        private String brandclass;
        private String vip_url;
        /**
         * Kept as a String, so any comparison with a current date needs the caller to parse it
         * first.
         */
        private String valid_date;
        private String wx_appid;
        private String wx_mch_id;
        private String wx_pay_key;
        private String wx_secret;
        private String wx_public;
        private String group_company_name;
        private String nickname;
        /**
         * proportion and order_rule have no meaning or range defined here. Because 0 is the Java
         * default for an int, an unset value cannot be told apart from a real 0.
         */
        private int proportion;
        private int order_rule;
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMall_url() {
            return mall_url;
        }

        public void setMall_url(String mall_url) {
            this.mall_url = mall_url;
        }

        public String getBrandclass() {
            return brandclass;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        public String getVip_url() {
            return vip_url;
        }

        public void setVip_url(String vip_url) {
            this.vip_url = vip_url;
        }

        public String getValid_date() {
            return valid_date;
        }

        public void setValid_date(String valid_date) {
            this.valid_date = valid_date;
        }

        public String getWx_appid() {
            return wx_appid;
        }

        public void setWx_appid(String wx_appid) {
            this.wx_appid = wx_appid;
        }

        public String getWx_mch_id() {
            return wx_mch_id;
        }

        public void setWx_mch_id(String wx_mch_id) {
            this.wx_mch_id = wx_mch_id;
        }

        public String getWx_pay_key() {
            return wx_pay_key;
        }

        public void setWx_pay_key(String wx_pay_key) {
            this.wx_pay_key = wx_pay_key;
        }

        public String getWx_secret() {
            return wx_secret;
        }

        public void setWx_secret(String wx_secret) {
            this.wx_secret = wx_secret;
        }

        public String getWx_public() {
            return wx_public;
        }

        public void setWx_public(String wx_public) {
            this.wx_public = wx_public;
        }

        public String getGroup_company_name() {
            return group_company_name;
        }

        public void setGroup_company_name(String group_company_name) {
            this.group_company_name = group_company_name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getProportion() {
            return proportion;
        }

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }

        public int getOrder_rule() {
            return order_rule;
        }

        public void setOrder_rule(int order_rule) {
            this.order_rule = order_rule;
        }
    }
    public List<AndroidShopsBean> getAndroid_shops() {
        return android_shops;
    }

    public void setAndroid_shops(List<AndroidShopsBean> android_shops) {
        this.android_shops = android_shops;
    }
    /**
     * Returns this class's own field, so callers get the list last stored through setData.
     */
    @Override
    public List<DataBean> getData() {
        return data;
    }
    @Override
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    /**
     * Describes one shop: its name and code, the shop it belongs to by name and code, its brand
     * class by name and by id, a weight, a group company name and several integer fields.
     */
    public static class AndroidShopsBean {

        private String shop_name;
        private String shop_code;
        private String brandclass;
        private String belong_shop_name;
        private String belong_shop_code;
        /**
         * is_sk, is_dig, is_group and is_marketing are ints, not booleans, so callers compare them
         * as numbers; the values they may take are not fixed here.
         */
        private int is_sk;
        private int is_dig;
        private int is_group;
        /**
         * Stored as a String, so ordering shops by weight needs parsing; a plain string sort puts
         * "10" before "9".
         */
        private String weight;
        private String group_company_name;
        private int is_marketing;
        private int brandclass_id;
        /**
         * Like the other int fields, shop_type reads as 0 both when it was set to 0 and when it
         * was never set.
         */
        private int shop_type;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_code() {
            return shop_code;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public String getBrandclass() {
            return brandclass;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        public String getBelong_shop_name() {
            return belong_shop_name;
        }

        public void setBelong_shop_name(String belong_shop_name) {
            this.belong_shop_name = belong_shop_name;
        }

        public String getBelong_shop_code() {
            return belong_shop_code;
        }

        public void setBelong_shop_code(String belong_shop_code) {
            this.belong_shop_code = belong_shop_code;
        }

        public int getIs_sk() {
            return is_sk;
        }

        public void setIs_sk(int is_sk) {
            this.is_sk = is_sk;
        }

        public int getIs_dig() {
            return is_dig;
        }

        public void setIs_dig(int is_dig) {
            this.is_dig = is_dig;
        }

        public int getIs_group() {
            return is_group;
        }

        public void setIs_group(int is_group) {
            this.is_group = is_group;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getGroup_company_name() {
            return group_company_name;
        }

        public void setGroup_company_name(String group_company_name) {
            this.group_company_name = group_company_name;
        }

        public int getIs_marketing() {
            return is_marketing;
        }

        public void setIs_marketing(int is_marketing) {
            this.is_marketing = is_marketing;
        }

        public int getBrandclass_id() {
            return brandclass_id;
        }

        public void setBrandclass_id(int brandclass_id) {
            this.brandclass_id = brandclass_id;
        }

        public int getShop_type() {
            return shop_type;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }
    }
}
