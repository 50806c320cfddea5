package com.evsarel.erpsys.entity;

public class CustomerSourceEntity extends BaseResultDataArray<CustomerSourceEntity.DataBean> {

    public static class DataBean {
        private String id;
        private String cus_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCus_name() {
            return cus_name;
        }

        public void setCus_name(String cus_name) {
            this.cus_name = cus_name;
        }
    }
}
