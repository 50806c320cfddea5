/*
 * Shows one day's order statistics: a row for each group in a list, topped by a summary header for
 * all groups. The chosen day lives in `today`; it is the menu item's title and the date sent by
 * `reload`. Picking a new date in the time picker updates `today`, retitles the menu item and
 * starts an automatic refresh on the refresh layout. `reload` clears the rows and header, requests
 * that day's statistics for the current user's shop, fills the rows from the response and rebuilds
 * the header.
 */
package com.evsarel.erpsys.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.TimePickerView
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.getCurrentUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.MarkedOrderStatistisEntity
import com.evsarel.erpsys.ui.activity.list.ListActivity
import com.yanzhenjie.nohttp.rest.Response

import java.util.Calendar
import java.util.Date

class JJ_PanelOrderActivity : ListActivity() {
    /**
     * Assigned in onCreateOptionsMenu. The time-select callback writes its title, which is safe
     * because the picker is opened only from this menu item.
     */
    lateinit var menuItem: MenuItem
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return quickAdapter
    }

    val quickAdapter =
        object : QuickAdapter<MarkedOrderStatistisEntity.DataBean.AllhzBean>(
            R.layout.item_panel_order_statistics,
            null
        ) {
            // Fills one group row. The red amount is styled with a text size of 15, and a label
            // line is appended below it.
            override fun convert(
                helper: BaseViewHolder,
                item: MarkedOrderStatistisEntity.DataBean.AllhzBean
            ) {
                val groupName = helper.getView<TextView>(R.id.group_name)
                val groupMoneys = helper.getView<TextView>(R.id.total_price)
                val groupOrderStatus = helper.getView<TextView>(R.id.success_total)
                groupName.text = item.groupname
                groupMoneys.text = MyString(item.youxiaojine.toString()).setTextSize(15)
                    .setTextColor(resources.getColor(R.color.color_red))
                groupMoneys.append("\n一销总金额")
                groupOrderStatus.text = "有效单:${item.youxiaoorder}\n总订单:${item.ordercount}"
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "选片订单"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item's title starts as the value of today, so it shows the day the list was loaded
        // for.
        menuItem = menu.add(today)
            .setOnMenuItemClickListener {
                showTimePicker("订单时间")
                true
            }
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Set when the activity is created, as the current date in YORMORD format. Later it changes
     * only through the time picker.
     */
    var today: String = DateUtil.getNowDate(DateTemplate.YORMORD)

    fun showTimePicker(title: String) {
        val timeDialogWindowBuilder = TimePickerView.Builder(this,
            object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    // The picked date is stored in the same YORMORD format, so reload can convert
                    // it the same way as the initial value.
                    today = DateUtil.dateToString(date, DateTemplate.YORMORD)
                    menuItem.title = today
                    // Starts a refresh on the layout with id srl_fresh. The new value of today is
                    // what the next request reads.
                    findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
                }
            })
        timeDialogWindowBuilder.setTitleText(title)
        timeDialogWindowBuilder.setLineSpacingMultiplier(4f)
        // The flags are for year, month, day, hour, minute and second. Only the date parts can be
        // picked.
        timeDialogWindowBuilder.setType(booleanArrayOf(true, true, true, false, false, false))
        timeDialogWindowBuilder.setTitleColor(resources.getColor(R.color.ftd_tline_color))
        timeDialogWindowBuilder.setTitleBgColor(resources.getColor(R.color.colorNavyblue))
        var popupWindow = timeDialogWindowBuilder.build()
        val endcalendar = Calendar.getInstance()
        // The picker always opens on the current date, not on the day stored in today.
        popupWindow.setDate(endcalendar)
        popupWindow.show()
    }

    override fun reload() {
        // Old headers are removed first, so repeated reloads do not stack summary headers above
        // the list.
        quickAdapter.removeAllHeaderView()
        quickAdapter.updateAll(null)
        // today is sent twice, as both the start and the end of the range, after conversion from
        // YORMORD to JUST_DAY_NUMBER, so the query covers a single day. The shop code is null when
        // there is no current user.
        request(
            JavaBeanRequest(
                Contact.getFullUrl(
                    Contact.PanelOrderStatistics,
                    Contact.TOKEN,
                    DateUtil.String2String(today, DateTemplate.YORMORD, DateTemplate.JUST_DAY_NUMBER),
                    DateUtil.String2String(today, DateTemplate.YORMORD, DateTemplate.JUST_DAY_NUMBER),
                    getCurrentUser()?.shop_code
                ), MarkedOrderStatistisEntity::class.java
            ),
            object : ImplHttpResults<MarkedOrderStatistisEntity> {
                override fun onSucceed(what: Int, response: Response<MarkedOrderStatistisEntity>?) {
                    loadSucceed(true, false)
                    val data =
                        (response?.get() as MarkedOrderStatistisEntity?)?.data as MarkedOrderStatistisEntity.DataBean?
                    val allzs = data?.allhz
                    val all = data?.allz

                    quickAdapter.updateAll(allzs)
                    // Summary row for all groups, shown as the list header
                    val view = layoutInflater.inflate(R.layout.item_panel_order_statistics, null)
                    val groupName = view.findViewById<TextView>(R.id.group_name)
                    val groupMoneys = view.findViewById<TextView>(R.id.total_price)
                    val groupOrderStatus = view.findViewById<TextView>(R.id.success_total)
                    groupName.text = "订单统计"
                    // When allz is null or empty, the header shows zeros instead of leaving the
                    // fields blank.
                    if (all == null || all.isEmpty()) {
                        groupMoneys.text = MyString("0").setTextSize(15)
                            .setTextColor(resources.getColor(R.color.color_red))
                        groupMoneys.append("\n一销总金额")
                        groupOrderStatus.text = "有效单:0\n总订单:0"
                    } else {
                        groupMoneys.text = MyString(all[0]?.youxiaojine.toString()).setTextSize(15)
                            .setTextColor(resources.getColor(R.color.color_red))
                        groupMoneys.append("\n一销总金额")
                        groupOrderStatus.text = "有效单:${all[0]?.youxiaoorder}\n总订单:${all[0]?.ordercount}"
                    }

                    // The header wraps the summary row and a full-width separator 20 pixels high,
                    // stacked vertically.
                    var headerlayout = LinearLayout(this@JJ_PanelOrderActivity)
                    var line_view =
                        View(this@JJ_PanelOrderActivity)
                    var params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        20
                    )
                    line_view.layoutParams = params
                    line_view.setBackgroundColor(resources.getColor(R.color.home_line_color))
                    headerlayout.setVerticalGravity(Gravity.TOP)
                    headerlayout.orientation = LinearLayout.VERTICAL
                    headerlayout.addView(view)
                    headerlayout.addView(line_view)
                    // Added after the rows are updated. Because reload removes every header before
                    // each request, this code leaves at most one header in place.
                    quickAdapter.addHeaderView(headerlayout)
                }
            }, true, true
        )
    }
}
