/*
 * Callback pair for a load: success carries a first-page flag, failure does not.
 */
package com.evsarel.erpsys.presenter.connector

import com.yanzhenjie.nohttp.rest.Response

interface ILoadResult<T> {
    fun onLoadSucceed(response: Response<T>?, what: Int,isFirstPage:Boolean)
    fun onLoadFailed(response: Response<T>?, what: Int)
}
