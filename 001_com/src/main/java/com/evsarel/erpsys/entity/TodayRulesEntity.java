package com.evsarel.erpsys.entity;

import java.util.List;

public class TodayRulesEntity extends BaseResultDataObject<TodayRulesEntity.DataBean> {

    public static class DataBean {
        private List<List<String>> banci_list;
        private double longitude;
        private double latitude;
        private int radius;
        private String flex_type;
        private String flex_time;
        private String name;
        private String address;

        public List<List<String>> getBanci_list() {
            return banci_list;
        }

        public void setBanci_list(List<List<String>> banci_list) {
            this.banci_list = banci_list;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public String getFlex_type() {
            return flex_type;
        }

        public void setFlex_type(String flex_type) {
            this.flex_type = flex_type;
        }

        public String getFlex_time() {
            return flex_time;
        }

        public void setFlex_time(String flex_time) {
            this.flex_time = flex_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
