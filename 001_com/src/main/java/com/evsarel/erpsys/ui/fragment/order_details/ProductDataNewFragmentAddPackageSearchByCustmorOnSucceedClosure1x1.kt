/*
 * A stateless dialog button listener whose click does nothing, so the dialog stays as it is.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface

object ProductDataNewFragmentAddPackageSearchByCustmorOnSucceedClosure1x1 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Clicking this button does nothing
    }
}
