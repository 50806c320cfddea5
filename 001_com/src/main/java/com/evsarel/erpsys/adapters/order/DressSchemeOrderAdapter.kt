/*
 * Shows one card per customer, where each list element holds that customer's dress orders, and
 * nests a second adapter inside each card to list those orders. The first order in a group
 * supplies the card header. Tapping an order's edit button calls checkAndLaunchSchemeCommit, which
 * checks the order against the scheme set through setScheme and then opens the scheme commit
 * screen. That screen receives the scheme, the customer's order list and the order being changed.
 * setScheme must be called before any click, because the area check and the extras read the field
 * at click time.
 */
package com.evsarel.erpsys.adapters.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.SearchDressOrderEntity
import com.evsarel.erpsys.entity.TodayDressEntity
import com.evsarel.erpsys.ui.activity.scheme_commint.SchemeDressCommintActivity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration

class DressSchemeOrderAdapter :
    QuickAdapter<ArrayList<SearchDressOrderEntity.DataBean>>(R.layout.layout_custom_type_scheme, null) {

    private var scheme: TodayDressEntity.DataBean? = null

    fun setScheme(scheme: TodayDressEntity.DataBean?) {
        this.scheme = scheme
    }

    /**
     * Either returns early after showing a message or starts the commit screen; the order of
     * checks is area match first, then missing photo dates.
     */
    private fun checkAndLaunchSchemeCommit(
        view: View,
        dressOrderData: ArrayList<SearchDressOrderEntity.DataBean>,
        scheme_hisory_order: SearchDressOrderEntity.DataBean?
    ) {
        // The area check runs only when the scheme's area is non-empty and is not the literal 全部;
        // the customer's area is taken from the first order, so dressOrderData must not be empty
        // here.
        if (!StringUtils.empty(scheme?.area) && !scheme?.area.equals("全部")) {
            if (dressOrderData[0].area != scheme?.area) {
                ToastUtils.snackbarShort("客户分区与排程分区不一致!", "确定")
                return
            }
        }
        // The forEach runs only when scheme_hisory_order is null. Because forEach is inline, the
        // return leaves checkAndLaunchSchemeCommit itself, so one order with an empty photodate
        // blocks the launch. When an existing order is passed, this check is skipped.
        scheme_hisory_order ?: dressOrderData.forEach {data->
            if (StringUtils.empty(data.photodate)) {
                ToastUtils.toastWarning("该客户有未安排日期的排程\n请先修改排程", 3000)
                return
            }
        }
        val mIntent = Intent(view.context, SchemeDressCommintActivity::class.java)
        (Bundle()).apply {
            // Extras go straight into the Intent, not nested, with scheme_hisory_order possibly
            // null.
            putParcelable("schemeData", scheme)
            putParcelableArrayList("scheme_hisory_order", dressOrderData)
            putParcelable("change_scheme_order", scheme_hisory_order)
            mIntent.putExtras(this)
            mContext.startActivity(mIntent)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ArrayList<SearchDressOrderEntity.DataBean>) {
        // The group's index in the adapter data selects which inner list the nested adapter shows.
        // lastIndexOf uses equals, so among equal groups the last match's index is used.
        val position = data.lastIndexOf(item)
        val tvOrderid = helper.getView<TextView>(R.id.tv_order_id)
        val tvCustomerName = helper.getView<TextView>(R.id.tv_customer_name)
        val tvTargetdate = helper.getView<TextView>(R.id.tv_target_date)
        val llOrderItem = helper.getView<LinearLayout>(R.id.ll_order_item)
        val tvAdd = helper.getView<TextView>(R.id.tv_add)
        tvAdd.visibility = View.GONE
        val tvRefund = helper.getView<TextView>(R.id.tv_refund)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)

        val rvAllSchemes = helper.getView<RecyclerView>(R.id.rv_order_list)
        // item[0] requires every group to hold at least one order.
        val bean = item[0]
        val custID = StringUtils.safetyString(bean.orderid)
        val name = StringUtils.safetyString(bean.xingming)
        val target = StringUtils.safetyString(bean.targetdate)
        val area = StringUtils.safetyString(bean.area)
        tvTargetdate.text = "订单日期:$target"
        tvTargetdate.append("\n客户分区:$area")
        tvOrderid.text = custID
        tvCustomerName.text = name
        // A separate list of the group's orders is passed by the add button, which is hidden at
        // 156 on every bind.
        val tempList: ArrayList<SearchDressOrderEntity.DataBean> = ArrayList()
        item.forEach { order ->
            val id = order.id
            tempList.add(order)
        }
        tvAdd.setOnClickListener { checkAndLaunchSchemeCommit(it, tempList, null) }
        val layoutManager = LinearLayoutManager(rvAllSchemes.context)
        layoutManager.isSmoothScrollbarEnabled = false
        val itemDecoration = BasicItemDecoration(rvAllSchemes.resources.getColor(R.color.white), 0, DensityUtils.dp2px(rvAllSchemes.context, 18f))
        itemDecoration.setDrawLast(true)
        // The RecyclerView is recycled with its card, and decorations persist on it, so a
        // decoration is added only the first time to avoid stacking the 18dp spacing.
        if (rvAllSchemes.itemDecorationCount == 0) {
            rvAllSchemes.addItemDecoration(itemDecoration)
        }
        rvAllSchemes.layoutManager = layoutManager
        // A list copy of the outer data is taken at bind time, so the nested adapter indexes this
        // copy with position rather than the live list.
        val immutableItem = data
        val immutableAList = immutableItem.toList()
        val lastItemIndex = immutableAList.toMutableList()
        val schemesAdapter = DressSchemesAadaputer(lastItemIndex, position)
        rvAllSchemes.adapter = schemesAdapter
    }

    /**
     * Inner, so its click handler can call checkAndLaunchSchemeCommit and see the current scheme;
     * it shows allData[position], the orders of one customer.
     */
    inner class DressSchemesAadaputer(private val allData: List<ArrayList<SearchDressOrderEntity.DataBean>>, private val position: Int) :
        QuickAdapter<SearchDressOrderEntity.DataBean>(R.layout.layout_order_dress_scheme_item, allData[position]) {

        override fun convert(helper: BaseViewHolder, item: SearchDressOrderEntity.DataBean) {
            val historyPosition = position
            val historyOrder = allData
            // The whole group is sent along with the clicked order as the order being changed, so
            // the missing photo-date check is skipped for edits.
            val orderData = historyOrder[historyPosition]
            val tvType = helper.getView<TextView>(R.id.tv_type)
            val tvDate = helper.getView<TextView>(R.id.tv_date)
            val tvAdd = helper.getView<TextView>(R.id.tv_edit)
            tvType.text = "拍照类型:"
            tvType.append(
                MyString(StringUtils.safetyString(item.phototype))
                .setTextColor(tvType.resources.getColor(R.color.font_color6))
            )
            tvType.append("\n礼服类型:")
            tvType.append(
                MyString(StringUtils.safetyString(item.phtotdress_type))
                .setTextColor(tvType.resources.getColor(R.color.font_color6))
            )
            tvDate.text = "拍照日期:"
            // photodate is reformatted from the RB_DATE_TIME_SYMBOL template to ONLY_DAY, while
            // targetdate below is parsed with JUST_DAY_NUMBER; each field must match its own input
            // template.
            tvDate.append(
                MyString(
                    DateUtil.String2String(
                        StringUtils.safetyString(item.photodate),
                        DateTemplate.RB_DATE_TIME_SYMBOL,
                        DateTemplate.ONLY_DAY)
                ).setTextColor(tvType.resources.getColor(R.color.font_color6))
                    .setTextSize(12))
            tvDate.append("\n挑选时间:")
            tvDate.append(
                MyString(
                    DateUtil.String2String(
                        StringUtils.safetyString(item.targetdate),
                        DateTemplate.JUST_DAY_NUMBER,
                        DateTemplate.ONLY_DAY))
                    .setTextColor(tvType.resources.getColor(R.color.font_color6))
                    .setTextSize(12))

            tvAdd.setOnClickListener {
                checkAndLaunchSchemeCommit(it, orderData, item)
            }

        }
    }

}
