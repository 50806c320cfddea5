/*
 * Carries a response that adds, on top of what BaseResult holds, a list of DataBean rows, each row
 * being three plain strings stored exactly as set, with no parsing or checks.
 */
package com.evsarel.erpsys.entity;

import java.util.List;

public class PhotoSchemeMonthEntity extends BaseResult{

    /**
     * Null until setData runs; getData returns this same list, so changes a caller makes to it
     * show here.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String pccount;
        private String riqi;
        private String xingqi;

        public String getPccount() {
            return pccount;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getXingqi() {
            return xingqi;
        }

        public void setPccount(String pccount) {
            this.pccount = pccount;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public void setXingqi(String xingqi) {
            this.xingqi = xingqi;
        }
    }

}
