/*
 * Defines the callback contract that HttpResponseListener drives, in which only onSucceed must be
 * implemented. The default methods read the code, the message, an OK flag and the data payload
 * from a response whose body is a BaseResult or a fastjson JSONObject, and convert the payload
 * with fastjson. getDataString is the hub: getBean, getDataJsonObject, getDataJsonArray and
 * getList all parse its output, so overriding it changes all of them.
 */
package com.evsarel.common.nohttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsarel.erpsys.entity.BaseResult;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public interface IHttpResults<T>{

    default T getBean(Response response, Class<T> tClass) {
        return toBean(getDataString(response), tClass);
    }

    /**
     * "Code" is read before "code"; a body that is neither a BaseResult nor a JSONObject gives "".
     */
    default String getCode(Response<T> response) {
        Object obj = response.get();
        if (obj instanceof BaseResult) {
            return ((BaseResult) response.get()).getCode();
        }
        if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response.get();
            String string = jsonObject.getString("Code");
            return string == null ? jsonObject.getString("code") : string;
        }
        return "";
    }

    default JSONArray getDataJsonArray(Response response) {
        return JSON.parseArray(getDataString(response));
    }

    default JSONObject getDataJsonObject(Response response) {
        return JSON.parseObject(getDataString(response));
    }

    default String getDataString(Response<T> response) {
        Object obj = response.get();
        // The body is serialised and reparsed so that both envelope types share one key lookup,
        // with "Data" tried before "data". Other body types parse an empty string, and a null
        // parse result returns null.
        JSONObject jsonObject = JSON.parseObject(obj instanceof BaseResult ? JSON.toJSONString((BaseResult) response.get())
                : obj instanceof JSONObject ? JSON.toJSONString((JSONObject) response.get()) : "");
        if (jsonObject == null) {
            return null;
        }
        String string = jsonObject.getString("Data");
        return string == null ? jsonObject.getString("data") : string;
    }

    /**
     * Parses the payload as a JSON array whose elements are converted to tClass.
     */
    default List getList(Response response, Class<?> tClass) {
        return JSON.parseArray(getDataString(response), tClass);
    }

    default List<JSONArray> getListJSONArray(Response response) {
        return getList(response, JSONArray.class);
    }

    default List<T> getListJSONObject(Response response) {
        return getList(response, JSONObject.class);
    }

    default String getMsg(Response<T> response) {
        Object obj = response.get();
        if (obj instanceof BaseResult) {
            return ((BaseResult) response.get()).getMsg();
        }
        if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response.get();
            String str = null;
            if (jsonObject.containsKey("Msg")) {
                str = jsonObject.getString("Msg");
            }
            // Falls back to "msg" only when "Msg" is absent or null; with neither key, the result
            // is null, not "".
            return str == null && jsonObject.containsKey("msg") ? jsonObject.getString("msg") : str;
        }
        return "";
    }

    default boolean isOK(Response<T> response) {
        return isOk(response);
    }

    /**
     * Only the code string "200" counts as success for a JSONObject body; any other type is never
     * OK.
     */
    default boolean isOk(Response<T> response) {
        Object obj = response.get();
        if (obj instanceof BaseResult) {
            return ((BaseResult) response.get()).isOK();
        }
        if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response.get();
            String str = null;
            if (jsonObject.containsKey("Code")) {
                str = jsonObject.getString("Code");
            }
            return "200".equals(str == null && jsonObject.containsKey("code") ? jsonObject.getString("code") : str);
        }
        return false;
    }

    /**
     * Does nothing by default. HttpResponseListener calls it after its own error display, so an
     * override needs to handle only app-specific reactions.
     */
    default void onFailed(int what, Response<T> response) {

    }

    /**
     * HttpResponseListener also calls this for 404 responses and null bodies, but not when it
     * shows the forced-exit dialog.
     */
    void onSucceed(int what, Response<T> response);

    /**
     * The method's own T hides the interface's T, so the result type comes only from tClass.
     */
    default <T> T toBean(JSONObject string, Class<T> tClass) {
        return JSON.parseObject(string.toJSONString(), tClass);
    }

    default <T> T toBean(String string, Class<T> tClass) {
        return JSON.parseObject(string, tClass);
    }

}
