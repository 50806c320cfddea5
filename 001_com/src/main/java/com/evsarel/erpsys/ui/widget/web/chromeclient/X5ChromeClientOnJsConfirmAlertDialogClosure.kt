/*
 * Click handler that cancels a JavaScript confirm, so the page sees false, then dismisses the
 * dialog; a null result throws.
 */
package com.evsarel.erpsys.ui.widget.web.chromeclient

import android.content.DialogInterface

import com.tencent.smtt.export.external.interfaces.JsResult

internal class X5ChromeClientOnJsConfirmAlertDialogClosure(private val result: JsResult?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        result!!.cancel()
        dialog.dismiss()
    }
}
