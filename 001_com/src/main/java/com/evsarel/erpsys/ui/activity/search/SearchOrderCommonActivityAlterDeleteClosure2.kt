/*
 * Singleton dialog button listener whose only action is dismissing the dialog that was clicked.
 */
package com.evsarel.erpsys.ui.activity.search

import android.content.DialogInterface

internal object SearchOrderCommonActivityAlterDeleteClosure2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
