/*
 * Holds a server result whose elements are DataBean records, each describing one photo and dress
 * booking: customers, staff, money amounts, dates and state, all kept as text. The outer class
 * adds no members and only fixes its base type's element type to DataBean. DataBean implements
 * Parcelable so a record can be put into an Intent or Bundle and rebuilt on the other side.
 * writeToParcel and the Parcel constructor must handle the same 41 fields in the same order.
 * getXingming derives its value from two other fields instead of returning its own.
 */
package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Extends the generic base with DataBean as its type argument, so the base's array or list of
 * results is typed as these records without casts at the call site.
 */
public class TodayDressEntity extends BaseResultDataArray<TodayDressEntity.DataBean> implements Serializable {

    /**
     * Static nested, so instances can be created with no enclosing TodayDressEntity, which both
     * the no-argument constructor and CREATOR rely on. Every field is a String, including amounts
     * and dates, so callers must parse them and handle null or non-numeric text themselves.
     */
    public static class DataBean implements Parcelable {

        /**
         * Field order here matches the parcel order below. A new field has to be added at the same
         * position in both writeToParcel and the Parcel constructor, or every later value shifts
         * by one slot.
         */
        private String pctime;
        private String pcarea;
        private String phtotdress_type;
        private String phototype;
        private String photodate;
        private String phototime;
        private String orderId;
        private String package_name;
        private String bargain_money;
        private String supplementary_money;
        private String wname;
        private String mname;
        private String wphone;
        private String mphone;
        private String area;
        private String photostate;
        private String cameraman;
        private String storeconsuitant1;
        private String storeconsuitant2;
        private String photoassistant;
        private String ordernote;
        private String lighting_engineer;
        private String designer;
        private String dresser;
        private String consumption_type;
        private String cssname;
        private String acceptor_address;
        private String targetdate;
        /**
         * The three amounts are plain strings with no parsing or cross-check here. Any sum or
         * difference, such as the amount still owed, has to be computed by the caller after
         * converting them.
         */
        private String total_money;
        private String payment_money;
        private String nopayment_money;
        private String photoid;
        private String ordertopic;
        private String dresstheme;
        private String lfpaikongstaff;
        private String lfpaikongtime;
        private String customerid;
        private String choosedate;
        private String secretaireman;
        private String dresschoosetime;
        /**
         * Assigned only by the Parcel constructor, since there is no setter. getXingming never
         * reads it, so its stored value matters only for the parcel round trip.
         */
        private String xingming;


        /**
         * Each getter returns the raw field. A field never set through its setter or the parcel
         * stays null, so callers that display these values need their own null handling.
         */
        public String getPctime() {
            return pctime;
        }

        public void setPctime(String pctime) {
            this.pctime = pctime;
        }

        public String getPcarea() {
            return pcarea;
        }

        public void setPcarea(String pcarea) {
            this.pcarea = pcarea;
        }

        public String getPhtotdress_type() {
            return phtotdress_type;
        }

        public void setPhtotdress_type(String phtotdress_type) {
            this.phtotdress_type = phtotdress_type;
        }

        public String getPhototype() {
            return phototype;
        }

