package com.evsarel.common.nohttp.ext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsarel.UserInfoKt;
import com.evsarel.erpsys.entity.UserEntity;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.net.HttpCookie;

/**
 * 应用的请求基类：带上登录员工的 session_id、staff_id（Cookie）和 main_position_code；
 * addBodyJson 收集的参数由 param2Json 作为 JSON 请求体发送。
 */
public abstract class BaseRequest<T> extends Request<T> {

    private final JSONObject bodyJson = new JSONObject();

    public BaseRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
        UserEntity user = UserInfoKt.getCurrentUser();
        if (user != null) {
            getHeaders().getCookies().add(new HttpCookie("session_id", String.valueOf(user.session_id)));
            getHeaders().getCookies().add(new HttpCookie("staff_id", String.valueOf(user.staff_id)));
            add("main_position_code", user.main_position_code);
        }
    }

    public BaseRequest<T> addBodyJson(String key, Object value) {
        bodyJson.put(key, value);
        return this;
    }

    public BaseRequest<T> addBody(String key, Object value) {
        return addBodyJson(key, value);
    }

    /** 把对象的各字段放进 JSON 请求体 */
    public BaseRequest<T> addBody(Object bean) {
        bodyJson.putAll((JSONObject) JSON.toJSON(bean));
        return this;
    }

    /** 把 addBodyJson 的参数作为 JSON 请求体 */
    public String param2Json() {
        String json = bodyJson.toJSONString();
        setDefineRequestBodyForJson(json);
        return json;
    }

    /** The JSON body given by param2Json, "" when none (the operation record sends it along). */
    public String getdefineRequestBody() {
        String body = getDefineRequestBody();
        return body == null ? "" : body;
    }

    /** The add(...) parameters as JSON text. */
    public String getParamKeyValueJSONString() {
        return JSON.toJSONString(getParamKeyValues());
    }

    public String toLog(String result) {
        return url() + "\n" + JSON.toJSONString(getParamKeyValues()) + "\n" + result;
    }
}
