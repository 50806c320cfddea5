/*
 * Extends the wedding statistics list with one card-deduction item whose value is computed on the
 * client, sends taps on that item to its own detail screen, and passes all other taps to
 * ERPStatistical_Wedding. loadItems replaces the parent's loading: it copies every response field
 * into a list of key/value pairs, adds the computed total, applies all pairs to dataList, and then
 * shows only the items the user may see.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.evsarel.common.nohttp.IRequst
import com.evsarel.crmsys.FormLoader.Companion.applyValues
import com.evsarel.crmsys.FormLoader.Companion.getFormKey
import com.evsarel.crmsys.FormLoader.Companion.getKey
import com.evsarel.erpsys.ui.activity.homeDetails.TodayCollectionCardMoney_QQBaby_Activity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ERPStatistical_Wedding
import com.evsarel.hasAccess

/**
 *  主要 添加 卡扣项 由于 卡扣的数值 是 商品计费开卡的 和 门市计费开卡 的 集合。。。
 */


class ERPStatistical_QQBaby(context: Context) : ERPStatistical_Wedding(context) {
    override fun createDataList(): MutableList<JSONobj> {

        // The card-deduction item is appended after all the parent's items, so it appears last.
        val datas = super.createDataList()
        datas.add(createJSON("今日卡扣","todayKK","I3","¥"))
        return datas
    }

    override fun onItemClick2(i: Int, view: View) {
        when (statisticalAdapter.getItem(i)?.getKey()) {
            "今日卡扣" -> {
                val intent_todayCardIncome = Intent(context, TodayCollectionCardMoney_QQBaby_Activity::class.java)
                val bundle_todayCardIncome = Bundle()
                bundle_todayCardIncome.putString("title", "今日卡扣收款")
                intent_todayCardIncome.putExtras(bundle_todayCardIncome)
                context.startActivity(intent_todayCardIncome)
            }
            else ->super.onItemClick2(i,view)
        }
    }


    override fun loadItems(value: JSONObject) {
        val pairs  : MutableList<Pair<String,Any?>> = mutableListOf()
        value.keys.forEach { key ->
            pairs.add(Pair(key,value[key]))
        }
        // The card-deduction value is stored under the item's form key. fastjson's getDoubleValue
        // returns 0 for a missing field, so 120.5 plus an absent field gives 120.5.
        dataList.forEach {
            if(it.getKey() == "今日卡扣"){

                val kk = it.getFormKey()
                val d1 = value.getDoubleValue("shangpinvipkk")
                val d2 = value.getDoubleValue("menshizongvipkk")
                pairs.add(Pair(kk,d1+d2))
            }
        }
        dataList.applyValues(*pairs.toTypedArray())
        val filterData = java.util.ArrayList<JSONobj>()
        // Items without a userPermission are always shown; items with one are shown only when
        // hasAccess grants it, so the adapter can receive fewer items than dataList holds.
        dataList.forEach {
            val userPermission = it.getString("userPermission")
            if (userPermission.isNullOrEmpty()) {
                filterData.add(it)
            } else {
                val hasAccess: Boolean = hasAccess(userPermission)
                if (hasAccess) {
                    filterData.add(it)
                }
            }
        }
        statisticalAdapter?.setNewData(filterData.toMutableList<JSONObject>())
    }

    override fun requestHomeSummary(iRequst: IRequst) {
        super.requestHomeSummary(iRequst)

    }
}
