// Stand-in for NoHttp's Logger (not served): debug log through android.util.Log.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    public static void d(Object msg) {
        Log.d("NoHttp", String.valueOf(msg));
    }
}
