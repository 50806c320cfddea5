/*
 * Result whose Data is a list of DataBean rows, each pairing a staff id and name with address and
 * position codes, work shop, work type and level, and two cost and discount pairs prefixed a_ and
 * b_. The class and its rows are plain holders: setters store values unchanged and getters return
 * them, with no validation or conversion.
 */
package com.evsarel.erpsys.entity;

import java.util.List;

public class OutletsReceptionEntity extends BaseResult{


    /**
     * Null until setData runs, since it has no initializer, so callers should allow for null as
     * well as an empty list.
     */
    private List<DataBean> Data;



    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Costs, discounts and ids are all Strings, so a caller parses them before comparing or
         * adding, and must handle null or non-numeric text; no format is checked here.
         */
        private String a_cost;
        private String a_discount;
        private String address_id;
        private String b_cost;
        private String b_discount;
        private String id;
        /**
         * main_position_code and position_code are separate fields, and no link is kept between
         * them.
         */
        private String main_position_code;
        private String position_code;
        /**
         * Unlike the other fields these two names start with a capital letter, and their accessors
         * follow that spelling as getStaffID and getStaffName.
         */
        private String StaffID;
        private String StaffName;
        private String work_shop;
        private String work_type;
        /**
         * The level is held twice, as work_type_level and as work_type_level_id; setting one does
         * not update the other.
         */
        private String work_type_level;
        private String work_type_level_id;

        public String getA_cost() {
            return a_cost;
        }

        public void setA_cost(String a_cost) {
            this.a_cost = a_cost;
        }

        public String getA_discount() {
            return a_discount;
        }

        public void setA_discount(String a_discount) {
            this.a_discount = a_discount;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getB_cost() {
            return b_cost;
        }

        public void setB_cost(String b_cost) {
            this.b_cost = b_cost;
        }

        public String getB_discount() {
            return b_discount;
        }

        public void setB_discount(String b_discount) {
            this.b_discount = b_discount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMain_position_code() {
            return main_position_code;
        }

        public void setMain_position_code(String main_position_code) {
            this.main_position_code = main_position_code;
        }

        public String getPosition_code() {
            return position_code;
        }

        public void setPosition_code(String position_code) {
            this.position_code = position_code;
        }

        public String getStaffID() {
            return StaffID;
        }

        public void setStaffID(String StaffID) {
            this.StaffID = StaffID;
        }

        public String getStaffName() {
            return StaffName;
        }

        public void setStaffName(String StaffName) {
            this.StaffName = StaffName;
        }

        public String getWork_shop() {
            return work_shop;
        }

        public void setWork_shop(String work_shop) {
            this.work_shop = work_shop;
        }

        public String getWork_type() {
            return work_type;
        }

        public void setWork_type(String work_type) {
            this.work_type = work_type;
        }

        public String getWork_type_level() {
            return work_type_level;
        }

        public void setWork_type_level(String work_type_level) {
            this.work_type_level = work_type_level;
        }

        public String getWork_type_level_id() {
            return work_type_level_id;
        }

        public void setWork_type_level_id(String work_type_level_id) {
            this.work_type_level_id = work_type_level_id;
        }
    }
}
