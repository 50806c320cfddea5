/*
 * Binds an OrderDataBean into an item_scheme_v2_61 row, taking drawables and colours through
 * SkinResourcesUtils so they follow the active skin. A star icon sits left of the order id, the
 * package name is large bold text, and one multi-line block holds the customer names, baby
 * birthday and order date. When allfinishfate is set, a completion-date line is added and the
 * status image is shown.
 */
package com.evsarel.erpsys.adapters.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import solid.ren.skinlibrary.utils.SkinResourcesUtils

class OrderAdapter_V2_61() : QuickAdapter<OrderDataBean>(R.layout.item_scheme_v2_61, null) {

    override fun convert(helper: BaseViewHolder, item: OrderDataBean) {
        val totalMoney = helper.getView<TextView>(R.id.content1)
        val orderID = helper.getView<TextView>(R.id.item_consumption_title)
        val consumSumMoney = helper.getView<TextView>(R.id.content3)
        val package_name = helper.getView<TextView>(R.id.content4)
        val ordersDate = helper.getView<TextView>(R.id.content5)
        val statusDrawable = SkinResourcesUtils.getDrawable(R.drawable.baseline_stars_white_18)
        // setCompoundDrawables draws nothing without bounds, so the drawable gets its own minimum
        // width and height.
        statusDrawable.setBounds(0, 0, statusDrawable.minimumWidth, statusDrawable.minimumHeight)
//将Drawable对象设置到TextView的左侧
        orderID.setCompoundDrawables(statusDrawable, null, null, null)
        var imgenable = helper.getView<ImageView>(R.id.status)
        orderID.text = "订单编号:" + item.orderId
        totalMoney.text = item.total_money
        consumSumMoney.text = item.consumption_type
        package_name.setText(MyString(item.package_name).setTextSize(16).setColor(SkinResourcesUtils.getColor(R.color.colorTextBlack)).setBold())
        // bbithdate is converted from the JUST_DAY_NUMBER template to ONLY_DAY, the same
        // conversion applied to targetdate below.
        val targetDate=MyString(DateUtil.String2String(item.bbithdate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY))
        ordersDate.apply {
            // Assigning text first clears whatever a recycled row held, so the appended lines
            // never pile up across binds.
            text = "客户姓名:👩" + item.wname + "👶" + item.bbname
            append(MyString("\n宝宝生日:"))
            append(targetDate)
            append(MyString("\n订单日期:"))
            append(MyString(DateUtil.String2String(item.targetdate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY)))
        }
        // Visibility is set in both branches because rows are reused. A null or blank date hides
        // the status image, and any other value adds a "完成日" line and shows it.
        if (item.allfinishfate == null || item.allfinishfate.isBlank()) {
            imgenable.visibility = View.GONE
        } else {
            ordersDate.append(MyString("\n完成日:" + item.allfinishfate))
            imgenable.visibility = View.VISIBLE
        }
    }
}
