package com.evsarel.erpsys.adapters.order

import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.entity.PhotoSchemeSearchEntity
import com.evsarel.erpsys.entity.TodayPhotoScheduleEntity
import com.evsarel.erpsys.ui.activity.scheme_commint.SchemePhotographCommintActivity

/** 拍照排程找到的订单 */
class PhotoSchemeOrderAdapter : SchemeOrderAdapter<PhotoSchemeSearchEntity.DataBean>(SchemePhotographCommintActivity::class.java) {

    fun setSchedule(schedule: TodayPhotoScheduleEntity.DataBean?) {
        scheme = schedule
    }

    override fun idOf(item: PhotoSchemeSearchEntity.DataBean): String? = item.id

    override fun orderOf(item: PhotoSchemeSearchEntity.DataBean) = arrayOf(item.orderid, item.xingming, item.targetdate)

    override fun describe(item: PhotoSchemeSearchEntity.DataBean) = "拍照类型:${item.phototype ?: ""} ${StringUtils.subDate(item.photodate)}"
}
