/*
 * Holds one record type, DataBean, with seventy fields of identifiers, date-like text, flags,
 * contact details, amounts and staff names, most of them Strings, and passes it as the type
 * argument of BaseResultDataArray. Each field has a plain getter and setter with no checks or
 * conversion, so whatever a caller stores is returned unchanged. DataBean also implements
 * Android's Parcelable. writeToParcel flattens every field into a Parcel in one fixed order, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The writes and reads must stay aligned one to one because a Parcel carries values only, not
 * field names.
 */
package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declares no members of its own. Everything specific to this type lives in the nested DataBean,
 * which is bound as the type argument of BaseResultDataArray.
 */
public class RegisterCRMEntity extends BaseResultDataArray<RegisterCRMEntity.DataBean> {

    /**
     * Five fields are int (id, cid, status, brandclass_id, count) and start at 0. The other
     * sixty-five are Strings and stay null until set. Parcel keeps that null through writeString
     * and readString, so a null field comes back null after unparcelling.
     */
    public static class DataBean implements Parcelable {
        /**
         * Because this is an int, an id that was never set reads as 0 and cannot be told apart
         * from a stored 0. The same holds for cid, status, brandclass_id and count.
         */
        private int id;
        private int cid;
        private String yjd_day;
        private String syjd_day;
        private String consulation_shop_code;
        private String consulation_shop_name;
        private String reception_id;
        private String reception_name;
        private String operate_name;
        private String op_signinfo;
        private String op_signday;
        private String loss_reason;
        private String loss_time;
        private String is_intostore;
        private String is_success;
        private String giftinfo;
        private String costs;
        private String reback;
        private String intostore_remark;
        /**
         * status is an int that sits between String fields. Its slot in the parcel is fixed as the
         * twentieth value, right after intostore_remark, in both writeToParcel and the Parcel
         * constructor.
         */
        private int status;
        /**
         * Flag-like fields such as is_valid, is_loss, is_intostore, is_success, is_feiin,
         * is_lingqu and is_quxiao are Strings rather than booleans. No value is checked or mapped
         * here, so the accepted values are whatever the producer stores.
         */
        private String is_valid;
        private String is_loss;
        private String customer_number;
        private String customer_tel;
        private String customer_wechat;
        private String customer_qq;
        private String customer_name;
        private String mate_tel;
        private String mate_name;
        private String mate_wechat;
        private String mate_qq;
        private String customer_address;
        private String consultation_type;
        private String customer_channel;
        private String customer_cource;
        private String customer_intention;
        private String customer_orderaddress;
        private String access_model;
        private String customer_area;
        private String customer_region;
        private String next_time;
        private String customer_capacity;
        private String dj_staff;
        private String sales_staff;
        private String dj_day;
        private String order_day;
        private String yp_day;
        private String order_start_time;
        /**
         * totalpay_money, fact_money and costs are kept as text and never parsed here. Callers
         * doing arithmetic must parse them and handle null or non-numeric content themselves.
         */
        private String totalpay_money;
        private String fact_money;
        private String order_number;
        private String target_time;
        private String customer_remark;
        private String shop_name;
        private String add_shop_name;
        private String customer_birthday;
        private String mate_birthday;
        private String marry_day;
        private String customer_sex;
        private String mate_sex;
        private String yjd_action_day;
        /**
         * brandclass_id and brandclass are stored independently. Nothing in this class keeps the
         * id and the text consistent with each other.
         */
        private int brandclass_id;
        private String brandclass;
        private String sales_department_id;
        private String is_feiin;
        private String is_lingqu;
        private String is_quxiao;
        private String reBack;
        /**
         * This reBack is a separate field from reback declared above. getReBack and setReBack
         * touch only this one, and each of the two has its own slot in the parcel.
         */
        private String sales_department_name;
        /**
         * count is the last value written and read. A field added after it must be appended at the
         * same final position in both writeToParcel and the Parcel constructor.
         */
        private int count;

        /**
         * Each getter returns the stored value as is, with no defaulting. String getters can
         * therefore return null for any field that was never set.
         */
        public int getId() {
            return id;
        }

        /**
         * Setters accept any value, including null for String fields and negative numbers for int
         * fields. Nothing is validated or normalised, and no other field is touched.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        /**
         * yjd_day and the other date-like fields (…_day, …_time, the birthdays, marry_day) are
         * plain Strings with no format enforced. Comparing or sorting them is textual unless the
         * caller converts them first.
         */
        public String getYjd_day() {
            return yjd_day;
        }

