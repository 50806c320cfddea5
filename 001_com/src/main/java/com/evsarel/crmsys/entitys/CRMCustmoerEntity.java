/*
 * Models a customer-list result: the outer class adds a count to a base result type whose element
 * type is DataBean, and DataBean holds one customer's flat record. DataBean is a mutable bean with
 * a getter and setter per field. Almost every field is a String; id and tel_visit_num are ints and
 * isChecked is a boolean. DataBean implements Android's Parcelable, so writeToParcel flattens a
 * record into a Parcel and CREATOR rebuilds it through the Parcel constructor, which reads values
 * back in exactly the order they were written. No method validates, converts or defaults values,
 * and every setter stores whatever it is given, null included.
 */
package com.evsarel.crmsys.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsarel.erpsys.entity.BaseResultDataArray;

/**
 * The DataBean type argument ties the base result type to customer records. The only state
 * declared here is count. Nothing in this class derives count from the records or checks the two
 * against each other, so keeping them consistent is the caller's job.
 */
public class CRMCustmoerEntity extends BaseResultDataArray<CRMCustmoerEntity.DataBean> {

    /**
     * Defaults to 0 until set. It is a plain int with no range check, so negative values are kept
     * as given. It is not part of DataBean's parcel layout.
     */
    private int count;

    /**
     * Returns the stored count as is; it is not recomputed from any records.
     */
    public int getCount() {
        return count;
    }

    /**
     * Overwrites count only; no records are added, removed or trimmed to match.
     */
    public void setCount(int count) {
        this.count = count;
    }


    /**
     * One customer record. Until a setter runs or the record is read from a Parcel, Strings are
     * null, id and tel_visit_num are 0, and isChecked is false. Neither equals nor hashCode is
     * overridden, so two records with identical field values are still unequal unless they are the
     * same object.
     */
    public static class DataBean implements Parcelable {
        /**
         * One of only two int fields. It is parceled with writeInt and readInt, so its slot in the
         * parcel is an int, not a string.
         */
        private int id;
        /**
         * From here on nearly every field is a String, including budget, fact_money and
         * create_time. The class never parses any of them, so any numeric or date use has to parse
         * the text where it is used and expect null.
         */
        private String customer_channel;
        private String sign_name;
        private String is_valid;
        private String op_signinfo;
        private String customer_number;
        private String customer_name;
        private String customer_sex;
        private String customer_tel;
        private String customer_wechat;
        private String customer_weibo;
        private String customer_qq;
        private String mate_name;
        private String mate_tel;
        private String add_friend_time;
        private String city;
        private String customer_address;
        private String customer_key;
        private String channel_plan_number;
        private String marry_day;
        private String budget;
        private String consulation_shop;
        private String reception_name;
        private String next_time;
        private String yjd_action_day;
        private String yjd_day;
        private String customer_remark;
        private String track_record;
        private String is_intostore;
        private String is_urgent;
        private String syjd_day;
        private String is_success;
        private String order_number;
        private String order_start_time;
        private String order_day;
        private String order_type;
        /**
         * totalpay_money through fact_money are four independent Strings. No relation between them
         * is computed or enforced, and each is set, parceled and returned on its own.
         */
        private String totalpay_money;
        private String order_fact;
        private String order_amount;
        private String fact_money;
        private String loss_cause;
        private String customer_type;
        private String dj_day;
        private String create_time;
        private String is_fp;
        private String is_loss;
        private String erp_loss;
        private String dj_staff;
        private String sales_staff;
        private String sk_staff;
        private String fp_staff;
        private String introduce_staff_name;
        private String introducer_name;
        private String introducer_tel;
        private String introducer_ordernum;
        private String introducer_type;
        /**
         * The second int field. It sits between introducer_type and last_trackday, and writeInt
         * and readInt below use that same position.
         */
        private int tel_visit_num;
        private String last_trackday;
        private String consultation_type;
        private String customer_cource;
        private String customer_intention;
        private String access_model;
        private String customer_orderaddress;
        private String customer_area;
        private String bonus_deal;
        private String bonus;
        private String brandclass;
        private String shop_name;
        private String add_shop_name;
        private String dj_department_id;
        private String sales_department_id;
        private String dj_group_name;
        private String sales_group_name;
        private String status;
        /**
         * The only boolean. Its accessors follow the isChecked()/setChecked() pattern rather than
         * the field name, and in the parcel it is stored as a single byte instead of a string.
         */
        private boolean isChecked;
        private String baby_name;
        private String baby_sex;
        private String baby_birthday;
        private String ready_baby_day;
        private String supplementary_money;
        private String erxiaoshishou;
        private String allfinishfate;
        private String photodate;
        /**
         * The last field, and also the last value written and read. A field appended after it must
         * be added at the end of both writeToParcel and the Parcel constructor.
         */
        private String c_unique;

