/*
 * Binds one row of customer-service statistics: it shows the row's "staff" name and fills a nested
 * RecyclerView with three fixed metrics read from the row's JSON. Each bind builds a fresh metric
 * list, so rows never share Item values.
 */
package com.evsarel.crmsys.ui.actvity.drunken_tang_style

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.crmsys.ui.actvity.drunken_tang_style.CustomerServiceStatisticsActivity.Item
import com.evsarel.erpsys.R

class CustomerServiceStatisticsActivityListDataAdaputerClosure(layoutId : Int, list : MutableList<JSONObject>?) : QuickAdapter<JSONObject>(layoutId, list){
    override fun convert(holder: BaseViewHolder?, json: JSONObject?) {
        holder?.getView<TextView>(R.id.tv_staff_name) ?.let {
            it.text = json?.getString("staff") ?: ""
        }
        val rvList = holder?.getView<RecyclerView>(R.id.rv_detail_data)
        // The order here sets the column order, and each key names the JSON field holding that
        // metric's value.
        val dataList = arrayListOf(
            Item("转介绍量", key = "mkz"),
            Item("转换量", key = "order"),
            Item("百分比", key = "rate")
        )
        // Values missing from the row are shown as "0"
        dataList.forEach { item ->
            if (json?.containsKey(item.key) == true) {
                item.value = json.getString(item.key)
            } else {
                item.value = "0"
            }
        }
        // The same list is passed twice, as the adapter's items and as a separate argument.
        rvList?.adapter = CustomerServiceStatisticsActivityListDataAdaputerConvertClosure1x2(dataList, R.layout.item_customer_statistics_item, dataList)
        // With the three fixed metrics this picks a three-column grid. The horizontal list is
        // reached only if more than four metrics are listed.
        if (dataList.size <= 4) {
            rvList?.layoutManager = GridLayoutManager(rvList?.context, if (dataList.size >= 1) dataList.size else 1)
        } else {
            rvList?.layoutManager = LinearLayoutManager(rvList?.context, RecyclerView.HORIZONTAL, false)
        }
    }

}
