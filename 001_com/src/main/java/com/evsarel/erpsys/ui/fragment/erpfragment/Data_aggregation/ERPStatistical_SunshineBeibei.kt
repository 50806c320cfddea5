/*
 * Defines a six-item statistics list for the base ERPStatistical screen: today's first- and
 * second-sale figures, total performance and order count. It replaces the base home-summary
 * request with one to the HOME_SUM endpoint and opens detail screens for two of the items.
 * Response values reach loadItems exactly as received, without the integer truncation that
 * ERPStatistical_JJ applies.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.evsarel.AppVersionType
import com.evsarel.ServerVersion
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.crmsys.FormLoader.Companion.getKey
import com.evsarel.erpsys.ui.activity.TodayOrderCustomerActivity
import com.evsarel.erpsys.ui.activity.homeDetails.TodayCollectionMoney_Childen_Activity
import com.evsarel.erpsys.ui.activity.homeDetails.TodayReceiptDtail_Wedding_Activity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ERPStatistical
import com.evsarel.getCurrentUser
import com.evsarel.isVersionType
import com.yanzhenjie.nohttp.rest.Response

class ERPStatistical_SunshineBeibei (context: Context) : ERPStatistical(context) {


    /**
     * Each entry pairs a label with its response field. The order count takes "I2" and an empty
     * last argument, and the money items take "I3" and "¥".
     */
    override fun createDataList(): MutableList<JSONobj> {
        val datas = mutableListOf<JSONobj>()
        datas.add(createJSON("一销实收","yxss","I3","¥"))
        datas.add(createJSON("一销实销","yxsx","I3","¥"))
        datas.add(createJSON("二销实收","exss","I3","¥"))
        datas.add(createJSON("二销实销","exsx","I3","¥"))
        datas.add(createJSON("总业绩额","realmoney","I3","¥"))
        datas.add(createJSON("今日订单","rentotal","I2",""))
        return datas
    }



    override fun onItemClick2(i: Int, view: View) {
        // Of this list's labels, only 今日订单 and 总业绩额 have a branch. The four sale items and a null
        // item fall to the empty else, so tapping them does nothing.
        when (statisticalAdapter.getItem(i)?.getKey()) {
            "今日订单" -> {
                val intent = Intent(context, TodayOrderCustomerActivity::class.java)
                intent.putExtra("hideSearch", true)
                context.startActivity(intent)
            }
            "今日实收(元)", "总业绩额" -> {
                // The routing matches the today-receipt item in ERPStatistical_JJ. The children
                // version, or a server that fails the isReleaseDateAtLeast check, opens the
                // children collection screen; otherwise the receipt detail opens with
                // TODAY_RECEIPT for today only.
                if (isVersionType(AppVersionType.ChildrenVersion)) {
                    val intent_todayIncome = Intent(context, TodayCollectionMoney_Childen_Activity::class.java)
                    val bundle_todayIncome = Bundle()
                    bundle_todayIncome.putString("title", "今日收款")
                    intent_todayIncome.putExtras(bundle_todayIncome)
                    context.startActivity(intent_todayIncome)
                } else {
                    if (ServerVersion.instance.isReleaseDateAtLeast(20181101)) {
                        val intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                        val now = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                        intent.putExtra("start_date", now)
                        intent.putExtra("end_date", now)
                        intent.putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.TODAY_RECEIPT)
                        context.startActivity(intent)
                    } else {
                        val intent_todayIncome = Intent(context, TodayCollectionMoney_Childen_Activity::class.java)
                        val bundle_todayIncome = Bundle()
                        bundle_todayIncome.putString("title", "今日收款")
                        intent_todayIncome.putExtras(bundle_todayIncome)
                        context.startActivity(intent_todayIncome)
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * 请求首页今日汇总数据并加载到列表
     */
    override fun requestHomeSummary(iRequst: IRequst) {
        // The base requestHomeSummary is not called, so only this request fills the list; today is
        // both the start and the end of the range.
        val now = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)

        // A missing user or shop code is sent as an empty string rather than null, and the last
        // argument is a fixed string literal.
        val s = Contact.getFullUrl(Contact.HOME_SUM, Contact.TOKEN, now, now, getCurrentUser()?.shop_code?:"","示例影楼")
        val request = FastJsonRequest(s)
        iRequst.request(33, request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(i: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    val dataJsonArray = getDataJsonArray(response)
                    // Only the first data row is loaded. An empty array, a response that fails
                    // isOK, or a failed request (onFailed does nothing) leaves the list unchanged.
                    if (dataJsonArray.size > 0) {
                        val jsonObject = dataJsonArray.getJSONObject(0)
                        loadItems(jsonObject)
                    }
                }
            }

            override fun onFailed(i: Int, response: Response<JSONObject>) {
            }
        }, false, false)


    }


}
