package com.evsarel.erpsys.entity;

public class LaiColorTodayServiceCustomerEntity extends BaseResultDataArray<LaiColorTodayServiceCustomerEntity.DataBean> {

    public static class DataBean {
        private int id;
        private int fid;
        private int ischaoshi;
        private String orderId;
        private String xingming;
        private String shouji;
        private String package_name;
        private String postion;
        private String postionname;
        private String servertype;
        private String yfuwu;
        private String serviceman;
        private String starttime;
        private String overtime;
        private String totaltime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getIschaoshi() {
            return ischaoshi;
        }

        public void setIschaoshi(int ischaoshi) {
            this.ischaoshi = ischaoshi;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getXingming() {
            return xingming;
        }

        public void setXingming(String xingming) {
            this.xingming = xingming;
        }

        public String getShouji() {
            return shouji;
        }

        public void setShouji(String shouji) {
            this.shouji = shouji;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPostion() {
            return postion;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }

        public String getPostionname() {
            return postionname;
        }

        public void setPostionname(String postionname) {
            this.postionname = postionname;
        }

        public String getServertype() {
            return servertype;
        }

        public void setServertype(String servertype) {
            this.servertype = servertype;
        }

        public String getYfuwu() {
            return yfuwu;
        }

        public void setYfuwu(String yfuwu) {
            this.yfuwu = yfuwu;
        }

        public String getServiceman() {
            return serviceman;
        }

        public void setServiceman(String serviceman) {
            this.serviceman = serviceman;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public String getTotaltime() {
            return totaltime;
        }

        public void setTotaltime(String totaltime) {
            this.totaltime = totaltime;
        }
    }
}
