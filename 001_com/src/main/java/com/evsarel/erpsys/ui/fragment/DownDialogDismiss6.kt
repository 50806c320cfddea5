/*
 * Stateless dismiss listener; closing a dialog with it attached runs no code.
 */
package com.evsarel.erpsys.ui.fragment

import android.content.DialogInterface

object DownDialogDismiss6 : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
