/*
 * Binds the same per-shop entity as RevenueStatisticsAdapter into a different layout with a
 * different arrangement. Each label sits on its own line above its value, and the values are
 * coloured black2, except the order count. The view ids do not match their contents here:
 * statistics holds the reserved and invalid counts, and reserved_state holds the valid and refund
 * counts.
 */
package com.evsarel.common.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.utils.MyString
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.RevenueStatisticsEntity

import solid.ren.skinlibrary.utils.SkinResourcesUtils

class RevenueStatisticsAdapter_JJ : QuickAdapter<RevenueStatisticsEntity.DataBean.AllmxBean>(R.layout.erp_item_revenuestatistics_jj, null) {

    override fun convert(helper: BaseViewHolder, item: RevenueStatisticsEntity.DataBean.AllmxBean) {
        var tx: TextView
        tx = helper.getView(R.id.order_information)
        helper.getView<TextView>(R.id.name).text = item.shop_name
        // The order count is the emphasised figure. Its own leading newline and space put it under
        // the label, and it alone gets blue2 and size 18; the later labels carry the newline
        // themselves instead.
        tx.text = "订单量"
        tx.append(
                MyString("\n " + item.dingdanslz.toString()).setTextColor(
                        SkinResourcesUtils.getColor(
                                R.color.blue2))
                        .setTextSize(
                                18))
        tx.append("\n作废单\n")
        tx.append(MyString(item.zuofeislz.toString().toString()).setTextColor(SkinResourcesUtils.getColor(R.color.black2)))
        tx = helper.getView(R.id.statistics)
        tx.text = "保留单\n"
        tx.append(MyString(item.baoliuslz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.black2)))
        tx.append("\n无效单\n")
        tx.append(MyString(item.wuxiaoslz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.black2)))
        tx = helper.getView(R.id.reserved_state)
        tx.text = "有效单\n"
        tx.append(MyString(item.youxiaoslz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.black2)))
        tx.append("\n退款单\n")
        tx.append(MyString(item.tuikuanslz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.black2)))
        tx = helper.getView(R.id.first_information)
        tx.text = "一销金额:"
        tx.append(MyString(item.yixiaoz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.black2)))
        tx.append("\n一销均值:")
        tx.append(MyString(item.junyixiao.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.black2)))
        tx = helper.getView(R.id.second_information)
        // Unlike the first adapter, this column is labelled as the received amount and reads
        // erxiaossz and junerxiaoss rather than erxiaoz and junerxiao.
        tx.text = "二销实收:"
        tx.append(MyString(item.erxiaossz.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.black2)))
        tx.append("\n二销均值:")
        tx.append(MyString(item.junerxiaoss.toString()).setTextColor(SkinResourcesUtils.getColor(R.color.black2)))
    }
}
