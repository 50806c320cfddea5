/*
 * Checks the typed password against values taken from the current date and time. It opens
 * ForceChangeDomainActivity on a match; otherwise it clears the field and shows a toast.
 */
package com.evsarel.common.ui.activity

import android.content.DialogInterface
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil

internal class PasswordConfirmClickListener(
        private val longClickListener: PasswordLongClickListener,
        private val editText: EditText
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val editValue = editText.text.toString()
        val daysOfMonth = DateUtil.getNowDaysOfMonth()
        val minuteHour = DateUtil.getNowDate(DateTemplate.ONLY_HOUR_MINUTE).split(":")
        // Each value is matched as a substring in any order. For example, if getNowDaysOfMonth
        // returns 5 and the time splits into "09" and "07", the input "5 09 07" passes.
        if (editValue.contains("" + daysOfMonth.toString()) && editValue.contains(minuteHour[0]) && editValue.contains(
                        minuteHour[1]
                )
        ) {
            longClickListener.activity.startActivity(ForceChangeDomainActivity::class.java)
        } else {
            editText.setText("")
            longClickListener.activity.toastShort("密码错误")
        }
        // The keyboard is hidden after either branch.
        KeyboardUtils.hideSoftInput(editText)
    }
}
