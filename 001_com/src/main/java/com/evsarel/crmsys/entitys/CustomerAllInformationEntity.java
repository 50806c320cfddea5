/*
 * Holds one customer record plus the staff session data that arrives with it, as plain objects
 * filled and read through getters and setters. The outer class binds the type parameter of
 * BaseResultDataObject to DataBean and adds a SessionBean, which wraps a ThinkBean of staff,
 * position, department, shop and int flag values. DataBean implements Parcelable: writeToParcel
 * emits every field in the order the fields are declared, and the Parcel constructor reads them
 * back in that same order with matching readInt or readString calls, so those two bodies must
 * always change together. Its CREATOR rebuilds DataBean instances, singly or as arrays, from a
 * Parcel. SessionBean and ThinkBean do not implement Parcelable and are not touched by DataBean's
 * parcel code.
 */
package com.evsarel.crmsys.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsarel.erpsys.entity.BaseResultDataObject;

/**
 * Binds the base class's type parameter to DataBean, so whatever payload the base class exposes is
 * typed as the customer record defined below, and adds one extra member, the session. Instances
 * use the implicit no-argument constructor and are filled through setters. Nothing here validates
 * the payload or links it to the session.
 */
public class CustomerAllInformationEntity extends BaseResultDataObject<CustomerAllInformationEntity.DataBean> {

    /**
     * Stays null until setSession is called. No code here creates a SessionBean, so callers of
     * getSession must allow for null before walking down to the ThinkBean.
     */
    private SessionBean session;

    /**
     * Returns the stored reference itself, so changes made through the returned SessionBean are
     * seen by anything else holding this entity.
     */
    public SessionBean getSession() {
        return session;
    }

    /**
     * Keeps the caller's object rather than a copy. Passing null clears the session, and later
     * changes to the passed SessionBean show through getSession.
     */
    public void setSession(SessionBean session) {
        this.session = session;
    }

    /**
     * Static nested holder with a single ThinkBean member. Because it is static it needs no
     * enclosing instance and can be built directly, as in new
     * CustomerAllInformationEntity.SessionBean().
     */
    public static class SessionBean {

        /**
         * Null until setThink runs, so the chain getSession().getThink() can end in null at either
         * step and each step needs its own null check.
         */
        private ThinkBean think;

        /**
         * Returns the held ThinkBean by reference, with no copy, so mutating it through a setter
         * changes the value every holder of this SessionBean sees.
         */
        public ThinkBean getThink() {
            return think;
        }

        public void setThink(ThinkBean think) {
            this.think = think;
        }

        /**
         * Flat holder of staff, position, department and shop values. It declares no constructor,
         * so the implicit no-argument one applies: every int member starts at 0 and every String
         * member at null until a setter runs. A read of 0 therefore cannot tell an unset value
         * from a real zero. None of its setters validate or normalise input.
         */
        public static class ThinkBean {

            /**
             * Kept as text. The setter enforces no format, length or non-null rule.
             */
            private String session_id;
            /**
             * Primitive int, so it can never be null. A ThinkBean whose setStaff_id was never
             * called reports 0.
             */
            private int staff_id;
            private String staff_name;
            private String staff_number;
            private String main_position_code;
            private String main_position_name;
            private String position_code;
            private String department_name;
            private String brandclass;
            /**
             * Numeric companion to the brandclass String above. The two are stored independently
             * and nothing keeps them consistent with each other.
             */
            private int brandclass_id;
            private String shop_name;
            private String belong_shop_code;
            private String belong_shop_name;
            /**
             * Plain int. The setter accepts any value, so any allowed range comes only from
             * whoever fills it.
             */
            private int shop_type;
            /**
             * Stored as a String. Nothing here parses it as a date, so code that compares or
             * formats it must parse it first and handle null.
             */
            private String valid_date;
            private String login_type;
            private String work_type;
            private String main_work_type;

            /**
             * Accessor names keep the underscore spelling of the fields, as in getSession_id
             * rather than getSessionId. Every accessor pair in ThinkBean follows that pattern, so
             * renaming a field means renaming both of its accessors.
             */
            public String getSession_id() {
                return session_id;
            }

            public void setSession_id(String session_id) {
                this.session_id = session_id;
            }

            /**
             * Returns the primitive directly. 0 is what an instance that never had setStaff_id
             * called will report.
             */
            public int getStaff_id() {
                return staff_id;
            }

            public void setStaff_id(int staff_id) {
                this.staff_id = staff_id;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public void setStaff_name(String staff_name) {
                this.staff_name = staff_name;
            }

            public String getStaff_number() {
                return staff_number;
            }

            public void setStaff_number(String staff_number) {
                this.staff_number = staff_number;
            }

            /**
             * The main_position_ pair and position_code below are separate fields. Setting one
             * does not update the others.
             */
            public String getMain_position_code() {
                return main_position_code;
            }

            public void setMain_position_code(String main_position_code) {
                this.main_position_code = main_position_code;
            }

            public String getMain_position_name() {
                return main_position_name;
            }

            public void setMain_position_name(String main_position_name) {
                this.main_position_name = main_position_name;
            }

            public String getPosition_code() {
                return position_code;
            }

            public void setPosition_code(String position_code) {
                this.position_code = position_code;
            }


            /**
             * department_name sits with the other Strings, while its numeric partner department_id
             * is declared at the end of ThinkBean. The two are set separately and never
             * reconciled.
             */
            public String getDepartment_name() {
                return department_name;
            }

            public void setDepartment_name(String department_name) {
                this.department_name = department_name;
            }

            public String getBrandclass() {
                return brandclass;
            }

            public void setBrandclass(String brandclass) {
                this.brandclass = brandclass;
            }

            public int getBrandclass_id() {
                return brandclass_id;
            }

            public void setBrandclass_id(int brandclass_id) {
                this.brandclass_id = brandclass_id;
            }

            /**
             * ThinkBean holds three shop values of its own: shop_name here, belong_shop_code and
             * belong_shop_name below, and shop_code further down. Each is read and written on its
             * own.
             */
            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getBelong_shop_code() {
                return belong_shop_code;
            }

            public void setBelong_shop_code(String belong_shop_code) {
                this.belong_shop_code = belong_shop_code;
            }

            public String getBelong_shop_name() {
                return belong_shop_name;
            }

            public void setBelong_shop_name(String belong_shop_name) {
                this.belong_shop_name = belong_shop_name;
            }

            /**
             * Returns the stored int unchanged. No lookup or conversion happens here.
             */
            public int getShop_type() {
                return shop_type;
            }

            public void setShop_type(int shop_type) {
                this.shop_type = shop_type;
            }

            /**
             * Returns the raw String exactly as set, which may be null.
             */
            public String getValid_date() {
                return valid_date;
            }

            public void setValid_date(String valid_date) {
                this.valid_date = valid_date;
            }

            public String getLogin_type() {
                return login_type;
            }

            public void setLogin_type(String login_type) {
                this.login_type = login_type;
            }

            public String getWork_type() {
                return work_type;
            }

            public void setWork_type(String work_type) {
                this.work_type = work_type;
            }

            public String getMain_work_type() {
                return main_work_type;
            }

            public void setMain_work_type(String main_work_type) {
                this.main_work_type = main_work_type;
            }

            /**
             * Reads department_id, which is declared below the accessors. Java lets members be
             * referenced before their textual declaration inside a class body, so this placement
             * has no effect on behaviour.
             */
            public int getDepartment_id() {
                return department_id;
            }

            public void setDepartment_id(int department_id) {
                this.department_id = department_id;
            }

            /**
             * shop_code is independent of belong_shop_code and shop_name. A change to one leaves
             * the others as they were.
             */
            public String getShop_code() {
                return shop_code;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            /**
             * is_sk and the is_ members after it are ints rather than booleans. The setters store
             * any int unchanged, so code that treats them as flags decides for itself which values
             * count as set.
             */
            public int getIs_sk() {
                return is_sk;
            }

            public void setIs_sk(int is_sk) {
                this.is_sk = is_sk;
            }

            public int getIs_group() {
                return is_group;
            }

            public void setIs_group(int is_group) {
                this.is_group = is_group;
            }

            public int getIs_marketing() {
                return is_marketing;
            }

            public void setIs_marketing(int is_marketing) {
                this.is_marketing = is_marketing;
            }

            public int getIs_belong() {
                return is_belong;
            }

            public void setIs_belong(int is_belong) {
                this.is_belong = is_belong;
            }

            /**
             * grade_type is another plain int with no range check. An unset value reads as 0.
             */
            public int getGrade_type() {
                return grade_type;
            }

            public void setGrade_type(int grade_type) {
                this.grade_type = grade_type;
            }

            /**
             * These members complete the ThinkBean state. Their position after the methods is only
             * textual, and they default to 0 or null like the fields at the top.
             */
            private int department_id;
            private String shop_code;
            private int is_sk;
            private int is_group;
            private int is_marketing;
            private int is_belong;
            private int grade_type;


        }
    }



