// Stand-in for NoHttp's Response (not served): the outcome of a request as handed to its listener.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public interface Response<T> {

    Request<T> request();

    int responseCode();

    /** True when the request ran without exception (whatever the HTTP code). */
    boolean isSucceed();

    Headers getHeaders();

    T get();

    Exception getException();
}
