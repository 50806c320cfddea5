package com.evsarel.erpsys.ui.activity;

import java.io.Serializable;

/** One row of the recommended-guest report (推荐客资): its title, the value entered and a code (the shop's). */
public class CustomerInformationReportEntity implements Serializable {
    private final String key;
    private String vlaue;
    private String tag;

    public CustomerInformationReportEntity(String key, String vlaue, String tag) {
        this.key = key;
        this.vlaue = vlaue;
        this.tag = tag;
    }

    public String getKey() {
        return key;
    }

    public String getVlaue() {
        return vlaue;
    }

    public void setVlaue(String vlaue) {
        this.vlaue = vlaue;
    }

    public String getTag() {
        return tag;
    }
}
