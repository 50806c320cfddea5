/*
 * Binds each customer record to one row of a customer list and opens that customer's detail screen
 * when the row is tapped. The click listener is registered once at construction, and convert fills
 * the recycled row views on every bind. The displayed name depends on the app's version type: the
 * children version builds a coloured name with an optional suffix in brackets, while other
 * versions show a single name field. Other fields are shown with fixed label prefixes and
 * fallbacks for blank values.
 */
package com.evsarel.erpsys.adapters

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.ui.activity.CustomerDetailsActivity

class RegisterAdapter : QuickAdapter<RegisterEntity.DataBean>(R.layout.layout_customer_list_item, null) {
    init {
        // The listener reads the clicked item from the adapter's current data, so the tapped
        // position always maps to the row's record. The record is Parcelable-packed inside a
        // nested Bundle stored under the "bundle" extra, so the detail screen must unwrap that
        // Bundle rather than read the extras directly.
        this.setOnItemClickListener { adapter, view, position ->
            val dataBean = data[position]
            val mContext = view.context
            val intent = Intent(mContext, CustomerDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("order_id", dataBean.customer_number)
            bundle.putParcelable("data", dataBean)
            intent.putExtra("bundle", bundle)
            view.context.startActivity(intent)
        }
    }

    override fun convert(helper: BaseViewHolder, item: RegisterEntity.DataBean) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvNumber = helper.getView<TextView>(R.id.tv_number)
        val tv_phone = helper.getView<TextView>(R.id.tv_phone)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val tvZone = helper.getView<TextView>(R.id.tv_zone)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvPower = helper.getView<TextView>(R.id.tv_power)
        val tv_sex = helper.getView<TextView>(R.id.tv_sex)
        val mLossingLinearLayout = helper.getView<LinearLayout>(R.id.lossing_linear_layout)
        val llBody = helper.getView<LinearLayout>(R.id.ll_body)
        // Only the row whose record is at index 0 gets no top margin, and every other row gets a
        // 10dp gap; lastIndexOf compares with equals, so among equal records the last match's
        // index decides.
        if (data.lastIndexOf(item) == 0) {
            val params = llBody.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
        } else {
            val params = llBody.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, DensityUtils.dp2px(mLossingLinearLayout.context, 10f), 0, 0)
        }
        // In the children version, customer_name is drawn in the main colour and mate_name follows
        // it uncoloured; a non-empty bbname adds a bracketed suffix, so "A", "B" and "C" display
        // as AB(C).
        if (App.isVersionType(AppVersionType.ChildrenVersion)) {
            if (StringUtils.empty(StringUtils.safetyString(item.bbname))) {
                val myString = MyString(StringUtils.safetyString(item.customer_name))
                tvName.text = myString.setColor(tv_sex.resources.getColor(R.color.color_main))
                tvName.append(StringUtils.safetyString(item.mate_name))
            } else {
                val myString = MyString(StringUtils.safetyString(item.customer_name))
                tvName.text = myString.setColor(tv_sex.resources.getColor(R.color.color_main))
                tvName.append(StringUtils.safetyString(item.mate_name))
                tvName.append("("+StringUtils.safetyString(item.bbname)+")")
            }
        } else {
            // The elvis falls back to customer_name only when xingming is null, so an empty
            // xingming shows an empty name.
            tvName.text = item.xingming?:item.customer_name
        }
        tvType.text = "消费类型:" + StringUtils.safetyString(item.consultation_type)
        tvZone.text = "客户分区:" + StringUtils.safetyString(item.customer_area)
        var date = StringUtils.safetyString(item.yjd_day)
        // A value longer than 10 characters keeps only its first 10, so a 19-character value shows
        // characters 0 to 9.
        if (date.length > 10) {
            date = date.substring(0, 10)
        }
        tvDate.text = "进店日期:$date"
        // An empty sales_staff clears the text entirely, label included, so a recycled row never
        // keeps the previous record's staff.
        tvPower.text = if (StringUtils.empty(item.sales_staff)) {
            ""
        } else {
            "接待人:" + StringUtils.safetyString(item.sales_staff)
        }
        // shouji wins unless it is blank, in which case customer_tel is shown after the same
        // label.
        tv_phone.text = "手机:" + if (StringUtils.safetyString(item.shouji).isNullOrBlank()) {
            StringUtils.safetyString(item.customer_tel)
        } else {
            StringUtils.safetyString(item.shouji)
        }
        tvNumber.text = StringUtils.safetyString(item.is_intostore)
        // Hidden on every bind so that a recycled row never shows this layout.
        mLossingLinearLayout.visibility= View.GONE
    }


}
