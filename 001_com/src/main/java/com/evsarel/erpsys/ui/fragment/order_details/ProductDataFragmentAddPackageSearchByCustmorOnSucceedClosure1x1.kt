/*
 * Stateless listener object whose onClick ignores both the dialog and the pressed button index.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface

internal object ProductDataFragmentAddPackageSearchByCustmorOnSucceedClosure1x1 :
    DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        // 啥也做不了。
    }
}
