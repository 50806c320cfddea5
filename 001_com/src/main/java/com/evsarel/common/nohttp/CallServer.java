/*
 * Routes NoHttp requests through one lazily created shared instance onto a single request queue.
 * Each callback is wrapped in an HttpResponseListener that carries the loading and error-display
 * flags. The queue comes from NoHttp's shared instance on the first add, unless setQueue supplied
 * one earlier. Cancellation then acts on whichever queue is held at that moment.
 */
package com.evsarel.common.nohttp;

import android.content.Context;

import com.evsarel.erpsys.entity.BaseResult;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class CallServer {
    /**
     * Request queue.
     */
    private RequestQueue queue;
    static CallServer callServer;

    private CallServer() {
    }

    public static CallServer getInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    public <T extends BaseResult> void add(Request<T> request, ImplHttpResults<T> httpCallback, int what, boolean isLoading, boolean showError) {
        // This fallback only runs when setQueue was not called beforehand, so an injected queue is
        // never replaced here.
        if (queue == null) {
            queue = NoHttp.getRequestQueueInstance();
        }
        queue.add(what, request, new HttpResponseListener<T>(httpCallback, isLoading, showError));
    }

    /**
     * Cancel all request.
     */
    public void cancelAll() {
        // This relies on queue already being set by an add or by setQueue.
        queue.cancelAll();
    }

    /**
     * Cancel the specified request by sign.
     *
     * @param sign request sign.
     */
    public void cancelBySign(Object sign) {
        queue.cancelBySign(sign);
    }

    /**
     * Returning this allows chaining. Every later add and cancel goes to the replacement queue,
     * while requests already queued stay on the old one.
     */
    public CallServer setQueue(RequestQueue queue) {
        this.queue = queue;
        return this;
    }

    /**
     * This behaves like the BaseResult overload above, but accepts any result type.
     */
    public <T> void add(Context context, Request<T> request, ImplHttpResults<T> callback, int what, boolean isLoading, boolean isCache, boolean showError) {
        if (queue == null) {
            queue = NoHttp.getRequestQueueInstance();
        }
        queue.add(what, request, new HttpResponseListener<T>(callback
                , isLoading, showError));
    }
}
