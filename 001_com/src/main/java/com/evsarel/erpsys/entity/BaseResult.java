/*
 * Serializable base for server replies, holding a status code string and two separate message
 * fields that subclasses extend with payloads.
 */
package com.evsarel.erpsys.entity;

import java.io.Serializable;

public abstract class BaseResult implements Serializable {
    private String Message;
    public String Code;

    private String Msg;



    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCode() {
        return Code;
    }

    public boolean isOK() {
        // Success means Code is exactly the string "200". A null Code, "200.0" or any other value
        // gives false.
        if (Code != null && Code.equals("200")) {
            return true;
        }
        return false;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
