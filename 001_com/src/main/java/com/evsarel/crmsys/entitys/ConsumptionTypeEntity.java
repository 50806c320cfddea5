package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class ConsumptionTypeEntity extends BaseResultDataArray<ConsumptionTypeEntity.DataBean> {

    public static class DataBean {
        private int id;
        private String consumption_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
