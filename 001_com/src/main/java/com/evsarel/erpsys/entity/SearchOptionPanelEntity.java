package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchOptionPanelEntity extends BaseResultDataArray<SearchOptionPanelEntity.DataBean> {

    public static class DataBean implements Parcelable {
        private String id;
        private String orderid;
        private String customerid;
        private int currentfc;
        private String xingming;
        private String targetdate;
        private String area;
        private String select_order_name;
        private String sptype;
        private String selectday;
        private String selectTime;
        private String ordernote;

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

        public String getSelect_order_name() {
            return select_order_name;
        }

        public void setSelect_order_name(String select_order_name) {
            this.select_order_name = select_order_name;
        }

        public String getSptype() {
            return sptype;
        }

        public void setSptype(String sptype) {
            this.sptype = sptype;
        }

        public String getSelectday() {
            return selectday;
        }

        public void setSelectday(String selectday) {
            this.selectday = selectday;
        }

        public String getSelectTime() {
            return selectTime;
        }

        public void setSelectTime(String selectTime) {
            this.selectTime = selectTime;
        }

        public String getOrdernote() {
            return ordernote;
        }

        public void setOrdernote(String ordernote) {
            this.ordernote = ordernote;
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
            dest.writeString(this.select_order_name);
            dest.writeString(this.sptype);
            dest.writeString(this.selectday);
            dest.writeString(this.selectTime);
            dest.writeString(this.ordernote);
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.orderid = in.readString();
            this.customerid = in.readString();
            this.currentfc = in.readInt();
            this.xingming = in.readString();
            this.targetdate = in.readString();
            this.area = in.readString();
            this.select_order_name = in.readString();
            this.sptype = in.readString();
            this.selectday = in.readString();
            this.selectTime = in.readString();
            this.ordernote = in.readString();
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
