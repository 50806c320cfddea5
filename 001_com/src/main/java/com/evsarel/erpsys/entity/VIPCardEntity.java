/*
 * Defines a VIP card entity whose result data is an array of card records, each held in a plain
 * data bean with getters and setters. The entity adds no members of its own and only binds
 * BaseResultDataArray's element type to DataBean. Each record's values are stored exactly as set,
 * with no validation or conversion.
 */
package com.evsarel.erpsys.entity;

/**
 * Every element of the inherited result array is a DataBean, so callers read card details through
 * that type.
 */
public class VIPCardEntity extends BaseResultDataArray<VIPCardEntity.DataBean> {

    /**
     * Static nested class, so records can be created without an enclosing VIPCardEntity instance.
     */
    public static class DataBean {
        /**
         * Primitive int, so it reads 0 when never set rather than null.
         */
        private int cardmoney;
        /**
         * Kept as raw text; nothing here parses or compares dates, so ordering against
         * end_validity is not checked.
         */
        private String start_validity;
        private String cardid;
        private String end_validity;
        private String givetime;
        private String vday;
        /**
         * Capitalised field name; setPayIntro assigns it without "this." because the parameter
         * differs in case.
         */
        private int PayIntro;
        private String shop_name;
        private String orderId;
        private String cardtype;
        /**
         * Stored as a String, not a boolean, so callers must compare its text.
         */
        private String isLast;

        public String getCardid() {
            return cardid;
        }

        public int getCardmoney() {
            return cardmoney;
        }

        public String getCardtype() {
            return cardtype;
        }

        public String getEnd_validity() {
            return end_validity;
        }

        public String getGivetime() {
            return givetime;
        }

        public String getIsLast() {
            return isLast;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getPayIntro() {
            return PayIntro;
        }
        /**
         * Declared among the methods but is an ordinary instance field like the others.
         */
        private String percents;

        public String getPercents() {
            return percents;
        }

        public String getShop_name() {
            return shop_name;
        }
        public String getStart_validity() {
            return start_validity;
        }

        public String getVday() {
            return vday;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public void setCardmoney(int cardmoney) {
            this.cardmoney = cardmoney;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public void setEnd_validity(String end_validity) {
            this.end_validity = end_validity;
        }

        public void setGivetime(String givetime) {
            this.givetime = givetime;
        }

        public void setIsLast(String isLast) {
            this.isLast = isLast;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayIntro(int payIntro) {
            PayIntro = payIntro;
        }

        public void setPercents(String percents) {
            this.percents = percents;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setStart_validity(String start_validity) {
            this.start_validity = start_validity;
        }

        public void setVday(String vday) {
            this.vday = vday;
        }
    }
}
