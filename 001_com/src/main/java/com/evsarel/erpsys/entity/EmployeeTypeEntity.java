package com.evsarel.erpsys.entity;

public class EmployeeTypeEntity extends BaseResultDataArray<EmployeeTypeEntity.DataBean> {

    public static class DataBean {
        private String typename;

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
