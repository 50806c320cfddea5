/*
 * Negative button of the upload-failure dialog: re-enables the submit button and dismisses the
 * activity's loading dialog, leaving cont and the failed item as they are.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.DialogInterface
import android.widget.Button
import com.evsarel.erpsys.R

class ReenterInfoListener(private val failure: IntroduceGuestInformationActivityCommintPicClosure2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val selectedButton: Button = failure.activity.findViewById(R.id.btn_submint_order)

        selectedButton.isEnabled = true

        failure.activity.loadingDalog?.dismiss()
    }
}
