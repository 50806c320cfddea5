/*
 * Click handler that cancels a JavaScript prompt, so the page receives null, then dismisses the
 * dialog; a null result throws.
 */
package com.evsarel.erpsys.ui.widget.web.chromeclient

import android.content.DialogInterface

import com.tencent.smtt.export.external.interfaces.JsPromptResult

internal class X5ChromeClientOnJsPromptAlertDialogClosure(private val result: JsPromptResult?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        result!!.cancel()
        dialog.dismiss()
    }
}
