// Stand-in for NoHttp's TimeoutError (not served): the failure a request reports to its listener.
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
