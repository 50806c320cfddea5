/*
 * Result type whose data is a list of order types, each an integer id paired with an ordertype
 * string.
 */
package com.evsarel.erpsys.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewOrderTypeEntity extends BaseResultDataArray<NewOrderTypeEntity.DataBean> {
    /**
     * Gson reads the JSON key Data into this field, so the Java name can differ from the key and
     * renaming the field does not change what is read.
     */
    @SerializedName("Data")
    private List<DataBean> DataX;

    public List<DataBean> getDataX() {
        return DataX;
    }

    public void setDataX(List<DataBean> DataX) {
        this.DataX = DataX;
    }

    public static class DataBean {
        private int id;
        private String ordertype;

        public int getId() {
            return id;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }
    }
}
