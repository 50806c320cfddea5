/*
 * Describes one shop record as a DataBean of plain fields with getters and setters, and uses it as
 * the element type of a BaseResultDataArray reply. No field has a SerializedName annotation, so
 * under Gson's default naming each field name, underscores and case included, must match the reply
 * key exactly. A renamed field would silently keep its default. Every setter just stores its
 * argument, with no check on null, range or format.
 */
package com.evsarel.erpsys.entity;

public class BelongShopEntity extends BaseResultDataArray<BelongShopEntity.DataBean> {
    /**
     * Holds no logic. Code reading it must handle null strings and 0 ints, which is what Gson
     * leaves, through the implicit no-arg constructor, when a key is absent or a primitive's value
     * is null.
     */
    public static class DataBean{

        /**
         * A missing or null id reads as 0, so 0 cannot be told apart from an absent key.
         */
        private int id;
        /**
         * Codes are kept as strings, so leading zeros or letters in a code survive unchanged;
         * "007" stays "007" rather than becoming 7.
         */
        private String shop_code;
        private String shop_name;
        private String shopaddress;
        private String wx_public;
        private String receiv_shop_code;
        /**
         * belong_shop_code and belong_shop_name are separate from shop_code and shop_name. Nothing
         * here links the two pairs or checks that a code and its name agree.
         */
        private String belong_shop_code;
        private String belong_shop_name;
        /**
         * shop_type is a bare int with no listed values, and this class never checks its range.
         */
        private int shop_type;
        private String brandclass;
        private int brandclass_id;
        private String numberorder;
        /**
         * end_date is kept as raw text and never parsed here, so its format is whatever the reply
         * carries, and comparing two values compares strings.
         */
        private String end_date;
        /**
         * The is_ fields are ints, not booleans, so any integer in the reply is kept as is: 2
         * stays 2 and is not folded into true. A JSON true or false cannot be read into an int,
         * and Gson fails the whole parse on it.
         */
        private int is_dig;
        private int is_photo;
        /**
         * weight is a String, so a numeric reply value such as 1.5 is kept as the text "1.5" and
         * must be parsed by whoever uses it.
         */
        private String weight;
        /**
         * prefix_number, like numberorder and serial_number, is text, so it is never added to or
         * compared as a number in this class.
         */
        private String prefix_number;
        private int is_manage;
        private int is_sk;
        private int is_marketing;
        private String serial_number;
        private int is_group;
        private String sn;
        private int is_synch;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShop_code() {
            return shop_code;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public void setShopaddress(String shopaddress) {
            this.shopaddress = shopaddress;
        }

        public String getWx_public() {
            return wx_public;
        }

        public void setWx_public(String wx_public) {
            this.wx_public = wx_public;
        }

        public String getReceiv_shop_code() {
            return receiv_shop_code;
        }

        public void setReceiv_shop_code(String receiv_shop_code) {
            this.receiv_shop_code = receiv_shop_code;
        }

        public String getBelong_shop_code() {
            return belong_shop_code;
        }

        public void setBelong_shop_code(String belong_shop_code) {
            this.belong_shop_code = belong_shop_code;
        }

        public String getBelong_shop_name() {
            return belong_shop_name;
        }

        public void setBelong_shop_name(String belong_shop_name) {
            this.belong_shop_name = belong_shop_name;
        }

        public int getShop_type() {
            return shop_type;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }

        public String getBrandclass() {
            return brandclass;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        public int getBrandclass_id() {
            return brandclass_id;
        }

        public void setBrandclass_id(int brandclass_id) {
            this.brandclass_id = brandclass_id;
        }

        public String getNumberorder() {
            return numberorder;
        }

        public void setNumberorder(String numberorder) {
            this.numberorder = numberorder;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public int getIs_dig() {
            return is_dig;
        }

        public void setIs_dig(int is_dig) {
            this.is_dig = is_dig;
        }

        public int getIs_photo() {
            return is_photo;
        }

        public void setIs_photo(int is_photo) {
            this.is_photo = is_photo;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPrefix_number() {
            return prefix_number;
        }

        public void setPrefix_number(String prefix_number) {
            this.prefix_number = prefix_number;
        }

        public int getIs_manage() {
            return is_manage;
        }

        public void setIs_manage(int is_manage) {
            this.is_manage = is_manage;
        }

        public int getIs_sk() {
            return is_sk;
        }

        public void setIs_sk(int is_sk) {
            this.is_sk = is_sk;
        }

        public int getIs_marketing() {
            return is_marketing;
        }

        public void setIs_marketing(int is_marketing) {
            this.is_marketing = is_marketing;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public int getIs_group() {
            return is_group;
        }

        public void setIs_group(int is_group) {
            this.is_group = is_group;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getIs_synch() {
            return is_synch;
        }

        public void setIs_synch(int is_synch) {
            this.is_synch = is_synch;
        }
    }
}
