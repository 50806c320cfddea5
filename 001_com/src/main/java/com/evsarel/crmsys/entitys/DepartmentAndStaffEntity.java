/*
 * Carries department records through BaseResultDataArray parameterized with DataBean, together
 * with a separate staff list declared directly on this class rather than inside each department.
 * Departments and staff are filled and read independently, through the inherited type and through
 * getStaff and setStaff. Nothing here links a staff entry to a department.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

import java.util.List;

public class DepartmentAndStaffEntity extends BaseResultDataArray<DepartmentAndStaffEntity.DataBean> {

    /**
     * Sits beside the inherited data, not in DataBean; it is null until setStaff runs, and
     * getStaff hands back the stored list itself, so edits to it change this object.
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
        private String department_name;
        private String brandclass;
        private int brandclass_id;
        /**
         * channel_list is held as one String rather than a collection; any splitting into separate
         * channels happens outside this class.
         */
        private String channel_list;
        /**
         * grade_type is an unchecked int that reads 0 until set.
         */
        private int grade_type;
        private String shop_name;
        private String shop_code;
        private String setkey;
        private String group_company_name;

        public int getId() {
            return id;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getBrandclass() {
            return brandclass;
        }

        public int getBrandclass_id() {
            return brandclass_id;
        }

        public String getChannel_list() {
            return channel_list;
        }

        public int getGrade_type() {
            return grade_type;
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

        public String getGroup_company_name() {
            return group_company_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public void setBrandclass(String brandclass) {
            this.brandclass = brandclass;
        }

        public void setBrandclass_id(int brandclass_id) {
            this.brandclass_id = brandclass_id;
        }

        public void setChannel_list(String channel_list) {
            this.channel_list = channel_list;
        }

        public void setGrade_type(int grade_type) {
            this.grade_type = grade_type;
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

        public void setGroup_company_name(String group_company_name) {
            this.group_company_name = group_company_name;
        }
    }
}
