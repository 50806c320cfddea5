// Stand-in for NoHttp's NotFoundCacheError (not served): no cache is kept here, so it is never raised; callers test for it.
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
}
