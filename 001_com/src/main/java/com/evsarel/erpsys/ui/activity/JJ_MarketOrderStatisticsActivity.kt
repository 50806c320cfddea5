/*
 * Shows one day's order statistics as a list: one row per group, plus a header row with the
 * totals. The day is kept as text in selectedDate and is shown as the title of an always-visible
 * menu item. Tapping that item opens a year/month/day picker. The picked date replaces
 * selectedDate and the menu title, then the refresh layout is asked to refresh. reload clears the
 * list, requests that single day for the current user's shop, and on success fills the rows and
 * rebuilds the header.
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

class JJ_MarketOrderStatisticsActivity : ListActivity() {

    /**
     * Each group row shows the group name and the amount, styled at size 15 in the money colour
     * with a label line under it. It also shows the valid and total order counts on two lines.
     */
    val orderAdapter: QuickAdapter<MarkedOrderStatistisEntity.DataBean.AllhzBean> = object : QuickAdapter<MarkedOrderStatistisEntity.DataBean.AllhzBean>(R.layout.market_order_statistics_item, null) {
        override fun convert(helper: BaseViewHolder, item: MarkedOrderStatistisEntity.DataBean.AllhzBean) {
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvMoney = helper.getView<TextView>(R.id.tv_money)
            val tvInfo = helper.getView<TextView>(R.id.tv_info)

            tvName.setText(item.getGroupname())
            tvMoney.setText(MyString("" + item.getYouxiaojine()).setTextSize(15).setTextColor(resources.getColor(R.color.color_money_text)))
            tvMoney.append("\n一销总金额")
            tvInfo.setText("有效单:" + item.getYouxiaoorder() + "\n总订单:" + item.getOrdercount())
        }
    }
    /**
     * Starts as today in the YORMORD template. It is converted to JUST_DAY_NUMBER only when
     * building the request.
     */
    var selectedDate = DateUtil.getNowDate(DateTemplate.YORMORD)

    lateinit var menuItem: MenuItem

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return orderAdapter
    }

    override fun reload() {
        // The success callback adds a new header on every load. Removing the old header and rows
        // first keeps headers from stacking up across reloads or date changes.
        orderAdapter.removeAllHeaderView()
        orderAdapter.updateAll(null)

        // The same converted date is passed twice, presumably as the start and end of the range,
        // so the query covers exactly one day. The shop code is null when there is no current
        // user.
        request(JavaBeanRequest<MarkedOrderStatistisEntity>(Contact.getFullUrl(Contact.MarketOrderStatistics,
                Contact.TOKEN,
                DateUtil.String2String(selectedDate, DateTemplate.YORMORD, DateTemplate.JUST_DAY_NUMBER),
                DateUtil.String2String(selectedDate, DateTemplate.YORMORD, DateTemplate.JUST_DAY_NUMBER),
                getCurrentUser()?.shop_code),
                MarkedOrderStatistisEntity::class.java), object : ImplHttpResults<MarkedOrderStatistisEntity> {
            override fun onSucceed(what: Int, response: Response<MarkedOrderStatistisEntity>?) {
                loadSucceed(true, false)
                // Both lists are read through safe calls, so a missing body or data object gives
                // null instead of throwing.
                val allhzData = (response?.get() as MarkedOrderStatistisEntity?)?.data?.getAllhz()
                val allzData = (response?.get() as MarkedOrderStatistisEntity?)?.data?.getAllz()
                // Passing the null group list to updateAll is the same call reload uses to clear
                // the rows.
                orderAdapter.updateAll(allhzData)
                val headerView = layoutInflater.inflate(R.layout.market_order_statistics_item, null)
                val tvName = headerView.findViewById<TextView>(R.id.tv_name)
                val tvMoney = headerView.findViewById<TextView>(R.id.tv_money)
                val tvInfo = headerView.findViewById<TextView>(R.id.tv_info)

                tvName.setText("订单统计")

                // With no totals entry, the header shows zeros rather than staying blank.
                if (allzData == null || allzData.isEmpty()) {
                    tvMoney.setText(MyString("0").setTextSize(15).setTextColor(resources.getColor(R.color.color_money_text)))
                    tvMoney.append("\n一销总金额")
                    tvInfo.setText("有效单:0\n总订单:0")
                } else {
                    // Only the first totals entry is shown; any further entries are ignored.
                    tvMoney.setText(MyString("" + allzData[0]?.getYouxiaojine()).setTextSize(15).setTextColor(resources.getColor(R.color.color_money_text)))
                    tvMoney.append("\n一销总金额")
                    tvInfo.setText("有效单:" + allzData[0]?.getYouxiaoorder() + "\n总订单:" + allzData[0]?.getOrdercount())
                }
                // Wraps the totals row and a 20 pixel divider in a vertical layout. This lets both
                // be added as a single header above the group rows.
                val headerLayout = LinearLayout(this@JJ_MarketOrderStatisticsActivity)
                val topDivideView = View(this@JJ_MarketOrderStatisticsActivity)
                topDivideView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20))
                topDivideView.setBackgroundColor(resources.getColor(R.color.world))
                headerLayout.setVerticalGravity(Gravity.TOP)
                headerLayout.setOrientation(LinearLayout.VERTICAL)
                headerLayout.addView(headerView)
                headerLayout.addView(topDivideView)
                orderAdapter.addHeaderView(headerLayout)

            }
        }, true, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("门市订单")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // menuItem must be assigned here before showTimePicker runs, because the picker listener
        // sets its title.
        menuItem = menu.add(selectedDate).setOnMenuItemClickListener {
            showTimePicker("订单时间")
            true
        }
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    fun showTimePicker(title: String) {
        // The picked date is formatted back to YORMORD, so the menu title and the next request use
        // the same format as the initial value.
        val builder = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, v ->
            selectedDate = DateUtil.dateToString(date, DateTemplate.YORMORD)
            menuItem.setTitle(selectedDate)
            findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        })
        builder.setTitleText(title)
        builder.setLineSpacingMultiplier(4.0f)
        // The six flags select year, month and day, and hide hours, minutes and seconds.
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        builder.setTitleColor(resources.getColor(R.color.colorAccent))
        builder.setTitleBgColor(resources.getColor(R.color.textParent))
        val pvTime = builder.build()
        // The picker opens on the current date, not on selectedDate.
        val calendar = Calendar.getInstance()
        pvTime.setDate(calendar)
        pvTime.show()
    }
}
