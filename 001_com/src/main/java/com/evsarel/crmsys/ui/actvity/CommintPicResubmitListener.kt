/*
 * Handles the upload-failure dialog's negative button by enabling the activity's submit-order
 * button again, so the form can be submitted anew.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.DialogInterface
import android.widget.Button
import com.evsarel.erpsys.R

internal class CommintPicResubmitListener(private val handler: GuestInformationActivityCommintPicClosure2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.activity.findViewById<Button>(R.id.btn_submint_order).isEnabled = true
    }
}
