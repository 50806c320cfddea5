/*
 * Binds a product row type, DataBean, to the generic BaseResultDataArray response. Each DataBean
 * carries the product's fields plus two counters that start at zero, number and cursorIndex. It
 * can be copied with clone or sent between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor share one fixed field order, because Parcel values are read back by
 * position rather than by name.
 */
package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductEntity extends BaseResultDataArray<ProductEntity.DataBean> {

    /**
     * Implements Cloneable so that Object.clone in clone() makes a field-by-field copy instead of
     * throwing.
     */
    public static class DataBean implements Parcelable, Cloneable {

        /**
         * Plain values as set by setters or read from a Parcel; no setter validates or converts
         * them.
         */
        private int id;
        private String category;
        private String ckssubtype;

        public String getCkssubtype() {
            return ckssubtype;
        }

        public void setCkssubtype(String ckssubtype) {
            this.ckssubtype = ckssubtype;
        }

        private String item_name;
        private String item_size;
        private int item_pagecount;
        private int item_sheetscount;
        private int item_costs;
        private int item_price;
        private int isconversion;
        private String item_remark;
        private int iscanuse;
        private String shop_code;
        private String setkey;
        private String iscanupdate;
        private int outprice;
        private String outmeasure;
        private String specifications;
        private int cutlong;
        private int cutwide;
        private int caiwuchengben;
        private String now_price;

        /**
         * Starts at zero and, unlike cursorIndex, is written to and read back from the Parcel, so
         * it survives a round trip.
         */
        private int number=0;

        /**
         * Starts at zero and is left out of the Parcel, so a DataBean rebuilt from a Parcel always
         * has cursorIndex 0 whatever the sender held.
         */
        private int cursorIndex=0;

        public int getNumber() {
            return number;
        }

        /**
         * Stores any value, negative included; nothing here bounds it.
         */
        public void setNumber(int number) {
            this.number = number;
        }

        public int getCursorIndex() {
            return cursorIndex;
        }

        public void setCursorIndex(int cursorIndex) {
            this.cursorIndex = cursorIndex;
        }

        /**
         * Declared explicitly because the Parcel constructor exists; without it Java would supply
         * no no-argument constructor and plain new DataBean() would not compile.
         */
        public DataBean()
        {

        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_size() {
            return item_size;
        }

        public void setItem_size(String item_size) {
            this.item_size = item_size;
        }

        public int getItem_pagecount() {
            return item_pagecount;
        }

        public void setItem_pagecount(int item_pagecount) {
            this.item_pagecount = item_pagecount;
        }

        public int getItem_sheetscount() {
            return item_sheetscount;
        }

        public void setItem_sheetscount(int item_sheetscount) {
            this.item_sheetscount = item_sheetscount;
        }

        public int getItem_costs() {
            return item_costs;
        }

        public void setItem_costs(int item_costs) {
            this.item_costs = item_costs;
        }

        public int getItem_price() {
            return item_price;
        }

        public void setItem_price(int item_price) {
            this.item_price = item_price;
        }

        public int getIsconversion() {
            return isconversion;
        }

        public void setIsconversion(int isconversion) {
            this.isconversion = isconversion;
        }

        public String getItem_remark() {
            return item_remark;
        }

        public void setItem_remark(String item_remark) {
            this.item_remark = item_remark;
        }

        public int getIscanuse() {
            return iscanuse;
        }

        public void setIscanuse(int iscanuse) {
            this.iscanuse = iscanuse;
        }

        public String getShop_code() {
            return shop_code;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public String getSetkey() {
            return setkey;
        }

        public void setSetkey(String setkey) {
            this.setkey = setkey;
        }

        public Object getIscanupdate() {
            return iscanupdate;
        }

        public void setIscanupdate(String iscanupdate) {
            this.iscanupdate = iscanupdate;
        }

        public int getOutprice() {
            return outprice;
        }

        public void setOutprice(int outprice) {
            this.outprice = outprice;
        }

        public String getOutmeasure() {
            return outmeasure;
        }

        public void setOutmeasure(String outmeasure) {
            this.outmeasure = outmeasure;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public int getCutlong() {
            return cutlong;
        }

        public void setCutlong(int cutlong) {
            this.cutlong = cutlong;
        }

        public int getCutwide() {
            return cutwide;
        }

        public void setCutwide(int cutwide) {
            this.cutwide = cutwide;
        }

        public int getCaiwuchengben() {
            return caiwuchengben;
        }

        public void setCaiwuchengben(int caiwuchengben) {
            this.caiwuchengben = caiwuchengben;
        }

        public String getNow_price() {
            return now_price;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.category);
            dest.writeString(this.ckssubtype);
            dest.writeString(this.item_name);
            dest.writeString(this.item_size);
            dest.writeInt(this.item_pagecount);
            dest.writeInt(this.item_sheetscount);
            dest.writeInt(this.item_costs);
            dest.writeInt(this.item_price);
            dest.writeInt(this.isconversion);
            dest.writeString(this.item_remark);
            dest.writeInt(this.iscanuse);
            dest.writeString(this.shop_code);
            dest.writeString(this.setkey);
            dest.writeString(this.iscanupdate);
            dest.writeInt(this.outprice);
            dest.writeString(this.outmeasure);
            dest.writeString(this.specifications);
            dest.writeInt(this.cutlong);
            dest.writeInt(this.cutwide);
            dest.writeInt(this.caiwuchengben);
            dest.writeString(this.now_price);
            dest.writeInt(this.number);
        }

        /**
         * The static field named CREATOR is how Android's Parcel machinery rebuilds DataBean
         * objects; createFromParcel delegates to the Parcel constructor and newArray gives an
         * array of nulls of the requested size.
         */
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

        /**
         * Reads the 23 values back in exactly the order writeToParcel wrote them, so the first
         * readInt yields id and the next readString yields category; cursorIndex is not read, so
         * it keeps its initial 0.
         */
        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.category = in.readString();
            this.ckssubtype = in.readString();
            this.item_name = in.readString();
            this.item_size = in.readString();
            this.item_pagecount = in.readInt();
            this.item_sheetscount = in.readInt();
            this.item_costs = in.readInt();
            this.item_price = in.readInt();
            this.isconversion = in.readInt();
            this.item_remark = in.readString();
            this.iscanuse = in.readInt();
            this.shop_code = in.readString();
            this.setkey = in.readString();
            this.iscanupdate = in.readString();
            this.outprice = in.readInt();
            this.outmeasure = in.readString();
            this.specifications = in.readString();
            this.cutlong = in.readInt();
            this.cutwide = in.readInt();
            this.caiwuchengben = in.readInt();
            this.now_price = in.readString();
            this.number = in.readInt();
        }

        /**
         * Returns a shallow copy from Object.clone; since every field is a primitive or an
         * immutable String, changing the copy's number or price leaves the original untouched.
         */
        public DataBean clone() {
            DataBean o = null;
            try {
                o = (DataBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }
}
