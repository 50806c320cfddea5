package com.evsarel.erpsys.entity;

public class CustomerIntoStoreCountEntity extends BaseResultDataArray<CustomerIntoStoreCountEntity.DataBean> {

    public static class DataBean {
        private String newcount;
        private String jdwccount;
        private String wjdcount;
        private String ycjcount;
        private String lscount;
        private String allcount;

        public String getNewcount() {
            return newcount;
        }

        public void setNewcount(String newcount) {
            this.newcount = newcount;
        }

        public String getJdwccount() {
            return jdwccount;
        }

        public void setJdwccount(String jdwccount) {
            this.jdwccount = jdwccount;
        }

        public String getWjdcount() {
            return wjdcount;
        }

        public void setWjdcount(String wjdcount) {
            this.wjdcount = wjdcount;
        }

        public String getYcjcount() {
            return ycjcount;
        }

        public void setYcjcount(String ycjcount) {
            this.ycjcount = ycjcount;
        }

        public String getLscount() {
            return lscount;
        }

        public void setLscount(String lscount) {
            this.lscount = lscount;
        }

        public String getAllcount() {
            return allcount;
        }

        public void setAllcount(String allcount) {
            this.allcount = allcount;
        }
    }
}
