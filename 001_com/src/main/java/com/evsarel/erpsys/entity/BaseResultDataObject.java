/*
 * Adds a single generic payload to BaseResult.
 */
package com.evsarel.erpsys.entity;

import com.google.gson.annotations.SerializedName;

public class BaseResultDataObject<T> extends BaseResult{
    /**
     * Gson reads the payload from either a "Data" or a "data" key and writes it back as "Data".
     */
    @SerializedName(value = "Data", alternate = {"data"})
    private T Data;



    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
