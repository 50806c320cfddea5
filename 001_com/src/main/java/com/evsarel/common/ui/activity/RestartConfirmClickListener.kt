/*
 * Pressing the restart dialog's confirm button restarts the app through the application instance.
 */
package com.evsarel.common.ui.activity

import android.content.DialogInterface
import com.evsarel.App

internal object RestartConfirmClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        App.instance.restartApp()
    }
}
