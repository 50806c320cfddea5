/*
 * Shows today's customer data in a fragment hosted under a title bar, with a toolbar action that
 * picks a date range for it. The chosen range lives in startDate and endDate and is copied into
 * the activity's intent extras. onCreate hands those extras to the fragment as a bundle, and
 * confirming a new range rewrites them before refreshing the list. The range dialog is built once
 * on first use and reused afterwards. An EventBus string event enables a second "我的" menu item,
 * which opens another instance of this screen.
 */
package com.evsarel.erpsys.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.common.CompanyName
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.fragment.HomeDataFragement
import com.evsarel.matchesCompanyName

import org.greenrobot.eventbus.Subscribe

/**
 * 今日客户（首页）
 */
class TodayCustomerActivity : TitleNavigationActivity() {

    /**
     * Turned on only by the "home_data_me" event, and read only when the options menu is built, so
     * it affects menus created after the event arrives.
     */
    private var myMenuEnabled: Boolean = false
    private var menu: Menu? = null

    lateinit var startDateView: TextView
    lateinit var endDateView: TextView

    /**
     * Both ends of the range default to today in ONLY_DAY format, so the first load covers a
     * single day.
     */
    var startDate: String = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
    var endDate: String = DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    /**
     * Null until the calendar action is first tapped; after that it keeps the same dialog and its
     * inflated views.
     */
    var dateRangeDialog: AlertDialog? = null

    /**
     * Builds the dialog but does not show it, and returns at once if it already exists, so the
     * pickers and confirm handler are wired only once.
     */
    private fun showDateRangeDialog() {
        if (dateRangeDialog != null) {
            return
        }
        val inflate = layoutInflater.inflate(R.layout.layout_date_range_picker_dialog, null)
        startDateView = inflate.findViewById(R.id.tv_start_day)
        startDateView.setOnClickListener {
            val dialog = TimePickerDialog()
            dialog.isDialog = true
            dialog.mothSum = 120
            dialog.title = "开始日期"
            // Caps the start choice at whatever the end field currently shows, so the start cannot
            // be picked after the end.
            dialog.setMaxDate(endDateView.text.toString(), DateTemplate.ONLY_DAY)
            dialog.showInView = it
            dialog.show()
        }

        endDateView = inflate.findViewById(R.id.tv_end_day)
        endDateView.setOnClickListener {
            val dialog = TimePickerDialog()
            dialog.isDialog = true
            dialog.mothSum = 120
            dialog.title = "结束日期"
            // Bounds the end choice from below by the start field's current text, mirroring the
            // start picker's cap.
            dialog.setMinDate(startDateView.text.toString(), DateTemplate.ONLY_DAY)
            dialog.showInView = it
            dialog.show()
        }

        inflate.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val startDateStr = inflate.findViewById<TextView>(R.id.tv_start_day).text.toString()
            val endDateStr = inflate.findViewById<TextView>(R.id.tv_end_day).text.toString()
            // A field still reading the same label as its picker's title counts as not chosen; a
            // toast is shown and nothing is stored or refreshed.
            if (startDateStr == "开始日期") {
                ToastUtils.showImageToastCenter("开始日期未选择")
            } else if (endDateStr == "结束日期") {
                ToastUtils.showImageToastCenter("结束日期未选择")
            } else {
                startDate = startDateStr
                endDate = endDateStr
                // The new range is written back into the intent extras, replacing the values set
                // in onCreate, and then the refresh layout reloads.
                intent.putExtra("start_date", startDate)
                intent.putExtra("end_date", endDate)
                findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
                dateRangeDialog?.dismiss()
            }
        }
        dateRangeDialog = AlertDialog.Builder(this@TodayCustomerActivity).create()
        dateRangeDialog?.setTitle("时间段选择")
        dateRangeDialog?.setView(inflate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Today's range must be in the extras before they are passed to the fragment below.
        intent.putExtra("start_date", startDate)
        intent.putExtra("end_date", endDate)

        useEventBus()

        setContentView(R.layout.common_simple_title_layout)

        supportToolbar()
        setTitle(intent.getStringExtra("title"))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (supportFragmentManager.findFragmentById(R.id.fragment) as HomeDataFragement).onNewBundle(intent.extras!!.apply {
            putString("title", intent.getStringExtra("title"))
            putBoolean("isFormHome", intent.getBooleanExtra("isFormHome", true))
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menu = menu
        if (myMenuEnabled) {
            // The "我的" item opens this same activity with search hidden and isFormHome false,
            // titled with the last entry of the company's string array.
            menu?.add("我的")?.setOnMenuItemClickListener {
                val intent = Intent(this@TodayCustomerActivity, TodayCustomerActivity::class.java)
                intent.putExtra("isSearch", false)
                intent.putExtra("showSearch", false)
                intent.putExtra("isFormHome", false)
                if (matchesCompanyName(CompanyName.Rome)) {
                    val strings = resources.getStringArray(R.array.home_data_fragment_info_rome)
                    intent.putExtra("title", strings[strings.size - 1])
                    startActivity(intent)
                } else {
                    val strings = resources.getStringArray(R.array.home_data_fragment_info)
                    intent.putExtra("title", strings[strings.size - 1])
                    startActivity(intent)
                }
                return@setOnMenuItemClickListener true
            }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        var drawable = resources.getDrawable(R.drawable.date)
        // Adds the calendar action with item id 1; tapping it creates the range dialog on first
        // use, then shows it unless it is already on screen.
        this.menu?.add(0, 1, 0, "10")?.setIcon(drawable)?.setOnMenuItemClickListener {
            if (dateRangeDialog == null) {
                showDateRangeDialog()
            }
            if (!dateRangeDialog!!.isShowing) {
                dateRangeDialog?.show()
            }
            return@setOnMenuItemClickListener true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    @Subscribe
    fun onEvent(sb: String) {
        // Only the exact string "home_data_me" has an effect; any other string event is ignored.
        when (sb) {
            "home_data_me" -> myMenuEnabled = true
        }
    }
}
