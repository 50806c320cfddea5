package com.evsarel.oasys.ui.activity

import android.content.DialogInterface

/** 盘点结果关闭后：清空已提交的盘点数据并关闭盘点页 */
class ResultDismissListener(private val callback: CommitInventoryCallback) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        callback.activity.apply {
            scannedSet.clear()
            adapter.notifyDataSetChanged()
            finish()
        }
    }
}
