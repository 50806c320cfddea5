package com.evsarel.erpsys.entity;

public class ConsumptionTypeEntity extends BaseResultDataArray<ConsumptionTypeEntity.DataBean> {

    public static class DataBean {
        private String id;
        private String consumption_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsumption_name() {
            return consumption_name;
        }

        public void setConsumption_name(String consumption_name) {
            this.consumption_name = consumption_name;
        }
    }
}
