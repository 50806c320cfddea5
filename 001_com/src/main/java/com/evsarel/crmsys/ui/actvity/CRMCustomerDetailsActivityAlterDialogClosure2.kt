/*
 * A dialog click listener whose onClick ignores both the dialog and the button that was pressed.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.DialogInterface

internal object CRMCustomerDetailsActivityAlterDialogClosure2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
