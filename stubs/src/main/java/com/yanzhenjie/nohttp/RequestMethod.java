// Stand-in for NoHttp's RequestMethod (not served): the HTTP method of a request.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST, PUT, MOVE, COPY, DELETE, HEAD, PATCH, OPTIONS, TRACE, CONNECT
}
