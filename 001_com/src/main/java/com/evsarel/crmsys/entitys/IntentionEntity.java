/*
 * Models a result type built on BaseResultDataArray with an intention DataBean: an int id with
 * shop_name, shop_code, setkey and intention_name Strings exposed through plain getters and
 * setters.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class IntentionEntity extends BaseResultDataArray<IntentionEntity.DataBean> {

    public static class DataBean {
        private int id;
        private String shop_name;
        private String shop_code;
        private String setkey;
        /**
         * intention_name is returned exactly as stored; a record that was never filled returns
         * null here and 0 from getId.
         */
        private String intention_name;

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

        public String getIntention_name() {
            return intention_name;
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

        public void setIntention_name(String intention_name) {
            this.intention_name = intention_name;
        }
    }
}
