package com.evsarel.erpsys.adapters.scheme

import android.content.Context
import com.evsarel.erpsys.entity.TodayOptionPhotoSchemeEntity
import com.evsarel.erpsys.ui.activity.search.SearchOptionPanelSchemeOrderActivity

/** 选片排程的时段 */
class ScheduleOptionPanelAdaputer(context: Context) :
    ScheduleGroupAdaputer<TodayOptionPhotoSchemeEntity.DataBean>(context, SearchOptionPanelSchemeOrderActivity::class.java) {

    var dataMap: Map<String, List<TodayOptionPhotoSchemeEntity.DataBean>>?
        get() = groups
        set(value) {
            groups = value
        }

    override fun orderIdOf(item: TodayOptionPhotoSchemeEntity.DataBean): String? = item.orderId
}