        public void setPhototype(String phototype) {
            this.phototype = phototype;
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getBargain_money() {
            return bargain_money;
        }

        public void setBargain_money(String bargain_money) {
            this.bargain_money = bargain_money;
        }

        public String getSupplementary_money() {
            return supplementary_money;
        }

        public void setSupplementary_money(String supplementary_money) {
            this.supplementary_money = supplementary_money;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public String getMname() {
            return mname;
        }

        public void setMname(String mname) {
            this.mname = mname;
        }

        public String getWphone() {
            return wphone;
        }

        public void setWphone(String wphone) {
            this.wphone = wphone;
        }

        public String getMphone() {
            return mphone;
        }

        public void setMphone(String mphone) {
            this.mphone = mphone;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPhotostate() {
            return photostate;
        }

        public void setPhotostate(String photostate) {
            this.photostate = photostate;
        }

        public String getCameraman() {
            return cameraman;
        }

        public void setCameraman(String cameraman) {
            this.cameraman = cameraman;
        }

        public String getStoreconsuitant1() {
            return storeconsuitant1;
        }

        public void setStoreconsuitant1(String storeconsuitant1) {
            this.storeconsuitant1 = storeconsuitant1;
        }

        public String getStoreconsuitant2() {
            return storeconsuitant2;
        }

        public void setStoreconsuitant2(String storeconsuitant2) {
            this.storeconsuitant2 = storeconsuitant2;
        }

        public String getPhotoassistant() {
            return photoassistant;
        }

        public void setPhotoassistant(String photoassistant) {
            this.photoassistant = photoassistant;
        }

        public String getOrdernote() {
            return ordernote;
        }

        public void setOrdernote(String ordernote) {
            this.ordernote = ordernote;
        }

        public String getLighting_engineer() {
            return lighting_engineer;
        }

        public void setLighting_engineer(String lighting_engineer) {
            this.lighting_engineer = lighting_engineer;
        }

        public String getDesigner() {
            return designer;
        }

        public void setDesigner(String designer) {
            this.designer = designer;
        }

        public String getDresser() {
            return dresser;
        }

        public void setDresser(String dresser) {
            this.dresser = dresser;
        }

        public String getConsumption_type() {
            return consumption_type;
        }

        public void setConsumption_type(String consumption_type) {
            this.consumption_type = consumption_type;
        }

        public String getCssname() {
            return cssname;
        }

        public void setCssname(String cssname) {
            this.cssname = cssname;
        }

        public String getAcceptor_address() {
            return acceptor_address;
        }

        public void setAcceptor_address(String acceptor_address) {
            this.acceptor_address = acceptor_address;
        }

        public String getTargetdate() {
            return targetdate;
        }

        public void setTargetdate(String targetdate) {
            this.targetdate = targetdate;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getPayment_money() {
            return payment_money;
        }

        public void setPayment_money(String payment_money) {
            this.payment_money = payment_money;
        }

        public String getNopayment_money() {
            return nopayment_money;
        }

        public void setNopayment_money(String nopayment_money) {
            this.nopayment_money = nopayment_money;
        }

        public String getPhotoid() {
            return photoid;
        }

        public void setPhotoid(String photoid) {
            this.photoid = photoid;
        }

        public String getOrdertopic() {
            return ordertopic;
        }

        public void setOrdertopic(String ordertopic) {
            this.ordertopic = ordertopic;
        }

        public String getDresstheme() {
            return dresstheme;
        }

        public void setDresstheme(String dresstheme) {
            this.dresstheme = dresstheme;
        }

        public String getLfpaikongstaff() {
            return lfpaikongstaff;
        }

        public void setLfpaikongstaff(String lfpaikongstaff) {
            this.lfpaikongstaff = lfpaikongstaff;
        }

        public String getLfpaikongtime() {
            return lfpaikongtime;
        }

        public void setLfpaikongtime(String lfpaikongtime) {
            this.lfpaikongtime = lfpaikongtime;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getChoosedate() {
            return choosedate;
        }

        public void setChoosedate(String choosedate) {
            this.choosedate = choosedate;
        }

        public String getSecretaireman() {
            return secretaireman;
        }

        public void setSecretaireman(String secretaireman) {
            this.secretaireman = secretaireman;
        }

        public String getDresschoosetime() {
            return dresschoosetime;
        }

        public void setDresschoosetime(String dresschoosetime) {
            this.dresschoosetime = dresschoosetime;
        }

        // Display name is built from both customers' names rather than the stored field
        public String getXingming() {
            // Plain string concatenation with no separator: mname "Li" and wname "Wang" give
            // "LiWang". A null operand becomes the text "null", so mname null and wname "Wang"
            // give "nullWang". The result never depends on the xingming field.
            return mname + wname;
        }

        /**
         * Leaves every field null. Values are expected to arrive afterwards through the setters,
         * since this constructor takes no arguments.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors, which holds here because only
            // strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel stores values by position, not by name, so the Parcel constructor reads
            // them back strictly in this order. writeString accepts null, and readString returns
            // it as null, so unset fields survive the round trip.
            dest.writeString(this.pctime);
            dest.writeString(this.pcarea);
            dest.writeString(this.phtotdress_type);
            dest.writeString(this.phototype);
            dest.writeString(this.photodate);
            dest.writeString(this.phototime);
            dest.writeString(this.orderId);
            dest.writeString(this.package_name);
            dest.writeString(this.bargain_money);
            dest.writeString(this.supplementary_money);
            // wname is written before mname here and read in the same order below. Swapping only
            // one side would silently swap the two names, and with them getXingming's output, on
            // the receiving end.
            dest.writeString(this.wname);
            dest.writeString(this.mname);
            dest.writeString(this.wphone);
            dest.writeString(this.mphone);
            dest.writeString(this.area);
            dest.writeString(this.photostate);
            dest.writeString(this.cameraman);
            dest.writeString(this.storeconsuitant1);
            // Both consultant fields are written separately, in numeric order, and read back in
            // that same order.
            dest.writeString(this.storeconsuitant2);
            dest.writeString(this.photoassistant);
            dest.writeString(this.ordernote);
            dest.writeString(this.lighting_engineer);
            dest.writeString(this.designer);
            dest.writeString(this.dresser);
            dest.writeString(this.consumption_type);
            dest.writeString(this.cssname);
            dest.writeString(this.acceptor_address);
            dest.writeString(this.targetdate);
            dest.writeString(this.total_money);
            dest.writeString(this.payment_money);
            // The three amount strings go through unchanged, with no numeric conversion, so the
            // receiver sees exactly the text the sender held.
            dest.writeString(this.nopayment_money);
            dest.writeString(this.photoid);
            dest.writeString(this.ordertopic);
            dest.writeString(this.dresstheme);
            dest.writeString(this.lfpaikongstaff);
            dest.writeString(this.lfpaikongtime);
            dest.writeString(this.customerid);
            dest.writeString(this.choosedate);
            dest.writeString(this.secretaireman);
            dest.writeString(this.dresschoosetime);
            // xingming is written last, matching the last read in the constructor. Removing it
            // from one side only would leave an extra or missing string at the end of the parcel.
            dest.writeString(this.xingming);
        }

        /**
         * Rebuilds a record by reading the strings sequentially in writeToParcel's order. It is
         * reached through CREATOR.createFromParcel when Android unpacks a parcel holding a
         * DataBean.
         */
        protected DataBean(Parcel in) {
            // Each readString consumes the next string in the parcel, so this first read must
            // match the first write, pctime.
            this.pctime = in.readString();
            this.pcarea = in.readString();
            this.phtotdress_type = in.readString();
            this.phototype = in.readString();
            this.photodate = in.readString();
            this.phototime = in.readString();
            this.orderId = in.readString();
            this.package_name = in.readString();
            this.bargain_money = in.readString();
            this.supplementary_money = in.readString();
            // The names and then the phones are read in writeToParcel's order: wname, mname,
            // wphone, mphone.
            this.wname = in.readString();
            this.mname = in.readString();
            this.wphone = in.readString();
            this.mphone = in.readString();
            this.area = in.readString();
            this.photostate = in.readString();
            this.cameraman = in.readString();
            this.storeconsuitant1 = in.readString();
            this.storeconsuitant2 = in.readString();
            this.photoassistant = in.readString();
            this.ordernote = in.readString();
            this.lighting_engineer = in.readString();
            this.designer = in.readString();
            this.dresser = in.readString();
            this.consumption_type = in.readString();
            this.cssname = in.readString();
            this.acceptor_address = in.readString();
            this.targetdate = in.readString();
            // total, paid and unpaid amounts are read in the same order they were written.
            this.total_money = in.readString();
            this.payment_money = in.readString();
            this.nopayment_money = in.readString();
            this.photoid = in.readString();
            this.ordertopic = in.readString();
            this.dresstheme = in.readString();
            this.lfpaikongstaff = in.readString();
            this.lfpaikongtime = in.readString();
            this.customerid = in.readString();
            this.choosedate = in.readString();
            this.secretaireman = in.readString();
            this.dresschoosetime = in.readString();
            // Last read, matching the last write. After this the parcel position sits past this
            // record, so a following object in the same parcel starts cleanly.
            this.xingming = in.readString();
        }

        /**
         * Android looks up a public static field named CREATOR by reflection when unparcelling, so
         * its name and modifiers cannot change.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which reads the fields from source's
                // current position.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null. The platform fills
                // it when it reads a typed array of DataBean from a parcel.
                return new DataBean[size];
            }
        };
    }
}
