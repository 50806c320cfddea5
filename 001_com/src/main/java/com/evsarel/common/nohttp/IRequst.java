/*
 * Declares a request dispatcher over a NoHttp RequestQueue. The request overloads differ in
 * whether a what code, a callback and canCancel/isLoading flags are supplied. requestNotError
 * takes showError, which matches HttpResponseListener's isShowError.
 */
package com.evsarel.common.nohttp;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public interface IRequst {

    void cancelAll();

    /**
     * Cancels the queued requests that carry the given sign object.
     */
    void cancelBySign(Object sign);

    RequestQueue getRequestQueue();

    <T> void request(int what, Request<T> request);

    <T> void request(int what, Request<T> request, IHttpResults<T> httpListener);

    <T> void request(int what, Request<T> request, IHttpResults<T> httpListener, boolean canCancel, boolean isLoading);

    <T> void request(Request<T> request);

    <T> void request(Request<T> request, IHttpResults<T> httpListener);

    <T> void request(Request<T> request, IHttpResults<T> httpListener, boolean canCancel, boolean isLoading);

    <T> void requestNotError(int i, Request<T> request, IHttpResults<T> callback, boolean showError);
}
