/*
 * Adds a tinted filter icon to the toolbar that opens a DateIntervalDialog created in onCreate.
 * When the dialog reports a range, the list auto-refreshes so that loadData runs again. loadData
 * can read the range through startDate and endDate, which always read the dialog's current values.
 */
package com.evsarel.erpsys.ui.activity.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.DateIntervalCallBack
import com.evsarel.erpsys.ui.widget.DateIntervalDialog
import kotlinx.android.synthetic.main.activity_list.*

abstract class ListDateIntervalActivity : ListDataActivity() {
    lateinit var dialog: DateIntervalDialog
    val startDate: String
        get() = dialog.startDate
    val endDate: String
        get() = dialog.endDate

    // Expects startDate in ONLY_DAY form and rewrites it into the given template.
    fun getStartDateFormatted(dt: DateTemplate): String {
        return DateUtil.String2String(startDate, DateTemplate.ONLY_DAY, dt)
    }

    fun getEndDateFormatted(dt: DateTemplate): String {
        return DateUtil.String2String(endDate, DateTemplate.ONLY_DAY, dt)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = DateIntervalDialog(this)
        dialog.callBack = object : DateIntervalCallBack {
            // The passed dates are ignored here; loadData reads them back from the dialog.
            override fun onDateSelected(startDate: String, endDate: String) {
                srl_fresh.autoRefresh()
                srl_fresh.finishRefresh(3000)
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val targetDrawable = resources.getDrawable(R.drawable.ic_filter)
        val finalDrawable =
            DrawableCompatUtil.tintDrawable(targetDrawable, getSkinColor(R.color.colorAppBarIcon))

        // Item id 1 with an empty title, so the item is shown by its icon.
        menu?.add(0, 1, 0, "")?.setIcon(finalDrawable)?.setOnMenuItemClickListener {
            dialog.showDialog()
            true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        return super.onCreateOptionsMenu(menu)
    }
}
