/*
 * Singleton dialog listener with an empty click handler, for buttons that need no action.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface

internal object ProductDataNew61FragmentAddPackageSearchByCustmorOnSucceedClosure1x1 :
    DialogInterface.OnClickListener {
    // 不做任何事情，啥也不做。
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
