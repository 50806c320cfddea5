/*
 * A dialog click listener that hides the soft keyboard for the given EditText, whichever dialog
 * button is pressed.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.DialogInterface
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

internal class CRMCustomerDetailsActivityFastTrackingClosure2(val text:EditText) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        KeyboardUtils.hideSoftInput(text)
    }
}
