/*
 * Models a result type built on BaseResultDataArray whose DataBean is a message template: an int
 * id with mtemplate_name and mtemplate_content Strings.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataArray;

public class SMSTemplateEntity extends BaseResultDataArray<SMSTemplateEntity.DataBean> {

    public static class DataBean {
        private int id;
        private String mtemplate_name;
        /**
         * mtemplate_content is returned exactly as stored, with no text processing in this class.
         */
        private String mtemplate_content;

        public int getId() {
            return id;
        }

        public String getMtemplate_name() {
            return mtemplate_name;
        }

        public String getMtemplate_content() {
            return mtemplate_content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMtemplate_name(String mtemplate_name) {
            this.mtemplate_name = mtemplate_name;
        }

        public void setMtemplate_content(String mtemplate_content) {
            this.mtemplate_content = mtemplate_content;
        }
    }
}
