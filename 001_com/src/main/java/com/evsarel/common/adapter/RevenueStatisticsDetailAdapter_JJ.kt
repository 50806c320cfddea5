/*
 * Shows each summary entry as a key on the left and its value aligned right. Gravity is set on
 * every bind, so a recycled row always ends up right-aligned whatever it held before.
 */
package com.evsarel.common.adapter

import android.view.Gravity
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.JJ_RevenueStatisticsDetailsEntity

class RevenueStatisticsDetailAdapter_JJ :QuickAdapter<JJ_RevenueStatisticsDetailsEntity.DataBean.AllhzBean>(R.layout.erp_item_largescreen_show_single_row, null) {

    override fun convert(helper: BaseViewHolder, item: JJ_RevenueStatisticsDetailsEntity.DataBean.AllhzBean) {
        val key = helper.getView<TextView>(R.id.staff_identification)
        val value = helper.getView<TextView>(R.id.staff_name)
        key.text = item.key
        value.text = item.value
        value.gravity = Gravity.RIGHT
    }

}