    /**
     * Customer record that can be written to and rebuilt from an Android Parcel, the form Android
     * uses for Intent extras and Bundle values. Every field is either an int or a String. That is
     * why writeToParcel needs only writeInt and writeString, and why describeContents can report
     * 0.
     */
    public static class DataBean implements Parcelable {


        /**
         * Explicit no-argument constructor. Because the class also declares the Parcel
         * constructor, Java would otherwise supply no default one, and new DataBean() would not
         * compile. It leaves every int field at 0 and every String field at null.
         */
        public DataBean(){

        }


        /**
         * int id defaults to 0, so a record built with the no-argument constructor and never given
         * an id reports 0.
         */
        private int id;
        /**
         * String fields default to null. Parcel.writeString and readString carry null through, so
         * a null field survives a parcel round trip as null.
         */
        private String eid;
        private String customer_number;
        private String customer_name;
        private String customer_sex;
        private String customer_tel;
        private String customer_wechat;
        private String customer_weibo;
        private String customer_qq;
        /**
         * Location values come as id and name pairs with the ids held as Strings, unlike several
         * other ids in this class that are ints.
         */
        private String province_id;
        private String province;
        private String city_id;
        private String city;
        private String county_id;
        private String county;
        private String customer_address;
        private String mate_name;
        private String mate_sex;
        private String mate_tel;
        private String mate_wechat;
        private String mate_weibo;
        private String mate_qq;
        private String mate_address;
        /**
         * consultation_type_id is an int while its partner consultation_type is a String. The
         * write and read calls further down follow these declared types: writeInt and readInt for
         * this one, writeString and readString for its partner.
         */
        private int consultation_type_id;
        private String consultation_type;
        private String customer_type;
        private String consulation_shop_code;
        private String consulation_shop;
        /**
         * customer_channel_id is a String, but customer_cource_id just below is an int. Each id's
         * Parcel call must match its own declared type, not the pattern of its neighbours.
         */
        private String customer_channel_id;
        private String customer_channel;
        private int customer_cource_id;
        private String customer_cource;
        private String customer_intention_id;
        private String customer_intention;
        private String customer_orderaddress_id;
        private String customer_orderaddress;
        private String access_model_id;
        private String access_model;
        private int customer_area_id;
        private String customer_area;
        private String customer_region_id;
        private String customer_region;
        /**
         * is_intostore, is_success and is_valid are ints and default to 0.
         */
        private int is_intostore;
        private int is_success;
        private int is_valid;
        private String yx_day;
        /**
         * Unlike the surrounding is_ members, is_urgent is a String. It defaults to null rather
         * than 0 and is parceled with writeString and readString.
         */
        private String is_urgent;
        private int is_loss;
        private int is_dive;
        private int is_sel;
        private int is_next;
        /**
         * next_time is a String, so it is stored and parceled as text with no date handling.
         */
        private String next_time;
        private int is_send_next_msg;
        private int is_send_birthday_msg;
        private int is_send_wedd_msg;
        private String op_signinfo;
        private String op_signday;
        private String customer_capacity_id;
        private String customer_capacity;
        private String photo_address;
        private String customer_birthday;
        private String customer_idtype;
        private String customer_idnumber;
        private String mate_birthday;
        private String mate_idtype;
        private String mate_idnumber;
        /**
         * introducer_type is an int while the other introducer_ members are Strings. Their parcel
         * calls differ accordingly.
         */
        private int introducer_type;
        private String introducer_name;
        private String introducer_ordernum;
        private String introducer_number;
        private String introducer_tel;
        private String wedding_date;
        /**
         * Each staff group pairs a name String with an id. dj_staff_id, fp_staff_id,
         * sales_staff_id, tel_staff_id and wechat_staff_id are ints, while sel_staff_id,
         * sk_staff_id and qq_staff_id are Strings.
         */
        private String dj_staff;
        private int dj_staff_id;
        private String dj_staff_number;
        private String dj_day;
        private int fp_staff_id;
        private String fp_staff;
        private String fp_staff_number;
        private String fp_day;
        private int is_fp;
        private String sales_staff;
        private int sales_staff_id;
        private String sales_staff_number;
        private String jr_day;
        private String yjd_day;
        private String syjd_day;
        private String yp_day;
        private String order_day;
        /**
         * totalpay_money, budget and fact_money are held as Strings. Nothing in this class parses
         * them, so any arithmetic needs an explicit conversion that handles null or non-numeric
         * text.
         */
        private String totalpay_money;
        private String order_number;
        private String seles_step;
        private String step_name;
        private String c_star_day;
        private String c_end_day;
        private String last_trackday;
        private String creator_day;
        private String seles_error_id;
        private String seles_error_reason;
        private String customer_remark;
        private String sel_staff;
        /**
         * sel_staff_id is a String, so it is parceled with writeString even though dj_staff_id and
         * similar ids are ints.
         */
        private String sel_staff_id;
        private String sel_staff_number;
        private String photo_day;
        private String sel_day;
        /**
         * shop_name, shop_code and brandclass here are DataBean's own fields. They are independent
         * of the same-named members of ThinkBean, and nothing copies values between the two.
         */
        private String shop_name;
        private String shop_code;
        private String brandclass;
        private int is_status;
        private String sign_id;
        private String sign_name;
        private int tel_visit_num;
        private String loss_cause;
        private String create_time;
        private String add_shop_code;
        private String add_shop_name;
        /**
         * is_sk is an int here as in ThinkBean, but the two are separate values held by different
         * objects.
         */
        private int is_sk;
        private String sk_staff_id;
        private String sk_staff;
        private String sk_time;
        private int tel_staff_id;
        private String tel_staff;
        private String tel_time;
        private int is_already_sk;
        private int is_first_tel;
        private String channel_plan_number;
        private String customer_key;
        private String intostore_note;
        private String ready_baby_day;
        private String baby_birthday;
        private String baby_address;
        private String marry_day;
        private String fp_time_out;
        private String img_record;
        private String track_record;
        private String budget;
        private String fact_money;
        private String tel_belong;
        private String tel_operator;
        private String tel_area_code;
        private int brandclass_id;
        private int reception_id;
        private String reception_name;
        /**
         * is_first_wechat is an int but is_first_qq below is a String. The two look alike yet are
         * parceled with different calls.
         */
        private int is_first_wechat;
        private int wechat_staff_id;
        private String wechat_staff;
        private String wechat_time;
        /**
         * String, not int, so its default is null and it is written and read as text.
         */
        private String is_first_qq;
        private String qq_staff_id;
        private String qq_staff;
        private String qq_time;
        private int c_from;
        private String order_start_time;
        private int order_type;
        private int is_send_yjd_msg;
        private int is_send_syjd_msg;
        private String sign_time;
        private String loss_day;
        private int op_signinfo_id;
        private int is_act;
        private String yjd_action_day;
        private String reject_reason;
        private String reject_remark;
        private String loss_remark;
        private String update_time;
        private String del_time;
        private int unvalid_id;
        private String unvalid_reason;
        private int erp_loss;
        private String erp_loss_reason;
        private String erp_loss_time;
        /**
         * dj_department_id and sales_department_id are Strings, while ThinkBean's department_id is
         * an int.
         */
        private String dj_department_id;
        private String sales_department_id;
        private int is_examine;
        private String examine_reason;
        private String baby_name;
        private String baby_sex;
        private String home_phone;
        private String email;
        private String introduce_staff_name;
        private String order_newclass;
        private int zjs_from;
        private String ad_page;
        private String add_friend_time;
        private String erp_wphone;
        private String erp_mphone;
        private String customer_label;
        /**
         * Last field, and also the last value written by writeToParcel and read by the Parcel
         * constructor. A field added after it must be appended at the end of both methods.
         */
        private String status;

