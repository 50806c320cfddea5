// Stand-in for NoHttp's NetworkError (not served): the failure a request reports to its listener.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
