/*
 * Shows the day part of a date chosen in a TimePickerView on the given TextView.
 */
package com.evsarel.erpsys.ui.activity.customer_registration

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import java.util.Date

internal class IntoGuestRegistrationActivityShowDataSelectTimePickerViewClosure(private val textView: TextView) :
    TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        // Keeps only the day using the ONLY_DAY template and replaces any existing text.
        textView.text = DateUtil.dateToString(date, DateTemplate.ONLY_DAY)
    }
}
