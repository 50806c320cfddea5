/*
 * Shows four money figures for the current day and opens a detail screen when one is tapped.
 * createDataList defines each card by title, data key and ¥ mark. refresh runs requestDayStats,
 * whose success callback hands the first row of the response data to loadItems. The class and
 * requestDayStats are open, so a subclass can keep this click routing while querying another
 * endpoint and supplying its own list.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.boss

import android.content.Context
import android.content.Intent
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.crmsys.FormLoader
import com.evsarel.erpsys.ui.activity.homeDetails.count.JJ_RevenueStatisticsActivity
import com.evsarel.erpsys.ui.activity.homeDetails.count.ReceiptsStatisticsActivity
import com.evsarel.erpsys.ui.activity.homeDetails.count.TodayOrderCount61Activity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ImplERPStatistical
import com.yanzhenjie.nohttp.rest.Response

open class ERPStatistical_Boss_CH(context: Context) : ImplERPStatistical(context) {
    override fun onItemClick2(position: Int, view: View) {
        val item = statisticalAdapter.getItem(position)
        // A null item yields a null title, which matches no branch, so nothing starts.
        val title = if (item != null) FormLoader.getTitle(item) else null
        // Routing is by title text, so renaming a card in createDataList without changing the
        // matching branch here disables its tap.
        when (title) {
            "今日营收(元)" -> {
                context.startActivity(Intent(context, JJ_RevenueStatisticsActivity::class.java))
            }
            "今日订单" -> {
                context.startActivity(Intent(context, TodayOrderCount61Activity::class.java))
            }
            "今日实收(元)" -> {
                context.startActivity(Intent(context, ReceiptsStatisticsActivity::class.java))
            }
            "一销收款" -> {
                context.startActivity(Intent(context, ReceiptsStatisticsActivity::class.java))
            }
            "二销收款" -> {
                context.startActivity(Intent(context, ReceiptsStatisticsActivity::class.java))
            }
        }
    }

    override fun refresh(ir: IRequst, f: (() -> Unit)?) {
        requestDayStats(ir)
    }

    override fun createDataList(): List<JSONobj> {

        val dataList = ArrayList<JSONobj>()
        dataList.add(createJSON("今日营收(元)", "zys", "", mark = "¥"))
        dataList.add(createJSON("今日实收(元)", "zss", "", mark = "¥"))
        dataList.add(createJSON("一销收款", "yixiao", "", mark = "¥"))
        dataList.add(createJSON("二销收款", "erxiao", "", mark = "¥"))

        return dataList
    }

    open fun requestDayStats(erp: IRequst) {
        // Using today's date for both bounds limits the query to a one-day range.
        val dates = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        val url = Contact.getFullUrl(Contact.Boss4, Contact.TOKEN, dates, dates)
        erp.request(FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                val array = getDataJsonArray(response)
                // Only row 0 is used, and if the array is empty nothing is loaded and the cards
                // keep their earlier values.
                if (array.size > 0) {
                    loadItems(array.getJSONObject(0))
                }
            }

            override fun onFailed(what: Int, response: Response<JSONObject>) {

            }
        })
    }
}
