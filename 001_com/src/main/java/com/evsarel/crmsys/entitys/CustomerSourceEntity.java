/*
 * Models a result type built on BaseResultDataArray with a customer source DataBean: an int id and
 * type_id plus shop_name, shop_code, setkey and cus_name Strings, all with plain accessors.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

/**
 * Binds BaseResultDataArray's generic parameter to the nested DataBean.
 */
public class CustomerSourceEntity extends BaseResultDataArray<CustomerSourceEntity.DataBean> {

    public static class DataBean {
        private int id;
        private String shop_name;
        private String shop_code;
        private String setkey;
        private String cus_name;
        /**
         * type_id is an unchecked int, and a record whose setter was never called reports 0.
         */
        private int type_id;

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_code() {
            return shop_code;
        }

        public String getSetkey() {
            return setkey;
        }

        public String getCus_name() {
            return cus_name;
        }

        public int getType_id() {
            return type_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public void setSetkey(String setkey) {
            this.setkey = setkey;
        }

        public void setCus_name(String cus_name) {
            this.cus_name = cus_name;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }
    }
}
