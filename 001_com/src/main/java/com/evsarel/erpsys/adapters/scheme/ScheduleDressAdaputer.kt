package com.evsarel.erpsys.adapters.scheme

import android.content.Context
import com.evsarel.erpsys.entity.TodayDressEntity
import com.evsarel.erpsys.ui.activity.search.SearchDressSchemeOrderActivity

/** 礼服排程的时段 */
class ScheduleDressAdaputer(context: Context) :
    ScheduleGroupAdaputer<TodayDressEntity.DataBean>(context, SearchDressSchemeOrderActivity::class.java) {

    fun getGroupMap() = groups

    fun setGroupMap(map: Map<String, List<TodayDressEntity.DataBean>>?) {
        groups = map
    }

    override fun orderIdOf(item: TodayDressEntity.DataBean): String? = item.orderId
}
