/*
 * Shared dismiss listener whose callback takes no action when a dialog closes.
 */
package com.evsarel.erpsys.ui.fragment

import android.content.DialogInterface

object DownDialogDismiss3 : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
