/*
 * Dismiss listener that calls App.instance.back() when a dialog closes and ignores any exception
 * that call throws.
 */
package com.evsarel.erpsys.ui.fragment

import android.content.DialogInterface

import com.evsarel.App

object WebloadUrlDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {

        try {
            App.instance.back()
        }catch (e: Exception){}
    }
}