        /**
         * Each accessor in DataBean returns or stores the field directly, with no copying,
         * trimming or validation. Getters on String fields can return null.
         */
        public int getId() {
            return id;
        }

        /**
         * Stores any int, including 0 or a negative value. Nothing checks uniqueness.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        /**
         * customer_number is a String and is separate from the int id and the String eid. Nothing
         * ties the three together.
         */
        public String getCustomer_number() {
            return customer_number;
        }

        public void setCustomer_number(String customer_number) {
            this.customer_number = customer_number;
        }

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

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty_id() {
            return county_id;
        }

        public void setCounty_id(String county_id) {
            this.county_id = county_id;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCustomer_address() {
            return customer_address;
        }

        public void setCustomer_address(String customer_address) {
            this.customer_address = customer_address;
        }

        /**
         * The mate_ fields form a second block parallel to the customer_ fields. Setting one block
         * never changes the other.
         */
        public String getMate_name() {
            return mate_name;
        }

        public void setMate_name(String mate_name) {
            this.mate_name = mate_name;
        }

        public String getMate_sex() {
            return mate_sex;
        }

        public void setMate_sex(String mate_sex) {
            this.mate_sex = mate_sex;
        }

        public String getMate_tel() {
            return mate_tel;
        }

        public void setMate_tel(String mate_tel) {
            this.mate_tel = mate_tel;
        }

        public String getMate_wechat() {
            return mate_wechat;
        }

        public void setMate_wechat(String mate_wechat) {
            this.mate_wechat = mate_wechat;
        }

        public String getMate_weibo() {
            return mate_weibo;
        }

        public void setMate_weibo(String mate_weibo) {
            this.mate_weibo = mate_weibo;
        }

        public String getMate_qq() {
            return mate_qq;
        }

        public void setMate_qq(String mate_qq) {
            this.mate_qq = mate_qq;
        }

        public String getMate_address() {
            return mate_address;
        }

        public void setMate_address(String mate_address) {
            this.mate_address = mate_address;
        }

        /**
         * Returns 0 when the value was never set, since the field is a primitive int.
         */
        public int getConsultation_type_id() {
            return consultation_type_id;
        }

        public void setConsultation_type_id(int consultation_type_id) {
            this.consultation_type_id = consultation_type_id;
        }

        public String getConsultation_type() {
            return consultation_type;
        }

        public void setConsultation_type(String consultation_type) {
            this.consultation_type = consultation_type;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public String getConsulation_shop_code() {
            return consulation_shop_code;
        }

        public void setConsulation_shop_code(String consulation_shop_code) {
            this.consulation_shop_code = consulation_shop_code;
        }

        public String getConsulation_shop() {
            return consulation_shop;
        }

        public void setConsulation_shop(String consulation_shop) {
            this.consulation_shop = consulation_shop;
        }

        public String getCustomer_channel_id() {
            return customer_channel_id;
        }

        public void setCustomer_channel_id(String customer_channel_id) {
            this.customer_channel_id = customer_channel_id;
        }

        public String getCustomer_channel() {
            return customer_channel;
        }

        public void setCustomer_channel(String customer_channel) {
            this.customer_channel = customer_channel;
        }

        /**
         * int accessor, unlike getCustomer_channel_id just above, which returns a String.
         */
        public int getCustomer_cource_id() {
            return customer_cource_id;
        }

        public void setCustomer_cource_id(int customer_cource_id) {
            this.customer_cource_id = customer_cource_id;
        }

        public String getCustomer_cource() {
            return customer_cource;
        }

        public void setCustomer_cource(String customer_cource) {
            this.customer_cource = customer_cource;
        }

        public String getCustomer_intention_id() {
            return customer_intention_id;
        }

        public void setCustomer_intention_id(String customer_intention_id) {
            this.customer_intention_id = customer_intention_id;
        }

        public String getCustomer_intention() {
            return customer_intention;
        }

        public void setCustomer_intention(String customer_intention) {
            this.customer_intention = customer_intention;
        }

        public String getCustomer_orderaddress_id() {
            return customer_orderaddress_id;
        }

        public void setCustomer_orderaddress_id(String customer_orderaddress_id) {
            this.customer_orderaddress_id = customer_orderaddress_id;
        }

        public String getCustomer_orderaddress() {
            return customer_orderaddress;
        }

        public void setCustomer_orderaddress(String customer_orderaddress) {
            this.customer_orderaddress = customer_orderaddress;
        }

        public String getAccess_model_id() {
            return access_model_id;
        }

        public void setAccess_model_id(String access_model_id) {
            this.access_model_id = access_model_id;
        }

        public String getAccess_model() {
            return access_model;
        }

        public void setAccess_model(String access_model) {
            this.access_model = access_model;
        }

        public int getCustomer_area_id() {
            return customer_area_id;
        }

        public void setCustomer_area_id(int customer_area_id) {
            this.customer_area_id = customer_area_id;
        }

        public String getCustomer_area() {
            return customer_area;
        }

        public void setCustomer_area(String customer_area) {
            this.customer_area = customer_area;
        }

        public String getCustomer_region_id() {
            return customer_region_id;
        }

        public void setCustomer_region_id(String customer_region_id) {
            this.customer_region_id = customer_region_id;
        }

        public String getCustomer_region() {
            return customer_region;
        }

        public void setCustomer_region(String customer_region) {
            this.customer_region = customer_region;
        }

        /**
         * is_intostore is returned as the raw int. Callers comparing it must choose which values
         * count as set, because the class defines none.
         */
        public int getIs_intostore() {
            return is_intostore;
        }

        public void setIs_intostore(int is_intostore) {
            this.is_intostore = is_intostore;
        }

        public int getIs_success() {
            return is_success;
        }

        public void setIs_success(int is_success) {
            this.is_success = is_success;
        }

        public int getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(int is_valid) {
            this.is_valid = is_valid;
        }

        public String getYx_day() {
            return yx_day;
        }

        public void setYx_day(String yx_day) {
            this.yx_day = yx_day;
        }

        /**
         * Returns a String, so callers cannot compare it with an int the way they would
         * getIs_loss. A null return means it was never set or was parceled as null.
         */
        public String getIs_urgent() {
            return is_urgent;
        }

        /**
         * Accepts any String, including null or an empty one. No normalisation happens.
         */
        public void setIs_urgent(String is_urgent) {
            this.is_urgent = is_urgent;
        }

        /**
         * int flag that reads 0 until set. loss_cause, loss_day and loss_remark are separate
         * fields and are not checked against it.
         */
        public int getIs_loss() {
            return is_loss;
        }

        public void setIs_loss(int is_loss) {
            this.is_loss = is_loss;
        }

        public int getIs_dive() {
            return is_dive;
        }

        public void setIs_dive(int is_dive) {
            this.is_dive = is_dive;
        }

        public int getIs_sel() {
            return is_sel;
        }

        public void setIs_sel(int is_sel) {
            this.is_sel = is_sel;
        }

        public int getIs_next() {
            return is_next;
        }

        public void setIs_next(int is_next) {
            this.is_next = is_next;
        }

        public String getNext_time() {
            return next_time;
        }

        public void setNext_time(String next_time) {
            this.next_time = next_time;
        }

        public int getIs_send_next_msg() {
            return is_send_next_msg;
        }

        public void setIs_send_next_msg(int is_send_next_msg) {
            this.is_send_next_msg = is_send_next_msg;
        }

        public int getIs_send_birthday_msg() {
            return is_send_birthday_msg;
        }

        public void setIs_send_birthday_msg(int is_send_birthday_msg) {
            this.is_send_birthday_msg = is_send_birthday_msg;
        }

        public int getIs_send_wedd_msg() {
            return is_send_wedd_msg;
        }

        public void setIs_send_wedd_msg(int is_send_wedd_msg) {
            this.is_send_wedd_msg = is_send_wedd_msg;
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

        public String getCustomer_capacity_id() {
            return customer_capacity_id;
        }

        public void setCustomer_capacity_id(String customer_capacity_id) {
            this.customer_capacity_id = customer_capacity_id;
        }

        public String getCustomer_capacity() {
            return customer_capacity;
        }

        public void setCustomer_capacity(String customer_capacity) {
            this.customer_capacity = customer_capacity;
        }

        public String getPhoto_address() {
            return photo_address;
        }

        public void setPhoto_address(String photo_address) {
            this.photo_address = photo_address;
        }

        public String getCustomer_birthday() {
            return customer_birthday;
        }

        public void setCustomer_birthday(String customer_birthday) {
            this.customer_birthday = customer_birthday;
        }

        public String getCustomer_idtype() {
            return customer_idtype;
        }

        public void setCustomer_idtype(String customer_idtype) {
            this.customer_idtype = customer_idtype;
        }

        public String getCustomer_idnumber() {
            return customer_idnumber;
        }

        public void setCustomer_idnumber(String customer_idnumber) {
            this.customer_idnumber = customer_idnumber;
        }

        public String getMate_birthday() {
            return mate_birthday;
        }

        public void setMate_birthday(String mate_birthday) {
            this.mate_birthday = mate_birthday;
        }

        public String getMate_idtype() {
            return mate_idtype;
        }

        public void setMate_idtype(String mate_idtype) {
            this.mate_idtype = mate_idtype;
        }

        public String getMate_idnumber() {
            return mate_idnumber;
        }

        public void setMate_idnumber(String mate_idnumber) {
            this.mate_idnumber = mate_idnumber;
        }

        /**
         * Returns the int introducer_type. The String introducer_ fields are kept independently of
         * it.
         */
        public int getIntroducer_type() {
            return introducer_type;
        }

        public void setIntroducer_type(int introducer_type) {
            this.introducer_type = introducer_type;
        }

        public String getIntroducer_name() {
            return introducer_name;
        }

        public void setIntroducer_name(String introducer_name) {
            this.introducer_name = introducer_name;
        }

        public String getIntroducer_ordernum() {
            return introducer_ordernum;
        }

        public void setIntroducer_ordernum(String introducer_ordernum) {
            this.introducer_ordernum = introducer_ordernum;
        }

        public String getIntroducer_number() {
            return introducer_number;
        }

        public void setIntroducer_number(String introducer_number) {
            this.introducer_number = introducer_number;
        }

        public String getIntroducer_tel() {
            return introducer_tel;
        }

        public void setIntroducer_tel(String introducer_tel) {
            this.introducer_tel = introducer_tel;
        }

        public String getWedding_date() {
            return wedding_date;
        }

        public void setWedding_date(String wedding_date) {
            this.wedding_date = wedding_date;
        }

        /**
         * dj_staff, dj_staff_id and dj_staff_number are three independent members. Setting the
         * name leaves the id and number unchanged.
         */
        public String getDj_staff() {
            return dj_staff;
        }

        public void setDj_staff(String dj_staff) {
            this.dj_staff = dj_staff;
        }

        public int getDj_staff_id() {
            return dj_staff_id;
        }

        public void setDj_staff_id(int dj_staff_id) {
            this.dj_staff_id = dj_staff_id;
        }

        public String getDj_staff_number() {
            return dj_staff_number;
        }

        public void setDj_staff_number(String dj_staff_number) {
            this.dj_staff_number = dj_staff_number;
        }

        public String getDj_day() {
            return dj_day;
        }

        public void setDj_day(String dj_day) {
            this.dj_day = dj_day;
        }

        public int getFp_staff_id() {
            return fp_staff_id;
        }

        public void setFp_staff_id(int fp_staff_id) {
            this.fp_staff_id = fp_staff_id;
        }

        public String getFp_staff() {
            return fp_staff;
        }

        public void setFp_staff(String fp_staff) {
            this.fp_staff = fp_staff;
        }

        public String getFp_staff_number() {
            return fp_staff_number;
        }

        public void setFp_staff_number(String fp_staff_number) {
            this.fp_staff_number = fp_staff_number;
        }

        public String getFp_day() {
            return fp_day;
        }

        public void setFp_day(String fp_day) {
            this.fp_day = fp_day;
        }

        /**
         * Returns the int as stored. fp_staff_id and fp_day are separate fields and are not
         * checked against it.
         */
        public int getIs_fp() {
            return is_fp;
        }

        public void setIs_fp(int is_fp) {
            this.is_fp = is_fp;
        }

        public String getSales_staff() {
            return sales_staff;
        }

        public void setSales_staff(String sales_staff) {
            this.sales_staff = sales_staff;
        }

        public int getSales_staff_id() {
            return sales_staff_id;
        }

        public void setSales_staff_id(int sales_staff_id) {
            this.sales_staff_id = sales_staff_id;
        }

        public String getSales_staff_number() {
            return sales_staff_number;
        }

        public void setSales_staff_number(String sales_staff_number) {
            this.sales_staff_number = sales_staff_number;
        }

        public String getJr_day() {
            return jr_day;
        }

        public void setJr_day(String jr_day) {
            this.jr_day = jr_day;
        }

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

        public String getYp_day() {
            return yp_day;
        }

        public void setYp_day(String yp_day) {
            this.yp_day = yp_day;
        }

        public String getOrder_day() {
            return order_day;
        }

        public void setOrder_day(String order_day) {
            this.order_day = order_day;
        }

        /**
         * Returns the amount as the stored String. Converting it to a number is left to callers,
         * who must handle null.
         */
        public String getTotalpay_money() {
            return totalpay_money;
        }

        public void setTotalpay_money(String totalpay_money) {
            this.totalpay_money = totalpay_money;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getSeles_step() {
            return seles_step;
        }

        public void setSeles_step(String seles_step) {
            this.seles_step = seles_step;
        }

        public String getStep_name() {
            return step_name;
        }

        public void setStep_name(String step_name) {
            this.step_name = step_name;
        }

        public String getC_star_day() {
            return c_star_day;
        }

        public void setC_star_day(String c_star_day) {
            this.c_star_day = c_star_day;
        }

        public String getC_end_day() {
            return c_end_day;
        }

        public void setC_end_day(String c_end_day) {
            this.c_end_day = c_end_day;
        }

        public String getLast_trackday() {
            return last_trackday;
        }

        public void setLast_trackday(String last_trackday) {
            this.last_trackday = last_trackday;
        }

        public String getCreator_day() {
            return creator_day;
        }

        public void setCreator_day(String creator_day) {
            this.creator_day = creator_day;
        }

        public String getSeles_error_id() {
            return seles_error_id;
        }

        public void setSeles_error_id(String seles_error_id) {
            this.seles_error_id = seles_error_id;
        }

        public String getSeles_error_reason() {
            return seles_error_reason;
        }

        public void setSeles_error_reason(String seles_error_reason) {
            this.seles_error_reason = seles_error_reason;
        }

        public String getCustomer_remark() {
            return customer_remark;
        }

        public void setCustomer_remark(String customer_remark) {
            this.customer_remark = customer_remark;
        }

        public String getSel_staff() {
            return sel_staff;
        }

        public void setSel_staff(String sel_staff) {
            this.sel_staff = sel_staff;
        }

        /**
         * Returns a String id, unlike getSales_staff_id, which returns an int.
         */
        public String getSel_staff_id() {
            return sel_staff_id;
        }

        public void setSel_staff_id(String sel_staff_id) {
            this.sel_staff_id = sel_staff_id;
        }

        public String getSel_staff_number() {
            return sel_staff_number;
        }

        public void setSel_staff_number(String sel_staff_number) {
            this.sel_staff_number = sel_staff_number;
        }

        public String getPhoto_day() {
            return photo_day;
        }

        public void setPhoto_day(String photo_day) {
            this.photo_day = photo_day;
        }

        public String getSel_day() {
            return sel_day;
        }

        public void setSel_day(String sel_day) {
            this.sel_day = sel_day;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_code() {
            return shop_code;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public String getBrandclass() {
            return brandclass;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        public int getIs_status() {
            return is_status;
        }

        public void setIs_status(int is_status) {
            this.is_status = is_status;
        }

        public String getSign_id() {
            return sign_id;
        }

        public void setSign_id(String sign_id) {
            this.sign_id = sign_id;
        }

        public String getSign_name() {
            return sign_name;
        }

        public void setSign_name(String sign_name) {
            this.sign_name = sign_name;
        }

        /**
         * int starting at 0. No method here increments it; it changes only through
         * setTel_visit_num or by being read from a Parcel.
         */
        public int getTel_visit_num() {
            return tel_visit_num;
        }

        public void setTel_visit_num(int tel_visit_num) {
            this.tel_visit_num = tel_visit_num;
        }

        public String getLoss_cause() {
            return loss_cause;
        }

        public void setLoss_cause(String loss_cause) {
            this.loss_cause = loss_cause;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAdd_shop_code() {
            return add_shop_code;
        }

        public void setAdd_shop_code(String add_shop_code) {
            this.add_shop_code = add_shop_code;
        }

        public String getAdd_shop_name() {
            return add_shop_name;
        }

        public void setAdd_shop_name(String add_shop_name) {
            this.add_shop_name = add_shop_name;
        }

        public int getIs_sk() {
            return is_sk;
        }

        public void setIs_sk(int is_sk) {
            this.is_sk = is_sk;
        }

        /**
         * String id, so it defaults to null where the int ids in this class default to 0.
         */
        public String getSk_staff_id() {
            return sk_staff_id;
        }

        public void setSk_staff_id(String sk_staff_id) {
            this.sk_staff_id = sk_staff_id;
        }

        public String getSk_staff() {
            return sk_staff;
        }

        public void setSk_staff(String sk_staff) {
            this.sk_staff = sk_staff;
        }

        public String getSk_time() {
            return sk_time;
        }

        public void setSk_time(String sk_time) {
            this.sk_time = sk_time;
        }

        public int getTel_staff_id() {
            return tel_staff_id;
        }

        public void setTel_staff_id(int tel_staff_id) {
            this.tel_staff_id = tel_staff_id;
        }

        public String getTel_staff() {
            return tel_staff;
        }

        public void setTel_staff(String tel_staff) {
            this.tel_staff = tel_staff;
        }

        public String getTel_time() {
            return tel_time;
        }

        public void setTel_time(String tel_time) {
            this.tel_time = tel_time;
        }

        /**
         * is_already_sk is an int distinct from is_sk. Each is set and parceled on its own.
         */
        public int getIs_already_sk() {
            return is_already_sk;
        }

        public void setIs_already_sk(int is_already_sk) {
            this.is_already_sk = is_already_sk;
        }

        public int getIs_first_tel() {
            return is_first_tel;
        }

        public void setIs_first_tel(int is_first_tel) {
            this.is_first_tel = is_first_tel;
        }

        public String getChannel_plan_number() {
            return channel_plan_number;
        }

        public void setChannel_plan_number(String channel_plan_number) {
            this.channel_plan_number = channel_plan_number;
        }

        public String getCustomer_key() {
            return customer_key;
        }

        public void setCustomer_key(String customer_key) {
            this.customer_key = customer_key;
        }

        public String getIntostore_note() {
            return intostore_note;
        }

        public void setIntostore_note(String intostore_note) {
            this.intostore_note = intostore_note;
        }

        public String getReady_baby_day() {
            return ready_baby_day;
        }

        public void setReady_baby_day(String ready_baby_day) {
            this.ready_baby_day = ready_baby_day;
        }

        public String getBaby_birthday() {
            return baby_birthday;
        }

        public void setBaby_birthday(String baby_birthday) {
            this.baby_birthday = baby_birthday;
        }

        public String getBaby_address() {
            return baby_address;
        }

        public void setBaby_address(String baby_address) {
            this.baby_address = baby_address;
        }

        public String getMarry_day() {
            return marry_day;
        }

        public void setMarry_day(String marry_day) {
            this.marry_day = marry_day;
        }

        public String getFp_time_out() {
            return fp_time_out;
        }

        public void setFp_time_out(String fp_time_out) {
            this.fp_time_out = fp_time_out;
        }

        public String getImg_record() {
            return img_record;
        }

        public void setImg_record(String img_record) {
            this.img_record = img_record;
        }

        public String getTrack_record() {
            return track_record;
        }

        public void setTrack_record(String track_record) {
            this.track_record = track_record;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getFact_money() {
            return fact_money;
        }

        public void setFact_money(String fact_money) {
            this.fact_money = fact_money;
        }

        public String getTel_belong() {
            return tel_belong;
        }

        public void setTel_belong(String tel_belong) {
            this.tel_belong = tel_belong;
        }

        public String getTel_operator() {
            return tel_operator;
        }

        public void setTel_operator(String tel_operator) {
            this.tel_operator = tel_operator;
        }

        public String getTel_area_code() {
            return tel_area_code;
        }

        public void setTel_area_code(String tel_area_code) {
            this.tel_area_code = tel_area_code;
        }

        /**
         * DataBean's own brandclass_id, written and read as an int in the parcel sequence. It is
         * not linked to the brandclass String.
         */
        public int getBrandclass_id() {
            return brandclass_id;
        }

        public void setBrandclass_id(int brandclass_id) {
            this.brandclass_id = brandclass_id;
        }

        public int getReception_id() {
            return reception_id;
        }

        public void setReception_id(int reception_id) {
            this.reception_id = reception_id;
        }

        public String getReception_name() {
            return reception_name;
        }

        public void setReception_name(String reception_name) {
            this.reception_name = reception_name;
        }

        public int getIs_first_wechat() {
            return is_first_wechat;
        }

        public void setIs_first_wechat(int is_first_wechat) {
            this.is_first_wechat = is_first_wechat;
        }

        public int getWechat_staff_id() {
            return wechat_staff_id;
        }

        public void setWechat_staff_id(int wechat_staff_id) {
            this.wechat_staff_id = wechat_staff_id;
        }

        public String getWechat_staff() {
            return wechat_staff;
        }

        public void setWechat_staff(String wechat_staff) {
            this.wechat_staff = wechat_staff;
        }

        public String getWechat_time() {
            return wechat_time;
        }

        public void setWechat_time(String wechat_time) {
            this.wechat_time = wechat_time;
        }

        /**
         * Returns a String, while getIs_first_wechat returns an int.
         */
        public String getIs_first_qq() {
            return is_first_qq;
        }

        public void setIs_first_qq(String is_first_qq) {
            this.is_first_qq = is_first_qq;
        }

        /**
         * String id, whereas getWechat_staff_id returns an int.
         */
        public String getQq_staff_id() {
            return qq_staff_id;
        }

        public void setQq_staff_id(String qq_staff_id) {
            this.qq_staff_id = qq_staff_id;
        }

        public String getQq_staff() {
            return qq_staff;
        }

        public void setQq_staff(String qq_staff) {
            this.qq_staff = qq_staff;
        }

        public String getQq_time() {
            return qq_time;
        }

        public void setQq_time(String qq_time) {
            this.qq_time = qq_time;
        }

        /**
         * c_from is a plain int returned unchanged. An unset value reads as 0.
         */
        public int getC_from() {
            return c_from;
        }

        public void setC_from(int c_from) {
            this.c_from = c_from;
        }

        public String getOrder_start_time() {
            return order_start_time;
        }

        public void setOrder_start_time(String order_start_time) {
            this.order_start_time = order_start_time;
        }

        /**
         * order_type is an int with no range check, kept apart from the String order_ fields.
         */
        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getIs_send_yjd_msg() {
            return is_send_yjd_msg;
        }

        public void setIs_send_yjd_msg(int is_send_yjd_msg) {
            this.is_send_yjd_msg = is_send_yjd_msg;
        }

        public int getIs_send_syjd_msg() {
            return is_send_syjd_msg;
        }

        public void setIs_send_syjd_msg(int is_send_syjd_msg) {
            this.is_send_syjd_msg = is_send_syjd_msg;
        }

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public String getLoss_day() {
            return loss_day;
        }

        public void setLoss_day(String loss_day) {
            this.loss_day = loss_day;
        }

        public int getOp_signinfo_id() {
            return op_signinfo_id;
        }

        public void setOp_signinfo_id(int op_signinfo_id) {
            this.op_signinfo_id = op_signinfo_id;
        }

        public int getIs_act() {
            return is_act;
        }

        public void setIs_act(int is_act) {
            this.is_act = is_act;
        }

        public String getYjd_action_day() {
            return yjd_action_day;
        }

        public void setYjd_action_day(String yjd_action_day) {
            this.yjd_action_day = yjd_action_day;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }

        public String getReject_remark() {
            return reject_remark;
        }

        public void setReject_remark(String reject_remark) {
            this.reject_remark = reject_remark;
        }

        public String getLoss_remark() {
            return loss_remark;
        }

        public void setLoss_remark(String loss_remark) {
            this.loss_remark = loss_remark;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getDel_time() {
            return del_time;
        }

        public void setDel_time(String del_time) {
            this.del_time = del_time;
        }

        public int getUnvalid_id() {
            return unvalid_id;
        }

        public void setUnvalid_id(int unvalid_id) {
            this.unvalid_id = unvalid_id;
        }

        public String getUnvalid_reason() {
            return unvalid_reason;
        }

        public void setUnvalid_reason(String unvalid_reason) {
            this.unvalid_reason = unvalid_reason;
        }

        /**
         * erp_loss is an int, whereas the related erp_loss_reason and erp_loss_time are Strings.
         * Each is set independently.
         */
        public int getErp_loss() {
            return erp_loss;
        }

        public void setErp_loss(int erp_loss) {
            this.erp_loss = erp_loss;
        }

        public String getErp_loss_reason() {
            return erp_loss_reason;
        }

        public void setErp_loss_reason(String erp_loss_reason) {
            this.erp_loss_reason = erp_loss_reason;
        }

        public String getErp_loss_time() {
            return erp_loss_time;
        }

        public void setErp_loss_time(String erp_loss_time) {
            this.erp_loss_time = erp_loss_time;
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

        /**
         * is_examine is an int. examine_reason is a separate String that is not cleared or checked
         * when this changes.
         */
        public int getIs_examine() {
            return is_examine;
        }

        public void setIs_examine(int is_examine) {
            this.is_examine = is_examine;
        }

        public String getExamine_reason() {
            return examine_reason;
        }

        public void setExamine_reason(String examine_reason) {
            this.examine_reason = examine_reason;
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

        public String getHome_phone() {
            return home_phone;
        }

        public void setHome_phone(String home_phone) {
            this.home_phone = home_phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getIntroduce_staff_name() {
            return introduce_staff_name;
        }

        public void setIntroduce_staff_name(String introduce_staff_name) {
            this.introduce_staff_name = introduce_staff_name;
        }

        public String getOrder_newclass() {
            return order_newclass;
        }

        public void setOrder_newclass(String order_newclass) {
            this.order_newclass = order_newclass;
        }

        /**
         * zjs_from is an int returned unchanged.
         */
        public int getZjs_from() {
            return zjs_from;
        }

        public void setZjs_from(int zjs_from) {
            this.zjs_from = zjs_from;
        }

        public String getAd_page() {
            return ad_page;
        }

        public void setAd_page(String ad_page) {
            this.ad_page = ad_page;
        }

        public String getAdd_friend_time() {
            return add_friend_time;
        }

        public void setAdd_friend_time(String add_friend_time) {
            this.add_friend_time = add_friend_time;
        }

        public String getErp_wphone() {
            return erp_wphone;
        }

        public void setErp_wphone(String erp_wphone) {
            this.erp_wphone = erp_wphone;
        }

        public String getErp_mphone() {
            return erp_mphone;
        }

        public void setErp_mphone(String erp_mphone) {
            this.erp_mphone = erp_mphone;
        }

        public String getCustomer_label() {
            return customer_label;
        }

        public void setCustomer_label(String customer_label) {
            this.customer_label = customer_label;
        }

        /**
         * status is a String. It has no link to the int is_status field, which is stored and
         * parceled separately.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns 0 because no file descriptors are written; DataBean parcels only ints and
         * Strings. The value would need to change only if a file-descriptor field were added.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field as one flat sequence with no names or type tags, so the Parcel
         * constructor recovers values purely by position. The flags argument is ignored because no
         * field's writing depends on it. Adding, removing, reordering or retyping a write without
         * the identical change in the constructor shifts every later read. For example, if the eid
         * write were removed, the readString meant for eid would receive customer_number's text.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id goes first as an int. The constructor's first call is readInt to match.
            dest.writeInt(this.id);
            dest.writeString(this.eid);
            dest.writeString(this.customer_number);
            dest.writeString(this.customer_name);
            dest.writeString(this.customer_sex);
            dest.writeString(this.customer_tel);
            dest.writeString(this.customer_wechat);
            dest.writeString(this.customer_weibo);
            dest.writeString(this.customer_qq);
            dest.writeString(this.province_id);
            dest.writeString(this.province);
            dest.writeString(this.city_id);
            dest.writeString(this.city);
            dest.writeString(this.county_id);
            dest.writeString(this.county);
            dest.writeString(this.customer_address);
            dest.writeString(this.mate_name);
            dest.writeString(this.mate_sex);
            dest.writeString(this.mate_tel);
            dest.writeString(this.mate_wechat);
            dest.writeString(this.mate_weibo);
            dest.writeString(this.mate_qq);
            dest.writeString(this.mate_address);
            // consultation_type_id is one of the int slots in the sequence. The constructor reads
            // the same slot with readInt.
            dest.writeInt(this.consultation_type_id);
            dest.writeString(this.consultation_type);
            dest.writeString(this.customer_type);
            dest.writeString(this.consulation_shop_code);
            dest.writeString(this.consulation_shop);
            dest.writeString(this.customer_channel_id);
            dest.writeString(this.customer_channel);
            dest.writeInt(this.customer_cource_id);
            dest.writeString(this.customer_cource);
            dest.writeString(this.customer_intention_id);
            dest.writeString(this.customer_intention);
            dest.writeString(this.customer_orderaddress_id);
            dest.writeString(this.customer_orderaddress);
            dest.writeString(this.access_model_id);
            dest.writeString(this.access_model);
            dest.writeInt(this.customer_area_id);
            dest.writeString(this.customer_area);
            dest.writeString(this.customer_region_id);
            dest.writeString(this.customer_region);
            dest.writeInt(this.is_intostore);
            dest.writeInt(this.is_success);
            dest.writeInt(this.is_valid);
            dest.writeString(this.yx_day);
            // is_urgent is written as a String, matching its declared type, not as an int like the
            // neighbouring is_ flags. The constructor reads it back with readString at the same
            // position.
            dest.writeString(this.is_urgent);
            dest.writeInt(this.is_loss);
            dest.writeInt(this.is_dive);
            dest.writeInt(this.is_sel);
            dest.writeInt(this.is_next);
            dest.writeString(this.next_time);
            dest.writeInt(this.is_send_next_msg);
            dest.writeInt(this.is_send_birthday_msg);
            dest.writeInt(this.is_send_wedd_msg);
            dest.writeString(this.op_signinfo);
            dest.writeString(this.op_signday);
            dest.writeString(this.customer_capacity_id);
            dest.writeString(this.customer_capacity);
            dest.writeString(this.photo_address);
            dest.writeString(this.customer_birthday);
            dest.writeString(this.customer_idtype);
            dest.writeString(this.customer_idnumber);
            dest.writeString(this.mate_birthday);
            dest.writeString(this.mate_idtype);
            dest.writeString(this.mate_idnumber);
            dest.writeInt(this.introducer_type);
            dest.writeString(this.introducer_name);
            dest.writeString(this.introducer_ordernum);
            dest.writeString(this.introducer_number);
            dest.writeString(this.introducer_tel);
            dest.writeString(this.wedding_date);
            dest.writeString(this.dj_staff);
            dest.writeInt(this.dj_staff_id);
            dest.writeString(this.dj_staff_number);
            dest.writeString(this.dj_day);
            dest.writeInt(this.fp_staff_id);
            dest.writeString(this.fp_staff);
            dest.writeString(this.fp_staff_number);
            dest.writeString(this.fp_day);
            dest.writeInt(this.is_fp);
            dest.writeString(this.sales_staff);
            dest.writeInt(this.sales_staff_id);
            dest.writeString(this.sales_staff_number);
            dest.writeString(this.jr_day);
            dest.writeString(this.yjd_day);
            dest.writeString(this.syjd_day);
            dest.writeString(this.yp_day);
            dest.writeString(this.order_day);
            dest.writeString(this.totalpay_money);
            dest.writeString(this.order_number);
            dest.writeString(this.seles_step);
            dest.writeString(this.step_name);
            dest.writeString(this.c_star_day);
            dest.writeString(this.c_end_day);
            dest.writeString(this.last_trackday);
            dest.writeString(this.creator_day);
            dest.writeString(this.seles_error_id);
            dest.writeString(this.seles_error_reason);
            dest.writeString(this.customer_remark);
            dest.writeString(this.sel_staff);
            // sel_staff_id goes out as a String, the type the constructor's readString expects at
            // this position.
            dest.writeString(this.sel_staff_id);
            dest.writeString(this.sel_staff_number);
            dest.writeString(this.photo_day);
            dest.writeString(this.sel_day);
            dest.writeString(this.shop_name);
            dest.writeString(this.shop_code);
            dest.writeString(this.brandclass);
            dest.writeInt(this.is_status);
            dest.writeString(this.sign_id);
            dest.writeString(this.sign_name);
            dest.writeInt(this.tel_visit_num);
            dest.writeString(this.loss_cause);
            dest.writeString(this.create_time);
            dest.writeString(this.add_shop_code);
            dest.writeString(this.add_shop_name);
            // is_sk is an int slot. Changing its type would have to change the matching readInt
            // too.
            dest.writeInt(this.is_sk);
            dest.writeString(this.sk_staff_id);
            dest.writeString(this.sk_staff);
            dest.writeString(this.sk_time);
            dest.writeInt(this.tel_staff_id);
            dest.writeString(this.tel_staff);
            dest.writeString(this.tel_time);
            dest.writeInt(this.is_already_sk);
            dest.writeInt(this.is_first_tel);
            dest.writeString(this.channel_plan_number);
            dest.writeString(this.customer_key);
            dest.writeString(this.intostore_note);
            dest.writeString(this.ready_baby_day);
            dest.writeString(this.baby_birthday);
            dest.writeString(this.baby_address);
            dest.writeString(this.marry_day);
            dest.writeString(this.fp_time_out);
            dest.writeString(this.img_record);
            dest.writeString(this.track_record);
            dest.writeString(this.budget);
            dest.writeString(this.fact_money);
            dest.writeString(this.tel_belong);
            dest.writeString(this.tel_operator);
            dest.writeString(this.tel_area_code);
            dest.writeInt(this.brandclass_id);
            dest.writeInt(this.reception_id);
            dest.writeString(this.reception_name);
            dest.writeInt(this.is_first_wechat);
            dest.writeInt(this.wechat_staff_id);
            dest.writeString(this.wechat_staff);
            dest.writeString(this.wechat_time);
            // is_first_qq is a String slot, while is_first_wechat a few writes earlier is an int.
            // Swapping these calls would misalign every later read.
            dest.writeString(this.is_first_qq);
            dest.writeString(this.qq_staff_id);
            dest.writeString(this.qq_staff);
            dest.writeString(this.qq_time);
            dest.writeInt(this.c_from);
            dest.writeString(this.order_start_time);
            dest.writeInt(this.order_type);
            dest.writeInt(this.is_send_yjd_msg);
            dest.writeInt(this.is_send_syjd_msg);
            dest.writeString(this.sign_time);
            dest.writeString(this.loss_day);
            dest.writeInt(this.op_signinfo_id);
            dest.writeInt(this.is_act);
            dest.writeString(this.yjd_action_day);
            dest.writeString(this.reject_reason);
            dest.writeString(this.reject_remark);
            dest.writeString(this.loss_remark);
            dest.writeString(this.update_time);
            dest.writeString(this.del_time);
            dest.writeInt(this.unvalid_id);
            dest.writeString(this.unvalid_reason);
            dest.writeInt(this.erp_loss);
            dest.writeString(this.erp_loss_reason);
            dest.writeString(this.erp_loss_time);
            dest.writeString(this.dj_department_id);
            dest.writeString(this.sales_department_id);
            dest.writeInt(this.is_examine);
            dest.writeString(this.examine_reason);
            dest.writeString(this.baby_name);
            dest.writeString(this.baby_sex);
            dest.writeString(this.home_phone);
            dest.writeString(this.email);
            dest.writeString(this.introduce_staff_name);
            dest.writeString(this.order_newclass);
            dest.writeInt(this.zjs_from);
            dest.writeString(this.ad_page);
            dest.writeString(this.add_friend_time);
            dest.writeString(this.erp_wphone);
            dest.writeString(this.erp_mphone);
            dest.writeString(this.customer_label);
            // status is the final value, and nothing is written after it.
            dest.writeString(this.status);
        }

        /**
         * Rebuilds a DataBean by reading the values in the same order writeToParcel wrote them,
         * each with the read call that matches its write call. It is protected, so outside code
         * normally goes through CREATOR. Reading a Parcel not produced by writeToParcel assigns
         * values to the wrong fields.
         */
        protected DataBean(Parcel in) {
            // First read, mirroring the first write of id.
            this.id = in.readInt();
            this.eid = in.readString();
            this.customer_number = in.readString();
            this.customer_name = in.readString();
            this.customer_sex = in.readString();
            this.customer_tel = in.readString();
            this.customer_wechat = in.readString();
            this.customer_weibo = in.readString();
            this.customer_qq = in.readString();
            this.province_id = in.readString();
            this.province = in.readString();
            this.city_id = in.readString();
            this.city = in.readString();
            this.county_id = in.readString();
            this.county = in.readString();
            this.customer_address = in.readString();
            this.mate_name = in.readString();
            this.mate_sex = in.readString();
            this.mate_tel = in.readString();
            this.mate_wechat = in.readString();
            this.mate_weibo = in.readString();
            this.mate_qq = in.readString();
            this.mate_address = in.readString();
            this.consultation_type_id = in.readInt();
            this.consultation_type = in.readString();
            this.customer_type = in.readString();
            this.consulation_shop_code = in.readString();
            this.consulation_shop = in.readString();
            this.customer_channel_id = in.readString();
            this.customer_channel = in.readString();
            this.customer_cource_id = in.readInt();
            this.customer_cource = in.readString();
            this.customer_intention_id = in.readString();
            this.customer_intention = in.readString();
            this.customer_orderaddress_id = in.readString();
            this.customer_orderaddress = in.readString();
            this.access_model_id = in.readString();
            this.access_model = in.readString();
            this.customer_area_id = in.readInt();
            this.customer_area = in.readString();
            this.customer_region_id = in.readString();
            this.customer_region = in.readString();
            this.is_intostore = in.readInt();
            this.is_success = in.readInt();
            this.is_valid = in.readInt();
            this.yx_day = in.readString();
            // readString here mirrors the writeString used for the String is_urgent field.
            this.is_urgent = in.readString();
            this.is_loss = in.readInt();
            this.is_dive = in.readInt();
            this.is_sel = in.readInt();
            this.is_next = in.readInt();
            this.next_time = in.readString();
            this.is_send_next_msg = in.readInt();
            this.is_send_birthday_msg = in.readInt();
            this.is_send_wedd_msg = in.readInt();
            this.op_signinfo = in.readString();
            this.op_signday = in.readString();
            this.customer_capacity_id = in.readString();
            this.customer_capacity = in.readString();
            this.photo_address = in.readString();
            this.customer_birthday = in.readString();
            this.customer_idtype = in.readString();
            this.customer_idnumber = in.readString();
            this.mate_birthday = in.readString();
            this.mate_idtype = in.readString();
            this.mate_idnumber = in.readString();
            this.introducer_type = in.readInt();
            this.introducer_name = in.readString();
            this.introducer_ordernum = in.readString();
            this.introducer_number = in.readString();
            this.introducer_tel = in.readString();
            this.wedding_date = in.readString();
            this.dj_staff = in.readString();
            this.dj_staff_id = in.readInt();
            this.dj_staff_number = in.readString();
            this.dj_day = in.readString();
            this.fp_staff_id = in.readInt();
            this.fp_staff = in.readString();
            this.fp_staff_number = in.readString();
            this.fp_day = in.readString();
            this.is_fp = in.readInt();
            this.sales_staff = in.readString();
            this.sales_staff_id = in.readInt();
            this.sales_staff_number = in.readString();
            this.jr_day = in.readString();
            this.yjd_day = in.readString();
            this.syjd_day = in.readString();
            this.yp_day = in.readString();
            this.order_day = in.readString();
            this.totalpay_money = in.readString();
            this.order_number = in.readString();
            this.seles_step = in.readString();
            this.step_name = in.readString();
            this.c_star_day = in.readString();
            this.c_end_day = in.readString();
            this.last_trackday = in.readString();
            this.creator_day = in.readString();
            this.seles_error_id = in.readString();
            this.seles_error_reason = in.readString();
            this.customer_remark = in.readString();
            this.sel_staff = in.readString();
            // sel_staff_id is read as a String, pairing with its writeString.
            this.sel_staff_id = in.readString();
            this.sel_staff_number = in.readString();
            this.photo_day = in.readString();
            this.sel_day = in.readString();
            this.shop_name = in.readString();
            this.shop_code = in.readString();
            this.brandclass = in.readString();
            this.is_status = in.readInt();
            this.sign_id = in.readString();
            this.sign_name = in.readString();
            this.tel_visit_num = in.readInt();
            this.loss_cause = in.readString();
            this.create_time = in.readString();
            this.add_shop_code = in.readString();
            this.add_shop_name = in.readString();
            this.is_sk = in.readInt();
            this.sk_staff_id = in.readString();
            this.sk_staff = in.readString();
            this.sk_time = in.readString();
            this.tel_staff_id = in.readInt();
            this.tel_staff = in.readString();
            this.tel_time = in.readString();
            this.is_already_sk = in.readInt();
            this.is_first_tel = in.readInt();
            this.channel_plan_number = in.readString();
            this.customer_key = in.readString();
            this.intostore_note = in.readString();
            this.ready_baby_day = in.readString();
            this.baby_birthday = in.readString();
            this.baby_address = in.readString();
            this.marry_day = in.readString();
            this.fp_time_out = in.readString();
            this.img_record = in.readString();
            this.track_record = in.readString();
            this.budget = in.readString();
            this.fact_money = in.readString();
            this.tel_belong = in.readString();
            this.tel_operator = in.readString();
            this.tel_area_code = in.readString();
            this.brandclass_id = in.readInt();
            this.reception_id = in.readInt();
            this.reception_name = in.readString();
            this.is_first_wechat = in.readInt();
            this.wechat_staff_id = in.readInt();
            this.wechat_staff = in.readString();
            this.wechat_time = in.readString();
            // is_first_qq is read with readString, pairing with its String write.
            this.is_first_qq = in.readString();
            this.qq_staff_id = in.readString();
            this.qq_staff = in.readString();
            this.qq_time = in.readString();
            this.c_from = in.readInt();
            this.order_start_time = in.readString();
            this.order_type = in.readInt();
            this.is_send_yjd_msg = in.readInt();
            this.is_send_syjd_msg = in.readInt();
            this.sign_time = in.readString();
            this.loss_day = in.readString();
            this.op_signinfo_id = in.readInt();
            this.is_act = in.readInt();
            this.yjd_action_day = in.readString();
            this.reject_reason = in.readString();
            this.reject_remark = in.readString();
            this.loss_remark = in.readString();
            this.update_time = in.readString();
            this.del_time = in.readString();
            this.unvalid_id = in.readInt();
            this.unvalid_reason = in.readString();
            this.erp_loss = in.readInt();
            this.erp_loss_reason = in.readString();
            this.erp_loss_time = in.readString();
            this.dj_department_id = in.readString();
            this.sales_department_id = in.readString();
            this.is_examine = in.readInt();
            this.examine_reason = in.readString();
            this.baby_name = in.readString();
            this.baby_sex = in.readString();
            this.home_phone = in.readString();
            this.email = in.readString();
            this.introduce_staff_name = in.readString();
            this.order_newclass = in.readString();
            this.zjs_from = in.readInt();
            this.ad_page = in.readString();
            this.add_friend_time = in.readString();
            this.erp_wphone = in.readString();
            this.erp_mphone = in.readString();
            this.customer_label = in.readString();
            // Last read, pairing with the final writeString of status. The Parcel's read position
            // then sits just past this object's data.
            this.status = in.readString();
        }

        /**
         * Public static field named CREATOR, which the Android framework looks up to rebuild
         * Parcelable objects. Without it, reading a DataBean from a Parcel fails at runtime. The
         * unqualified name Creator resolves to Parcelable.Creator because DataBean inherits that
         * member interface by implementing Parcelable.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor. The source must be positioned at
                // the start of this object's data.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Allocates an array of the requested length whose slots all start as null.
                // Callers fill them.
                return new DataBean[size];
            }
        };
    }
}
