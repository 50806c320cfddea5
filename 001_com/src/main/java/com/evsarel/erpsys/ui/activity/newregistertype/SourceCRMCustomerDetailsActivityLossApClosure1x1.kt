/*
 * Time-picker callback that formats the chosen date as hours and minutes and writes it into the
 * given view, which must be a TextView.
 */
package com.evsarel.erpsys.ui.activity.newregistertype

import android.view.View
import android.widget.TextView
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import java.util.Date

internal class SourceCRMCustomerDetailsActivityLossApClosure1x1(private val view: View?):(Date)->Unit {
    override fun invoke(date: Date) {
        // The cast throws if the view is null or not a TextView.
        view as TextView
        val text =  DateUtil.dateToString(date, DateTemplate.ONLY_HOUR_MINUTE)
        view.text = text
    }

}
