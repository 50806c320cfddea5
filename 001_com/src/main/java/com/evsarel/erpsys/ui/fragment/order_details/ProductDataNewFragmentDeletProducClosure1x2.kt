/*
 * A single stateless dialog button listener that only dismisses the dialog that invoked it.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface

object ProductDataNewFragmentDeletProducClosure1x2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
