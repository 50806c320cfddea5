package com.evsarel.common.nohttp;

import com.alibaba.fastjson.JSONObject;

/**
 * 返回 fastjson 的 JSONObject
 */
public class FastJsonRequest extends JavaBeanRequest<JSONObject> {

    public FastJsonRequest(String url) {
        super(url, JSONObject.class);
    }
}
