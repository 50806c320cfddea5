/*
 * Hands out NoHttp's shared download queue and request queue through static accessors, and the
 * private constructor keeps this holder from being instantiated.
 */
package com.evsarel.common.nohttp;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class AppQueue {

    private AppQueue() {

    }

    public static DownloadQueue getDownloadQueue() {
        return NoHttp.getDownloadQueueInstance();
    }

    public static RequestQueue getQueue() {
        return NoHttp.getRequestQueueInstance();
    }
}