        public void setYjd_day(String yjd_day) {
            this.yjd_day = yjd_day;
        }

        public String getSyjd_day() {
            return syjd_day;
        }

        public void setSyjd_day(String syjd_day) {
            this.syjd_day = syjd_day;
        }

        public String getConsulation_shop_code() {
            return consulation_shop_code;
        }

        public void setConsulation_shop_code(String consulation_shop_code) {
            this.consulation_shop_code = consulation_shop_code;
        }

        public String getConsulation_shop_name() {
            return consulation_shop_name;
        }

        public void setConsulation_shop_name(String consulation_shop_name) {
            this.consulation_shop_name = consulation_shop_name;
        }

        public String getReception_id() {
            return reception_id;
        }

        public void setReception_id(String reception_id) {
            this.reception_id = reception_id;
        }

        public String getReception_name() {
            return reception_name;
        }

        public void setReception_name(String reception_name) {
            this.reception_name = reception_name;
        }

        public String getOperate_name() {
            return operate_name;
        }

        public void setOperate_name(String operate_name) {
            this.operate_name = operate_name;
        }

        public String getOp_signinfo() {
            return op_signinfo;
        }

        public void setOp_signinfo(String op_signinfo) {
            this.op_signinfo = op_signinfo;
        }

        public String getOp_signday() {
            return op_signday;
        }

        public void setOp_signday(String op_signday) {
            this.op_signday = op_signday;
        }

        public String getLoss_reason() {
            return loss_reason;
        }

        public void setLoss_reason(String loss_reason) {
            this.loss_reason = loss_reason;
        }

        public String getLoss_time() {
            return loss_time;
        }

        public void setLoss_time(String loss_time) {
            this.loss_time = loss_time;
        }

        public String getIs_intostore() {
            return is_intostore;
        }

        public void setIs_intostore(String is_intostore) {
            this.is_intostore = is_intostore;
        }

        public String getIs_success() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        public String getGiftinfo() {
            return giftinfo;
        }

        public void setGiftinfo(String giftinfo) {
            this.giftinfo = giftinfo;
        }

        public String getCosts() {
            return costs;
        }

        public void setCosts(String costs) {
            this.costs = costs;
        }

        public String getReback() {
            return reback;
        }

        public void setReback(String reback) {
            this.reback = reback;
        }

        public String getIntostore_remark() {
            return intostore_remark;
        }

        public void setIntostore_remark(String intostore_remark) {
            this.intostore_remark = intostore_remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }

        public String getIs_loss() {
            return is_loss;
        }

        public void setIs_loss(String is_loss) {
            this.is_loss = is_loss;
        }

        public String getCustomer_number() {
            return customer_number;
        }

