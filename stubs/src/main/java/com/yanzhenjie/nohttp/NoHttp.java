// Stand-in for NoHttp's NoHttp (not served): entry point holding the shared config and the request queues.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {

    private static InitializationConfig sConfig;
    private static RequestQueue sRequestQueue;
    private static DownloadQueue sDownloadQueue;

    private NoHttp() {
    }

    public static void initialize(Context context) {
        getInitializeConfig();
    }

    public static synchronized InitializationConfig getInitializeConfig() {
        if (sConfig == null) {
            sConfig = new InitializationConfig();
        }
        return sConfig;
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static synchronized RequestQueue getRequestQueueInstance() {
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue(3);
        }
        return sRequestQueue;
    }

    public static synchronized DownloadQueue getDownloadQueueInstance() {
        if (sDownloadQueue == null) {
            sDownloadQueue = new DownloadQueue();
        }
        return sDownloadQueue;
    }
}
