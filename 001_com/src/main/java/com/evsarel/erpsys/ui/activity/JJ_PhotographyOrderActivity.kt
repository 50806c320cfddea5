/*
 * Shows one day's photography-order statistics for the current user's shop: a totals header above
 * one row per group. reload clears the list and its header, then requests the statistics for the
 * chosen day. On success it fills the rows from allhz and builds the header from allz. The date
 * lives in the date field and is shown as the title of an options-menu item. Picking a new day
 * from that item stores the day, updates the title and triggers the refresh layout's auto refresh.
 */
package com.evsarel.erpsys.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.TimePickerView
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import java.util.Calendar
import java.util.Date

class JJ_PhotographyOrderActivity : ListActivity() {
    /**
     * Adapter for the per-group rows. It is assigned in the init block, and each row binds the
     * same layout that the totals header inflates.
     */
    val statisticsAdapter: QuickAdapter<MarkedOrderStatistisEntity.DataBean.AllhzBean>
    /**
     * The chosen day as a YORMORD string. It starts as today and is replaced by the picker; reload
     * reads it for the query and the menu shows it as its title.
     */
    var date = DateUtil.getNowDate(DateTemplate.YORMORD)

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return statisticsAdapter
    }

    /**
     * The header is removed first so that each reload does not stack another totals header above
     * the rows.
     */
    override fun reload() {
        statisticsAdapter.removeAllHeaderView()
        statisticsAdapter.updateAll(null)
        // The date is converted to JUST_DAY_NUMBER and passed twice, so the queried range starts
        // and ends on the same day. The shop code is null when there is no current user.
        val url = Contact.getFullUrl(Contact.PhotographyOrderStatistics, Contact.TOKEN,
                DateUtil.String2String(date, DateTemplate.YORMORD, DateTemplate.JUST_DAY_NUMBER),
                DateUtil.String2String(date, DateTemplate.YORMORD, DateTemplate.JUST_DAY_NUMBER),getCurrentUser()?.shop_code
        )
        request(JavaBeanRequest(url, MarkedOrderStatistisEntity::class.java), object : ImplHttpResults<MarkedOrderStatistisEntity> {
            override fun onSucceed(what: Int, response: Response<MarkedOrderStatistisEntity>?) {
                loadSucceed(true, false)
                // Both lookups are null-safe chains, so a missing response or data gives null
                // rather than throwing.
                val data = (response?.get() as MarkedOrderStatistisEntity?)?.data?.allhz
                val allz = (response?.get() as MarkedOrderStatistisEntity?)?.data?.allz
                statisticsAdapter.updateAll(data)
                val headView = layoutInflater.inflate(R.layout.item_statistic_header, null)
                val tv_name = headView.findViewById<TextView>(R.id.tv_name)
                val tv_price = headView.findViewById<TextView>(R.id.tv_price)
                val tv_etc = headView.findViewById<TextView>(R.id.tv_etc)
                tv_name.text = "订单统计"
                // A null or empty allz shows zero for the amount and for both counts. Otherwise
                // only the first allz entry is read.
                if (allz.isNullOrEmpty()) {
                    tv_price.setText(MyString("0").setTextSize(15).setTextColor(resources.getColor(R.color.ruyue_red)))
                    tv_price.append("\n一销总金额")
                    tv_etc.text = "有效单:0\n总订单:0"
                } else {
                    tv_price.setText(MyString(allz[0]?.youxiaojine.toString()).setTextSize(15).setTextColor(resources.getColor(R.color.ruyue_red)))
                    tv_price.append("\n一销总金额")
                    tv_etc.text = "有效单:" + allz[0]?.youxiaoorder + "\n总订单:" + allz[0]?.ordercount
                }
                // Totals header followed by a grey divider strip
                val topView = View(this@JJ_PhotographyOrderActivity)
                // Layout params are in pixels, so the divider strip is 20 px tall whatever the
                // screen density.
                topView.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20))
                topView.setBackgroundColor(resources.getColor(R.color.gray_dd))
                // A vertical LinearLayout wraps the header and the divider so that the adapter
                // receives them as a single header view.
                val realHeader = LinearLayout(this@JJ_PhotographyOrderActivity)
                realHeader.setVerticalGravity(Gravity.TOP)
                realHeader.orientation = LinearLayout.VERTICAL
                realHeader.addView(headView)
                realHeader.addView(topView)
                statisticsAdapter.addHeaderView(realHeader)
            }
        }, true, true)
    }

    protected override fun onCreate(nohttpResponses: Bundle?) {
        super.onCreate(nohttpResponses)
        title = "摄影订单"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item's title is the current date string, and tapping it opens the date picker.
        menuItem = menu.add(date).setOnMenuItemClickListener { item: MenuItem? ->
            showTimePicker("订单时间")
            true
        }
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Assigned in onCreateOptionsMenu. The picker opens only from this item's click, so the item
     * is already set when the picker callback retitles it.
     */
    lateinit var menuItem: MenuItem;

    fun showTimePicker(title: String) {
        // The type array below shows only year, month and day. On selection the day is stored back
        // as YORMORD, shown on the menu item, and an auto refresh is started.
        val pickerView = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date: Date?, v: View? ->
            this@JJ_PhotographyOrderActivity.date = DateUtil.dateToString(date, DateTemplate.YORMORD)
            menuItem.setTitle(this@JJ_PhotographyOrderActivity.date)
            findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        }).setTitleText(title)
                .setLineSpacingMultiplier(4f)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleColor(resources.getColor(R.color.blue_4C78FF))
                .setTitleBgColor(resources.getColor(R.color.ruyue_gray))
        val timePickerView = pickerView.build()
        // The picker always opens on today's date, not on the previously chosen day.
        timePickerView.setDate(Calendar.getInstance())
        timePickerView.show()
    }

    /**
     * Gives statisticsAdapter its value, since its declaration has no initializer. This block runs
     * after date has been initialized, because it comes later in the class.
     */
    init {
        statisticsAdapter = object : QuickAdapter<MarkedOrderStatistisEntity.DataBean.AllhzBean>(R.layout.item_statistic_header, null) {
            override fun convert(holder: BaseViewHolder, item: MarkedOrderStatistisEntity.DataBean.AllhzBean) {
                val tv_name = holder.getView<TextView>(R.id.tv_name)
                val tv_price = holder.getView<TextView>(R.id.tv_price)
                val tv_etc = holder.getView<TextView>(R.id.tv_etc)
                tv_name.text = item.groupname
                tv_price.setText(MyString(item.youxiaojine.toString()).setTextSize(15).setTextColor(resources.getColor(R.color.ruyue_red)))
                tv_price.append("\n一销总金额")
                tv_etc.text = "有效单:" + item.youxiaoorder + "\n总订单:" + item.ordercount
            }
        }
    }
}
