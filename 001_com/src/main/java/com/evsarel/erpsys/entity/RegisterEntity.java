package com.evsarel.erpsys.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterEntity extends BaseResultDataArray<RegisterEntity.DataBean> {

    public static class DataBean implements Parcelable {
        private String id;
        private String customer_number;
        private String customer_name;
        private String customer_tel;
        private String customer_sex;
        private String customer_birthday;
        private String customer_wechat;
        private String customer_weibo;
        private String customer_qq;
        private String customer_address;
        private String customer_area;
        private String customer_capacity;
        private String customer_channel;
        private String customer_cource;
        private String customer_from;
        private String from_index;
        private String customer_intention;
        private String customer_key;
        private String customer_orderaddress;
        private String customer_remark;
        private String consultation_type;
        private String access_model;
        private String budget;
        private String channel_plan_number;
        private String consulation_shop;
        private String consulation_shop_code;
        private String consulation_shop_name;
        private String mate_name;
        private String mate_tel;
        private String mate_sex;
        private String mate_birthday;
        private String mate_wechat;
        private String mate_weibo;
        private String mate_qq;
        private String mate_idtype;
        private String mate_idnumber;
        private String xingming;
        private String shouji;
        private String bbname;
        private String bbsex;
        private String bbithdate;
        private String baby_birthday;
        private String baby_address;
        private String ready_baby_day;
        private String yjd_day;
        private String syjd_day;
        private String yp_day;
        private String order_day;
        private String next_time;
        private String dj_staff;
        private String fp_staff;
        private String sales_staff;
        private String is_intostore;
        private String is_success;
        private String is_next;
        private String is_urgent;
        private String sign_name;
        private String op_signday;
        private String op_signinfo;
        private String photo_address;
        private String ssd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getCustomer_tel() {
            return customer_tel;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }

        public String getCustomer_sex() {
            return customer_sex;
        }

        public void setCustomer_sex(String customer_sex) {
            this.customer_sex = customer_sex;
        }

        public String getCustomer_birthday() {
            return customer_birthday;
        }

        public void setCustomer_birthday(String customer_birthday) {
            this.customer_birthday = customer_birthday;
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

        public String getCustomer_address() {
            return customer_address;
        }

        public void setCustomer_address(String customer_address) {
            this.customer_address = customer_address;
        }

        public String getCustomer_area() {
            return customer_area;
        }

        public void setCustomer_area(String customer_area) {
            this.customer_area = customer_area;
        }

        public String getCustomer_capacity() {
            return customer_capacity;
        }

        public void setCustomer_capacity(String customer_capacity) {
            this.customer_capacity = customer_capacity;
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

        public String getCustomer_from() {
            return customer_from;
        }

        public void setCustomer_from(String customer_from) {
            this.customer_from = customer_from;
        }

        public String getFrom_index() {
            return from_index;
        }

        public void setFrom_index(String from_index) {
            this.from_index = from_index;
        }

        public String getCustomer_intention() {
            return customer_intention;
        }

        public void setCustomer_intention(String customer_intention) {
            this.customer_intention = customer_intention;
        }

        public String getCustomer_key() {
            return customer_key;
        }

        public void setCustomer_key(String customer_key) {
            this.customer_key = customer_key;
        }

        public String getCustomer_orderaddress() {
            return customer_orderaddress;
        }

        public void setCustomer_orderaddress(String customer_orderaddress) {
            this.customer_orderaddress = customer_orderaddress;
        }

        public String getCustomer_remark() {
            return customer_remark;
        }

        public void setCustomer_remark(String customer_remark) {
            this.customer_remark = customer_remark;
        }

        public String getConsultation_type() {
            return consultation_type;
        }

        public void setConsultation_type(String consultation_type) {
            this.consultation_type = consultation_type;
        }

        public String getAccess_model() {
            return access_model;
        }

        public void setAccess_model(String access_model) {
            this.access_model = access_model;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getChannel_plan_number() {
            return channel_plan_number;
        }

        public void setChannel_plan_number(String channel_plan_number) {
            this.channel_plan_number = channel_plan_number;
        }

        public String getConsulation_shop() {
            return consulation_shop;
        }

        public void setConsulation_shop(String consulation_shop) {
            this.consulation_shop = consulation_shop;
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

        public String getMate_sex() {
            return mate_sex;
        }

        public void setMate_sex(String mate_sex) {
            this.mate_sex = mate_sex;
        }

        public String getMate_birthday() {
            return mate_birthday;
        }

        public void setMate_birthday(String mate_birthday) {
            this.mate_birthday = mate_birthday;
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

        public String getXingming() {
            return xingming;
        }

        public void setXingming(String xingming) {
            this.xingming = xingming;
        }

        public String getShouji() {
            return shouji;
        }

        public void setShouji(String shouji) {
            this.shouji = shouji;
        }

        public String getBbname() {
            return bbname;
        }

        public void setBbname(String bbname) {
            this.bbname = bbname;
        }

        public String getBbsex() {
            return bbsex;
        }

        public void setBbsex(String bbsex) {
            this.bbsex = bbsex;
        }

        public String getBbithdate() {
            return bbithdate;
        }

        public void setBbithdate(String bbithdate) {
            this.bbithdate = bbithdate;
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

        public String getReady_baby_day() {
            return ready_baby_day;
        }

        public void setReady_baby_day(String ready_baby_day) {
            this.ready_baby_day = ready_baby_day;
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

        public String getNext_time() {
            return next_time;
        }

        public void setNext_time(String next_time) {
            this.next_time = next_time;
        }

        public String getDj_staff() {
            return dj_staff;
        }

        public void setDj_staff(String dj_staff) {
            this.dj_staff = dj_staff;
        }

        public String getFp_staff() {
            return fp_staff;
        }

        public void setFp_staff(String fp_staff) {
            this.fp_staff = fp_staff;
        }

        public String getSales_staff() {
            return sales_staff;
        }

        public void setSales_staff(String sales_staff) {
            this.sales_staff = sales_staff;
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

        public String getIs_next() {
            return is_next;
        }

        public void setIs_next(String is_next) {
            this.is_next = is_next;
        }

        public String getIs_urgent() {
            return is_urgent;
        }

        public void setIs_urgent(String is_urgent) {
            this.is_urgent = is_urgent;
        }

        public String getSign_name() {
            return sign_name;
        }

        public void setSign_name(String sign_name) {
            this.sign_name = sign_name;
        }

        public String getOp_signday() {
            return op_signday;
        }

        public void setOp_signday(String op_signday) {
            this.op_signday = op_signday;
        }

        public String getOp_signinfo() {
            return op_signinfo;
        }

        public void setOp_signinfo(String op_signinfo) {
            this.op_signinfo = op_signinfo;
        }

        public String getPhoto_address() {
            return photo_address;
        }

        public void setPhoto_address(String photo_address) {
            this.photo_address = photo_address;
        }

        public String getSsd() {
            return ssd;
        }

        public void setSsd(String ssd) {
            this.ssd = ssd;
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
            dest.writeString(this.customer_number);
            dest.writeString(this.customer_name);
            dest.writeString(this.customer_tel);
            dest.writeString(this.customer_sex);
            dest.writeString(this.customer_birthday);
            dest.writeString(this.customer_wechat);
            dest.writeString(this.customer_weibo);
            dest.writeString(this.customer_qq);
            dest.writeString(this.customer_address);
            dest.writeString(this.customer_area);
            dest.writeString(this.customer_capacity);
            dest.writeString(this.customer_channel);
            dest.writeString(this.customer_cource);
            dest.writeString(this.customer_from);
            dest.writeString(this.from_index);
            dest.writeString(this.customer_intention);
            dest.writeString(this.customer_key);
            dest.writeString(this.customer_orderaddress);
            dest.writeString(this.customer_remark);
            dest.writeString(this.consultation_type);
            dest.writeString(this.access_model);
            dest.writeString(this.budget);
            dest.writeString(this.channel_plan_number);
            dest.writeString(this.consulation_shop);
            dest.writeString(this.consulation_shop_code);
            dest.writeString(this.consulation_shop_name);
            dest.writeString(this.mate_name);
            dest.writeString(this.mate_tel);
            dest.writeString(this.mate_sex);
            dest.writeString(this.mate_birthday);
            dest.writeString(this.mate_wechat);
            dest.writeString(this.mate_weibo);
            dest.writeString(this.mate_qq);
            dest.writeString(this.mate_idtype);
            dest.writeString(this.mate_idnumber);
            dest.writeString(this.xingming);
            dest.writeString(this.shouji);
            dest.writeString(this.bbname);
            dest.writeString(this.bbsex);
            dest.writeString(this.bbithdate);
            dest.writeString(this.baby_birthday);
            dest.writeString(this.baby_address);
            dest.writeString(this.ready_baby_day);
            dest.writeString(this.yjd_day);
            dest.writeString(this.syjd_day);
            dest.writeString(this.yp_day);
            dest.writeString(this.order_day);
            dest.writeString(this.next_time);
            dest.writeString(this.dj_staff);
            dest.writeString(this.fp_staff);
            dest.writeString(this.sales_staff);
            dest.writeString(this.is_intostore);
            dest.writeString(this.is_success);
            dest.writeString(this.is_next);
            dest.writeString(this.is_urgent);
            dest.writeString(this.sign_name);
            dest.writeString(this.op_signday);
            dest.writeString(this.op_signinfo);
            dest.writeString(this.photo_address);
            dest.writeString(this.ssd);
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.customer_number = in.readString();
            this.customer_name = in.readString();
            this.customer_tel = in.readString();
            this.customer_sex = in.readString();
            this.customer_birthday = in.readString();
            this.customer_wechat = in.readString();
            this.customer_weibo = in.readString();
            this.customer_qq = in.readString();
            this.customer_address = in.readString();
            this.customer_area = in.readString();
            this.customer_capacity = in.readString();
            this.customer_channel = in.readString();
            this.customer_cource = in.readString();
            this.customer_from = in.readString();
            this.from_index = in.readString();
            this.customer_intention = in.readString();
            this.customer_key = in.readString();
            this.customer_orderaddress = in.readString();
            this.customer_remark = in.readString();
            this.consultation_type = in.readString();
            this.access_model = in.readString();
            this.budget = in.readString();
            this.channel_plan_number = in.readString();
            this.consulation_shop = in.readString();
            this.consulation_shop_code = in.readString();
            this.consulation_shop_name = in.readString();
            this.mate_name = in.readString();
            this.mate_tel = in.readString();
            this.mate_sex = in.readString();
            this.mate_birthday = in.readString();
            this.mate_wechat = in.readString();
            this.mate_weibo = in.readString();
            this.mate_qq = in.readString();
            this.mate_idtype = in.readString();
            this.mate_idnumber = in.readString();
            this.xingming = in.readString();
            this.shouji = in.readString();
            this.bbname = in.readString();
            this.bbsex = in.readString();
            this.bbithdate = in.readString();
            this.baby_birthday = in.readString();
            this.baby_address = in.readString();
            this.ready_baby_day = in.readString();
            this.yjd_day = in.readString();
            this.syjd_day = in.readString();
            this.yp_day = in.readString();
            this.order_day = in.readString();
            this.next_time = in.readString();
            this.dj_staff = in.readString();
            this.fp_staff = in.readString();
            this.sales_staff = in.readString();
            this.is_intostore = in.readString();
            this.is_success = in.readString();
            this.is_next = in.readString();
            this.is_urgent = in.readString();
            this.sign_name = in.readString();
            this.op_signday = in.readString();
            this.op_signinfo = in.readString();
            this.photo_address = in.readString();
            this.ssd = in.readString();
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
