/*
 * Lists customer orders where each row item is a group of PhotoSchemeSearchEntity.DataBean
 * entries; the row header comes from the group's first entry. A nested RecyclerView lists the
 * group's schedule entries. Clicks on an entry, or on the add view, go to commitScheme. It checks
 * the area of the schedule given through setSchedule against the customer's area, and for a new
 * submission requires every entry to have a photodate. It then opens
 * SchemePhotographCommint61Activity with the schedule, entries and chosen entry in a Bundle, so
 * setSchedule must run before clicks for the schedule to be checked and passed.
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
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.PhotoSchemeSearchEntity
import com.evsarel.erpsys.entity.TodayPhotoScheduleEntity
import com.evsarel.erpsys.ui.activity.scheme_commint.SchemePhotographCommint61Activity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration

class PhotoSchemeOrder61Adapter : QuickAdapter<ArrayList<PhotoSchemeSearchEntity.DataBean>>(R.layout.item_scheme_small_signle, null) {
    /**
     * Stays null until setSchedule is called; a null schedule has an empty area and so passes the
     * area check.
     */
    private var schedule: TodayPhotoScheduleEntity.DataBean? = null

    /**
     * datas must be non-empty unless the schedule's area is empty or "全部", because datas[0] is
     * read only when both of those checks fail.
     */
    private fun commitScheme(view: View, datas: ArrayList<PhotoSchemeSearchEntity.DataBean>, changeItem: PhotoSchemeSearchEntity.DataBean?) {
        // 排程分区为空、为"全部"或与客户分区相同时才可提交
        if (StringUtils.empty(schedule?.area) || schedule?.area.equals("全部") || datas[0].area == schedule?.area) {
            //  查看一下用户有没有没有选择日期
            if (changeItem == null) {
                //  没有更换变更单
                for (data in datas) {
                    // The date check runs only when changeItem is null. Any entry without a
                    // photodate stops the submission with a 3000 ms warning toast. When an entry
                    // is being changed, missing dates are not checked.
                    if (StringUtils.empty(data.photodate)) {
                        ToastUtils.toastWarning("该客户有未安排日期的排程\n请先修改排程", 3000)
                        return
                    }
                }
            }
            val intent = Intent(view.context, SchemePhotographCommint61Activity::class.java)
            // The Bundle carries the schedule under "schemeData", the whole list and changeItem,
            // which may be null.
            val control = Bundle()
            control.putParcelable("schemeData", schedule)
            control.putParcelableArrayList("scheme_hisory_order", datas)
            control.putParcelable("change_scheme_order", changeItem)
            intent.putExtras(control)
            mContext.startActivity(intent)
        } else {
            ToastUtils.snackbarShort("客户分区与排程分区不一致!",
                    "确定")
        }
    }

    override fun convert(helper: BaseViewHolder, item: ArrayList<PhotoSchemeSearchEntity.DataBean>) {
        // lastIndexOf compares lists by equality and gives this group's position in data; the
        // inner adapter uses that position to find its entries.
        val parentPosition = data.lastIndexOf(item)
        val scheme_orderID = helper.getView<TextView>(R.id.item_consumption_title)
        var scheme_customer_name = helper.getView<TextView>(R.id.tv_customer_name)
        var scheme_orders_date = helper.getView<TextView>(R.id.tv_scheme_dates)
        val tv_payment = helper.getView<LinearLayout>(R.id.tv_payment)
        var scheme_add_scheme = helper.getView<TextView>(R.id.tv_schmeme)
        val content2 = helper.getView<TextView>(R.id.content2)
        val content3 = helper.getView<TextView>(R.id.tv_scheme_status)
        var rvSchemes = helper.getView<RecyclerView>(R.id.rv_twolayer)
        // Header fields come from the first entry only, so each group must hold at least one
        // entry.
        val bean = item[0]
        val orderid = StringUtils.safetyString(bean.orderid)
        val customerName = StringUtils.safetyString(bean.xingming)
        val targetdate = StringUtils.safetyString(bean.targetdate)
        val area = StringUtils.safetyString(bean.area)
        scheme_orders_date.setText("订单日期:" + targetdate)
        scheme_orders_date.append("\n客户分区:" + area)
        scheme_orderID.text = orderid
        scheme_customer_name.text = customerName
        val datas = ArrayList<PhotoSchemeSearchEntity.DataBean>()
        // 进行判断来增加 排程
        if (item.size == 1 && item[0].id == null) {
            scheme_add_scheme.visibility = View.GONE
        } else {
            scheme_add_scheme.visibility = View.GONE
            item.forEach {
                if (it.id != null)
                    datas.add(it)
            }
        }
        // The listener captures this bind's datas, so a rebind replaces it with the current
        // group's entries.
        scheme_add_scheme.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                commitScheme(view, datas, null)
            }
        })
        // 内层排程适配器
        var rvConws: LinearLayoutManager = LinearLayoutManager(rvSchemes.context)
        val mDecoration: BasicItemDecoration
        rvConws.setSmoothScrollbarEnabled(false)
        mDecoration = BasicItemDecoration(
                rvSchemes.resources.getColor(
                        R.color.divider
                ),
                DensityUtils.dp2px(
                        rvSchemes.context,
                        18f
                )
        )
        mDecoration.setDrawLast(true)
        // Rows are recycled and convert runs on every bind, so the divider is added only once;
        // without the check, dividers would stack on reuse.
        if (rvSchemes.itemDecorationCount == 0) rvSchemes.addItemDecoration(mDecoration)
        rvSchemes.layoutManager = rvConws
        var allSchemes = data.filterNotNull().toMutableList()
        // A new inner adapter is created on each bind. It receives the non-null groups together
        // with parentPosition and shows only the group at that position.
        var schemeChildAdapter = SchemesAadaputer(allSchemes, parentPosition)
        rvSchemes.adapter = schemeChildAdapter
    }

    fun setSchedule(schedule: TodayPhotoScheduleEntity.DataBean?) {
        this.schedule = schedule
    }

    /**
     *  内层适配器
     */
    inner class SchemesAadaputer(private val allData: List<ArrayList<PhotoSchemeSearchEntity.DataBean>>, private val index: Int) :
            QuickAdapter<PhotoSchemeSearchEntity.DataBean>(R.layout.item_scheme_small, allData[index]) {
        override fun convert(helper: BaseViewHolder, schemeBean: PhotoSchemeSearchEntity.DataBean) {
            // A tap passes the whole group together with the tapped entry as changeItem, so
            // commitScheme skips the missing-date check for this path.
            val data = allData[index]
            val allowScheme = allData[index].lastIndexOf(schemeBean)
            val scheme_consumetype = helper.getView<TextView>(R.id.tv_scheme_consumetype)
            val scheme_times = helper.getView<TextView>(R.id.tv_scheme_times)
            val scheme_schedule = helper.getView<TextView>(R.id.tv_scheme_schedule)
            scheme_consumetype.text = "拍照类型:" + StringUtils.safetyString(schemeBean.consumption_type)
            // photodate is shortened by StringUtils.subDate after null-safety; the resulting
            // format is set there.
            scheme_times.text = StringUtils.subDate(StringUtils.safetyString(schemeBean.photodate))
            scheme_schedule.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    commitScheme(view, data, schemeBean)
                }
            })
        }
    }
}
