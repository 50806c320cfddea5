package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoSchemeSearchEntity extends BaseResultDataArray<PhotoSchemeSearchEntity.DataBean> {

    public static class DataBean implements Parcelable {
        private String id;
        private String orderid;
        private String customerid;
        private int currentfc;
        private String xingming;
        private String targetdate;
        private String area;
        private String photodate;
        private String phototime;
        private String phototype;
        private String photonote;
        private String consumption_type;
        private String total_money;
        private String nopayment_money;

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

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public int getCurrentfc() {
            return currentfc;
        }

        public void setCurrentfc(int currentfc) {
            this.currentfc = currentfc;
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

        public String getPhototime() {
            return phototime;
        }

        public void setPhototime(String phototime) {
            this.phototime = phototime;
        }

        public String getPhototype() {
            return phototype;
        }

        public void setPhototype(String phototype) {
            this.phototype = phototype;
        }

        public String getPhotonote() {
            return photonote;
        }

        public void setPhotonote(String photonote) {
            this.photonote = photonote;
        }

        public String getConsumption_type() {
            return consumption_type;
        }

        public void setConsumption_type(String consumption_type) {
            this.consumption_type = consumption_type;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getNopayment_money() {
            return nopayment_money;
        }

        public void setNopayment_money(String nopayment_money) {
            this.nopayment_money = nopayment_money;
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
            dest.writeString(this.customerid);
            dest.writeInt(this.currentfc);
            dest.writeString(this.xingming);
            dest.writeString(this.targetdate);
            dest.writeString(this.area);
            dest.writeString(this.photodate);
            dest.writeString(this.phototime);
            dest.writeString(this.phototype);
            dest.writeString(this.photonote);
            dest.writeString(this.consumption_type);
            dest.writeString(this.total_money);
            dest.writeString(this.nopayment_money);
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.orderid = in.readString();
            this.customerid = in.readString();
            this.currentfc = in.readInt();
            this.xingming = in.readString();
            this.targetdate = in.readString();
            this.area = in.readString();
            this.photodate = in.readString();
            this.phototime = in.readString();
            this.phototype = in.readString();
            this.photonote = in.readString();
            this.consumption_type = in.readString();
            this.total_money = in.readString();
            this.nopayment_money = in.readString();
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
