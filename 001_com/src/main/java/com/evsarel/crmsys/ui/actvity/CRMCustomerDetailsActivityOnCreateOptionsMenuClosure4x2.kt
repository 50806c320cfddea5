/*
 * A dialog click listener whose onClick ignores both the dialog and the button that was pressed.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.DialogInterface

class CRMCustomerDetailsActivityOnCreateOptionsMenuClosure4x2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }


}
