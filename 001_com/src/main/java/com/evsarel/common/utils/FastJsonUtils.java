package com.evsarel.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

/**
 * fastjson 转换
 */
public class FastJsonUtils {

    public static <T> List<T> toList(String json, Class<T> clazz) {
        return StringUtils.empty(json) ? null : JSON.parseArray(json, clazz);
    }

    public static String toJSONString(Object obj) {
        return JSON.toJSONString(obj, SerializerFeature.WriteMapNullValue);
    }

    public static String toJSONNoFeatures(Object obj) {
        return JSON.toJSONString(obj);
    }

    /** the array under [key] of [object] as a list; null when absent */
    public static <T> List<T> getList(JSONObject object, String key, Class<T> clazz) {
        if (object == null) return null;
        JSONArray array = object.getJSONArray(key);
        return array == null ? null : array.toJavaList(clazz);
    }
}
