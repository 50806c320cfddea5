/*
 * Holds staff rows as DataBean elements of BaseResultDataArray. Each row has an int id and String
 * name, number and telephone behind plain getters and setters.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class StaffEntity extends BaseResultDataArray <StaffEntity.DataBean> {


    public static class DataBean {
        private int id;
        private String staffname;
        /**
         * staffnumber is a String kept apart from the int id, so it keeps leading zeros and is
         * never checked against id.
         */
        private String staffnumber;
        private String telephone;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStaffname() {
            return staffname;
        }

        public void setStaffname(String staffname) {
            this.staffname = staffname;
        }

        public String getStaffnumber() {
            return staffnumber;
        }

        public void setStaffnumber(String staffnumber) {
            this.staffnumber = staffnumber;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
