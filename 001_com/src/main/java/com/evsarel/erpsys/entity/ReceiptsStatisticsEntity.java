/*
 * Binds a statistics payload, DataBean, to the generic BaseResultDataObject response. DataBean
 * holds two lists: allhz, made of key/value string pairs, and allmx, made of rows tied to a shop
 * by shop_code and shop_name and carrying many further figures. Every value is kept as a String
 * exactly as set, so any caller that sums, compares or sorts them must parse them first.
 */
package com.evsarel.erpsys.entity;

import java.util.List;

public class ReceiptsStatisticsEntity extends BaseResultDataObject<ReceiptsStatisticsEntity.DataBean> {

    public static class DataBean {

        /**
         * Both lists stay null until their setters run, so callers must handle null as well as
         * empty; each getter returns the held list itself, so changes to it are visible through
         * this bean.
         */
        private List<AllhzBean> allhz;
        private List<AllmxBean> allmx;

        public List<AllhzBean> getAllhz() {
            return allhz;
        }

        public void setAllhz(List<AllhzBean> allhz) {
            this.allhz = allhz;
        }

        public List<AllmxBean> getAllmx() {
            return allmx;
        }

        public void setAllmx(List<AllmxBean> allmx) {
            this.allmx = allmx;
        }

        /**
         * A single key/value pair of strings; because pairs sit in a list rather than a map, the
         * same key can appear more than once and the order is kept as set.
         */
        public static class AllhzBean {

            /**
             * Both key and value are free strings; neither is trimmed, checked or required to be
             * non-null.
             */
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * A row for one shop in allmx; nothing here checks that a shop_code appears only once
         * across the list.
         */
        public static class AllmxBean {

            /**
             * Together with shop_name, ties the row to a shop; every other field of the row is a
             * value for that shop.
             */
            private String shop_code;
            private String shop_name;
            /**
             * The figures from here on are strings, not numbers: a value such as "12.50" must be
             * parsed before arithmetic, and a null or empty one has to be handled by the caller,
             * since nothing here substitutes zero.
             */
            private String menshiyixiao;
            private String menshierxiao;
            private String erxiaoz;
            private String yixiaoz;
            /**
             * Keeps its capitalized name in both the field and the getVIPcz/setVIPcz pair;
             * renaming it would change the property name seen by any name-based mapping.
             */
            private String VIPcz;
            private String exkakou;
            private String yxkakou;
            private String shangpinxiaoshou;
            private String zongjinez;
            private String allshishou;
            private String yixiaoshishou;
            private String erxiaoshishou;
            private String zss;
            private String qqvipczmoney;
            private String hqvipczmoney;
            private String yxxuni;
            private String exxuni;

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

            public String getMenshiyixiao() {
                return menshiyixiao;
            }

            public void setMenshiyixiao(String menshiyixiao) {
                this.menshiyixiao = menshiyixiao;
            }

            public String getMenshierxiao() {
                return menshierxiao;
            }

            public void setMenshierxiao(String menshierxiao) {
                this.menshierxiao = menshierxiao;
            }

            public String getErxiaoz() {
                return erxiaoz;
            }

            public void setErxiaoz(String erxiaoz) {
                this.erxiaoz = erxiaoz;
            }

            public String getYixiaoz() {
                return yixiaoz;
            }

            public void setYixiaoz(String yixiaoz) {
                this.yixiaoz = yixiaoz;
            }

            public String getVIPcz() {
                return VIPcz;
            }

            public void setVIPcz(String VIPcz) {
                this.VIPcz = VIPcz;
            }

            public String getExkakou() {
                return exkakou;
            }

            public void setExkakou(String exkakou) {
                this.exkakou = exkakou;
            }

            public String getYxkakou() {
                return yxkakou;
            }

            public void setYxkakou(String yxkakou) {
                this.yxkakou = yxkakou;
            }

            public String getShangpinxiaoshou() {
                return shangpinxiaoshou;
            }

            public void setShangpinxiaoshou(String shangpinxiaoshou) {
                this.shangpinxiaoshou = shangpinxiaoshou;
            }

            public String getZongjinez() {
                return zongjinez;
            }

            public void setZongjinez(String zongjinez) {
                this.zongjinez = zongjinez;
            }

            public String getAllshishou() {
                return allshishou;
            }

            public void setAllshishou(String allshishou) {
                this.allshishou = allshishou;
            }

            public String getYixiaoshishou() {
                return yixiaoshishou;
            }

            public void setYixiaoshishou(String yixiaoshishou) {
                this.yixiaoshishou = yixiaoshishou;
            }

            public String getErxiaoshishou() {
                return erxiaoshishou;
            }

            public void setErxiaoshishou(String erxiaoshishou) {
                this.erxiaoshishou = erxiaoshishou;
            }

            public String getZss() {
                return zss;
            }

            public void setZss(String zss) {
                this.zss = zss;
            }

            public String getQqvipczmoney() {
                return qqvipczmoney;
            }

            public void setQqvipczmoney(String qqvipczmoney) {
                this.qqvipczmoney = qqvipczmoney;
            }

            public String getHqvipczmoney() {
                return hqvipczmoney;
            }

            public void setHqvipczmoney(String hqvipczmoney) {
                this.hqvipczmoney = hqvipczmoney;
            }

            public String getYxxuni() {
                return yxxuni;
            }

            public void setYxxuni(String yxxuni) {
                this.yxxuni = yxxuni;
            }

            public String getExxuni() {
                return exxuni;
            }

            public void setExxuni(String exxuni) {
                this.exxuni = exxuni;
            }
        }
    }
}
