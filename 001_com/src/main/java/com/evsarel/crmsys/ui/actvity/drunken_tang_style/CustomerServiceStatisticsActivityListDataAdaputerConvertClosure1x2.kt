/*
 * Binds header cells the same way as the activity's inline headerAdapter: each Item becomes one
 * centred TextView with its name and, on a second line, its value.
 */
package com.evsarel.crmsys.ui.actvity.drunken_tang_style

import android.view.Gravity
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.erpsys.R

class CustomerServiceStatisticsActivityListDataAdaputerConvertClosure1x2(
    statItems: ArrayList<CustomerServiceStatisticsActivity.Item>,
    layoutResId: Int,
    data: MutableList<CustomerServiceStatisticsActivity.Item>?
) : QuickAdapter<CustomerServiceStatisticsActivity.Item>(
    layoutResId, data
) {
    /**
     * The label is set before the value is appended, giving two lines, such as the name followed
     * by " 0" with a leading space.
     */
    override fun convert(holder: BaseViewHolder?, item: CustomerServiceStatisticsActivity.Item?) {
        holder?.getView<TextView>(R.id.tvStatItem)?.setGravity(Gravity.CENTER)
        holder?.getView<TextView>(R.id.tvStatItem)?.setText(item?.name)
        holder?.getView<TextView>(R.id.tvStatItem)?.append("\n ${item?.value}")
    }

}
