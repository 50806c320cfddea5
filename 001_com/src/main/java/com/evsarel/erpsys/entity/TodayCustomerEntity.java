package com.evsarel.erpsys.entity;

public class TodayCustomerEntity extends BaseResultDataArray<TodayCustomerEntity.DataBean> {

    public static class DataBean {
        private String orderId;
        private String orderId1;
        private String xingming;
        private String mname;
        private String wname;
        private String bbname;
        private String package_name;
        private String targetdate;
        private String photodate;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId1() {
            return orderId1;
        }

        public void setOrderId1(String orderId1) {
            this.orderId1 = orderId1;
        }

        public String getXingming() {
            return xingming;
        }

        public void setXingming(String xingming) {
            this.xingming = xingming;
        }

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public String getBbname() {
            return bbname;
        }

        public void setBbname(String bbname) {
            this.bbname = bbname;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getTargetdate() {
            return targetdate;
        }

        public void setTargetdate(String targetdate) {
            this.targetdate = targetdate;
        }

        public String getPhotodate() {
            return photodate;
        }

        public void setPhotodate(String photodate) {
            this.photodate = photodate;
        }
    }
}
