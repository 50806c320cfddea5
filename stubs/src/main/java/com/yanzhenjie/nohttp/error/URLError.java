// Stand-in for NoHttp's URLError (not served): the failure a request reports to its listener.
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {

    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
