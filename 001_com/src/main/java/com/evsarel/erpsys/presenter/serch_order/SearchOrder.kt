/*
 * Builds and sends one paged order search request, reads the order list from the reply's Data
 * field and passes it to the result callback. It moves the page counter forward only after a full
 * page. It extends SearchOrderCommand, whose readVerification fills in default dates and then
 * calls this search, so page and pageSize come from that base. searchByRealness stores a Realness
 * filter that every later request puts into its URL until it is changed.
 */
package com.evsarel.erpsys.presenter.serch_order

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsarel.common.getListObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.SearchOrderEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.hasAccess
import com.yanzhenjie.nohttp.rest.Response

open class SearchOrder(override var requester: IRequst?, var resultCallback: ISearchOrderResult<SearchOrderEntity, OrderDataBean>?) :
        SearchOrderCommand<SearchOrderEntity, OrderDataBean>(requester, resultCallback) {


    /**
     * Stays Realness.All until searchByRealness sets another value, and is also used by
     * searchAgain calls.
     */
    private var searchRealness: Realness = Realness.All

    override fun search(key: String, startDate: String, endDate: String, refreshPage: Boolean, showProgress: Boolean) {
        // If hasAccess("A32") is true, salesstaff is sent empty; otherwise it is the current
        // user's staffname, which is null when there is no current user.
        var sname = if (hasAccess("A32")) "" else getCurrentUser()?.staffname
        val request: BaseRequest<JSONObject> = FastJsonRequest(Contact.getFullUrl(Contact.SEARCH_ORDER_STANDARD, Contact.TOKEN, startDate, endDate, key, key, page, pageSize, getCurrentUser()?.shop_code, searchRealness.key, ""))
        request.addBodyJson("salesstaff", sname)

        request.param2Json()
        val r = object : ImplHttpResults<JSONObject> {

            override fun onFailed(what: Int, response: Response<JSONObject>) {
                resultCallback?.onSearchFailed(null, page)
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    var list = (response.get() as JSONObject).get("Data")
                    var t = mutableListOf<OrderDataBean>()
                    // Data is either an object that holds the list under "mx" or a bare array; any
                    // other type leaves t empty, which counts as a short page.
                    when (list) {
                        is JSONObject -> t = list.getListObject("mx", OrderDataBean::class.java).toMutableList()
                        is JSONArray -> t = JSON.parseArray(list.toJSONString(), OrderDataBean::class.java)
                    }

                    // The second argument is true only for page 0; the third is true after a full
                    // page, e.g. 20 rows gives true and page goes up by one, 7 rows gives false
                    // and page stays.
                    resultCallback?.searchDataSucceed(t, page == 0, t.size >= pageSize)
                    if (t.size >= pageSize) page++
                } else resultListener?.searchDataSucceed(null, page == 0, false)
            }

        }
        requester?.request(request, r, false, showProgress)
    }


    fun searchByRealness(key: String, startDate: String, endDate: String, refreshPage: Boolean, type: Realness) {
        // This is set before freshSearch because search reads it when it builds the URL;
        // freshSearch also resets page to 0 by default.
        searchRealness = type

        freshSearch(key, startDate, endDate, refreshPage)
    }

}
