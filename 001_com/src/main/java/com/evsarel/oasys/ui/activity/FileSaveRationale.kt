package com.evsarel.oasys.ui.activity

import android.content.Context
import com.evsarel.erpsys.R
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor

class FileSaveRationale : Rationale {
    override fun showRationale(context: Context?, data: List<String>?, executor: RequestExecutor?) {
        AlertDialog.d(context)
                .g(false)
                .setTitle(R.string.app_name)
                .f("您正在保存文件,请授予程序写入权限")
                .b(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    executor?.execute()
                }.j(R.string.no
                ) { dialog, _ ->
                    executor?.cancel()
                    dialog.dismiss()
                }.show()
    }
}
