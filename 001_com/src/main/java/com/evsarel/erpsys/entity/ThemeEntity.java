package com.evsarel.erpsys.entity;

public class ThemeEntity extends BaseResultDataArray<ThemeEntity.DataBean> {

    public static class DataBean {
        private String topic;

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
    }
}
