/*
 * Models a customer list reply: an int count read alongside the inherited array of DataBean
 * records. Each record is a flat set of customer, contact, staff, shop and follow-up fields, each
 * with a getter and a setter. With no SerializedName annotations, Gson's default naming makes each
 * field name, exactly as written, the reply key it is filled from. Changing a field's spelling
 * would leave it null or 0. The count is stored on its own, and nothing here compares it with the
 * array's length.
 */
package com.evsarel.erpsys.entity;

public class CRMGuestEntity extends BaseResultDataArray<CRMGuestEntity.DataBean> {
    // 定义 count 字段
    private int count;

    // Getter 和 Setter
    public int getCount() {
        // Returns 0 when the reply has no count key or a null count, the same as a real count of
        // zero.
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One customer record. About half the fields are typed Object, and for those Gson picks the
     * Java type from the JSON value. A string gives String, a number gives Double, true or false
     * gives Boolean, an object gives a map and an array gives a list. Readers must check the type
     * before casting, and a whole number such as 3 comes back as 3.0.
     */
    public static class DataBean {
        private String access_model;
        private String add_shop_name;
        private String brandclass;
        /**
         * budget is an Object, not a number. A budget sent as the number 5000 arrives as Double
         * 5000.0, while one sent as text arrives as the String "5000", so the two forms never
         * compare equal.
         */
        private Object budget;
        private Object city;
        private Object consulation_shop;
        private String consultation_type;
        /**
         * create_time and the other day and time fields are plain strings. None is parsed into a
         * date, so sorting or comparing them compares text, which only orders correctly if every
         * value uses the same zero-padded format.
         */
        private String create_time;
        private Object customer_area;
        private String customer_channel;
        private String customer_cource;
        private Object customer_intention;
        private String customer_name;
        private String customer_number;
        private Object customer_orderaddress;
        private String customer_qq;
        private String customer_remark;
        /**
         * customer_sex is an Object, so a reply of 1 arrives as Double 1.0 and a reply of "1" as
         * String "1"; callers must handle both forms.
         */
        private Object customer_sex;
        /**
         * Contact fields such as customer_tel, customer_qq and customer_wechat are strings.
         * Leading zeros and a leading plus sign survive, and a number sent for them is turned into
         * its text form by Gson.
         */
        private String customer_tel;
        private String customer_type;
        private String customer_wechat;
        private Object customer_weibo;
        private String dj_day;
        /**
         * dj_department_id is a String while sales_department_id is an Object, so comparing them
         * needs a conversion first. A numeric sales_department_id of 12 arrives as Double 12.0,
         * which never equals the String "12" held here.
         */
        private String dj_department_id;
        private String dj_staff;
        private String erp_loss;
        private Object erp_loss_reason;
        private Object fp_staff;
        private Object gueststype;
        /**
         * A missing or null id leaves 0, since Gson does not write null into a primitive field; a
         * record without an id looks like id 0.
         */
        private int id;
        private Object introducer_name;
        private Object introducer_ordernum;
        private Object introducer_tel;
        private String introducer_type;
        /**
         * The is_ flags here are Strings, unlike the int flags in BelongShopEntity. A reply value
         * of 1 is kept as the text "1", and a JSON true as "true", so any check must compare
         * strings, not numbers or booleans.
         */
        private String is_fp;
        private String is_intostore;
        private String is_loss;
        private String is_success;
        private String is_urgent;
        private String is_valid;
        /**
         * last_trackday is an Object while next_time is a String, so the two time values can reach
         * readers as different Java types.
         */
        private Object last_trackday;
        private Object loss_cause;
        private String marry_day;
        private String next_time;
        private Object op_signinfo;
        private String order_day;
        private Object order_newclass;
        private Object order_number;
        private Object place_name;
        private Object reception_name;
        private Object sales_department_id;
        private Object sales_staff;
        private String shop_name;
        private String sign_name;
        private Object sk_staff;
        private String status;
        private String syjd_day;
        /**
         * tel_visit_num is an int, so a fractional value such as 2.5 makes Gson fail the parse
         * rather than round, and a missing value reads as 0.
         */
        private int tel_visit_num;
        /**
         * totalpay_money is text. Summing it needs parsing, and the caller must handle a null or
         * non-numeric value, which would make a parse such as Double.parseDouble throw.
         */
        private String totalpay_money;
        /**
         * track_record is a single String and not a list, so any entries inside it are left for
         * the reader to split.
         */
        private String track_record;
        private String yjd_action_day;
        private String yjd_day;

        /**
         * Each getter returns its stored field as is, with no copy and no default. Object getters
         * may return any of the Gson types listed above, or null.
         */
        public String getAccess_model() {
            return access_model;
        }

        public String getAdd_shop_name() {
            return add_shop_name;
        }

        public String getBrandclass() {
            return brandclass;
        }

        /**
         * Callers casting this result must check its type first; casting a Double budget to String
         * throws ClassCastException.
         */
        public Object getBudget() {
            return budget;
        }

        public Object getCity() {
            return city;
        }

        public Object getConsulation_shop() {
            return consulation_shop;
        }

        public String getConsultation_type() {
            return consultation_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Object getCustomer_area() {
            return customer_area;
        }

        public String getCustomer_channel() {
            return customer_channel;
        }

        public String getCustomer_cource() {
            return customer_cource;
        }

        public Object getCustomer_intention() {
            return customer_intention;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_number() {
            return customer_number;
        }

        public Object getCustomer_orderaddress() {
            return customer_orderaddress;
        }

        public String getCustomer_qq() {
            return customer_qq;
        }

        public String getCustomer_remark() {
            return customer_remark;
        }

        public Object getCustomer_sex() {
            return customer_sex;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public String getCustomer_wechat() {
            return customer_wechat;
        }

        public Object getCustomer_weibo() {
            return customer_weibo;
        }

        public String getDj_day() {
            return dj_day;
        }

        public String getDj_department_id() {
            return dj_department_id;
        }

        public String getDj_staff() {
            return dj_staff;
        }

        public String getErp_loss() {
            return erp_loss;
        }

        public Object getErp_loss_reason() {
            return erp_loss_reason;
        }

        public Object getFp_staff() {
            return fp_staff;
        }

        public Object getGueststype() {
            return gueststype;
        }

        /**
         * Returns 0 both for a record with id 0 and for one whose reply had no id.
         */
        public int getId() {
            return id;
        }

        public Object getIntroducer_name() {
            return introducer_name;
        }

        public Object getIntroducer_ordernum() {
            return introducer_ordernum;
        }

        public Object getIntroducer_tel() {
            return introducer_tel;
        }

        public String getIntroducer_type() {
            return introducer_type;
        }

        public String getIs_fp() {
            return is_fp;
        }

        public String getIs_intostore() {
            return is_intostore;
        }

        public String getIs_loss() {
            return is_loss;
        }

        public String getIs_success() {
            return is_success;
        }

        public String getIs_urgent() {
            return is_urgent;
        }

        public String getIs_valid() {
            return is_valid;
        }

        public Object getLast_trackday() {
            return last_trackday;
        }

        public Object getLoss_cause() {
            return loss_cause;
        }

        public String getMarry_day() {
            return marry_day;
        }

        public String getNext_time() {
            return next_time;
        }

        public Object getOp_signinfo() {
            return op_signinfo;
        }

        public String getOrder_day() {
            return order_day;
        }

        public Object getOrder_newclass() {
            return order_newclass;
        }

        public Object getOrder_number() {
            return order_number;
        }

        public Object getPlace_name() {
            return place_name;
        }

        public Object getReception_name() {
            return reception_name;
        }

        public Object getSales_department_id() {
            return sales_department_id;
        }

        public Object getSales_staff() {
            return sales_staff;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSign_name() {
            return sign_name;
        }

        public Object getSk_staff() {
            return sk_staff;
        }

        public String getStatus() {
            return status;
        }

        public String getSyjd_day() {
            return syjd_day;
        }

        public int getTel_visit_num() {
            return tel_visit_num;
        }

        public String getTotalpay_money() {
            return totalpay_money;
        }

        public String getTrack_record() {
            return track_record;
        }

        public String getYjd_action_day() {
            return yjd_action_day;
        }

        public String getYjd_day() {
            return yjd_day;
        }

        /**
         * Setters mirror the getters and store their argument without checks. The Object setters
         * accept any value, so code that sets a String may later meet a reader expecting the
         * Double that Gson would have produced.
         */
        public void setAccess_model(String access_model) {
            this.access_model = access_model;
        }

        public void setAdd_shop_name(String add_shop_name) {
            this.add_shop_name = add_shop_name;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        /**
         * Accepts any object, including a Double or a String, and keeps it as given for getBudget
         * to return.
         */
        public void setBudget(Object budget) {
            this.budget = budget;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public void setConsulation_shop(Object consulation_shop) {
            this.consulation_shop = consulation_shop;
        }

        public void setConsultation_type(String consultation_type) {
            this.consultation_type = consultation_type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCustomer_area(Object customer_area) {
            this.customer_area = customer_area;
        }

        public void setCustomer_channel(String customer_channel) {
            this.customer_channel = customer_channel;
        }

        public void setCustomer_cource(String customer_cource) {
            this.customer_cource = customer_cource;
        }

        public void setCustomer_intention(Object customer_intention) {
            this.customer_intention = customer_intention;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setCustomer_number(String customer_number) {
            this.customer_number = customer_number;
        }

        public void setCustomer_orderaddress(Object customer_orderaddress) {
            this.customer_orderaddress = customer_orderaddress;
        }

        public void setCustomer_qq(String customer_qq) {
            this.customer_qq = customer_qq;
        }

        public void setCustomer_remark(String customer_remark) {
            this.customer_remark = customer_remark;
        }

        public void setCustomer_sex(Object customer_sex) {
            this.customer_sex = customer_sex;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public void setCustomer_wechat(String customer_wechat) {
            this.customer_wechat = customer_wechat;
        }

        public void setCustomer_weibo(Object customer_weibo) {
            this.customer_weibo = customer_weibo;
        }

        public void setDj_day(String dj_day) {
            this.dj_day = dj_day;
        }

        public void setDj_department_id(String dj_department_id) {
            this.dj_department_id = dj_department_id;
        }

        public void setDj_staff(String dj_staff) {
            this.dj_staff = dj_staff;
        }

        public void setErp_loss(String erp_loss) {
            this.erp_loss = erp_loss;
        }

        public void setErp_loss_reason(Object erp_loss_reason) {
            this.erp_loss_reason = erp_loss_reason;
        }

        public void setFp_staff(Object fp_staff) {
            this.fp_staff = fp_staff;
        }

        public void setGueststype(Object gueststype) {
            this.gueststype = gueststype;
        }

        /**
         * Sets the only int identifier on the record; no check stops two records from sharing an
         * id.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setIntroducer_name(Object introducer_name) {
            this.introducer_name = introducer_name;
        }

        public void setIntroducer_ordernum(Object introducer_ordernum) {
            this.introducer_ordernum = introducer_ordernum;
        }

        public void setIntroducer_tel(Object introducer_tel) {
            this.introducer_tel = introducer_tel;
        }

        public void setIntroducer_type(String introducer_type) {
            this.introducer_type = introducer_type;
        }

        public void setIs_fp(String is_fp) {
            this.is_fp = is_fp;
        }

        public void setIs_intostore(String is_intostore) {
            this.is_intostore = is_intostore;
        }

        public void setIs_loss(String is_loss) {
            this.is_loss = is_loss;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        public void setIs_urgent(String is_urgent) {
            this.is_urgent = is_urgent;
        }

        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }

        public void setLast_trackday(Object last_trackday) {
            this.last_trackday = last_trackday;
        }

        public void setLoss_cause(Object loss_cause) {
            this.loss_cause = loss_cause;
        }

        public void setMarry_day(String marry_day) {
            this.marry_day = marry_day;
        }

        public void setNext_time(String next_time) {
            this.next_time = next_time;
        }

        public void setOp_signinfo(Object op_signinfo) {
            this.op_signinfo = op_signinfo;
        }

        public void setOrder_day(String order_day) {
            this.order_day = order_day;
        }

        public void setOrder_newclass(Object order_newclass) {
            this.order_newclass = order_newclass;
        }

        public void setOrder_number(Object order_number) {
            this.order_number = order_number;
        }

        public void setPlace_name(Object place_name) {
            this.place_name = place_name;
        }

        public void setReception_name(Object reception_name) {
            this.reception_name = reception_name;
        }

        public void setSales_department_id(Object sales_department_id) {
            this.sales_department_id = sales_department_id;
        }

        public void setSales_staff(Object sales_staff) {
            this.sales_staff = sales_staff;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setSign_name(String sign_name) {
            this.sign_name = sign_name;
        }

        public void setSk_staff(Object sk_staff) {
            this.sk_staff = sk_staff;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSyjd_day(String syjd_day) {
            this.syjd_day = syjd_day;
        }

        public void setTel_visit_num(int tel_visit_num) {
            this.tel_visit_num = tel_visit_num;
        }

        public void setTotalpay_money(String totalpay_money) {
            this.totalpay_money = totalpay_money;
        }

        public void setTrack_record(String track_record) {
            this.track_record = track_record;
        }

        public void setYjd_action_day(String yjd_action_day) {
            this.yjd_action_day = yjd_action_day;
        }

        public void setYjd_day(String yjd_day) {
            this.yjd_day = yjd_day;
        }
    }
}
