/*
 * Reuses the CH panel's click routing and adds a fifth ¥ card, but fetches from the
 * BossChidrenKing endpoint instead of Boss4. Because requestDayStats is overridden, the call from
 * refresh now reaches this version. The first row of the result fills the cards through loadItems.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.boss

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.yanzhenjie.nohttp.rest.Response

class ERPStatistical_ChildrenKing_Boss(context: Context) : ERPStatistical_Boss_CH(context) {
    override fun refresh(ir: IRequst, f: (() -> Unit)?) {
        requestDayStats(ir)
    }

    override fun getStatisticAdapter(): RecyclerView.Adapter<*> {
        return statisticalAdapter
    }

    override fun createDataList(): List<JSONobj> {

        val dataList = ArrayList<JSONobj>()
        dataList.add(createJSON("今日营收(元)", "zys", "", mark = "¥"))
        dataList.add(createJSON("今日实收(元)", "zss", "", mark = "¥"))
        dataList.add(createJSON("一销收款", "yixiao", "", mark = "¥"))
        dataList.add(createJSON("二销收款", "erxiao", "", mark = "¥"))
        // The inherited onItemClick2 has no branch for this title, so tapping this card opens
        // nothing.
        dataList.add(createJSON("VIP扣款", "VIPkk", "", mark = "¥"))

        return dataList
    }

    override fun requestDayStats(erp: IRequst) {
        // Today's date is sent as both bounds of the range.
        val dates = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        val url = Contact.getFullUrl(Contact.BossChidrenKing, Contact.TOKEN, dates, dates)
        erp.request(FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                val array = getDataJsonArray(response)
                // With an empty array nothing is loaded, and only the first row is read.
                if (array.size > 0) {
                    loadItems(array.getJSONObject(0))
                }
            }

            override fun onFailed(what: Int, response: Response<JSONObject>) {

            }
        })
    }
}
