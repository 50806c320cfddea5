/*
 * Runs one page of the standard order search against the server and passes the parsed orders to
 * the result callback. search builds the URL from the date range, the key and the inherited page
 * and pageSize, adds a salesstaff body field, then sends it through requester. The listener
 * accepts Data either as an object holding an mx list or as a bare array. It reports whether this
 * was the first page and whether more may follow, and advances page only after a full page
 * arrives.
 */
package com.evsarel.erpsys.presenter.serch_order

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.common.getListObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.SearchOrderEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.yanzhenjie.nohttp.rest.Response

/**
 * 查询
 */

class SearchOrder_V2_61 (requester: IRequst, iSearchOrderResult: ISearchOrderResult<SearchOrderEntity, OrderDataBean>) : SearchOrder(requester, iSearchOrderResult) {
    override fun search(key: String, startDate: String, endDate: String, fresh: Boolean, showLoading: Boolean) {
        val url = FastJsonRequest(Contact.getFullUrl(Contact.SEARCH_ORDER_STANDARD_V2_61, Contact.TOKEN, startDate, endDate, key, page, pageSize, "", ""))
        // Stays empty unless the A32 check below fails; it then becomes the current user's
        // staffname, or null when there is no current user.
        var staff: String? = ""
        // 无 A32 权限时只查询当前员工的订单
        if (!hasAccess("A32"))
            staff = getCurrentUser()?.staffname
        url.addBodyJson("salesstaff", staff)
        url.param2Json()
        val listener = object : ImplHttpResults<JSONObject> {
            override fun onSucceed(code: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    val dataObj = (response.get() as JSONObject).get("Data")
                    // Starts empty, so a Data value that is missing or is neither an object nor an
                    // array reports an empty list.
                    var seriesList: MutableList<OrderDataBean> = ArrayList<OrderDataBean>()
                    if (dataObj is JSONObject) {

                        seriesList = dataObj.getListObject<OrderDataBean>("mx", OrderDataBean::class.java).toMutableList()
                    } else
                        if (dataObj is JSONArray) {
                            seriesList = JSON.parseArray(dataObj.toJSONString(), OrderDataBean::class.java)
                        }
                    resultCallback?.let {
                        // The second flag is true only while page is still 0. The third marks a
                        // full page: with pageSize 20, 20 items means more may exist.
                        it.searchDataSucceed(seriesList,page == 0,seriesList.size >= pageSize)
                    }
                    // Page advances only after a full page, so after a short page the next call
                    // asks for the same page index again.
                    if (seriesList.size >= pageSize)
                        page++
                } else {
                    resultListener?.let {
                        it.searchDataSucceed(null,page == 0,false)
                    }
                }
            }

            override fun onFailed(code: Int, response: Response<JSONObject>) {
                resultCallback?.let {
                    it.onSearchFailed(null,page)
                }
            }
        }
        requester?.let { it.request(url, listener, false, showLoading) }
    }
}
