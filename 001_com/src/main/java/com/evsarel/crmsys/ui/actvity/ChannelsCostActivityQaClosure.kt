/*
 * Binds each channel-cost row, showing the channel name, or a blank when it is missing, and the
 * cost converted to a float.
 */
package com.evsarel.crmsys.ui.actvity

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.StringUtils
import com.evsarel.crmsys.entitys.SearchCheannelCostEntity
import com.evsarel.erpsys.R

class ChannelsCostActivityQaClosure(layoutResId: Int, data: List<SearchCheannelCostEntity.DataBeanX.DataBean>?) : QuickAdapter<SearchCheannelCostEntity.DataBeanX.DataBean>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, bean: SearchCheannelCostEntity.DataBeanX.DataBean?) {
        helper?.getView<TextView>(R.id.tv_channels_name)?.apply {
            text = bean?.channel_name ?: ""
        }
        helper?.getView<TextView>(R.id.tv_channels_cost_count)?.apply {
            text="${StringUtils.toFloat("${bean?.cost}")}"
        }
        // Registers the cost field for child clicks, so taps on it go to the adapter's item-child
        // click listener instead of the row click.
        helper?.addOnClickListener(R.id.tv_channels_cost_count)
    }

}
