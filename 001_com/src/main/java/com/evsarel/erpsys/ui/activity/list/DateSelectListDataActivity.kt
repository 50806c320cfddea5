/*
 * Adds a toolbar menu item that shows the selected day and opens a date picker when tapped.
 * Picking a day stores it in selectDay, retitles the item and calls loadData so the subclass
 * reloads for that day. onCreateOptionsMenu must run before a pick arrives, because the pick
 * handler writes to the lateinit menuItem.
 */
package com.evsarel.erpsys.ui.activity.list

import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.TimePickerDialog

import java.util.Date

abstract class DateSelectListDataActivity : ListDataActivity() {
    lateinit var menuItem: MenuItem
    private val timePickerDialog = TimePickerDialog()

    /**
     * Must stay above selectDay and todayDate, because Kotlin runs property initializers in order
     * and both read this value while the object is built.
     */
    val dateTemplate = DateTemplate.ONLY_DAY

    private var selectDay = DateUtil.getNowDate(dateTemplate)
    fun getSelectDay(): String {
        return selectDay
    }

    fun setSelectDay(selectDay: String) {
        this.selectDay = selectDay
    }

    private val todayDate = DateUtil.getNowDate(dateTemplate)

    enum class Times {
        Before, Future, All
    }

    /**
     * With the default All, the todayByText limit in showTimePicker is skipped.
     */
    private var timeRange = Times.All

    fun showTimePicker() {
        timePickerDialog.isDialog = true
        timePickerDialog.mothSum = 120
        timePickerDialog.showInView = getmContextView()
        if (timeRange != Times.All) {
            timePickerDialog.todayByText(todayDate, dateTemplate, timeRange == Times.Before)
        }
        // Preselects the stored day, parsed with the same template it was written with.
        timePickerDialog.selectioned = DateUtil.string2Calendar(selectDay, dateTemplate)
        timePickerDialog.onTimeSelectListener = object : TimePickerDialog.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                selectDay = DateUtil.dateToString(date, dateTemplate)
                menuItem.setTitle(getSelectDay())
                loadData()
            }
        }
        timePickerDialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuItem = menu.add(selectDay).setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                showTimePicker()
                return true
            }
        })
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }
}
