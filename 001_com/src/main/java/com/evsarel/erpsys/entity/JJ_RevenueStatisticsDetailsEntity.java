package com.evsarel.erpsys.entity;

import java.util.List;

public class JJ_RevenueStatisticsDetailsEntity extends BaseResultDataObject<JJ_RevenueStatisticsDetailsEntity.DataBean> {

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

        public static class AllmxBean {
            private String consumption_type;
            private int youxiaoslz;
            private double junyixiaoss;

            public String getConsumption_type() {
                return consumption_type;
            }

            public void setConsumption_type(String consumption_type) {
                this.consumption_type = consumption_type;
            }

            public int getYouxiaoslz() {
                return youxiaoslz;
            }

            public void setYouxiaoslz(int youxiaoslz) {
                this.youxiaoslz = youxiaoslz;
            }

            public double getJunyixiaoss() {
                return junyixiaoss;
            }

            public void setJunyixiaoss(double junyixiaoss) {
                this.junyixiaoss = junyixiaoss;
            }
        }
    }
}
