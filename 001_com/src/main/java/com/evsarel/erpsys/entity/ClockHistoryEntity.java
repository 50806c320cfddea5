/*
 * History reply whose inherited Data payload is a DataBean wrapping a list of ListBean entries.
 * Each entry holds an id, a staff id, latitude and longitude, an address, day and regdate text,
 * and three shift-related fields. Readers go from getData to getList to each entry, and both
 * getData and getList may return null when the reply lacks the key.
 */
package com.evsarel.erpsys.entity;

import java.util.List;

public class ClockHistoryEntity extends BaseResultDataObject<ClockHistoryEntity.DataBean> {
    public static class DataBean {
        /**
         * Null, not an empty list, when the payload has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private int staffid;
            /**
             * The explicit 0 matches Java's default. Gson uses the implicit no-arg constructor, so
             * a missing coordinate reads as 0.0, which is also a valid latitude; 0.0 alone cannot
             * mark an absent position.
             */
            private double latitude=0;
            private double longitude=0;
            private String address;
            /**
             * day and regdate are kept as raw text and never parsed, so any date logic must parse
             * them first.
             */
            private String day;
            private String regdate;
            /**
             * in_out is a bare int; this class neither limits it nor names its values, and a
             * missing key reads as 0.
             */
            private int in_out;
            private String res;
            /**
             * banci_list is a single String, not a List, so any structure inside it is left to the
             * reader to split.
             */
            private String banci_list;
            private int banci_type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStaffid() {
                return staffid;
            }

            public void setStaffid(int staffid) {
                this.staffid = staffid;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getRegdate() {
                return regdate;
            }

            public void setRegdate(String regdate) {
                this.regdate = regdate;
            }

            public int getIn_out() {
                return in_out;
            }

            public void setIn_out(int in_out) {
                this.in_out = in_out;
            }

            public String getRes() {
                return res;
            }

            public void setRes(String res) {
                this.res = res;
            }

            public String getBanci_list() {
                return banci_list;
            }

            public void setBanci_list(String banci_list) {
                this.banci_list = banci_list;
            }

            public int getBanci_type() {
                return banci_type;
            }

            public void setBanci_type(int banci_type) {
                this.banci_type = banci_type;
            }
        }
    }
}
