package com.evsarel.erpsys.entity;

public class CustomerIntentionEntity extends BaseResultDataArray<CustomerIntentionEntity.DataBean> {

    public static class DataBean {
        private String id;
        private String intention_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntention_name() {
            return intention_name;
        }

        public void setIntention_name(String intention_name) {
            this.intention_name = intention_name;
        }
    }
}
