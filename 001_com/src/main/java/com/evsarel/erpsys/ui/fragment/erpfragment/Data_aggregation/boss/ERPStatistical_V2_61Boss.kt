/*
 * Builds the boss-version statistics list of four receipt items and fills it from one request.
 * refresh calls requestBossStatistics, which fetches today's figures, adds the VIP card recharge
 * into the "zss" total and passes the first data row to loadItems. Tapping any receipt item opens
 * ReceiptsStatistics_V2_61Activity. Clicks are matched on the item's label text, so the strings
 * here and in createDataList must stay identical.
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
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.ReceiptsStatistics_V2_61Activity
import com.evsarel.erpsys.ui.activity.homeDetails.count.TodayOrderCount61Activity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ImplERPStatistical
import com.yanzhenjie.nohttp.rest.Response

internal open class ERPStatistical_V2_61Boss(context: Context) : ImplERPStatistical(context) {
    override fun refresh(ir: IRequst, function: (() -> Unit)?) {
        requestBossStatistics(ir)
    }

    /**
     * Each entry pairs a display label with a response key. "zss" and "VIPcz" are the same keys
     * that requestBossStatistics reads, so renaming either side breaks the sum.
     */
    override fun createDataList(): List<JSONobj> {

        val statisticList = ArrayList<JSONobj>()

        statisticList.add(createJSON("今日实收", "zss", ""))
        statisticList.add(createJSON("VIP卡充值", "VIPcz", "", ""))
        statisticList.add(createJSON("一销实收", "menshiyixiao", "", ""))
        statisticList.add(createJSON("二销实收", "menshierxiao", "", ""))

        return statisticList
    }

    override fun onItemClick2(position: Int, view: View) {
        // The label text is looked up from the adapter item. A null item or an unmatched label
        // matches no branch, and nothing opens.
        when (val selectItemText = statisticalAdapter.getItem(position)?.let { FormLoader.getItemText(it) }) {
            "今日实收",
            "VIP卡充值",
            "一销实收",
            "二销实收",
            -> {
                val intent = Intent(context, ReceiptsStatistics_V2_61Activity::class.java)
                context.startActivity(intent)
            }

            "今日订单" -> {
                val intent = Intent(context, TodayOrderCount61Activity::class.java)
                context.startActivity(intent)
            }
        }
    }

    //今日实收合计时加上VIP卡充值
    fun requestBossStatistics(erp: IRequst) {
        // Today's date in JUST_DAY_NUMBER form is passed twice to getFullUrl, after the endpoint
        // and the token.
        val dateTime = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)

        val url = Contact.getFullUrl(
            Contact.Boss4,
            Contact.TOKEN,
            dateTime,
            dateTime
        )

        erp.request(FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {

                val arrayData = getDataJsonArray(response)

                // With an empty data array, loadItems is not called on this refresh.
                if (arrayData.size > 0) {

                    val dataJSONObject = arrayData.getJSONObject(0)

                    dataJSONObject.keys.forEach { key ->
                        //合计公式
                        if (key == "zss") {
                            // Both fields must be present and parse as doubles. For example, zss
                            // 1200.5 and VIPcz 300 store 1500.5 back under "zss", so the today
                            // total includes recharges while VIPcz keeps its own value.
                            val currentValue1 = dataJSONObject.get(key).toString().toDouble() //实收
                            val currentValue2 = dataJSONObject.get("VIPcz").toString().toDouble() //VIP卡充值

                            val sum = currentValue1 + currentValue2
                            dataJSONObject[key] = sum
                        }
                    }

                    loadItems(dataJSONObject)
                }

            }

            override fun onFailed(what: Int, response: Response<JSONObject>) {

            }
        })

    }
}
