/*
 * Click handler that answers a JavaScript prompt with the EditText's text as read at click time,
 * then dismisses the dialog; a null result throws.
 */
package com.evsarel.erpsys.ui.widget.web.chromeclient

import android.content.DialogInterface
import android.widget.EditText

import com.tencent.smtt.export.external.interfaces.JsPromptResult

internal class X5ChromeClientOnJsPromptAlertDialogClosure2(
    private val result: JsPromptResult?,
    private val text: EditText
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        result!!.confirm(text.text.toString())
        dialog.dismiss()
    }
}
