/*
 * When the password dialog's cancel button is pressed, this hides the soft keyboard tied to the
 * given EditText and does nothing else.
 */
package com.evsarel.common.ui.activity

import android.content.DialogInterface
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

internal class PasswordCancelClickListener(private val editText: EditText) :
        DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        KeyboardUtils.hideSoftInput(editText)
    }
}
