/*
 * Binds one staff row of store statistics: the staff name goes into a text view, and a nested list
 * of three labelled figures is filled from the row's JSON keys mkz, order and rate. A second
 * adapter renders each figure, and a layout manager is picked by how many figures there are.
 */
package com.evsarel.erpsys.ui.activity.drunken_tang_style

import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.crmsys.ui.actvity.drunken_tang_style.CustomerServiceStatisticsActivity
import com.evsarel.erpsys.R

class AllStoreStatisticsActivityListDataAdaputerClosure(layoutId: Int, data: MutableList<JSONObject>?) : QuickAdapter<JSONObject>(layoutId, data) {

    override fun convert(helper: BaseViewHolder?, item: JSONObject?) {
        helper?.getView<TextView>(R.id.tv_staff)?.let {
            it.text = item?.getString("staff")?:""
        }
        val recyclerView = helper?.getView<RecyclerView>(R.id.recycler_view)
        // Fresh items are built on every bind, so values written into them for one row never carry
        // over to a recycled row.
        var mActionList = arrayOf(
            CustomerServiceStatisticsActivity.Item("转介绍量", key = "mkz"),
            CustomerServiceStatisticsActivity.Item("转换量", key = "order"),
            CustomerServiceStatisticsActivity.Item("百分比", key = "rate")
        )
        var span = 1
        val mActions = mutableListOf<CustomerServiceStatisticsActivity.Item>().apply { this.addAll(mActionList) }
        mActions.forEach {
            // A missing key, or a null row, gives "0" instead of an empty cell.
            if (item?.containsKey(it.key) == true) {
                it.value = item.getString(it.key)
            } else {
                it.value = "0"
            }

        }
        recyclerView?.adapter = object : QuickAdapter<CustomerServiceStatisticsActivity.Item>(R.layout.item_mkz, mActions) {

            override fun convert(helper: BaseViewHolder?, item: CustomerServiceStatisticsActivity.Item?) {
                // Each cell is centered and shows its label, a line break, then the value, e.g.
                // the label followed by "\n 12" for a value of 12.
                helper?.getView<TextView>(R.id.text)?.run {
                    gravity = Gravity.CENTER
                }
                helper?.getView<TextView>(R.id.text)?.run {
                    setText(item?.name)
                }
                helper?.getView<TextView>(R.id.text)?.run {
                    append("\n ${item?.value}")
                }
            }

        }
        // Up to four figures share one grid row, one column per figure; with the three built above
        // this is a three-column grid. An empty list still gets one column, since a grid needs at
        // least one. More than four would scroll sideways instead.
        if (mActions.size <= 4) {
            recyclerView?.layoutManager = GridLayoutManager(recyclerView?.context, if (mActions.size < 1) span else mActions.size)
        } else {//元素数量大于4时，使用横向列表
            recyclerView?.layoutManager = LinearLayoutManager(recyclerView?.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

}
