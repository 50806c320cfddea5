/*
 * Reply whose array elements each carry an API URL, an app code, a configuration id, a validity
 * date text and an AppVersionType value, all stored and returned without checks.
 */
package com.evsarel.erpsys.entity;

import com.evsarel.AppVersionType;

public class CompanyDomainEntity extends BaseResultDataArray<CompanyDomainEntity.DataBean> {



    public static class DataBean {
        /**
         * Stored as given; nothing here checks that it is a well-formed URL or that it is
         * non-null.
         */
        private String api_url;
        /**
         * appVersionType is the only camelCase field, so under Gson's default naming its reply key
         * must be "appVersionType" exactly, not an underscored form.
         */
        private AppVersionType appVersionType;
        private String app_code;
        private String configuration_id;
        /**
         * valid_date is raw text; nothing here parses it or compares it with the current date.
         */
        private String valid_date;

        public String getApi_url() {
            return api_url;
        }

        public AppVersionType getAppVersionType() {
            return appVersionType;
        }

        public String getApp_code() {
            return app_code;
        }

        public String getConfiguration_id() {
            return configuration_id;
        }

        public String getValid_date() {
            return valid_date;
        }

        public void setApi_url(String api_url) {
            this.api_url = api_url;
        }

        public void setAppVersionType(AppVersionType appVersionType) {
            this.appVersionType = appVersionType;
        }

        public void setApp_code(String app_code) {
            this.app_code = app_code;
        }

        public void setConfiguration_id(String configuration_id) {
            this.configuration_id = configuration_id;
        }

        public void setValid_date(String valid_date) {
            this.valid_date = valid_date;
        }
    }
}
