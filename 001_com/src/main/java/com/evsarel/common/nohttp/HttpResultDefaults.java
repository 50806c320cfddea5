/*
 * Holds static versions of the IHttpResults defaults, each taking the receiver as its first
 * argument. They call back into that receiver for getDataString, getList, isOk and toBean, so
 * overriding those on the receiver changes these results too. Envelope fields are read from a
 * BaseResult or fastjson JSONObject body, and the capitalised key is tried before the lowercase
 * one. Any other body type gives "" for code and msg and false for isOk.
 */
package com.evsarel.common.nohttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsarel.erpsys.entity.BaseResult;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public final class HttpResultDefaults {

    /**
     * Takes the payload string from the receiver's getDataString and converts it with the
     * receiver's toBean.
     */
    public static Object $default$getBean(IHttpResults iHttpResults, Response response, Class cls) {
        return iHttpResults.toBean(iHttpResults.getDataString(response), cls);
    }

    /**
     * For a JSONObject, "Code" wins and "code" is read only when "Code" is absent or null. For
     * example, {"code":"200"} gives "200", and a JSONObject with neither key gives null.
     */
    public static String $default$getCode(IHttpResults iHttpResults, Response response) {
        Object obj = response.get();
        if (!(obj instanceof BaseResult)) {
            if (!(obj instanceof JSONObject)) {
                return "";
            }
            JSONObject jSONObject = (JSONObject) response.get();
            String string = jSONObject.getString("Code");
            if (string == null) {
                return jSONObject.getString("code");
            }
            return string;
        }
        return ((BaseResult) response.get()).getCode();
    }

    public static JSONArray $default$getDataJsonArray(IHttpResults iHttpResults, Response response) {
        return JSON.parseArray(iHttpResults.getDataString(response));
    }

    public static JSONObject $default$getDataJsonObject(IHttpResults iHttpResults, Response response) {
        return JSON.parseObject(iHttpResults.getDataString(response));
    }

    public static String $default$getDataString(IHttpResults iHttpResults, Response response) {
        Object obj = response.get();
        // The body is serialised and parsed back so that BaseResult and JSONObject go through the
        // same key lookup. Other bodies are parsed from an empty string, and a null parse result
        // returns null.
        JSONObject parseObject = JSON.parseObject(obj instanceof BaseResult ? JSON.toJSONString(((BaseResult) response.get())) : obj instanceof JSONObject ? JSON.toJSONString((JSONObject) response.get()) : "");
        if (parseObject == null) {
            return null;
        }
        // A nested object or array comes back as its JSON text, which getDataJsonObject,
        // getDataJsonArray and getList then parse again.
        String string = parseObject.getString("Data");
        if (string == null) {
            return parseObject.getString("data");
        }
        return string;
    }

    public static List $default$getList(IHttpResults _this, Response response, Class cls) {
        return JSON.parseArray(_this.getDataString(response), cls);
    }

    public static List $default$getListJSONArray(IHttpResults _this, Response response) {
        return _this.getList(response, JSONArray.class);
    }

    public static List $default$getListJSONObject(IHttpResults _this, Response response) {
        return _this.getList(response, JSONObject.class);
    }

    /**
     * Unlike getCode, this checks containsKey first. A JSONObject with neither "Msg" nor "msg"
     * returns null rather than "", for example {"code":"1"}.
     */
    public static String $default$getMsg(IHttpResults iHttpResults, Response response) {
        Object obj = response.get();
        if (!(obj instanceof BaseResult)) {
            String str = null;
            if (!(obj instanceof JSONObject)) {
                return "";
            }
            JSONObject jSONObject = (JSONObject) response.get();
            if (jSONObject.containsKey("Msg")) {
                str = jSONObject.getString("Msg");
            }
            if (str != null) {
                return str;
            }
            if (jSONObject.containsKey("msg")) {
                str = jSONObject.getString("msg");
            }
            return str;
        }
        return ((BaseResult) response.get()).getMsg();
    }

    /**
     * An alias: it goes through the receiver's isOk, so overriding isOk changes both methods.
     */
    public static boolean $default$isOK(IHttpResults _this, Response response) {
        return _this.isOk(response);
    }

    /**
     * For a JSONObject, only a code string equal to "200" counts as OK, so "201" or a missing code
     * gives false. A BaseResult decides with its own isOK.
     */
    public static boolean $default$isOk(IHttpResults iHttpResults, Response response) {
        Object obj = response.get();
        if (!(obj instanceof BaseResult)) {
            if (!(obj instanceof JSONObject)) {
                return false;
            }
            JSONObject jSONObject = (JSONObject) response.get();
            String string = jSONObject.containsKey("Code") ? jSONObject.getString("Code") : null;
            if (string == null && jSONObject.containsKey("code")) {
                string = jSONObject.getString("code");
            }
            if ("200".equals(string)) {
                return true;
            }
            return false;
        } else if (((BaseResult) response.get()).isOK()) {
            return true;
        } else {
            return false;
        }
    }

    public static void $default$onFailed(IHttpResults _this, int i, Response response) {
    }

    /**
     * The JSONObject is serialised back to text and parsed into cls, giving a typed copy.
     */
    public static Object $default$toBean(IHttpResults _this, JSONObject jSONObject, Class cls) {
        return JSON.parseObject(jSONObject.toJSONString(), cls);
    }

    public static Object $default$toBean(IHttpResults _this, String str, Class cls) {
        return JSON.parseObject(str, cls);
    }
}
