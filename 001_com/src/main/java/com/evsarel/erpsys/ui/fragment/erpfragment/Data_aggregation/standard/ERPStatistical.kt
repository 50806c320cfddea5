/*
 * Base class for the standard statistics screens: refresh fires two requests scoped to today, and
 * their results fill the items. requestHomeSummary always runs and is filtered by the current
 * user's shop code. requestReceiptsCollect runs only in the standard app version and only for
 * users with the I21 permission. Each successful response that passes isOK hands its first data
 * row to loadItems, so both results land in the same item list. Subclasses such as
 * ERPStatistical_Children supply the item list and the click handling.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.yanzhenjie.nohttp.rest.Response

abstract class ERPStatistical(context: Context) : ImplERPStatistical(context) {
    override fun refresh(iRequst: IRequst, function: (() -> Unit)?) {
        requestHomeSummary(iRequst)
        requestReceiptsCollect(iRequst)
    }

    //获取收银模块的统计数据
    open fun requestReceiptsCollect(iRequst: IRequst) {
        val dateTime = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)

        //仅标准版
        if (App.isVersionType(AppVersionType.StandardVersion)) {
            //权限验证
            if (hasAccess("I21")) {
                // shop_code is taken from the current user with no fallback, unlike
                // requestHomeSummary, which uses an empty string when there is no user.
                val url = Contact.getFullUrl(
                    Contact.official_receipts_collect,
                    Contact.TOKEN,
                    dateTime,
                    dateTime,
                    getCurrentUser()?.shop_code
                )

                iRequst.request(FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
                    override fun onSucceed(what: Int, response: Response<JSONObject>) {
                        // If a response fails isOK or has an empty data array, loadItems is not
                        // called.
                        if (isOK(response)) {
                            val arrayData = getDataJsonArray(response)

                            if (arrayData.size > 0) {

                                val dataJSONObject = arrayData.getJSONObject(0)

                                loadItems(dataJSONObject)
                            }
                        }
                    }
                })
            }
        }
    }

    open fun requestHomeSummary(iRequst: IRequst) {
        //HomeSummary
        //分店条件 shop_code
        val dateTime = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        // With no current user, the shop code argument is an empty string. The trailing argument
        // is always empty.
        val url = Contact.getFullUrl(
            Contact.HOME_SUM,
            Contact.TOKEN,
            dateTime,
            dateTime,
            getCurrentUser()?.getShop_code() ?: "",
            ""
        )

        iRequst.request(
            33, FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {

                    if (isOK(response)) {
                        val arrayData = getDataJsonArray(response)

                        if (arrayData.size > 0) {

                            val dataJSONObject = arrayData.getJSONObject(0)

                            loadItems(dataJSONObject)

                        }
                    }
                }

                override fun onFailed(what: Int, response: Response<JSONObject>) {

                }
            }, false, false
        )
    }
}
