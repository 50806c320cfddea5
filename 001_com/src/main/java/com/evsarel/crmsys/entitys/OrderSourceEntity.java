/*
 * Models a result type built on BaseResultDataArray with an order source DataBean. Each record
 * pairs a brand class, given as both brandclass_id and brandclass text, with a source label, an
 * is_delete int and shop identity, all through plain accessors.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class OrderSourceEntity extends BaseResultDataArray<OrderSourceEntity.DataBean> {

    public static class DataBean {
        private int id;
        /**
         * brandclass_id and brandclass are separate fields; setting one leaves the other
         * unchanged.
         */
        private int brandclass_id;
        private String brandclass;
        private String source;
        /**
         * This class does not filter or interpret is_delete, so callers must check it themselves;
         * an unset record reports 0.
         */
        private int is_delete;
        private String shop_name;
        private String shop_code;

        public int getId() {
            return id;
        }

        public int getBrandclass_id() {
            return brandclass_id;
        }

        public String getBrandclass() {
            return brandclass;
        }

        public String getSource() {
            return source;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_code() {
            return shop_code;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBrandclass_id(int brandclass_id) {
            this.brandclass_id = brandclass_id;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }
    }

}
