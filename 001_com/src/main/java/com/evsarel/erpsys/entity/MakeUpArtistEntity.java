package com.evsarel.erpsys.entity;

public class MakeUpArtistEntity extends BaseResultDataArray<MakeUpArtistEntity.DataBean> {

    public static class DataBean {
        private String staffName;

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }
    }
}
