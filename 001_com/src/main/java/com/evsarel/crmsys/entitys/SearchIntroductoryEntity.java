/*
 * Carries search results as DataBean rows given to BaseResultDataArray. Each row gathers order,
 * shop, package, money, reception and contact details for one customer. All thirty fields are
 * Strings behind plain getter/setter pairs, so an unset field reads null and any numeric or date
 * use needs parsing by the caller.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class SearchIntroductoryEntity extends BaseResultDataArray<SearchIntroductoryEntity.DataBean > {
    public static class DataBean {
        /**
         * Under JavaBeans naming, getOrderId exposes a property called orderId while
         * getCustomer_name exposes customer_name, so this is the one field whose name carries no
         * underscore.
         */
        private String orderId;
        private String customer_name;
        private String order_number;
        private String customer_number;
        /**
         * allfinishfate is kept as opaque text; nothing here interprets or validates it.
         */
        private String allfinishfate;
        private String shop_name;
        private String shop_code;
        private String order_type;
        private String package_name;
        /**
         * The five money fields (payment, bargain, total, supplementary, nopayment) are
         * independent Strings and none is computed from another. With total_money "1000" and
         * payment_money "600", nopayment_money holds whatever was set, not "400".
         */
        private String payment_money;
        private String bargain_money;
        private String total_money;
        private String supplementary_money;
        private String nopayment_money;
        /**
         * reception_id is a String, not an int, so comparisons are textual: "7" and "07" are not
         * equal.
         */
        private String reception_id;
        private String reception_name;
        /**
         * storeconsuitant1 and storeconsuitant2 are two separate slots; either may be null on its
         * own, and nothing orders or deduplicates them.
         */
        private String storeconsuitant1;
        private String storeconsuitant2;
        /**
         * customer_tel is held apart from mphone and wphone; nothing ties them together, so they
         * can differ or all be null.
         */
        private String customer_tel;
        private String introducer_type;
        private String customer_from_index;
        /**
         * targetdate is raw text with no parsing, so its format is whatever was set and a bad
         * value only surfaces when a caller parses it.
         */
        private String targetdate;
        /**
         * The m- and w-prefixed fields form pairs (mname/wname, mqq/wqq, mphone/wphone,
         * mwechat/wwechat); each is set on its own with no check that its partner is present.
         */
        private String wname;
        private String mqq;
        private String wqq;
        private String mphone;
        private String wphone;
        private String mwechat;
        private String wwechat;
        private String mname;

        /**
         * Each accessor just reads or writes its field with no trimming, null check or default, so
         * a null that is set comes back as null.
         */
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getCustomer_number() {
            return customer_number;
        }

        public void setCustomer_number(String customer_number) {
            this.customer_number = customer_number;
        }

        public String getAllfinishfate() {
            return allfinishfate;
        }

        public void setAllfinishfate(String allfinishfate) {
            this.allfinishfate = allfinishfate;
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

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPayment_money() {
            return payment_money;
        }

        public void setPayment_money(String payment_money) {
            this.payment_money = payment_money;
        }

        public String getBargain_money() {
            return bargain_money;
        }

        public void setBargain_money(String bargain_money) {
            this.bargain_money = bargain_money;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getSupplementary_money() {
            return supplementary_money;
        }

        public void setSupplementary_money(String supplementary_money) {
            this.supplementary_money = supplementary_money;
        }

        public String getNopayment_money() {
            return nopayment_money;
        }

        public void setNopayment_money(String nopayment_money) {
            this.nopayment_money = nopayment_money;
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

        public String getCustomer_tel() {
            return customer_tel;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }

        public String getIntroducer_type() {
            return introducer_type;
        }

        public void setIntroducer_type(String introducer_type) {
            this.introducer_type = introducer_type;
        }

        public String getCustomer_from_index() {
            return customer_from_index;
        }

        public void setCustomer_from_index(String customer_from_index) {
            this.customer_from_index = customer_from_index;
        }

        public String getTargetdate() {
            return targetdate;
        }

        public void setTargetdate(String targetdate) {
            this.targetdate = targetdate;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }

        public String getMqq() {
            return mqq;
        }

        public void setMqq(String mqq) {
            this.mqq = mqq;
        }

        public String getWqq() {
            return wqq;
        }

        public void setWqq(String wqq) {
            this.wqq = wqq;
        }

        public String getMphone() {
            return mphone;
        }

        public void setMphone(String mphone) {
            this.mphone = mphone;
        }

        public String getWphone() {
            return wphone;
        }

        public void setWphone(String wphone) {
            this.wphone = wphone;
        }

        public String getMwechat() {
            return mwechat;
        }

        public void setMwechat(String mwechat) {
            this.mwechat = mwechat;
        }

        public String getWwechat() {
            return wwechat;
        }

        public void setWwechat(String wwechat) {
            this.wwechat = wwechat;
        }

        public String getMname() {
            return mname;
        }

        /**
         * Like every setter here, setMname overwrites the previous value, so passing null clears
         * it.
         */
        public void setMname(String mname) {
            this.mname = mname;
        }
    }
}
