package com.evsarel.erpsys.adapters

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.TodayReceiptDetailEntity

/** 收款明细的行 (订单编号、贵宾、付款日期、款项、收款类型、收款人、金额与付款方式), as ReceivingAdapterOld on the newer entity */
class ReceivingAdapter : QuickAdapter<TodayReceiptDetailEntity.DataBean.MxBean>(R.layout.items_account_in, null) {
    override fun convert(helper: BaseViewHolder, item: TodayReceiptDetailEntity.DataBean.MxBean) {
        val info: TextView = helper.getView(R.id.item_tv_info)
        val price: TextView = helper.getView(R.id.item_tv_price)
        helper.getView<View>(R.id.tv_add_scheme).visibility = View.GONE
        price.visibility = View.VISIBLE
        helper.getView<TextView>(R.id.tv_cusname).text = StringUtils.safetyString(item.xingming)
        helper.getView<TextView>(R.id.tv_order_id).text = "订单编号" + StringUtils.safetyString(item.orderId)
        val grey = info.resources.getColor(R.color.textcolor2)
        info.text = "付款日期:"
        info.append(MyString(StringUtils.strChangeNull(item.paymentdate)).setColor(grey))
        info.append("\n款\u3000\u3000项:")
        info.append(MyString(StringUtils.strChangeNull(item.fundname)).setColor(grey))
        info.append("\n收款类型:")
        info.append(MyString(StringUtils.strChangeNull(item.payclass)).setColor(grey))
        info.append("\n收\u2000款\u2000人:")
        info.append(MyString(StringUtils.strChangeNull(item.cashierman)).setColor(grey))
        price.text = "\u00a5:" + item.payment_money + "\n"
        val type = StringUtils.strChangeNull(item.paytype)
        val colour = when {
            type.contains("微信") -> R.color.color_primary
            type.contains("支付宝") -> R.color.item_text_blue
            type.contains("卡") -> R.color.progress_color
            else -> R.color.red_light
        }
        price.append(MyString(type).setColor(info.resources.getColor(colour)))
    }
}
