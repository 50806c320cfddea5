/*
 * Gives each instance its own NoHttp request queue, created by NoHttp.newRequestQueue(1), instead
 * of NoHttp's shared queue. The many request overloads fill in defaults and funnel into the
 * five-argument request. The what id is random when none is given, and loading and error display
 * are both on unless a caller turns them off. That final method tags untagged requests with this
 * instance, swaps a null callback for a no-op, and enqueues with an HttpResponseListener.
 * Cancellation affects only this instance's queue.
 */
package com.evsarel.common.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

public class DefaultRequest implements IRequst {

    Context context;

    public DefaultRequest(Context context) {
        this.context = context;
        requestQueue = NoHttp.newRequestQueue(1);
    }

    /**
     * 默认EmptyHttpCallback
     */
    public IHttpResults httpSucceed = new ImplHttpResults() {
        @Override
        public void onSucceed(int what, Response response) {

        }

        @Override
        public void onFailed(int what, Response response) {

        }
    };

    private RequestQueue requestQueue;

    @Override
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public <T> void request(Request<T> request) {
        // The what id falls in 0..9999; for example, Math.random() returning 0.12345 gives 1234.
        // Two requests can receive the same id.
        request((int) (Math.random() * 10000), request);
    }

    @Override
    public <T> void requestNotError(int what, Request<T> request, IHttpResults<T> httpCallback, boolean canCancel) {
        // The canCancel argument is passed in the isLoading position, and showError is fixed to
        // false.
        request(what, request, httpCallback, canCancel, false);
    }

    @Override
    public <T> void request(int what, Request<T> request) {
        // The typed null local selects the three-argument overload, and the final request later
        // replaces the null with httpSucceed.
        IHttpResults iHttpResults = null;
        request(what, request, iHttpResults);
    }

    @Override
    public <T> void request(Request<T> request, IHttpResults<T> httpCallback) {
        request((int) (Math.random() * 10000), request, httpCallback);
    }

    @Override
    public <T> void request(int what, Request<T> request, IHttpResults<T> httpCallback) {
        // By default, loading is shown and errors are shown.
        request(what, request, httpCallback, true, true);
    }

    @Override
    public <T> void request(final Request<T> request, IHttpResults<T> httpCallback, boolean isLoading, boolean showError) {
        request((int) (Math.random() * 10000), request, httpCallback, isLoading, showError);
    }


    /**
     * Apart from the extra canCancel argument, this enqueues exactly as the five-argument request
     * does.
     */
    public <T> void request(final int what, Request<T> request, IHttpResults<T> httpCallback, boolean isLoading, boolean canCancel, boolean showError) {
        if (request.getTag() == null) {
            request.setTag(this);
        }
        if (httpCallback == null) {
            httpCallback = httpSucceed;
        }
        requestQueue.add(what, request, new HttpResponseListener<>(httpCallback, isLoading, showError));
    }


    @Override
    public <T> void request(final int what, Request<T> request, IHttpResults<T> httpCallback, boolean isLoading, boolean showError) {
        // A tag already set by the caller is kept; only untagged requests are marked with this
        // instance.
        if (request.getTag() == null) {
            request.setTag(this);
        }
        if (httpCallback == null) {
            httpCallback = httpSucceed;
        }
        requestQueue.add(what, request, new HttpResponseListener<>(httpCallback, isLoading, showError));
    }

    @Override
    public void cancelAll() {
        requestQueue.cancelAll();
    }

    @Override
    public void cancelBySign(Object sign) {
        // This only reaches requests in this instance's own queue.
        requestQueue.cancelBySign(sign);
    }

}
