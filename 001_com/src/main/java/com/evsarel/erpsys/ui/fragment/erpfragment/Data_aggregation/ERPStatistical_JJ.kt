/*
 * Builds a nine-item statistics list of today's takings and order counts for the base
 * ERPStatistical screen, fills it from one summary request, and opens a detail screen when an item
 * is tapped. refresh runs the base refresh and then loadMainCountInfo. loadMainCountInfo asks the
 * server for today's totals for the current user's shop, truncates every returned value to an
 * integer and passes the object to the base loadItems. onItemClick2 finds the tapped item by the
 * same label strings that createDataList passes to createJSON, so a label changed in one place
 * must also change in the other.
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
import com.evsarel.erpsys.ui.activity.JJ_MarketOrderStatisticsActivity
import com.evsarel.erpsys.ui.activity.JJ_PanelOrderActivity
import com.evsarel.erpsys.ui.activity.JJ_PhotographyOrderActivity
import com.evsarel.erpsys.ui.activity.homeDetails.TodayCollectionMoney_Childen_Activity
import com.evsarel.erpsys.ui.activity.homeDetails.TodayReceiptDtail_Wedding_Activity
import com.evsarel.erpsys.ui.activity.homeDetails.count.JJ_RevenueStatisticsActivity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ERPStatistical
import com.evsarel.getCurrentUser
import com.evsarel.isVersionType
import com.yanzhenjie.nohttp.rest.Response

class ERPStatistical_JJ(context: Context) : ERPStatistical(context) {

    override fun refresh(iRequst: IRequst, callback: (() -> Unit)?) {
        // The callback goes only to the base refresh; the count request started below never
        // invokes it.
        super.refresh(iRequst, callback)
        loadMainCountInfo(iRequst)
    }

    /**
     * Each entry pairs a display label with the response field that supplies its value. The money
     * items take "¥" as the last argument, and the three order counts take an empty string.
     */
    override fun createDataList(): MutableList<JSONobj> {
        val datas = mutableListOf<JSONobj>()
        datas.add(createJSON("今日营收(元)", "zongmoney", "I3", "¥"))
        datas.add(createJSON("今日实收(元)", "realmoney", "I3", "¥"))
        datas.add(createJSON("一销收款", "yixiao", "I21", "¥"))
        datas.add(createJSON("二销收款", "erxiao", "I21", "¥"))
        datas.add(createJSON("拍照补款", "pzbk", "I21", "¥"))
        datas.add(createJSON("其他收款", "qita", "I21", "¥"))
        datas.add(createJSON("门市订单", "ordercountz", "I21", ""))
        datas.add(createJSON("摄影订单", "photocountz", "I21", ""))
        datas.add(createJSON("选片订单", "xuanpiancountz", "I21", ""))
        return datas
    }

    override fun onItemClick2(i: Int, view: View) {
        // Every label built in createDataList has a branch here; a null item or any other key
        // matches nothing, and the tap is ignored.
        when (statisticalAdapter.getItem(i)?.getKey()) {
            "今日营收(元)" -> context.startActivity(Intent(context, JJ_RevenueStatisticsActivity::class.java))
            "摄影订单" -> context.startActivity(Intent(context, JJ_PhotographyOrderActivity::class.java))
            "选片订单" -> context.startActivity(Intent(context, JJ_PanelOrderActivity::class.java))
            "门市订单" -> context.startActivity(Intent(context, JJ_MarketOrderStatisticsActivity::class.java))
            "一销收款" -> {
                // The four receipt items open the same detail screen and differ only in the
                // ReceiptType passed as urlTag. start_date and end_date are both today in ONLY_DAY
                // format, unlike the JUST_DAY_NUMBER format used for the summary request.
                val intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent.putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.ONCE_SELL_RECEIPT)
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                context.startActivity(intent)
            }
            "二销收款" -> {
                val intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.TWICE_SELL_RECEIPT)
                context.startActivity(intent)
            }
            "其他收款" -> {
                val intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.OTHER_RECEIPT)
                context.startActivity(intent)
            }
            "拍照补款" -> {
                val intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.FILLING_RECEIPT)
                context.startActivity(intent)
            }
            "今日实收(元)" -> {
                // The children version always opens the children collection screen. Other versions
                // open the receipt detail only when the server passes the isReleaseDateAtLeast
                // check, and fall back to the children screen otherwise.
                if (isVersionType(AppVersionType.ChildrenVersion)) {
                    val intent_todayIncome = Intent(context, TodayCollectionMoney_Childen_Activity::class.java)
                    val bundle_todayIncome = Bundle()
                    bundle_todayIncome.putString("title", "今日收款")
                    intent_todayIncome.putExtras(bundle_todayIncome)
                    context.startActivity(intent_todayIncome)
                } else {
                    if (ServerVersion.instance.isReleaseDateAtLeast(20181101)) {
                        val intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                        // Read once so that start_date and end_date carry the same value.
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
        }
    }


    /**
     * 请求今日汇总统计，返回的各项数值取整后再加载到列表
     */
    fun loadMainCountInfo(iRequst: IRequst) {
        // Today is both the start and the end of the requested range, so the totals cover a single
        // day.
        val now = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        // shop_code is passed as null when there is no current user or no shop code.
        val s = Contact.getFullUrl(Contact.JJ_MainCountInfoGroupH, Contact.TOKEN, now, now, getCurrentUser()?.shop_code)
        val request = FastJsonRequest(s)
        iRequst.request(request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(i: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    val dataJsonArray = getDataJsonArray(response)
                    // Only the first row of the data array is used; an empty array, or a response
                    // that fails isOK, leaves the list as it was.
                    if (dataJsonArray.size > 0) {
                        val jsonObject = dataJsonArray.getJSONObject(0)
                        jsonObject.entries.forEach { entry ->
                            entry.setValue(entry.value.toString().toDouble().toInt())
                        }
                        loadItems(jsonObject)
                    }
                }
            }


            // Failures are ignored, so the list keeps whatever values it already had.
            override fun onFailed(i: Int, response: Response<JSONObject>) {
            }
        }, false, false)

    }


}
