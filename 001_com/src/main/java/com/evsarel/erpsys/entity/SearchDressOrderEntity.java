package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchDressOrderEntity extends BaseResultDataArray<SearchDressOrderEntity.DataBean> {

    public static class DataBean implements Parcelable {
        private String id;
        private String orderid;
        private String xingming;
        private String targetdate;
        private String area;
        private String photodate;
        private String phototype;
        private String phtotdress_type;
        private String choosedate;
        private String dresschoosetime;
        private String photonote;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getXingming() {
            return xingming;
        }

        public void setXingming(String xingming) {
            this.xingming = xingming;
        }

        public String getTargetdate() {
            return targetdate;
        }

        public void setTargetdate(String targetdate) {
            this.targetdate = targetdate;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPhotodate() {
            return photodate;
        }

        public void setPhotodate(String photodate) {
            this.photodate = photodate;
        }

        public String getPhototype() {
            return phototype;
        }

        public void setPhototype(String phototype) {
            this.phototype = phototype;
        }

        public String getPhtotdress_type() {
            return phtotdress_type;
        }

        public void setPhtotdress_type(String phtotdress_type) {
            this.phtotdress_type = phtotdress_type;
        }

        public String getChoosedate() {
            return choosedate;
        }

        public void setChoosedate(String choosedate) {
            this.choosedate = choosedate;
        }

        public String getDresschoosetime() {
            return dresschoosetime;
        }

        public void setDresschoosetime(String dresschoosetime) {
            this.dresschoosetime = dresschoosetime;
        }

        public String getPhotonote() {
            return photonote;
        }

        public void setPhotonote(String photonote) {
            this.photonote = photonote;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.orderid);
            dest.writeString(this.xingming);
            dest.writeString(this.targetdate);
            dest.writeString(this.area);
            dest.writeString(this.photodate);
            dest.writeString(this.phototype);
            dest.writeString(this.phtotdress_type);
            dest.writeString(this.choosedate);
            dest.writeString(this.dresschoosetime);
            dest.writeString(this.photonote);
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.orderid = in.readString();
            this.xingming = in.readString();
            this.targetdate = in.readString();
            this.area = in.readString();
            this.photodate = in.readString();
            this.phototype = in.readString();
            this.phtotdress_type = in.readString();
            this.choosedate = in.readString();
            this.dresschoosetime = in.readString();
            this.photonote = in.readString();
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
