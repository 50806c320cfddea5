package com.evsarel.erpsys.entity;

import java.util.List;

public class CustomerProductNewEntity extends BaseResultDataArray<CustomerProductNewEntity.DataBean> {

    public static class DataBean {
        private List<CustomerProductEntity.ProductBean> yxp;
        private List<CustomerProductEntity.ProductBean> yxf;
        private List<CustomerProductEntity.ProductBean> exf;

        public List<CustomerProductEntity.ProductBean> getYxp() {
            return yxp;
        }

        public void setYxp(List<CustomerProductEntity.ProductBean> yxp) {
            this.yxp = yxp;
        }

        public List<CustomerProductEntity.ProductBean> getYxf() {
            return yxf;
        }

        public void setYxf(List<CustomerProductEntity.ProductBean> yxf) {
            this.yxf = yxf;
        }

        public List<CustomerProductEntity.ProductBean> getExf() {
            return exf;
        }

        public void setExf(List<CustomerProductEntity.ProductBean> exf) {
            this.exf = exf;
        }
    }
}
