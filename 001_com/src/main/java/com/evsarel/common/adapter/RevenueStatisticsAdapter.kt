/*
 * Binds one per-shop revenue summary row: the shop name plus five text views, each built from
 * fixed Chinese labels followed by numeric values. Each value is wrapped in MyString and given the
 * all_text_blue colour looked up through SkinResourcesUtils. The adapter passes null as its
 * initial list, so rows come only from data later handed to QuickAdapter.
 */
package com.evsarel.common.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.utils.MyString
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.RevenueStatisticsEntity

import solid.ren.skinlibrary.utils.SkinResourcesUtils

class RevenueStatisticsAdapter : QuickAdapter<RevenueStatisticsEntity.DataBean.AllmxBean>(R.layout.erp_item_revenuestatistics, null) {

    /**
     * Each view's text is assigned before anything is appended, which replaces what a recycled
     * holder showed for an earlier item; appending first would pile values from several rows into
     * one view.
     */
    override fun convert(helper: BaseViewHolder, item: RevenueStatisticsEntity.DataBean.AllmxBean) {
        // One TextView reference is reused for all five views in turn, and every reassignment is
        // followed by a plain text set, never an append.
        var tx: TextView
        tx = helper.getView(R.id.order_information)
        helper.getView<TextView>(R.id.name).text = item.shop_name
        tx.text = "订单量:"
        tx.append(MyString(item.dingdanslz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.all_text_blue)))
        tx.append("\n作废单:")
        tx.append(MyString(item.zuofeislz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.all_text_blue)))
        tx = helper.getView(R.id.statistics)
        tx.text = "有效单:"
        tx.append(MyString(item.youxiaoslz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.all_text_blue)))
        tx.append("\n退款单:")
        tx.append(MyString(item.tuikuanslz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.all_text_blue)))
        tx = helper.getView(R.id.reserved_state)
        tx.text = "保留单:"
        tx.append(MyString(item.baoliuslz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.all_text_blue)))
        tx = helper.getView(R.id.first_information)
        tx.text = "一销金额:"
        tx.append(MyString(item.yixiaoz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.all_text_blue)))
        tx.append("\n一销均值:")
        tx.append(MyString(item.junyixiao.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.all_text_blue)))
        tx = helper.getView(R.id.second_information)
        tx.text = "二销金额:"
        tx.append(MyString(item.erxiaoz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.all_text_blue)))
        tx.append("\n二销均值:")
        tx.append(MyString(item.junerxiao.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.all_text_blue)))
    }
}
