/*
 * Models a revenue report as one DataBean holding two lists, bound as the type argument of
 * BaseResultDataObject. allhz is a list of free-form key and value text pairs. allmx is a list of
 * rows, each carrying shop_code and shop_name alongside int counts and double values. All members
 * are plain getters and setters with no computation, validation or Parcelable support, so every
 * value is returned exactly as it was set.
 */
package com.evsarel.erpsys.entity;

import java.util.List;

public class RevenueStatisticsEntity extends BaseResultDataObject<RevenueStatisticsEntity.DataBean> {

    /**
     * Both lists are null until set. The getters return the same List instance that was stored,
     * not a copy, so changes made through it are visible to every holder of this DataBean.
     */
    public static class DataBean {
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
         * Key and value are both Strings and neither is parsed. Duplicate keys across allhz
         * entries are neither merged nor detected.
         */
        public static class AllhzBean {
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
         * Each row pairs shop_code and shop_name with its figures. The int fields hold counts and
         * the double fields hold fractional values, and none of them is derived from the others
         * here, so sums and averages are stored rather than computed.
         */
        public static class AllmxBean {
            private int baoliuslz;
            private int dingdanslz;
            private int erxiaossz;
            /**
             * These values are doubles, so adding decimal amounts can show binary rounding. For
             * example, 0.1 plus 0.2 gives 0.30000000000000004.
             */
            private double erxiaoz;
            private double junerxiao;
            private double junerxiaoss;
            private double junyixiao;
            private double junyixiaoss;
            /**
             * shop_code and shop_name are independent Strings. Nothing ties them together or
             * checks that they are unique across rows.
             */
            private String shop_code;
            private String shop_name;
            private int tuikuanslz;
            private int wuxiaoslz;
            private int yixiaossz;
            private double yixiaoz;
            private int youxiaoslz;
            private int zuofeislz;

            public int getBaoliuslz() {
                return baoliuslz;
            }

            public void setBaoliuslz(int baoliuslz) {
                this.baoliuslz = baoliuslz;
            }

            public int getDingdanslz() {
                return dingdanslz;
            }

            public void setDingdanslz(int dingdanslz) {
                this.dingdanslz = dingdanslz;
            }

            public int getErxiaossz() {
                return erxiaossz;
            }

            public void setErxiaossz(int erxiaossz) {
                this.erxiaossz = erxiaossz;
            }

            public double getErxiaoz() {
                return erxiaoz;
            }

            public void setErxiaoz(double erxiaoz) {
                this.erxiaoz = erxiaoz;
            }

            public double getJunerxiao() {
                return junerxiao;
            }

            public void setJunerxiao(double junerxiao) {
                this.junerxiao = junerxiao;
            }

            public double getJunerxiaoss() {
                return junerxiaoss;
            }

            public void setJunerxiaoss(double junerxiaoss) {
                this.junerxiaoss = junerxiaoss;
            }

            public double getJunyixiao() {
                return junyixiao;
            }

            public void setJunyixiao(double junyixiao) {
                this.junyixiao = junyixiao;
            }

            public double getJunyixiaoss() {
                return junyixiaoss;
            }

            public void setJunyixiaoss(double junyixiaoss) {
                this.junyixiaoss = junyixiaoss;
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

            public int getTuikuanslz() {
                return tuikuanslz;
            }

            public void setTuikuanslz(int tuikuanslz) {
                this.tuikuanslz = tuikuanslz;
            }

            public int getWuxiaoslz() {
                return wuxiaoslz;
            }

            public void setWuxiaoslz(int wuxiaoslz) {
                this.wuxiaoslz = wuxiaoslz;
            }

            public int getYixiaossz() {
                return yixiaossz;
            }

            public void setYixiaossz(int yixiaossz) {
                this.yixiaossz = yixiaossz;
            }

            public double getYixiaoz() {
                return yixiaoz;
            }

            public void setYixiaoz(double yixiaoz) {
                this.yixiaoz = yixiaoz;
            }

            public int getYouxiaoslz() {
                return youxiaoslz;
            }

            public void setYouxiaoslz(int youxiaoslz) {
                this.youxiaoslz = youxiaoslz;
            }

            public int getZuofeislz() {
                return zuofeislz;
            }

            public void setZuofeislz(int zuofeislz) {
                this.zuofeislz = zuofeislz;
            }
        }
    }
}
