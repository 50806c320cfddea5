package com.evsarel.erpsys.entity;

public class DressTypeEntity extends BaseResultDataArray<DressTypeEntity.DataBean> {

    public static class DataBean {
        private String phototdresstype;

        public String getPhototdresstype() {
            return phototdresstype;
        }

        public void setPhototdresstype(String phototdresstype) {
            this.phototdresstype = phototdresstype;
        }
    }
}