        /**
         * Returns 0 for a record built with the no-arg constructor and never given an id, so here
         * an unset id cannot be told apart from an id of 0. The id plays no part in equality,
         * because equals is inherited from Object.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCustomer_channel() {
            return customer_channel;
        }

        /**
         * Stores the argument unchanged, null included. No setter in this class trims, validates
         * or copies its input.
         */
        public void setCustomer_channel(String customer_channel) {
            this.customer_channel = customer_channel;
        }

        public String getSign_name() {
            return sign_name;
        }

        public void setSign_name(String sign_name) {
            this.sign_name = sign_name;
        }

        /**
         * Flag-like fields such as is_valid, is_urgent and is_loss are Strings rather than
         * booleans. Their encoding is whatever text was stored, and this class never interprets
         * it.
         */
        public String getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }

        public String getOp_signinfo() {
            return op_signinfo;
        }

        public void setOp_signinfo(String op_signinfo) {
            this.op_signinfo = op_signinfo;
        }

        public String getCustomer_number() {
            return customer_number;
        }

        public void setCustomer_number(String customer_number) {
            this.customer_number = customer_number;
        }

        /**
         * Returns null if the value was never set or if null was parceled; getters apply no
         * fallback value.
         */
        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCustomer_sex() {
            return customer_sex;
        }

        public void setCustomer_sex(String customer_sex) {
            this.customer_sex = customer_sex;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }

        public String getCustomer_wechat() {
            return customer_wechat;
        }

        public void setCustomer_wechat(String customer_wechat) {
            this.customer_wechat = customer_wechat;
        }

        public String getCustomer_weibo() {
            return customer_weibo;
        }

        public void setCustomer_weibo(String customer_weibo) {
            this.customer_weibo = customer_weibo;
        }

        public String getCustomer_qq() {
            return customer_qq;
        }

        public void setCustomer_qq(String customer_qq) {
            this.customer_qq = customer_qq;
        }

        public String getMate_name() {
            return mate_name;
        }

        public void setMate_name(String mate_name) {
            this.mate_name = mate_name;
        }

        public String getMate_tel() {
            return mate_tel;
        }

        public void setMate_tel(String mate_tel) {
            this.mate_tel = mate_tel;
        }

        public String getAdd_friend_time() {
            return add_friend_time;
        }

