package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TodayOptionPhotoSchemeEntity extends BaseResultDataArray<TodayOptionPhotoSchemeEntity.DataBean> {

    public static class DataBean implements Parcelable {
        private String pcid;
        private String spid;
        private String pcday;
        private String pctime;
        private String orderId;
        private String photodate;
        private String area;

        public String getPcid() {
            return pcid;
        }

        public void setPcid(String pcid) {
            this.pcid = pcid;
        }

        public String getSpid() {
            return spid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public String getPcday() {
            return pcday;
        }

        public void setPcday(String pcday) {
            this.pcday = pcday;
        }

        public String getPctime() {
            return pctime;
        }

        public void setPctime(String pctime) {
            this.pctime = pctime;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPhotodate() {
            return photodate;
        }

        public void setPhotodate(String photodate) {
            this.photodate = photodate;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pcid);
            dest.writeString(this.spid);
            dest.writeString(this.pcday);
            dest.writeString(this.pctime);
            dest.writeString(this.orderId);
            dest.writeString(this.photodate);
            dest.writeString(this.area);
        }

        protected DataBean(Parcel in) {
            this.pcid = in.readString();
            this.spid = in.readString();
            this.pcday = in.readString();
            this.pctime = in.readString();
            this.orderId = in.readString();
            this.photodate = in.readString();
            this.area = in.readString();
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
