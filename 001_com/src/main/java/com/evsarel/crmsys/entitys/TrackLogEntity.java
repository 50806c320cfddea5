/*
 * Holds tracking-log rows as DataBean elements of BaseResultDataArray. Each row records a
 * customer, the sales staff and shop involved, a step, a remark with an image path, and tel_
 * details with an audio path and times. Fields have no logic, so ints read 0 and Strings read null
 * until set.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class TrackLogEntity extends BaseResultDataArray<TrackLogEntity.DataBean> {


    public static class DataBean {
        /**
         * gtType is the only camelCase field, so its JavaBeans property is gtType while the rest
         * keep underscores; it is a bare int with no range check.
         */
        private int gtType;
        private int id;
        private String customer_number;
        private String customer_name;
        private String customer_tel;
        private String customer_intention;
        /**
         * sales_staff, sales_staff_id and sales_staff_number are set independently; nothing keeps
         * them consistent, so a row can carry an id that does not match the name.
         */
        private String sales_staff;
        private int sales_staff_id;
        private String sales_staff_number;
        private String shop_code;
        private String shop_name;
        /**
         * seles_step and step_name sit side by side with no lookup between them, so changing one
         * leaves the other as it was.
         */
        private String seles_step;
        private String step_name;
        private String tel_static;
        private String consultation_type;
        private String sales_remark;
        private String sales_remark_img;
        /**
         * sales_day is raw text; no date parsing happens here.
         */
        private String sales_day;
        private String tel_type;
        /**
         * audio_path and sales_remark_img are plain Strings; nothing here checks that they point
         * to anything.
         */
        private String audio_path;
        /**
         * customer_id is an int while customer_number is a String. Nothing links the two, and an
         * unset customer_id reads 0.
         */
        private int customer_id;
        /**
         * no_track is a String, not a boolean, so callers must compare it against whatever values
         * the source supplies.
         */
        private String no_track;
        /**
         * tel_starttime, tel_endtime and tel_alltime are three independent Strings. tel_alltime is
         * not derived from the other two, so even with a start and end ten minutes apart it holds
         * only what was set.
         */
        private String tel_starttime;
        private String tel_endtime;
        private String tel_alltime;

        public int getGtType() {
            return gtType;
        }

        public void setGtType(int gtType) {
            this.gtType = gtType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getCustomer_intention() {
            return customer_intention;
        }

        public void setCustomer_intention(String customer_intention) {
            this.customer_intention = customer_intention;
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

        public String getShop_code() {
            return shop_code;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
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

        public String getTel_static() {
            return tel_static;
        }

        public void setTel_static(String tel_static) {
            this.tel_static = tel_static;
        }

        public String getConsultation_type() {
            return consultation_type;
        }

        public void setConsultation_type(String consultation_type) {
            this.consultation_type = consultation_type;
        }

        public String getSales_remark() {
            return sales_remark;
        }

        public void setSales_remark(String sales_remark) {
            this.sales_remark = sales_remark;
        }

        public String getSales_remark_img() {
            return sales_remark_img;
        }

        public void setSales_remark_img(String sales_remark_img) {
            this.sales_remark_img = sales_remark_img;
        }

        public String getSales_day() {
            return sales_day;
        }

        public void setSales_day(String sales_day) {
            this.sales_day = sales_day;
        }

        public String getTel_type() {
            return tel_type;
        }

        public void setTel_type(String tel_type) {
            this.tel_type = tel_type;
        }

        public String getAudio_path() {
            return audio_path;
        }

        public void setAudio_path(String audio_path) {
            this.audio_path = audio_path;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public String getNo_track() {
            return no_track;
        }

        public void setNo_track(String no_track) {
            this.no_track = no_track;
        }

        public String getTel_starttime() {
            return tel_starttime;
        }

        public void setTel_starttime(String tel_starttime) {
            this.tel_starttime = tel_starttime;
        }

        public String getTel_endtime() {
            return tel_endtime;
        }

        public void setTel_endtime(String tel_endtime) {
            this.tel_endtime = tel_endtime;
        }

        public String getTel_alltime() {
            return tel_alltime;
        }

        public void setTel_alltime(String tel_alltime) {
            // Like every setter here, setTel_alltime overwrites the field with no format check.
            this.tel_alltime = tel_alltime;
        }
    }
}