        public void setAdd_friend_time(String add_friend_time) {
            this.add_friend_time = add_friend_time;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCustomer_address() {
            return customer_address;
        }

        public void setCustomer_address(String customer_address) {
            this.customer_address = customer_address;
        }

        public String getCustomer_key() {
            return customer_key;
        }

        public void setCustomer_key(String customer_key) {
            this.customer_key = customer_key;
        }

        public String getChannel_plan_number() {
            return channel_plan_number;
        }

        public void setChannel_plan_number(String channel_plan_number) {
            this.channel_plan_number = channel_plan_number;
        }

        public String getMarry_day() {
            return marry_day;
        }

        public void setMarry_day(String marry_day) {
            this.marry_day = marry_day;
        }

        /**
         * Returns exactly the stored String with no numeric conversion. A budget compared as text
         * orders "900" after "1000", so numeric comparisons must parse first.
         */
        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getConsulation_shop() {
            return consulation_shop;
        }

        public void setConsulation_shop(String consulation_shop) {
            this.consulation_shop = consulation_shop;
        }

        public String getReception_name() {
            return reception_name;
        }

        public void setReception_name(String reception_name) {
            this.reception_name = reception_name;
        }

        public String getNext_time() {
            return next_time;
        }

        public void setNext_time(String next_time) {
            this.next_time = next_time;
        }

        /**
         * Returns the raw stored String; this class neither checks nor converts its format.
         */
        public String getYjd_action_day() {
            return yjd_action_day;
        }

        public void setYjd_action_day(String yjd_action_day) {
            this.yjd_action_day = yjd_action_day;
        }

        public String getYjd_day() {
            return yjd_day;
        }

        public void setYjd_day(String yjd_day) {
            this.yjd_day = yjd_day;
        }

        public String getCustomer_remark() {
            return customer_remark;
        }

        public void setCustomer_remark(String customer_remark) {
            this.customer_remark = customer_remark;
        }

        public String getTrack_record() {
            return track_record;
        }

        public void setTrack_record(String track_record) {
            this.track_record = track_record;
        }

        public String getIs_intostore() {
            return is_intostore;
        }

        public void setIs_intostore(String is_intostore) {
            this.is_intostore = is_intostore;
        }

        public String getIs_urgent() {
            return is_urgent;
        }

        public void setIs_urgent(String is_urgent) {
            this.is_urgent = is_urgent;
        }

        public String getSyjd_day() {
            return syjd_day;
        }

        public void setSyjd_day(String syjd_day) {
            this.syjd_day = syjd_day;
        }

        public String getIs_success() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        /**
         * Not used as a key anywhere in this class. Two records with the same order number are
         * still separate, unequal objects.
         */
        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_start_time() {
            return order_start_time;
        }

        public void setOrder_start_time(String order_start_time) {
            this.order_start_time = order_start_time;
        }

        public String getOrder_day() {
            return order_day;
        }

        public void setOrder_day(String order_day) {
            this.order_day = order_day;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getTotalpay_money() {
            return totalpay_money;
        }

        public void setTotalpay_money(String totalpay_money) {
            this.totalpay_money = totalpay_money;
        }

        public String getOrder_fact() {
            return order_fact;
        }

        public void setOrder_fact(String order_fact) {
            this.order_fact = order_fact;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getFact_money() {
            return fact_money;
        }

        public void setFact_money(String fact_money) {
            this.fact_money = fact_money;
        }

        public String getLoss_cause() {
            return loss_cause;
        }

        public void setLoss_cause(String loss_cause) {
            this.loss_cause = loss_cause;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public String getDj_day() {
            return dj_day;
        }

        public void setDj_day(String dj_day) {
            this.dj_day = dj_day;
        }

        /**
         * Held as text. Sorting records by this value compares strings unless the caller parses it
         * first.
         */
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIs_fp() {
            return is_fp;
        }

        public void setIs_fp(String is_fp) {
            this.is_fp = is_fp;
        }

        public String getIs_loss() {
            return is_loss;
        }

        public void setIs_loss(String is_loss) {
            this.is_loss = is_loss;
        }

        public String getErp_loss() {
            return erp_loss;
        }

        public void setErp_loss(String erp_loss) {
            this.erp_loss = erp_loss;
        }

        public String getDj_staff() {
            return dj_staff;
        }

        public void setDj_staff(String dj_staff) {
            this.dj_staff = dj_staff;
        }

        public String getSales_staff() {
            return sales_staff;
        }

        public void setSales_staff(String sales_staff) {
            this.sales_staff = sales_staff;
        }

        public String getSk_staff() {
            return sk_staff;
        }

        public void setSk_staff(String sk_staff) {
            this.sk_staff = sk_staff;
        }

        public String getFp_staff() {
            return fp_staff;
        }

        public void setFp_staff(String fp_staff) {
            this.fp_staff = fp_staff;
        }

        public String getIntroduce_staff_name() {
            return introduce_staff_name;
        }

        public void setIntroduce_staff_name(String introduce_staff_name) {
            this.introduce_staff_name = introduce_staff_name;
        }

        public String getIntroducer_name() {
            return introducer_name;
        }

        public void setIntroducer_name(String introducer_name) {
            this.introducer_name = introducer_name;
        }

        public String getIntroducer_tel() {
            return introducer_tel;
        }

        public void setIntroducer_tel(String introducer_tel) {
            this.introducer_tel = introducer_tel;
        }

        public String getIntroducer_ordernum() {
            return introducer_ordernum;
        }

        public void setIntroducer_ordernum(String introducer_ordernum) {
            this.introducer_ordernum = introducer_ordernum;
        }

        public String getIntroducer_type() {
            return introducer_type;
        }

        public void setIntroducer_type(String introducer_type) {
            this.introducer_type = introducer_type;
        }

        /**
         * Because the type is int, an absent value reads as 0 rather than null, unlike the String
         * fields around it.
         */
        public int getTel_visit_num() {
            return tel_visit_num;
        }

        public void setTel_visit_num(int tel_visit_num) {
            this.tel_visit_num = tel_visit_num;
        }

        public String getLast_trackday() {
            return last_trackday;
        }

        public void setLast_trackday(String last_trackday) {
            this.last_trackday = last_trackday;
        }

        public String getConsultation_type() {
            return consultation_type;
        }

        public void setConsultation_type(String consultation_type) {
            this.consultation_type = consultation_type;
        }

        public String getCustomer_cource() {
            return customer_cource;
        }

        public void setCustomer_cource(String customer_cource) {
            this.customer_cource = customer_cource;
        }

        public String getCustomer_intention() {
            return customer_intention;
        }

        public void setCustomer_intention(String customer_intention) {
            this.customer_intention = customer_intention;
        }

        public String getAccess_model() {
            return access_model;
        }

        public void setAccess_model(String access_model) {
            this.access_model = access_model;
        }

        public String getCustomer_orderaddress() {
            return customer_orderaddress;
        }

        public void setCustomer_orderaddress(String customer_orderaddress) {
            this.customer_orderaddress = customer_orderaddress;
        }

        public String getCustomer_area() {
            return customer_area;
        }

        public void setCustomer_area(String customer_area) {
            this.customer_area = customer_area;
        }

        public String getBonus_deal() {
            return bonus_deal;
        }

        public void setBonus_deal(String bonus_deal) {
            this.bonus_deal = bonus_deal;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getBrandclass() {
            return brandclass;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAdd_shop_name() {
            return add_shop_name;
        }

        public void setAdd_shop_name(String add_shop_name) {
            this.add_shop_name = add_shop_name;
        }

        public String getDj_department_id() {
            return dj_department_id;
        }

        public void setDj_department_id(String dj_department_id) {
            this.dj_department_id = dj_department_id;
        }

        public String getSales_department_id() {
            return sales_department_id;
        }

        public void setSales_department_id(String sales_department_id) {
            this.sales_department_id = sales_department_id;
        }

        public String getDj_group_name() {
            return dj_group_name;
        }

        public void setDj_group_name(String dj_group_name) {
            this.dj_group_name = dj_group_name;
        }

        public String getSales_group_name() {
            return sales_group_name;
        }

        public void setSales_group_name(String sales_group_name) {
            this.sales_group_name = sales_group_name;
        }

        /**
         * Free text. The class defines no constants or allowed set for it, so callers must agree
         * on the exact strings.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Changes only through setChecked or when restored from a parcel; no other method in the
         * class touches it.
         */
        public boolean isChecked() {
            return isChecked;
        }

        /**
         * The parameter is named checked, so the assignment reaches the field without a this
         * prefix.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getBaby_name() {
            return baby_name;
        }

        public void setBaby_name(String baby_name) {
            this.baby_name = baby_name;
        }

        public String getBaby_sex() {
            return baby_sex;
        }

        public void setBaby_sex(String baby_sex) {
            this.baby_sex = baby_sex;
        }

        public String getBaby_birthday() {
            return baby_birthday;
        }

        public void setBaby_birthday(String baby_birthday) {
            this.baby_birthday = baby_birthday;
        }

        public String getReady_baby_day() {
            return ready_baby_day;
        }

        public void setReady_baby_day(String ready_baby_day) {
            this.ready_baby_day = ready_baby_day;
        }

        /**
         * Another amount kept as a String; adding it to other amounts needs parsing and null
         * handling at the call site.
         */
        public String getSupplementary_money() {
            return supplementary_money;
        }

        public void setSupplementary_money(String supplementary_money) {
            this.supplementary_money = supplementary_money;
        }

        public String getErxiaoshishou() {
            return erxiaoshishou;
        }

        public void setErxiaoshishou(String erxiaoshishou) {
            this.erxiaoshishou = erxiaoshishou;
        }

        public String getAllfinishfate() {
            return allfinishfate;
        }

        public void setAllfinishfate(String allfinishfate) {
            this.allfinishfate = allfinishfate;
        }

        public String getPhotodate() {
            return photodate;
        }

        public void setPhotodate(String photodate) {
            this.photodate = photodate;
        }

        /**
         * May be null like every String here. Nothing in this class enforces that the value is
         * unique across records.
         */
        public String getC_unique() {
            return c_unique;
        }

        public void setC_unique(String c_unique) {
            this.c_unique = c_unique;
        }

        /**
         * Returns 0, meaning the flattened record holds no special objects such as file
         * descriptors. Every value written is an int, a byte or a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Writes the record into dest as a positional stream of ints, Strings and one byte, with
         * no keys, so the order of these calls is the format. The flags argument is ignored. Each
         * write must match a read of the same type at the same position in the Parcel constructor.
         * One insertion, removal or swap on a single side shifts every later field: dropping the
         * sign_name write would make the reader put is_valid's text into sign_name, and so on down
         * to c_unique.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The first slot is an int, matched by in.readInt() as the constructor's first read.
            dest.writeInt(this.id);
            // Parcel.writeString accepts null and readString returns null for it, so unset String
            // fields come back as null rather than empty text.
            dest.writeString(this.customer_channel);
            dest.writeString(this.sign_name);
            dest.writeString(this.is_valid);
            dest.writeString(this.op_signinfo);
            dest.writeString(this.customer_number);
            dest.writeString(this.customer_name);
            dest.writeString(this.customer_sex);
            dest.writeString(this.customer_tel);
            dest.writeString(this.customer_wechat);
            dest.writeString(this.customer_weibo);
            dest.writeString(this.customer_qq);
            dest.writeString(this.mate_name);
            dest.writeString(this.mate_tel);
            dest.writeString(this.add_friend_time);
            dest.writeString(this.city);
            dest.writeString(this.customer_address);
            dest.writeString(this.customer_key);
            dest.writeString(this.channel_plan_number);
            dest.writeString(this.marry_day);
            dest.writeString(this.budget);
            dest.writeString(this.consulation_shop);
            dest.writeString(this.reception_name);
            dest.writeString(this.next_time);
            dest.writeString(this.yjd_action_day);
            dest.writeString(this.yjd_day);
            dest.writeString(this.customer_remark);
            dest.writeString(this.track_record);
            dest.writeString(this.is_intostore);
            dest.writeString(this.is_urgent);
            dest.writeString(this.syjd_day);
            dest.writeString(this.is_success);
            dest.writeString(this.order_number);
            dest.writeString(this.order_start_time);
            dest.writeString(this.order_day);
            dest.writeString(this.order_type);
            dest.writeString(this.totalpay_money);
            dest.writeString(this.order_fact);
            dest.writeString(this.order_amount);
            dest.writeString(this.fact_money);
            dest.writeString(this.loss_cause);
            dest.writeString(this.customer_type);
            dest.writeString(this.dj_day);
            dest.writeString(this.create_time);
            dest.writeString(this.is_fp);
            dest.writeString(this.is_loss);
            dest.writeString(this.erp_loss);
            dest.writeString(this.dj_staff);
            dest.writeString(this.sales_staff);
            dest.writeString(this.sk_staff);
            dest.writeString(this.fp_staff);
            dest.writeString(this.introduce_staff_name);
            dest.writeString(this.introducer_name);
            dest.writeString(this.introducer_tel);
            dest.writeString(this.introducer_ordernum);
            dest.writeString(this.introducer_type);
            // An int slot in the middle of the string run. Moving it, or changing its type,
            // without the matching readInt change would misalign every field after it.
            dest.writeInt(this.tel_visit_num);
            dest.writeString(this.last_trackday);
            dest.writeString(this.consultation_type);
            dest.writeString(this.customer_cource);
            dest.writeString(this.customer_intention);
            dest.writeString(this.access_model);
            dest.writeString(this.customer_orderaddress);
            dest.writeString(this.customer_area);
            dest.writeString(this.bonus_deal);
            dest.writeString(this.bonus);
            dest.writeString(this.brandclass);
            dest.writeString(this.shop_name);
            dest.writeString(this.add_shop_name);
            dest.writeString(this.dj_department_id);
            dest.writeString(this.sales_department_id);
            dest.writeString(this.dj_group_name);
            dest.writeString(this.sales_group_name);
            dest.writeString(this.status);
            // Encodes the boolean as byte 1 for true and 0 for false; the reader treats any
            // nonzero byte as true.
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeString(this.baby_name);
            dest.writeString(this.baby_sex);
            dest.writeString(this.baby_birthday);
            dest.writeString(this.ready_baby_day);
            dest.writeString(this.supplementary_money);
            dest.writeString(this.erxiaoshishou);
            dest.writeString(this.allfinishfate);
            dest.writeString(this.photodate);
            // The last write. The constructor's final read is c_unique, so the two lists stay the
            // same length and in the same order.
            dest.writeString(this.c_unique);
        }

        /**
         * Leaves every field at its Java default. Use this to build a record in code and fill it
         * through setters.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a record from a parcel written by writeToParcel, reading each value in the same
         * order and with the matching type. Being protected, it is reached from outside the
         * package and its subclasses only through CREATOR. Nothing here checks that the parcel's
         * layout matches, so a parcel written in a different field order yields shifted values.
         */
        protected DataBean(Parcel in) {
            // Matches dest.writeInt(this.id): for a record written with id 42, this first read
            // returns 42.
            this.id = in.readInt();
            this.customer_channel = in.readString();
            this.sign_name = in.readString();
            this.is_valid = in.readString();
            this.op_signinfo = in.readString();
            this.customer_number = in.readString();
            this.customer_name = in.readString();
            this.customer_sex = in.readString();
            this.customer_tel = in.readString();
            this.customer_wechat = in.readString();
            this.customer_weibo = in.readString();
            this.customer_qq = in.readString();
            this.mate_name = in.readString();
            this.mate_tel = in.readString();
            this.add_friend_time = in.readString();
            this.city = in.readString();
            this.customer_address = in.readString();
            this.customer_key = in.readString();
            this.channel_plan_number = in.readString();
            this.marry_day = in.readString();
            this.budget = in.readString();
            this.consulation_shop = in.readString();
            this.reception_name = in.readString();
            this.next_time = in.readString();
            this.yjd_action_day = in.readString();
            this.yjd_day = in.readString();
            this.customer_remark = in.readString();
            this.track_record = in.readString();
            this.is_intostore = in.readString();
            this.is_urgent = in.readString();
            this.syjd_day = in.readString();
            this.is_success = in.readString();
            this.order_number = in.readString();
            this.order_start_time = in.readString();
            this.order_day = in.readString();
            this.order_type = in.readString();
            this.totalpay_money = in.readString();
            this.order_fact = in.readString();
            this.order_amount = in.readString();
            this.fact_money = in.readString();
            this.loss_cause = in.readString();
            this.customer_type = in.readString();
            this.dj_day = in.readString();
            this.create_time = in.readString();
            this.is_fp = in.readString();
            this.is_loss = in.readString();
            this.erp_loss = in.readString();
            this.dj_staff = in.readString();
            this.sales_staff = in.readString();
            this.sk_staff = in.readString();
            this.fp_staff = in.readString();
            this.introduce_staff_name = in.readString();
            this.introducer_name = in.readString();
            this.introducer_tel = in.readString();
            this.introducer_ordernum = in.readString();
            this.introducer_type = in.readString();
            // Reads the int written for tel_visit_num. It must stay right after introducer_type
            // and before last_trackday to match the write side.
            this.tel_visit_num = in.readInt();
            this.last_trackday = in.readString();
            this.consultation_type = in.readString();
            this.customer_cource = in.readString();
            this.customer_intention = in.readString();
            this.access_model = in.readString();
            this.customer_orderaddress = in.readString();
            this.customer_area = in.readString();
            this.bonus_deal = in.readString();
            this.bonus = in.readString();
            this.brandclass = in.readString();
            this.shop_name = in.readString();
            this.add_shop_name = in.readString();
            this.dj_department_id = in.readString();
            this.sales_department_id = in.readString();
            this.dj_group_name = in.readString();
            this.sales_group_name = in.readString();
            this.status = in.readString();
            // Reverses the byte written in writeToParcel: 1 gives true, 0 gives false, and any
            // other nonzero byte also gives true.
            this.isChecked = in.readByte() != 0;
            this.baby_name = in.readString();
            this.baby_sex = in.readString();
            this.baby_birthday = in.readString();
            this.ready_baby_day = in.readString();
            this.supplementary_money = in.readString();
            this.erxiaoshishou = in.readString();
            this.allfinishfate = in.readString();
            this.photodate = in.readString();
            // The final read. Afterwards the parcel's position sits just past this record, so the
            // next value in the same parcel starts there.
            this.c_unique = in.readString();
        }

        /**
         * Android's Parcelable mechanism looks up a public static field named CREATOR to rebuild
         * instances. Renaming or removing it breaks unparceling of DataBean.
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
    }
}
