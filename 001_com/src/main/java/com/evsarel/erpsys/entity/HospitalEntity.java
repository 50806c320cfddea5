package com.evsarel.erpsys.entity;

public class HospitalEntity extends BaseResultDataArray<HospitalEntity.DataBean> {

    public static class DataBean {
        private String hospital;

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }
    }
}
