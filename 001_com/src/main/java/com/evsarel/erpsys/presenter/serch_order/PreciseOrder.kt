/*
 * Looks up one order by key and hands it to the results listener. The request is built from the
 * token and the key, and success is reported only for exactly one match. Zero or several matches
 * become a failure message instead. The request goes through requester when one is set, otherwise
 * through the CallServer singleton.
 */
package com.evsarel.erpsys.presenter.serch_order

import com.evsarel.common.nohttp.CallServer
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.erpsys.entity.SearchOrderEntity
import com.evsarel.erpsys.presenter.connector.IOrderSearchResults
import com.yanzhenjie.nohttp.rest.Response

class PreciseOrder() {
    var results: IOrderSearchResults? = null
    var requester: IRequst? = null

    public fun searchOrdersByDate(key: String,
                                  startDate: String = "20010101",
                                  endDate: String = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
    ) {
        var url = Contact.getFullUrl(Contact.SCHEMED_JUMP_ORDER, Contact.TOKEN, key)
        var r = JavaBeanRequest(url, SearchOrderEntity::class.java)
        var lr = object : ImplHttpResults<SearchOrderEntity> {
            override fun onFailed(what: Int, response: Response<SearchOrderEntity>) {
                // Only the exception text reaches the listener; the response and the what code are
                // dropped.
                results?.onSearchFailed(response.exception.toString())
            }

            override fun onSucceed(what: Int, response: Response<SearchOrderEntity>) {
                val result = (response.get() as SearchOrderEntity)
                var data = (result as SearchOrderEntity).data

                // A match counts only when exactly one order comes back; two orders, for example,
                // go to the failure branch with the several-results message.
                if (data != null && data.size == 1) {
                    results?.let {
                        it.onOrderFound(data[0])
                    }
                } else {
                    results?.let {
                        it.onSearchFailed(when {
                            data == null || data.size == 0 -> "无结果"
                            data.size > 1-> "多个结果"
                            else -> "未知"
                        })
                    }
                }
            }
        }
        requester?.let {
            it.request(8991,r,lr,true,true)
        }?: let {
            CallServer.getInstance().add(r,lr, 8991,true,true)
        }
    }

    fun searchOrder(key:String){
        searchOrdersByDate(key)
    }

}