        public void setCustomer_number(String customer_number) {
            this.customer_number = customer_number;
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

        public String getCustomer_qq() {
            return customer_qq;
        }

        public void setCustomer_qq(String customer_qq) {
            this.customer_qq = customer_qq;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getMate_tel() {
            return mate_tel;
        }

        public void setMate_tel(String mate_tel) {
            this.mate_tel = mate_tel;
        }

        public String getMate_name() {
            return mate_name;
        }

        public void setMate_name(String mate_name) {
            this.mate_name = mate_name;
        }

        public String getMate_wechat() {
            return mate_wechat;
        }

        public void setMate_wechat(String mate_wechat) {
            this.mate_wechat = mate_wechat;
        }

        public String getMate_qq() {
            return mate_qq;
        }

        public void setMate_qq(String mate_qq) {
            this.mate_qq = mate_qq;
        }

        public String getCustomer_address() {
            return customer_address;
        }

        public void setCustomer_address(String customer_address) {
            this.customer_address = customer_address;
        }

        public String getConsultation_type() {
            return consultation_type;
        }

        public void setConsultation_type(String consultation_type) {
            this.consultation_type = consultation_type;
        }

        public String getCustomer_channel() {
            return customer_channel;
        }

        public void setCustomer_channel(String customer_channel) {
            this.customer_channel = customer_channel;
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

        public String getCustomer_orderaddress() {
            return customer_orderaddress;
        }

        public void setCustomer_orderaddress(String customer_orderaddress) {
            this.customer_orderaddress = customer_orderaddress;
        }

        public String getAccess_model() {
            return access_model;
        }

        public void setAccess_model(String access_model) {
            this.access_model = access_model;
        }

        public String getCustomer_area() {
            return customer_area;
        }

        public void setCustomer_area(String customer_area) {
            this.customer_area = customer_area;
        }

        public String getCustomer_region() {
            return customer_region;
        }

        public void setCustomer_region(String customer_region) {
            this.customer_region = customer_region;
        }

        public String getNext_time() {
            return next_time;
        }

        public void setNext_time(String next_time) {
            this.next_time = next_time;
        }

        public String getCustomer_capacity() {
            return customer_capacity;
        }

        public void setCustomer_capacity(String customer_capacity) {
            this.customer_capacity = customer_capacity;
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

        public String getDj_day() {
            return dj_day;
        }

        public void setDj_day(String dj_day) {
            this.dj_day = dj_day;
        }

        public String getOrder_day() {
            return order_day;
        }

        public void setOrder_day(String order_day) {
            this.order_day = order_day;
        }

        public String getYp_day() {
            return yp_day;
        }

        public void setYp_day(String yp_day) {
            this.yp_day = yp_day;
        }

        public String getOrder_start_time() {
            return order_start_time;
        }

        public void setOrder_start_time(String order_start_time) {
            this.order_start_time = order_start_time;
        }

        /**
         * The value is returned exactly as stored. A caller summing it must parse it, since the
         * text may be null or empty.
         */
        public String getTotalpay_money() {
            return totalpay_money;
        }

        public void setTotalpay_money(String totalpay_money) {
            this.totalpay_money = totalpay_money;
        }

        public String getFact_money() {
            return fact_money;
        }

        public void setFact_money(String fact_money) {
            this.fact_money = fact_money;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getTarget_time() {
            return target_time;
        }

        public void setTarget_time(String target_time) {
            this.target_time = target_time;
        }

        public String getCustomer_remark() {
            return customer_remark;
        }

        public void setCustomer_remark(String customer_remark) {
            this.customer_remark = customer_remark;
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

        public String getCustomer_birthday() {
            return customer_birthday;
        }

        public void setCustomer_birthday(String customer_birthday) {
            this.customer_birthday = customer_birthday;
        }

        public String getMate_birthday() {
            return mate_birthday;
        }

        public void setMate_birthday(String mate_birthday) {
            this.mate_birthday = mate_birthday;
        }

        public String getMarry_day() {
            return marry_day;
        }

        public void setMarry_day(String marry_day) {
            this.marry_day = marry_day;
        }

        public String getCustomer_sex() {
            return customer_sex;
        }

        public void setCustomer_sex(String customer_sex) {
            this.customer_sex = customer_sex;
        }

        public String getMate_sex() {
            return mate_sex;
        }

        public void setMate_sex(String mate_sex) {
            this.mate_sex = mate_sex;
        }

        public String getYjd_action_day() {
            return yjd_action_day;
        }

        public void setYjd_action_day(String yjd_action_day) {
            this.yjd_action_day = yjd_action_day;
        }

        /**
         * Returns 0 both when the id was never set and when it was explicitly set to 0.
         */
        public int getBrandclass_id() {
            return brandclass_id;
        }

        public void setBrandclass_id(int brandclass_id) {
            this.brandclass_id = brandclass_id;
        }

        public String getBrandclass() {
            return brandclass;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        public String getSales_department_id() {
            return sales_department_id;
        }

        public void setSales_department_id(String sales_department_id) {
            this.sales_department_id = sales_department_id;
        }

        public String getIs_feiin() {
            return is_feiin;
        }

        public void setIs_feiin(String is_feiin) {
            this.is_feiin = is_feiin;
        }

        public String getIs_lingqu() {
            return is_lingqu;
        }

        public void setIs_lingqu(String is_lingqu) {
            this.is_lingqu = is_lingqu;
        }

        public String getIs_quxiao() {
            return is_quxiao;
        }

        public void setIs_quxiao(String is_quxiao) {
            this.is_quxiao = is_quxiao;
        }

        /**
         * Reads the reBack field only; getReback above returns the separate reback field.
         */
        public String getReBack() {
            return reBack;
        }

        public void setReBack(String reBack) {
            this.reBack = reBack;
        }

        public String getSales_department_name() {
            return sales_department_name;
        }

        public void setSales_department_name(String sales_department_name) {
            this.sales_department_name = sales_department_name;
        }

        /**
         * count is the final int in the parcel layout. The value returned here is whatever was set
         * or read, with no computation behind it.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Creates an empty record with every String null and every int 0. It must be declared
         * explicitly because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor, and code that builds a DataBean before calling setters needs it.
         */
        public DataBean() {
        }

        /**
         * Android finds this field by its exact public static name CREATOR when unparcelling a
         * DataBean. Renaming it or making it non-static leaves the framework unable to rebuild the
         * object from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Delegates all reading to the protected constructor, which consumes values in the
                // same order writeToParcel produced them.
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates the array. Every element starts as null until the caller fills
                // it.
                return new DataBean[size];
            }
        };

        /**
         * Returns 0, meaning the parcel holds no special objects such as file descriptors. Every
         * value written here is a plain int or String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seventy values in field declaration order: two ints, seventeen Strings, status as
         * an int, forty-one Strings, brandclass_id as an int, seven Strings, and finally count as
         * an int. The flags argument i is not consulted, so the output does not depend on it.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // id and cid come first. The constructor's first two readInt calls must take them back
            // in this same order.
            parcel.writeInt(this.id);
            parcel.writeInt(this.cid);
            parcel.writeString(this.yjd_day);
            parcel.writeString(this.syjd_day);
            parcel.writeString(this.consulation_shop_code);
            parcel.writeString(this.consulation_shop_name);
            parcel.writeString(this.reception_id);
            parcel.writeString(this.reception_name);
            parcel.writeString(this.operate_name);
            parcel.writeString(this.op_signinfo);
            parcel.writeString(this.op_signday);
            parcel.writeString(this.loss_reason);
            parcel.writeString(this.loss_time);
            parcel.writeString(this.is_intostore);
            parcel.writeString(this.is_success);
            parcel.writeString(this.giftinfo);
            parcel.writeString(this.costs);
            parcel.writeString(this.reback);
            parcel.writeString(this.intostore_remark);
            // status goes out with writeInt as the twentieth value. The constructor must read it
            // with readInt at exactly that position, or it and every later field would be misread.
            parcel.writeInt(this.status);
            parcel.writeString(this.is_valid);
            parcel.writeString(this.is_loss);
            parcel.writeString(this.customer_number);
            parcel.writeString(this.customer_tel);
            parcel.writeString(this.customer_wechat);
            parcel.writeString(this.customer_qq);
            parcel.writeString(this.customer_name);
            parcel.writeString(this.mate_tel);
            parcel.writeString(this.mate_name);
            parcel.writeString(this.mate_wechat);
            parcel.writeString(this.mate_qq);
            parcel.writeString(this.customer_address);
            parcel.writeString(this.consultation_type);
            parcel.writeString(this.customer_channel);
            parcel.writeString(this.customer_cource);
            parcel.writeString(this.customer_intention);
            parcel.writeString(this.customer_orderaddress);
            parcel.writeString(this.access_model);
            parcel.writeString(this.customer_area);
            parcel.writeString(this.customer_region);
            parcel.writeString(this.next_time);
            parcel.writeString(this.customer_capacity);
            parcel.writeString(this.dj_staff);
            parcel.writeString(this.sales_staff);
            parcel.writeString(this.dj_day);
            parcel.writeString(this.order_day);
            parcel.writeString(this.yp_day);
            parcel.writeString(this.order_start_time);
            parcel.writeString(this.totalpay_money);
            parcel.writeString(this.fact_money);
            parcel.writeString(this.order_number);
            parcel.writeString(this.target_time);
            parcel.writeString(this.customer_remark);
            parcel.writeString(this.shop_name);
            parcel.writeString(this.add_shop_name);
            parcel.writeString(this.customer_birthday);
            parcel.writeString(this.mate_birthday);
            parcel.writeString(this.marry_day);
            parcel.writeString(this.customer_sex);
            parcel.writeString(this.mate_sex);
            parcel.writeString(this.yjd_action_day);
            // brandclass_id is the sixty-second value written and the fourth int. It must line up
            // with the readInt in the constructor between yjd_action_day and brandclass.
            parcel.writeInt(this.brandclass_id);
            parcel.writeString(this.brandclass);
            parcel.writeString(this.sales_department_id);
            parcel.writeString(this.is_feiin);
            parcel.writeString(this.is_lingqu);
            parcel.writeString(this.is_quxiao);
            // reBack has its own slot, separate from reback written earlier after costs. The two
            // must keep distinct positions so neither overwrites the other on reading.
            parcel.writeString(this.reBack);
            parcel.writeString(this.sales_department_name);
            // count closes the layout. The constructor's final readInt must match it.
            parcel.writeInt(this.count);
        }

        /**
         * Rebuilds a DataBean by reading values in exactly the order writeToParcel wrote them. For
         * example, a record with id 7, cid 12 and status 3 is written as 7, 12, seventeen Strings,
         * then 3. Here readInt yields 7 and then 12, seventeen readString calls consume the
         * Strings, and the next readInt yields 3. A write added without its matching read would
         * shift every later field onto its neighbour's value. The constructor is protected, so
         * outside the package and subclasses it is reached through CREATOR.
         */
        protected DataBean(Parcel parcel) {
            this.id = parcel.readInt();
            this.cid = parcel.readInt();
            this.yjd_day = parcel.readString();
            this.syjd_day = parcel.readString();
            this.consulation_shop_code = parcel.readString();
            this.consulation_shop_name = parcel.readString();
            this.reception_id = parcel.readString();
            this.reception_name = parcel.readString();
            this.operate_name = parcel.readString();
            this.op_signinfo = parcel.readString();
            this.op_signday = parcel.readString();
            this.loss_reason = parcel.readString();
            this.loss_time = parcel.readString();
            this.is_intostore = parcel.readString();
            this.is_success = parcel.readString();
            this.giftinfo = parcel.readString();
            this.costs = parcel.readString();
            this.reback = parcel.readString();
            this.intostore_remark = parcel.readString();
            // Twentieth value. It is an int, matching the writeInt of status.
            this.status = parcel.readInt();
            this.is_valid = parcel.readString();
            this.is_loss = parcel.readString();
            this.customer_number = parcel.readString();
            this.customer_tel = parcel.readString();
            this.customer_wechat = parcel.readString();
            this.customer_qq = parcel.readString();
            this.customer_name = parcel.readString();
            this.mate_tel = parcel.readString();
            this.mate_name = parcel.readString();
            this.mate_wechat = parcel.readString();
            this.mate_qq = parcel.readString();
            this.customer_address = parcel.readString();
            this.consultation_type = parcel.readString();
            this.customer_channel = parcel.readString();
            this.customer_cource = parcel.readString();
            this.customer_intention = parcel.readString();
            this.customer_orderaddress = parcel.readString();
            this.access_model = parcel.readString();
            this.customer_area = parcel.readString();
            this.customer_region = parcel.readString();
            this.next_time = parcel.readString();
            this.customer_capacity = parcel.readString();
            this.dj_staff = parcel.readString();
            this.sales_staff = parcel.readString();
            this.dj_day = parcel.readString();
            this.order_day = parcel.readString();
            this.yp_day = parcel.readString();
            this.order_start_time = parcel.readString();
            this.totalpay_money = parcel.readString();
            this.fact_money = parcel.readString();
            this.order_number = parcel.readString();
            this.target_time = parcel.readString();
            this.customer_remark = parcel.readString();
            this.shop_name = parcel.readString();
            this.add_shop_name = parcel.readString();
            this.customer_birthday = parcel.readString();
            this.mate_birthday = parcel.readString();
            this.marry_day = parcel.readString();
            this.customer_sex = parcel.readString();
            this.mate_sex = parcel.readString();
            this.yjd_action_day = parcel.readString();
            // Reads brandclass_id as an int between yjd_action_day and brandclass, mirroring the
            // write order.
            this.brandclass_id = parcel.readInt();
            this.brandclass = parcel.readString();
            this.sales_department_id = parcel.readString();
            this.is_feiin = parcel.readString();
            this.is_lingqu = parcel.readString();
            this.is_quxiao = parcel.readString();
            this.reBack = parcel.readString();
            this.sales_department_name = parcel.readString();
            // Last read in the layout. It must stay paired with the final writeInt of count.
            this.count = parcel.readInt();
        }
    }
}
