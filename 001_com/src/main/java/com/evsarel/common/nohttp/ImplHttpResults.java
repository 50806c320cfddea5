/*
 * Narrows IHttpResults so that implementers supply only onSucceed, with onFailed redeclared as an
 * empty default.
 */
package com.evsarel.common.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

public interface ImplHttpResults<T> extends IHttpResults<T> {

    @Override
    default void onFailed(int what, Response<T> response) {

    }

    @Override
    void onSucceed(int what, Response<T> response);
}
