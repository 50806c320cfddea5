/*
 * Binds one receipt detail to a list row. The left text shows the order number, customer, payment
 * date, fund, payment class and cashier, with the values coloured. The right text shows the amount
 * followed by the payment type, coloured by the keyword the type contains.
 */
package com.evsarel.erpsys.adapters

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.TodayReceiptDetailEntityOld

class ReceivingAdapterOld: QuickAdapter<TodayReceiptDetailEntityOld.MxBean>(R.layout.items_account_in, null) {
    override fun convert(helper: BaseViewHolder?, item: TodayReceiptDetailEntityOld.MxBean) {
        val tvCID: TextView = helper!!.getView(R.id.tv_order_id)
        val tvName: TextView = helper.getView(R.id.tv_cusname)
        val itemTvCustomerInfo: TextView = helper.getView(R.id.item_tv_info)
        val itemTvPrice: TextView = helper.getView(R.id.item_tv_price)
        val itemIvAdd: View = helper.getView(R.id.tv_add_scheme)
        // Visibility is set on every bind, so each row shows the price and never the add button.
        itemIvAdd.visibility = View.GONE
        itemTvPrice.visibility = View.VISIBLE
        tvName.text = StringUtils.safetyString(item.xingming)
        tvCID.text = "订单编号" + StringUtils.safetyString(item.orderId)
        itemTvCustomerInfo.text = "付款日期:"
        // Labels are plain text; each value is appended as a coloured MyString, with strChangeNull
        // applied to the raw field first.
        itemTvCustomerInfo.append(MyString(StringUtils.strChangeNull(item.paymentdate)).setColor(itemTvCustomerInfo.resources.getColor(R.color.textcolor2)))
        // Ideographic spaces pad the two-character label to the width of the four-character ones,
        // so the colons line up.
        itemTvCustomerInfo.append("\n款\u3000\u3000项:")
        itemTvCustomerInfo.append(MyString(StringUtils.strChangeNull(item.fundname)).setColor(itemTvCustomerInfo.resources.getColor(R.color.textcolor2)))
        itemTvCustomerInfo.append("\n收款类型:")
        itemTvCustomerInfo.append(MyString(StringUtils.strChangeNull(item.payclass)).setColor(itemTvCustomerInfo.resources.getColor(R.color.textcolor2)))
        itemTvCustomerInfo.append("\n收\u2000款\u2000人:")
        itemTvCustomerInfo.append(MyString(StringUtils.strChangeNull(item.cashierman)).setColor(itemTvCustomerInfo.resources.getColor(R.color.textcolor2)))
        // For example, a payment_money of 120.00 gives "¥:120.00" and a line break, with the
        // payment type then appended on the second line.
        itemTvPrice.text = "\u00a5:" + item.payment_money + "\n"
        val type = StringUtils.strChangeNull(item.paytype)
        // Checks run in order, so a type containing both "微信" and "卡" takes the first colour;
        // types matching none get red_light.
        if (type.contains("微信")) {
            itemTvPrice.append(MyString(type).setColor(itemTvCustomerInfo.context.resources.getColor(R.color.color_primary)))
        } else if (type.contains("支付宝")) {
            itemTvPrice.append(MyString(type).setColor(itemTvCustomerInfo.context.resources.getColor(R.color.item_text_blue)))
        } else if (type.contains("卡")) {
            itemTvPrice.append(MyString(type).setColor(itemTvCustomerInfo.context.resources.getColor(R.color.progress_color)))
        } else {
            itemTvPrice.append(MyString(type).setColor(itemTvCustomerInfo.context.resources.getColor(R.color.red_light)))
        }
    }
}
