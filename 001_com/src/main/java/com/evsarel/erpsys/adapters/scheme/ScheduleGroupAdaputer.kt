package com.evsarel.erpsys.adapters.scheme

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.scheme.ScheduleCommonActivity

/**
 * 一天的排程时段，按时间 (pctime) 分组：组头是时间，每个时段一行（单号，空闲时段可"排程"，打开 searchActivity 找订单，
 * extra schemeData 为该时段）；长按已排的时段删除
 */
abstract class ScheduleGroupAdaputer<T : Parcelable>(context: Context, private val searchActivity: Class<*>) :
    GroupedRecyclerViewAdapter(context) {

    var groups: Map<String, List<T>>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    abstract fun orderIdOf(item: T): String?

    private fun group(groupPosition: Int) = groups!!.values.elementAt(groupPosition)

    override fun getGroupCount() = groups?.size ?: 0

    override fun getChildrenCount(groupPosition: Int) = group(groupPosition).size

    override fun hasHeader(groupPosition: Int) = true

    override fun hasFooter(groupPosition: Int) = false

    override fun getHeaderLayout(viewType: Int) = R.layout.item_schedule_header

    override fun getFooterLayout(viewType: Int) = 0

    override fun getChildLayout(viewType: Int) = R.layout.item_schedule_child

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        holder.setText(R.id.tv_schedule_time, StringUtils.insert(groups!!.keys.elementAt(groupPosition), ":", 2))
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {}

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        val item = group(groupPosition)[childPosition]
        val free = StringUtils.empty(orderIdOf(item))
        holder.setText(R.id.tv_schedule_order, if (free) "空闲" else "订单号:" + orderIdOf(item))
        val action = holder.get<TextView>(R.id.tv_schedule_action)
        action.visibility = if (free) View.VISIBLE else View.GONE
        action.setOnClickListener { mContext.startActivity(Intent(mContext, searchActivity).putExtra("schemeData", item)) }
        holder.itemView.setOnLongClickListener {
            if (!free) (mContext as ScheduleCommonActivity).confirmDelete(groupPosition, childPosition)
            true
        }
    }
}
