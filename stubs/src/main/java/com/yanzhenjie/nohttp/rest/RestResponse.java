// Stand-in for NoHttp's RestResponse (not served): the Response a RequestQueue delivers.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

class RestResponse<T> implements Response<T> {

    private final Request<T> mRequest;
    private final Headers mHeaders;
    private final T mResult;
    private final Exception mException;

    RestResponse(Request<T> request, Headers headers, T result, Exception exception) {
        mRequest = request;
        mHeaders = headers;
        mResult = result;
        mException = exception;
    }

    @Override
    public Request<T> request() {
        return mRequest;
    }

    @Override
    public int responseCode() {
        return mHeaders.getResponseCode();
    }

    @Override
    public boolean isSucceed() {
        return mException == null;
    }

    @Override
    public Headers getHeaders() {
        return mHeaders;
    }

    @Override
    public T get() {
        return mResult;
    }

    @Override
    public Exception getException() {
        return mException;
    }
}
