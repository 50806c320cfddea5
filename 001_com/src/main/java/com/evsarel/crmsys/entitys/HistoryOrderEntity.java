/*
 * Describes a result type built on BaseResultDataArray whose DataBean is a past order record with
 * 36 fields, each with one plain getter and setter. The record gathers shop and brand class
 * identity, the customer and channel it came from, several int status fields, amount-named
 * Strings, free-text notes and timestamps. No method converts, validates or derives anything, so
 * every value comes back exactly as stored. Ints that were never set read 0, and Strings read
 * null.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class HistoryOrderEntity extends BaseResultDataArray<HistoryOrderEntity.DataBean> {

    /**
     * One historical order row; there is no declared constructor, so every field starts at its
     * Java default until its setter runs.
     */
    public static class DataBean {
        private int id;
        private String shop_name;
        private String shop_code;
        /**
         * order_sn is a String separate from the int id, so leading zeros or letters in it survive
         * unchanged.
         */
        private String order_sn;
        private int brandclass_id;
        private String brandclass;
        /**
         * customer_id is an int while customer_channel_id below is a String, so the two
         * identifiers cannot be compared or joined without converting one of them.
         */
        private int customer_id;
        private String consultation_type;
        private String customer_channel_id;
        private String customer_channel;
        private String customer_orderaddress;
        /**
         * target_time and the other time fields are Strings with no parsing, so their format is
         * whatever was stored and ordering them needs a conversion first.
         */
        private String target_time;
        private String order_source;
        /**
         * photo_shop_code and photo_shop_name are held apart from shop_code and shop_name, so one
         * record can name two different shops.
         */
        private String photo_shop_code;
        private String photo_shop_name;
        private String into_id;
        /**
         * order_valid, order_status, order_type and erp_status are unchecked ints whose allowed
         * values are not defined in this class; a bean whose setters never ran reports 0 for all
         * four.
         */
        private int order_valid;
        private int order_status;
        private int order_type;
        private int erp_status;
        private String valid_time;
        private String unvalid_time;
        /**
         * unvalid_reason and unvalid_time are set separately from order_valid, and nothing in this
         * class keeps them in step.
         */
        private String unvalid_reason;
        /**
         * The fields from earnest_money through order_fact are Strings, so any arithmetic needs
         * parsing first, for example new BigDecimal("120.50") gives 120.50; a null value makes
         * that call throw NullPointerException and non-numeric text makes it throw
         * NumberFormatException.
         */
        private String earnest_money;
        private String two_pin_amount;
        private String two_pin_fact;
        private String order_amount;
        private String order_fact;
        /**
         * order_note is free text with no length limit imposed here.
         */
        private String order_note;
        /**
         * erp_link is kept as a String with no format check.
         */
        private String erp_link;
        /**
         * refund, reback and is_delete are ints with no range check; this class attaches no
         * meaning to any value.
         */
        private int refund;
        private int reback;
        private int is_delete;
        private String create_time;
        private String update_time;
        /**
         * customer_name is stored separately from customer_id, so the two can drift apart if only
         * one is updated.
         */
        private String customer_name;

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_code() {
            return shop_code;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getBrandclass_id() {
            return brandclass_id;
        }

        public String getBrandclass() {
            return brandclass;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getConsultation_type() {
            return consultation_type;
        }

        public String getCustomer_channel_id() {
            return customer_channel_id;
        }

        public String getCustomer_channel() {
            return customer_channel;
        }

        public String getCustomer_orderaddress() {
            return customer_orderaddress;
        }

        public String getTarget_time() {
            return target_time;
        }

        public String getOrder_source() {
            return order_source;
        }

        public String getPhoto_shop_code() {
            return photo_shop_code;
        }

        public String getPhoto_shop_name() {
            return photo_shop_name;
        }

        public String getInto_id() {
            return into_id;
        }

        public int getOrder_valid() {
            return order_valid;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getOrder_type() {
            return order_type;
        }

        public int getErp_status() {
            return erp_status;
        }

        public String getValid_time() {
            return valid_time;
        }

        public String getUnvalid_time() {
            return unvalid_time;
        }

        public String getUnvalid_reason() {
            return unvalid_reason;
        }

        public String getEarnest_money() {
            return earnest_money;
        }

        public String getTwo_pin_amount() {
            return two_pin_amount;
        }

        public String getTwo_pin_fact() {
            return two_pin_fact;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_fact() {
            return order_fact;
        }

        public String getOrder_note() {
            return order_note;
        }

        public String getErp_link() {
            return erp_link;
        }

        public int getRefund() {
            return refund;
        }

        public int getReback() {
            return reback;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        /**
         * Each setter overwrites its single field and touches nothing else, so related pairs such
         * as brandclass_id and brandclass must be updated together by the caller.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setBrandclass_id(int brandclass_id) {
            this.brandclass_id = brandclass_id;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public void setConsultation_type(String consultation_type) {
            this.consultation_type = consultation_type;
        }

        public void setCustomer_channel_id(String customer_channel_id) {
            this.customer_channel_id = customer_channel_id;
        }

        public void setCustomer_channel(String customer_channel) {
            this.customer_channel = customer_channel;
        }

        public void setCustomer_orderaddress(String customer_orderaddress) {
            this.customer_orderaddress = customer_orderaddress;
        }

        public void setTarget_time(String target_time) {
            this.target_time = target_time;
        }

        public void setOrder_source(String order_source) {
            this.order_source = order_source;
        }

        public void setPhoto_shop_code(String photo_shop_code) {
            this.photo_shop_code = photo_shop_code;
        }

        public void setPhoto_shop_name(String photo_shop_name) {
            this.photo_shop_name = photo_shop_name;
        }

        public void setInto_id(String into_id) {
            this.into_id = into_id;
        }

        public void setOrder_valid(int order_valid) {
            this.order_valid = order_valid;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setErp_status(int erp_status) {
            this.erp_status = erp_status;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }

        public void setUnvalid_time(String unvalid_time) {
            this.unvalid_time = unvalid_time;
        }

        public void setUnvalid_reason(String unvalid_reason) {
            this.unvalid_reason = unvalid_reason;
        }

        public void setEarnest_money(String earnest_money) {
            this.earnest_money = earnest_money;
        }

        public void setTwo_pin_amount(String two_pin_amount) {
            this.two_pin_amount = two_pin_amount;
        }

        public void setTwo_pin_fact(String two_pin_fact) {
            this.two_pin_fact = two_pin_fact;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_fact(String order_fact) {
            this.order_fact = order_fact;
        }

        public void setOrder_note(String order_note) {
            this.order_note = order_note;
        }

        public void setErp_link(String erp_link) {
            this.erp_link = erp_link;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }

        public void setReback(int reback) {
            this.reback = reback;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }
    }
}
