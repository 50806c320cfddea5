/*
 * Response model whose data array, typed through BaseResultDataArray, holds DataBean records. Each
 * record pairs an int id and an access model string with shop name, shop code and setkey values.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class AccessModelEntity extends BaseResultDataArray<AccessModelEntity.DataBean> {
    public static class DataBean {

        private int id;
        /**
         * Typed as Object, as are shop_code and setkey, so callers must check the runtime type or
         * cast before treating any of them as text.
         */
        private Object shop_name;
        private Object shop_code;
        private Object setkey;
        private String accessmodel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getShop_name() {
            return shop_name;
        }

        public void setShop_name(Object shop_name) {
            this.shop_name = shop_name;
        }

        public Object getShop_code() {
            return shop_code;
        }

        public void setShop_code(Object shop_code) {
            this.shop_code = shop_code;
        }

        public Object getSetkey() {
            return setkey;
        }

        public void setSetkey(Object setkey) {
            this.setkey = setkey;
        }

        public String getAccessmodel() {
            return accessmodel;
        }

        public void setAccessmodel(String accessmodel) {
            this.accessmodel = accessmodel;
        }
    }
}
