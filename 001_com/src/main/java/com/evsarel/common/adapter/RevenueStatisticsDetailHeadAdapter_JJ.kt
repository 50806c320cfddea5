/*
 * Fills one three-part header cell for each consumption type: the type name, the valid-order count
 * with its label on a second line, and the first-sale average.
 */
package com.evsarel.common.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.JJ_RevenueStatisticsDetailsEntity

import solid.ren.skinlibrary.utils.SkinResourcesUtils

class RevenueStatisticsDetailHeadAdapter_JJ : QuickAdapter<JJ_RevenueStatisticsDetailsEntity.DataBean.AllmxBean>(R.layout.erp_item_largescreen_show_single_column_three, null) {

    override fun convert(helper: BaseViewHolder, item: JJ_RevenueStatisticsDetailsEntity.DataBean.AllmxBean) {
        val aggregation = helper.getView<TextView>(R.id.aggregation)
        val single_menu_order = helper.getView<TextView>(R.id.single_menu_order)
        val single_menu_average = helper.getView<TextView>(R.id.single_menu_average)
        aggregation.text = item.consumption_type
        single_menu_order.text = item.youxiaoslz.toString()
        single_menu_order.append("\n有效单")
        // The average goes through StringUtils.moneyFormat and then gets a ¥ prefix and the
        // all_aggregation colour. Setting the text before appending clears what a recycled holder
        // showed.
        val age = StringUtils.moneyFormat(item.junyixiaoss)
        single_menu_average.text = MyString("¥$age").setTextColor(SkinResourcesUtils.getColor(R.color.all_aggregation))
        single_menu_average.append("\n一销均值")
    }
}
