/*
 * Result type carrying a single String Data value; it overrides getMsg and setMsg to use its own
 * Msg field.
 */
package com.evsarel.erpsys.entity;

public class OpenWeddingOrderEntity extends BaseResult {

    private String Data;
    private String Msg;

    public String getData() {
        return Data;
    }

    @Override
    public String getMsg() {
        return Msg;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    @Override
    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
