// Stand-in for NoHttp's Request (not served): url, method, ordered params (text or Binary), headers and cookies,
// tag, cancel sign, cache mode and an optional raw JSON body; subclasses turn the response body into T.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {

    private final String mUrl;
    private final RequestMethod mRequestMethod;
    private final Map<String, List<Object>> mParamKeyValues = new LinkedHashMap<>();
    private final Headers mHeaders = new Headers();
    private Object mTag;
    private Object mCancelSign;
    private CacheMode mCacheMode = CacheMode.ONLY_REQUEST_NETWORK;
    private String mDefineRequestBody;
    volatile boolean canceled;

    public Request(String url, RequestMethod requestMethod) {
        mUrl = url;
        mRequestMethod = requestMethod;
    }

    public String url() {
        return mUrl;
    }

    public RequestMethod getRequestMethod() {
        return mRequestMethod;
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    public Request<T> addHeader(String key, String value) {
        mHeaders.add(key, value);
        return this;
    }

    /**
     * Params in the order added; a key added twice keeps both values. Values are Strings or Binaries.
     */
    public Map<String, List<Object>> getParamKeyValues() {
        return mParamKeyValues;
    }

    private Request<T> addParam(String key, Object value) {
        if (value != null) {
            List<Object> values = mParamKeyValues.get(key);
            if (values == null) {
                values = new ArrayList<>();
                mParamKeyValues.put(key, values);
            }
            values.add(value);
        }
        return this;
    }

    /** A null value is not added. */
    public Request<T> add(String key, String value) {
        return addParam(key, value);
    }

    public Request<T> add(String key, int value) {
        return addParam(key, Integer.toString(value));
    }

    public Request<T> add(String key, long value) {
        return addParam(key, Long.toString(value));
    }

    public Request<T> add(String key, boolean value) {
        return addParam(key, Boolean.toString(value));
    }

    public Request<T> add(String key, double value) {
        return addParam(key, Double.toString(value));
    }

    public Request<T> add(String key, float value) {
        return addParam(key, Float.toString(value));
    }

    /** Makes a POST request multipart. */
    public Request<T> add(String key, Binary binary) {
        return addParam(key, binary);
    }

    public void remove(String key) {
        mParamKeyValues.remove(key);
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    /** RequestQueue.cancelBySign(sign) drops the requests whose cancel sign is this very object. */
    public void setCancelSign(Object sign) {
        mCancelSign = sign;
    }

    public Object getCancelSign() {
        return mCancelSign;
    }

    public void setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
    }

    public CacheMode getCacheMode() {
        return mCacheMode;
    }

    /**
     * Sends this JSON text as the body (application/json); the params then go into the query string.
     */
    public void setDefineRequestBodyForJson(String jsonBody) {
        mDefineRequestBody = jsonBody;
    }

    /** The JSON body given to setDefineRequestBodyForJson, or null. */
    protected String getDefineRequestBody() {
        return mDefineRequestBody;
    }

    /**
     * Called on a worker thread with the response headers and body, whatever the HTTP code; what it throws is
     * delivered as the response's exception.
     */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
