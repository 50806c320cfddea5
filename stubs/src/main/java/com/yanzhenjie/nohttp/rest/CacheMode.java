// Stand-in for NoHttp's CacheMode (not served): nothing is cached here, every request goes to the network.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    ONLY_REQUEST_NETWORK
}
