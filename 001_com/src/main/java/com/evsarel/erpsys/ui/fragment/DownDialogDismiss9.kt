/*
 * Singleton dismiss listener with an empty body, so dismissal has no side effects.
 */
package com.evsarel.erpsys.ui.fragment

import android.content.DialogInterface

object DownDialogDismiss9 : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
