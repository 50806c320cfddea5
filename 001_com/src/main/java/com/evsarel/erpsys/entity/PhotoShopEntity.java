package com.evsarel.erpsys.entity;

public class PhotoShopEntity extends BaseResultDataArray<PhotoShopEntity.DataBean> {

    public static class DataBean {
        private String shop_code;
        private String shop_name;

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
    }
}
