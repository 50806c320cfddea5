/*
 * A static no-op onFailed that takes an ImplHttpResults receiver, matching that interface's empty
 * default.
 */
package com.evsarel.common.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

public final class ImplHttpResultDefaults {

    public static void $default$onFailed(ImplHttpResults implHttpResults, int i, Response response) {
    }
}
