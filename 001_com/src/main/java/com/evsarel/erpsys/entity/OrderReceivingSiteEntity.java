package com.evsarel.erpsys.entity;

public class OrderReceivingSiteEntity extends BaseResultDataArray<OrderReceivingSiteEntity.DataBean> {

    public static class DataBean {
        private String id;
        private String acceptoraddress_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAcceptoraddress_name() {
            return acceptoraddress_name;
        }

        public void setAcceptoraddress_name(String acceptoraddress_name) {
            this.acceptoraddress_name = acceptoraddress_name;
        }
    }
}
