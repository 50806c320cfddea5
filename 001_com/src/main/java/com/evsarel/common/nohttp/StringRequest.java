/*
 * A request that returns its response as text. The body is cleaned with StringUtils.jsonStrClean,
 * logged in debug builds, and passed through NoHttp's StringRequest.parseResponseString with the
 * response headers. The single-URL constructor defaults to POST.
 */
package com.evsarel.common.nohttp;

import com.evsarel.App;
import com.evsarel.common.nohttp.ext.BaseRequest;
import com.evsarel.common.utils.L;
import com.evsarel.common.utils.StringUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * <pre>
 * 功能：返回一个String
 * </pre>
 */

public class StringRequest extends BaseRequest<String> {

    public StringRequest(String url) {
        this(url, com.yanzhenjie.nohttp.RequestMethod.POST);
    }

    public StringRequest(String url, com.yanzhenjie.nohttp.RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        // The body is decoded with the platform default charset, cleaned, and then re-encoded with
        // getBytes() for the header-aware decode.
        String s = new String(responseBody);
        String cleanStr = StringUtils.jsonStrClean(s);
        if (App.config.isDebug()) {
            L.d("NoHttpResult结果____", toLog(cleanStr));
        }
        // The fully qualified name is needed because this class shares its simple name with
        // NoHttp's StringRequest.
        return com.yanzhenjie.nohttp.rest.StringRequest.parseResponseString(responseHeaders, cleanStr.getBytes());
    }
}
