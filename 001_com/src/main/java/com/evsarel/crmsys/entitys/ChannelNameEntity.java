/*
 * Describes a result type built on BaseResultDataArray whose type argument is DataBean, a channel
 * record. Each record holds its own id and channel_name plus paired id and name fields for a
 * channel class, a channel info entry and a brand class. Every accessor reads or writes one field.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

/**
 * Binds the generic parameter of BaseResultDataArray to the nested DataBean record.
 */
public class ChannelNameEntity extends BaseResultDataArray<ChannelNameEntity.DataBean> {

    public static class DataBean {
        private int id;
        private String shop_name;
        private String shop_code;
        /**
         * setkey is typed Object here while the sibling entities declare it as String, so code
         * reading it must check the runtime type before casting.
         */
        private Object setkey;
        private String channel_name;
        /**
         * Each id int is stored apart from its matching name String; nothing ties them together,
         * so updating one without the other leaves the record inconsistent.
         */
        private int channel_class_id;
        private String channel_class_name;
        private int channel_info_id;
        private String channel_info_name;
        private int brandclass_id;
        private String brandclass_name;
        /**
         * order_sort is a plain int and no ordering is applied in this class; sorting by it is
         * left to whoever holds the records, and records whose setter never ran all share 0.
         */
        private int order_sort;

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_code() {
            return shop_code;
        }

        public Object getSetkey() {
            return setkey;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public int getChannel_class_id() {
            return channel_class_id;
        }

        public String getChannel_class_name() {
            return channel_class_name;
        }

        public int getChannel_info_id() {
            return channel_info_id;
        }

        public String getChannel_info_name() {
            return channel_info_name;
        }

        public int getBrandclass_id() {
            return brandclass_id;
        }

        public String getBrandclass_name() {
            return brandclass_name;
        }

        public int getOrder_sort() {
            return order_sort;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        /**
         * Accepts any object, including null, and stores it without conversion.
         */
        public void setSetkey(Object setkey) {
            this.setkey = setkey;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setChannel_class_id(int channel_class_id) {
            this.channel_class_id = channel_class_id;
        }

        public void setChannel_class_name(String channel_class_name) {
            this.channel_class_name = channel_class_name;
        }

        public void setChannel_info_id(int channel_info_id) {
            this.channel_info_id = channel_info_id;
        }

        public void setChannel_info_name(String channel_info_name) {
            this.channel_info_name = channel_info_name;
        }

        public void setBrandclass_id(int brandclass_id) {
            this.brandclass_id = brandclass_id;
        }

        public void setBrandclass_name(String brandclass_name) {
            this.brandclass_name = brandclass_name;
        }

        public void setOrder_sort(int order_sort) {
            this.order_sort = order_sort;
        }
    }
}
