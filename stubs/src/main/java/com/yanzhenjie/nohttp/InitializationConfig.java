// Stand-in for NoHttp's InitializationConfig (not served): holds the cookie manager shared by all requests.
package com.yanzhenjie.nohttp;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class InitializationConfig {

    private final CookieManager mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    InitializationConfig() {
    }

    public CookieManager getCookieManager() {
        return mCookieManager;
    }
}
