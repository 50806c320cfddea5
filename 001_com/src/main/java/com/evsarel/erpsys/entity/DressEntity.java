package com.evsarel.erpsys.entity;

import java.util.List;

public class DressEntity extends BaseResultDataArray<DressEntity.DataBean> {

    public static class DataBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String dressname;
            private String dresscode;

            public String getDressname() {
                return dressname;
            }

            public void setDressname(String dressname) {
                this.dressname = dressname;
            }

            public String getDresscode() {
                return dresscode;
            }

            public void setDresscode(String dresscode) {
                this.dresscode = dresscode;
            }
        }
    }
}
