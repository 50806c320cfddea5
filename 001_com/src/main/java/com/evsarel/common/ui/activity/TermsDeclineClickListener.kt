/*
 * Exits the application through App.instance when the user declines the terms.
 */
package com.evsarel.common.ui.activity

import android.content.DialogInterface
import com.evsarel.App

class TermsDeclineClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 不同意
        App.instance.exitApp()
    }
}
