package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LaiColorTodayServiceCustomerEntity extends BaseResultDataArray<LaiColorTodayServiceCustomerEntity.DataBean> {

    /** One service of an order; Parcelable: ServiceActivity gets it as extra "data". */
    public static class DataBean implements Parcelable {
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

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            id = in.readInt();
            fid = in.readInt();
            ischaoshi = in.readInt();
            orderId = in.readString();
            xingming = in.readString();
            shouji = in.readString();
            package_name = in.readString();
            postion = in.readString();
            postionname = in.readString();
            servertype = in.readString();
            yfuwu = in.readString();
            serviceman = in.readString();
            starttime = in.readString();
            overtime = in.readString();
            totaltime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(fid);
            dest.writeInt(ischaoshi);
            dest.writeString(orderId);
            dest.writeString(xingming);
            dest.writeString(shouji);
            dest.writeString(package_name);
            dest.writeString(postion);
            dest.writeString(postionname);
            dest.writeString(servertype);
            dest.writeString(yfuwu);
            dest.writeString(serviceman);
            dest.writeString(starttime);
            dest.writeString(overtime);
            dest.writeString(totaltime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
