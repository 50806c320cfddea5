/*
 * Adapts a (Date) -> Unit function to TimePickerDialog's listener, forwarding the picked date and
 * ignoring the view.
 */
package com.evsarel.erpsys.ui.activity.newregistertype

import android.view.View
import com.evsarel.common.utils.TimePickerDialog
import java.util.Date

class SourceCRMCustomerDetailsActivityShowClosure internal constructor(private val callback: (Date) -> Unit):TimePickerDialog.OnTimeSelectListener{
    override fun onTimeSelect(date: Date, v: View) {
        callback(date)
    }
}
