/*
 * Mirrors the department variant for groups: group records come through BaseResultDataArray
 * parameterized with the nested DataBean, and a staff list is held directly on this class. Each
 * group record names its department by both department_id and department_name, and records
 * create_staff_id, create_staff_name and create_time. The two lists are set and read
 * independently.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

import java.util.List;

public class GroupAndStaffEntity extends BaseResultDataArray<GroupAndStaffEntity.DataBean> {

    /**
     * Staff entries are not nested under any group record, so matching them to groups needs data
     * from outside this class; the field is null until setStaff is called.
     */
    private List<StaffBean> staff;

    public List<StaffBean> getStaff() {
        return staff;
    }

    public void setStaff(List<StaffBean> staff) {
        this.staff = staff;
    }

    public static class DataBean {
        private int id;
        private String group_name;
        private String department_name;
        /**
         * department_id and department_name are set independently and may disagree; nothing here
         * reconciles them.
         */
        private int department_id;
        /**
         * admin is a single String that this class neither splits nor validates.
         */
        private String admin;
        private int create_staff_id;
        private String shop_name;
        private String shop_code;
        private String setkey;
        private String create_staff_name;
        /**
         * create_time is kept as text with no parsing, so comparing or sorting by time needs a
         * conversion first.
         */
        private String create_time;

        public int getId() {
            return id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public String getAdmin() {
            return admin;
        }

        public int getCreate_staff_id() {
            return create_staff_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_code() {
            return shop_code;
        }

        public String getSetkey() {
            return setkey;
        }

        public String getCreate_staff_name() {
            return create_staff_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }

        public void setCreate_staff_id(int create_staff_id) {
            this.create_staff_id = create_staff_id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public void setSetkey(String setkey) {
            this.setkey = setkey;
        }

        public void setCreate_staff_name(String create_staff_name) {
            this.create_staff_name = create_staff_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
