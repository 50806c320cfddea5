package com.evsarel.erpsys.entity;

public class HomeCustmoerCountEntity extends BaseResultDataArray<HomeCustmoerCountEntity.DataBean> {

    public static class DataBean {
        private String jkyycount;
        private String pzcount;
        private String pzlffuwucount;
        private String lfcount;
        private String hzcount;
        private String xpcount;
        private String kbcount;
        private String qjcount;
        private String fuwucount;

        public String getJkyycount() {
            return jkyycount;
        }

        public void setJkyycount(String jkyycount) {
            this.jkyycount = jkyycount;
        }

        public String getPzcount() {
            return pzcount;
        }

        public void setPzcount(String pzcount) {
            this.pzcount = pzcount;
        }

        public String getPzlffuwucount() {
            return pzlffuwucount;
        }

        public void setPzlffuwucount(String pzlffuwucount) {
            this.pzlffuwucount = pzlffuwucount;
        }

        public String getLfcount() {
            return lfcount;
        }

        public void setLfcount(String lfcount) {
            this.lfcount = lfcount;
        }

        public String getHzcount() {
            return hzcount;
        }

        public void setHzcount(String hzcount) {
            this.hzcount = hzcount;
        }

        public String getXpcount() {
            return xpcount;
        }

        public void setXpcount(String xpcount) {
            this.xpcount = xpcount;
        }

        public String getKbcount() {
            return kbcount;
        }

        public void setKbcount(String kbcount) {
            this.kbcount = kbcount;
        }

        public String getQjcount() {
            return qjcount;
        }

        public void setQjcount(String qjcount) {
            this.qjcount = qjcount;
        }

        public String getFuwucount() {
            return fuwucount;
        }

        public void setFuwucount(String fuwucount) {
            this.fuwucount = fuwucount;
        }
    }
}
