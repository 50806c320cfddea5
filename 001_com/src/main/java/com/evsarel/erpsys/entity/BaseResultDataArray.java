package com.evsarel.erpsys.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResultDataArray<T> extends BaseResult {
    @SerializedName(value = "Data", alternate = {"data"})
    private List<T> Data;

    public List<T> getData() {
        return Data;
    }

    public void setData(List<T> data) {
        Data = data;
    }
}
