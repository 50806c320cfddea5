package com.evsarel.erpsys.adapters.scheme

import android.content.Context
import com.evsarel.erpsys.entity.TodayPhotoScheduleEntity
import com.evsarel.erpsys.ui.activity.search.SearchPhotoSchemeOrderActivity

/** 拍照排程的时段 */
class SchedulePhotographAdaputer(context: Context) :
    ScheduleGroupAdaputer<TodayPhotoScheduleEntity.DataBean>(context, SearchPhotoSchemeOrderActivity::class.java) {

    fun getDataMap() = groups

    fun setDataMap(map: Map<String, List<TodayPhotoScheduleEntity.DataBean>>?) {
        groups = map
    }

    override fun orderIdOf(item: TodayPhotoScheduleEntity.DataBean): String? = item.orderId
}
