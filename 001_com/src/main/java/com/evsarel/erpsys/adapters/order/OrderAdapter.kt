package com.evsarel.erpsys.adapters.order

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean

/** 订单查询 / 今日订单的订单行: 订单编号、客户(宝宝)、订单金额、消费类型、包套、订单日期 */
class OrderAdapter : QuickAdapter<OrderDataBean>(R.layout.item_scheme, null) {
    override fun convert(helper: BaseViewHolder, item: OrderDataBean) {
        val baby = if (StringUtils.empty(item.bbname)) "" else "(" + item.bbname + ")"
        helper.setText(R.id.item_consumption_title, "订单编号:" + StringUtils.safetyString(item.orderId))
                .setText(R.id.content, StringUtils.safetyString(item.wname) + " " + StringUtils.safetyString(item.mname) + baby)
                .setText(R.id.content3, "订单金额")
                .setText(R.id.content1, "¥ " + StringUtils.moneyFormat(item.total_money, 2))
                .setText(R.id.content4, "消费类型:" + StringUtils.safetyString(item.consumption_type))
                .setText(R.id.tv_package_name, "包套名称:" + StringUtils.safetyString(item.package_name))
                .setText(R.id.tv_order_date, "订单日期:" + DateUtil.String2String(item.targetdate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY))
    }
}
