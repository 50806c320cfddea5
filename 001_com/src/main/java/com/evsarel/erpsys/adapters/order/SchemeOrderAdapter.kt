package com.evsarel.erpsys.adapters.order

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.erpsys.R

/**
 * 为排程时段找到的订单（一行一个订单，行内列出它已有的排程）："添加排程"把该订单排进时段，某个排程的"改期"把它改到该时段；
 * 打开 commitActivity，extras schemeData（时段）、scheme_hisory_order（订单的各行）、change_scheme_order（要改的排程）
 */
abstract class SchemeOrderAdapter<S : Parcelable>(private val commitActivity: Class<*>) :
    QuickAdapter<ArrayList<S>>(R.layout.item_scheme_small_signle, null) {
    var scheme: Parcelable? = null

    /** 排程的 id，订单还没有排程时为空 */
    abstract fun idOf(item: S): String?

    /** 订单：单号、客户、订单日期 */
    abstract fun orderOf(item: S): Array<String?>

    /** 一个排程的说明 */
    abstract fun describe(item: S): String

    private fun commit(rows: ArrayList<S>, change: S?) {
        val extras = Bundle()
        extras.putParcelable("schemeData", scheme)
        extras.putParcelableArrayList("scheme_hisory_order", rows)
        extras.putParcelable("change_scheme_order", change)
        mContext.startActivity(Intent(mContext, commitActivity).putExtras(extras))
    }

    override fun convert(helper: BaseViewHolder, item: ArrayList<S>) {
        val order = orderOf(item[0])
        helper.setText(R.id.item_consumption_title, order[0])
        helper.setText(R.id.tv_customer_name, order[1])
        helper.setText(R.id.tv_scheme_dates, "订单日期:" + (order[2] ?: ""))
        helper.getView<TextView>(R.id.tv_schmeme).setOnClickListener { commit(item, null) }
        val schemes = helper.getView<RecyclerView>(R.id.rv_twolayer)
        schemes.layoutManager = LinearLayoutManager(schemes.context)
        schemes.adapter = object : QuickAdapter<S>(R.layout.item_scheme_small, item.filter { idOf(it) != null }) {
            override fun convert(holder: BaseViewHolder, row: S) {
                holder.setText(R.id.tv_scheme_consumetype, describe(row))
                holder.getView<TextView>(R.id.tv_scheme_schedule).setOnClickListener { commit(item, row) }
            }
        }
    }
}
