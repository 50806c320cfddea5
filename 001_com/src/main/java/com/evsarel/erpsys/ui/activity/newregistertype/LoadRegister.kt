/*
 * Builds the paged intake-list request and forwards its outcome to an ILoadResult. load stores the
 * flag, date range and key and resets page to 0, while reload resends with those values unchanged.
 * Each request asks for 20 rows, and page advances only when a full page arrives. For example, 20
 * rows on page 0 report hasMore true and move page to 1; 7 rows next report hasMore false and
 * leave page at 1.
 */
package com.evsarel.erpsys.ui.activity.newregistertype

import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.presenter.connector.ILoadResult
import com.evsarel.getCurrentUser
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response

class LoadRegister(private val irq: IRequst, val ilr: ILoadResult<RegisterEntity>){
    /**
     * Zero-based page index sent with each request and incremented only after a 20-row response.
     */
    var page = 0
    private var key = ""
    /**
     * Both dates default to today in the ONLY_DAY format until load replaces them.
     */
    private var startDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
    private var endDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
    private var flag = ""
    fun load(flag:String,start: String, end: String,key : String) {
        page = 0
        this.startDate = start
        this.endDate = end
        this.key = key
        this.flag = flag
        sendRequest()
    }

    fun reload() {
        sendRequest()
    }


    /**
     * Builds a new request each time from the current field values, so any change made by load or
     * by a page increment is picked up.
     */
    fun sendRequest() {
        val rq = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/getIntostoreList", Contact.TOKEN), RegisterEntity::class.java)
        rq?.apply {
                add("start", startDate)
                add("consultation_type_id", "")
                add("reception_id", "")
                add("customer_cource_id", "")
                add("staff_id", getUser()?.staff_id)
                add("customer_intention_id", "")
                add("dj_staff_id", "")
                add("flag", flag)
                add("search_time", "yjd_day")
                // This limit is what makes a size of 20 the "may have more" signal in onSucceed.
                add("limit", 20)
                add("staff_name", getUser()?.staffname)
                add("end", endDate)
                add("consulation_shop_code", getCurrentUser()?.shop_code)
                add("page", page)

                add("content", key)
                add("token", getUser()?.token)

        }
        val call = object : ImplHttpResults<RegisterEntity> {
            override fun onSucceed(what: Int, response: Response<RegisterEntity>) {
                // Reports the page before it is incremented, so the first response is seen as page
                // 0 and replaces the list.
                ilr.onLoadSucceed(response,page,response.get().data.size == 20)
                // a full page means there may be more to load
                if(response.get().data.size == 20){
                    page ++
                }
            }

            override fun onFailed(what: Int, response: Response<RegisterEntity>) {
                // page is left unchanged, so a later reload asks for the same page again.
                ilr.onLoadFailed(response,page)
            }
        }
        // irq runs the request and delivers the result to call.
        irq?.request(3, rq, call, true, false)


    }

}
