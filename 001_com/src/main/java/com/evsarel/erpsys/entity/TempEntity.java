package com.evsarel.erpsys.entity;

public class TempEntity extends BaseResultDataObject<TempEntity.DataBean> {

    public static class DataBean {
        private String leave_date;

        public String getLeave_date() {
            return leave_date;
        }

        public void setLeave_date(String leave_date) {
            this.leave_date = leave_date;
        }
    }
}
