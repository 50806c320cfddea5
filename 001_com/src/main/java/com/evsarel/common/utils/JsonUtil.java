package com.evsarel.common.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 解析
 */
public class JsonUtil {

    public static <T> T parseJson(String json, Class<T> clazz) {
        return StringUtils.empty(json) ? null : JSON.parseObject(json, clazz);
    }
}
