package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerPhotoEntity extends BaseResultDataArray<CustomerPhotoEntity.DataBean> {

    public static class DataBean implements Parcelable {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderId);
        }

        protected DataBean(Parcel in) {
            this.orderId = in.readString();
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
