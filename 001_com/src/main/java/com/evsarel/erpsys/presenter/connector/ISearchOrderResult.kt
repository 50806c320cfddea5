/*
 * Paged search callback: success gives the items, first-page and more-pages flags and an optional
 * JSON extra, while failure gives the raw response.
 */
package com.evsarel.erpsys.presenter.connector

import com.alibaba.fastjson.JSONObject
import com.yanzhenjie.nohttp.rest.Response

interface ISearchOrderResult<T, K> {
    fun searchDataSucceed(list: List<K>?, isFirstPage :Boolean, hasMore:Boolean,extra:JSONObject? = null)
    fun onSearchFailed(response: Response<T>?, what: Int)
}
