/*
 * Screen that keeps a date range in two TextViews, startView and endView, and lets the user set it
 * either by tapping one of three quick ranges or by picking each end in a dialog. selectedIndex
 * records which quick range is highlighted, with -1 meaning none, and dataAdapter redraws the
 * highlight from it. The range starts from the intent extras "start_date", "end_date" and "index",
 * or from today. Subclasses react through onDateChanged, which runs after a quick-range tap, when
 * the drawer closes and when the clear button is pressed.
 */
package com.evsarel.crmsys.ui.actvity.drunken_tang_style

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration

import java.util.Date

/**
 * Quick date Activity.
 */
open class QuickDateActivity : TitleNavigationActivity() {

    /**
     * Set in initTimeSelection. Any handler that reads them before that call throws, since they
     * are lateinit.
     */
    lateinit var startView : TextView
    lateinit var endView : TextView

    private val dateLabels = arrayListOf("当天", "本周", "本月")
    /**
     * Index into dateLabels, or -1 when the shown dates match no quick range.
     */
    var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_date_statistics)

        supportToolbar()

        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerClosed(drawerView: View) {
                // Closing the drawer counts as a range change, so subclasses reload even if the
                // dates are unchanged.
                onDateChanged()
            }

            override fun onDrawerOpened(drawerView: View) {

            }

        })

        // Three labels give a three-column grid of equal-width segments.
        if (dateLabels.size <= 4) {
            findViewById<RecyclerView>(R.id.rvQuickDate).layoutManager = GridLayoutManager(this, if (dateLabels.size >= 1) dateLabels.size else 1)
        } else {
            findViewById<RecyclerView>(R.id.rvQuickDate).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        }
        findViewById<RecyclerView>(R.id.rvQuickDate).adapter = dataAdapter
        dataAdapter.setOnItemClickListener { adapter, _, position ->
            val oldIndex = selectedIndex
            selectedIndex = position
            adapter.notifyItemChanged(oldIndex)
            adapter.notifyItemChanged(position)
            // Position 0 is a single day, 1 is the pair from getThisWeek, and anything else builds
            // the current month from day 01 to the month's day count.
            if (position == 0) {
                val date = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                startView.text = date
                endView.text = date
                onDateChanged()
            } else if (position == 1) {
                val date = DateUtil.getThisWeek()
                startView.text = date[0]
                endView.text = date[1]
                onDateChanged()
            } else {
                val month = DateUtil.getNowMonth()
                val year = DateUtil.getNowYear()
                val day = DateUtil.getNowDaysOfMonth()
                startView.text = "$year-$month-01"
                endView.text = "$year-$month-$day"
                onDateChanged()
            }
        }
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).isEnabled = false

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // This assigns startView and endView and loads the intent's dates, so it must run before
        // any handler that reads them.
        initTimeSelection()
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(BasicItemDecoration(resources.getColor(R.color.base_background),
            0,
            DensityUtils.dp2px(this, 10f)
        ))
    }

    open fun onDateChanged() {

    }

    open fun onDateCleared() {

    }


    /**
     * The three local checks rebuild each quick range with the same DateUtil calls and string
     * formats as the tap handler. If either side changes, a picked date may no longer re-highlight
     * its matching range.
     */
    private fun initTimeSelection() {
        // Checks which quick range, if any, matches the dates currently shown
        fun isToday() : Boolean {
            val todayStr = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
            return startView.text == todayStr && endView.text == todayStr
        }

        fun isThisWeek() : Boolean {
            val thisWeek = DateUtil.getThisWeek()
            return startView.text == thisWeek[0] && endView.text == thisWeek[1]
        }

        fun isThisMonth() : Boolean {
            val thisMonth = DateUtil.getNowMonth()
            val thisYear = DateUtil.getNowYear()
            val thisDays = DateUtil.getNowDaysOfMonth()
            return startView.text == "$thisYear-$thisMonth-01" &&
                    endView.text == "$thisYear-$thisMonth-$thisDays"
        }

        startView = findViewById<View>(R.id.in_search_date).findViewById(R.id.tv_order_start_date) as TextView
        endView = findViewById<View>(R.id.in_search_date).findViewById(R.id.tv_order_end_date) as TextView
        findViewById<View>(R.id.in_search_date).setBackgroundColor(getSkinColor(R.color.base_background))

        (findViewById<View>(R.id.in_search_date).findViewById(R.id.bt_clear) as TextView).setOnClickListener {
            onDateChanged()
        }
        endView.setOnClickListener {
            val timePickerDialog = TimePickerDialog()
            timePickerDialog.isDialog = true
            timePickerDialog.mothSum = 4 * 30
            // The end picker cannot go earlier than the current start date. The start picker below
            // is capped at the end date in the same way.
            timePickerDialog.setMinDate(startView.text.toString(), DateTemplate.ONLY_DAY)
            timePickerDialog.showInView = it as TextView
            timePickerDialog.onTimeSelectListener = object : TimePickerDialog.OnTimeSelectListener {
                // The listener does not write the date itself. It re-reads both views and derives
                // selectedIndex from them, falling to -1 when no quick range matches.
                // onDateChanged is not called here.
                override fun onTimeSelect(date: Date, v: View) {
                    if (isToday()) {
                        selectedIndex = 0

                    } else if (isThisWeek()) {
                        selectedIndex = 1

                    } else if (isThisMonth()) {
                        selectedIndex = 2
                    } else {
                        selectedIndex = -1
                    }
                    // A full refresh is used because the previous index is not kept here.
                    dataAdapter.notifyDataSetChanged()
                }
            }
            timePickerDialog.show()
        }
        startView.setOnClickListener {
            val timePickerDialog = TimePickerDialog()
            timePickerDialog.isDialog = true
            timePickerDialog.mothSum = 4 * 30
            timePickerDialog.setMaxDate(endView.text.toString(), DateTemplate.ONLY_DAY)
            timePickerDialog.showInView = it as TextView
            timePickerDialog.onTimeSelectListener = object : TimePickerDialog.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {
                    if (isToday()) {
                        selectedIndex = 0

                    } else if (isThisWeek()) {
                        selectedIndex = 1

                    } else if (isThisMonth()) {
                        selectedIndex = 2
                    } else {
                        selectedIndex = -1
                    }
                    dataAdapter.notifyDataSetChanged()
                }
            }
            timePickerDialog.show()
        }

        val nowDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        if (intent.hasExtra("start_date")) {
            startView.text = intent.getStringExtra("start_date")
        } else  {
            startView.text = nowDate
        }
        if (intent.hasExtra("end_date")) {
            endView.text = intent.getStringExtra("end_date")
        } else  {
            endView.text = nowDate
        }
        // Without an "index" extra the current value, 0, is kept, whatever dates were passed.
        selectedIndex = intent.getIntExtra("index", selectedIndex)
        dataAdapter.notifyDataSetChanged()
    }

    /**
     * Properties initialise in declaration order, so dateLabels is already built when this is
     * created, even though it appears after onCreate.
     */
    private val dataAdapter = object : QuickAdapter<String>(R.layout.item_date, dateLabels) {
        override fun convert(holder: BaseViewHolder?, s: String?) {
            val item = holder?.getView<TextView>(R.id.tv_item_date_title)
            // The position comes from lastIndexOf, so duplicate labels would all map to the last
            // copy. With the three labels, index 0 gets bg1, 1 gets bg2 and 2 gets bg3. A lone
            // label would get the plain bg.
            if (data.lastIndexOf(s) == 0 && data.lastIndexOf(s) == data.size - 1) {
                item?.background = getSkinDrawable(R.drawable.item_quick_select_bg)
            } else if ( data.lastIndexOf(s) == 0) {
                item?.background = getSkinDrawable(R.drawable.item_quick_select_bg1)
            } else if (data.lastIndexOf(s) == data.size - 1) {
                item?.background = getSkinDrawable(R.drawable.item_quick_select_bg3)
            } else {
                item?.background = getSkinDrawable(R.drawable.item_quick_select_bg2)
            }
            // A selectedIndex of -1 matches no index, so nothing is highlighted.
            item?.isSelected = selectedIndex == data.lastIndexOf(s)
            item?.gravity = Gravity.CENTER
            item?.text = s
            val paddingVertical = DensityUtils.dip2px(item?.context, 8f)
            val paddingHorizontal = DensityUtils.dip2px(item?.context, 20f)
            item?.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        }

    }
}
