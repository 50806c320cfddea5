/*
 * A request whose response becomes an instance of clazz. The raw body is cleaned with
 * StringUtils.jsonStrClean and logged in debug builds. It is then turned back into text by
 * NoHttp's StringRequest.parseResponseString using the response headers, and parsed by fastjson
 * into clazz. The single-URL constructor defaults to POST.
 */
package com.evsarel.common.nohttp;

import com.alibaba.fastjson.JSON;
import com.evsarel.App;
import com.evsarel.common.nohttp.ext.BaseRequest;
import com.evsarel.common.utils.L;
import com.evsarel.common.utils.StringUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * <pre>
 * 功能： 返回一个JavaBean
 * </pre>
 */

public class JavaBeanRequest<T> extends BaseRequest<T> {
    /**
     * The fastjson target type, set once by the constructor and used for every parse.
     */
    private Class<T> clazz;

    public JavaBeanRequest(String url,Class<T> clazz) {
        this(url, com.yanzhenjie.nohttp.RequestMethod.POST,clazz);
    }

    public JavaBeanRequest(String url, com.yanzhenjie.nohttp.RequestMethod requestMethod,
                           Class<T> clazz) {
        super(url, requestMethod);
        this.clazz=clazz;
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        // The bytes are decoded with the platform default charset, and the cleaned text is
        // re-encoded with getBytes() before the header-aware decode.
        String s = new String(responseBody);
        String cleanStr = StringUtils.jsonStrClean(s);
        if (App.config.isDebug()) {
            L.d("NoHttpResult结果____", toLog(cleanStr));
        }
        // A fastjson parse error propagates out of here; errorReason maps a fastjson JSONException
        // to the data-analysis message.
        return JSON.parseObject(com.yanzhenjie.nohttp.rest.StringRequest.parseResponseString(responseHeaders,
                cleanStr.getBytes()), clazz);
    }
}
