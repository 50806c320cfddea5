/*
 * Dialog button listener whose onClick ignores both the dialog and the button pressed.
 */
package com.evsarel.erpsys.ui.activity

import android.content.DialogInterface

internal object ProductActivityShowChangePriceClosure2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
