/*
 * One shared instance that only dismisses the clicked dialog and sends no delete request.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface

/**
 * 用来对话框的取消按钮删除所有的商品service的OnClickListener
 */
internal object ProductDataNew61FragmentDeletProducClosure1x2 :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
