package com.evsarel.common.nohttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.evsarel.common.utils.StringUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * 返回 fastjson 的 JSONObject（字段保持服务器给出的顺序）
 */
public class FastJsonRequest extends JavaBeanRequest<JSONObject> {

    public FastJsonRequest(String url) {
        super(url, JSONObject.class);
    }

    @Override
    public JSONObject parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        return JSON.parseObject(StringRequest.parseResponseString(responseHeaders,
                StringUtils.jsonStrClean(new String(responseBody)).getBytes()), Feature.OrderedField);
    }
}
