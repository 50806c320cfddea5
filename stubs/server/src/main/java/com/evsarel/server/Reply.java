package com.evsarel.server;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The envelope of every answer: code ("200" = OK), msg, data, and a few extra top-level keys. */
final class Reply {
    final String code;
    final String msg;
    final Object data;
    private final Map<String, Object> extra = new LinkedHashMap<>();

    private Reply(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(String msg, Object data) {
        return new Reply("200", msg, data);
    }

    static Reply ok(Object data) {
        return ok("成功", data);
    }

    static Reply fail(String code, String msg) {
        return new Reply(code, msg, null);
    }

    static Reply fail(String code, String msg, Object data) {
        return new Reply(code, msg, data);
    }

    Reply with(String key, Object value) {
        extra.put(key, value);
        return this;
    }

    /** ERP style: Code/Msg/Data; MC, CRM, OA and the domain lookup: code/msg/data. */
    String toJson(boolean erp) {
        JSONObject o = new JSONObject(true);
        o.put(erp ? "Code" : "code", code);
        o.put(erp ? "Msg" : "msg", msg);
        o.put(erp ? "Data" : "data", data);
        o.putAll(extra);
        return o.toJSONString();
    }
}
