// Stand-in for NoHttp's UnKnownHostError (not served): the failure a request reports to its listener.
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
