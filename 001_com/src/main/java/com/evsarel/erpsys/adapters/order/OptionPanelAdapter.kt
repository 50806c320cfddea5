package com.evsarel.erpsys.adapters.order

import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.erpsys.entity.SearchOptionPanelEntity
import com.evsarel.erpsys.entity.TodayOptionPhotoSchemeEntity
import com.evsarel.erpsys.ui.activity.scheme_commint.SchemePanelCommintActivity

/** 选片排程找到的订单 */
class OptionPanelAdapter : SchemeOrderAdapter<SearchOptionPanelEntity.DataBean>(SchemePanelCommintActivity::class.java) {

    fun setScheme(scheme: TodayOptionPhotoSchemeEntity.DataBean?) {
        this.scheme = scheme
    }

    override fun idOf(item: SearchOptionPanelEntity.DataBean): String? = item.id

    override fun orderOf(item: SearchOptionPanelEntity.DataBean) = arrayOf(item.orderid, item.xingming, item.targetdate)

    override fun describe(item: SearchOptionPanelEntity.DataBean) = "选片类型:${item.select_order_name ?: ""} ${DateUtil.String2String(item.selectday, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY)}"
}
