/*
 * Models the data part of an order statistics response: a DataBean holding two lists, allhz and
 * allz, whose entries carry order counts and amounts as plain strings. The outer class only fixes
 * DataBean as the data type of BaseResultDataObject. DataBean and its nested beans are mutable
 * holders filled through setters and read through getters, with no logic or checks of their own.
 */
package com.evsarel.erpsys.entity;

import java.util.List;

public class MarkedOrderStatistisEntity extends BaseResultDataObject<MarkedOrderStatistisEntity.DataBean> {


    public static class DataBean {
        /**
         * Both lists stay null until their setter runs, since neither has an initializer, so
         * callers reading them should allow for null as well as an empty list.
         */
        private List<AllhzBean> allhz;
        private List<AllzBean> allz;

        public List<AllhzBean> getAllhz() {
            return allhz;
        }

        public List<AllzBean> getAllz() {
            return allz;
        }

        public void setAllhz(List<AllhzBean> allhz) {
            this.allhz = allhz;
        }

        public void setAllz(List<AllzBean> allz) {
            this.allz = allz;
        }

        /**
         * Entry of the allhz list; it has the four count and amount fields of AllzBean plus
         * groupname and groupstaff.
         */
        public static class AllhzBean {

            private String groupname;
            /**
             * Every count and amount here is kept as a String, so a caller must parse it, and
             * handle a null or non-numeric value, before doing arithmetic.
             */
            private String ordercount;
            private String othercount;
            private String youxiaojine;
            private String youxiaoorder;
            private String groupstaff;

            public String getGroupname() {
                return groupname;
            }

            public String getOrdercount() {
                return ordercount;
            }

            public String getOthercount() {
                return othercount;
            }

            public String getYouxiaojine() {
                return youxiaojine;
            }

            public String getYouxiaoorder() {
                return youxiaoorder;
            }

            public String getGroupstaff() {
                return groupstaff;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setOrdercount(String ordercount) {
                this.ordercount = ordercount;
            }

            public void setOthercount(String othercount) {
                this.othercount = othercount;
            }

            public void setYouxiaojine(String youxiaojine) {
                this.youxiaojine = youxiaojine;
            }

            public void setYouxiaoorder(String youxiaoorder) {
                this.youxiaoorder = youxiaoorder;
            }

            public void setGroupstaff(String groupstaff) {
                this.groupstaff = groupstaff;
            }
        }

        /**
         * Entry of the allz list, with the same four fields as AllhzBean but no groupname or
         * groupstaff.
         */
        public static class AllzBean {
            private String ordercount;
            private String othercount;
            private String youxiaojine;
            private String youxiaoorder;

            public String getOrdercount() {
                return ordercount;
            }

            public String getOthercount() {
                return othercount;
            }

            public String getYouxiaojine() {
                return youxiaojine;
            }

            public String getYouxiaoorder() {
                return youxiaoorder;
            }

            public void setOrdercount(String ordercount) {
                this.ordercount = ordercount;
            }

            public void setOthercount(String othercount) {
                this.othercount = othercount;
            }

            public void setYouxiaojine(String youxiaojine) {
                this.youxiaojine = youxiaojine;
            }

            public void setYouxiaoorder(String youxiaoorder) {
                this.youxiaoorder = youxiaoorder;
            }
        }
    }
}
