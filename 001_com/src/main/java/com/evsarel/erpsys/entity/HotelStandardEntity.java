package com.evsarel.erpsys.entity;

public class HotelStandardEntity extends BaseResultDataArray<HotelStandardEntity.DataBean> {

    public static class DataBean {
        private String hotel_level;

        public String getHotel_level() {
            return hotel_level;
        }

        public void setHotel_level(String hotel_level) {
            this.hotel_level = hotel_level;
        }
    }
}
