/*
 * Binds one OrderDataBean into an item_scheme row of an order list. Most lines are a label in the
 * secondary text colour followed by a value in black, built with MyString colour spans. The
 * customer-name field and the order-date block change with the app version type: the children
 * version shows parent and baby names and adds a baby-birthday line, while other versions show
 * only xingming.
 */
package com.evsarel.erpsys.adapters.order

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean

class OrderAdapter_JJ(): QuickAdapter<OrderDataBean>(R.layout.item_scheme, null) {
    override fun convert(helper: BaseViewHolder, item: OrderDataBean) {
        val mTxtNums = helper.getView<TextView>(R.id.content)
        val mTxtConsumptionMoney = helper.getView<TextView>(R.id.content1)
        val orderNumber = helper.getView<TextView>(R.id.item_consumption_title)
        val consumptionTitle = helper.getView<TextView>(R.id.content3)
        val consumptionType = helper.getView<TextView>(R.id.content4)
        val packageName = helper.getView<TextView>(R.id.tv_package_name)
        val orderDate = helper.getView<TextView>(R.id.tv_order_date)

        // Only the row's Resources are taken here; they are used just to resolve colours through
        // getColor.
        val context = packageName.resources
        mTxtConsumptionMoney.run {
            // Amounts are prefixed with "¥ " and formatted by StringUtils.moneyFormat with 2
            // decimals, drawn in the main colour.
            text = MyString("¥ " + StringUtils.moneyFormat(item.nopayment_money, 2)).setColor(context.getColor(R.color.maincolor))
            text = MyString("¥ " + StringUtils.moneyFormat(item.bargain_money, 2)).setColor(context.getColor(R.color.maincolor))
        }
        orderNumber.run {
            text = item.orderId
        }
        consumptionTitle.run {
            text = "一销总额"
        }
        consumptionType.run {
            text = MyString("消费类型:").setColor(context.getColor(R.color.colorSecondaryText))
            append(MyString(StringUtils.safetyString(item.consumption_type)).setColor(context.getColor(R.color.colorTextBlack)))
        }
        orderDate.run {
            text = MyString("订单日期:").setColor(context.getColor(R.color.colorSecondaryText))
            // targetdate is parsed with the JUST_DAY_NUMBER template and re-rendered with
            // ONLY_DAY; both formats are defined in DateTemplate.
            append(MyString(DateUtil.String2String(item.targetdate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY))
                    .setColor(context.getColor(R.color.colorTextBlack)))
        }
        packageName.run {
            text=MyString("包套名称:").setColor(context.getColor(R.color.colorSecondaryText))
            append(MyString(StringUtils.safetyString("" + item.package_name)).setColor(context.getColor(R.color.colorTextBlack)))
        }
        // In the children version the baby birthday is appended under the order date, reusing the
        // same label/value colouring and date conversion as the order date.
        if (App.isVersionType(AppVersionType.ChildrenVersion)) {
            orderDate.apply {
                append(MyString("\n宝宝生日:").setColor(context.getColor(R.color.colorSecondaryText)))
                append(MyString(DateUtil.String2String(item.bbithdate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY))
                        .setColor(context.getColor(R.color.colorTextBlack)))
            }
            // Both branches start with wname in the main colour followed by mname. Only a
            // non-empty bbname adds it in parentheses, so wname "A", mname "B", bbname "C" gives
            // "AB(C)", and an empty bbname gives "AB".
            if (StringUtils.empty(StringUtils.safetyString(item.bbname))) {
                mTxtNums.setText(MyString(StringUtils.safetyString(item.wname)).setColor(context.getColor(R.color.maincolor)))
                mTxtNums.append(StringUtils.safetyString(item.mname))
            } else {
                mTxtNums.setText(MyString(StringUtils.safetyString(item.wname)).setColor(context.getColor(R.color.maincolor)))
                mTxtNums.append(StringUtils.safetyString(item.mname))
                mTxtNums.append("(" + StringUtils.safetyString(item.bbname) + ")")
            }
        } else {
            // Non-children versions show xingming as plain text with no colour span.
            mTxtNums.text = StringUtils.safetyString(item.xingming)
        }
    }
}
