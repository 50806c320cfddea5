// Stand-in for NoHttp's OnResponseListener (not served): called on the main thread for a request added to a RequestQueue.
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
