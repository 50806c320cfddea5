/*
 * Explains why camera and write access are needed before a permission request goes on. The dialog
 * cannot be cancelled, so the user must choose. OK dismisses the dialog and then resumes the
 * request through the executor. No cancels the request and then dismisses the dialog.
 */
package com.evsarel.oasys.ui.activity

import android.content.Context
import com.evsarel.erpsys.R
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor

class PhotoSaveRationale : Rationale<List<String>> {
    override fun showRationale(context: Context?, data: List<String>?, executor: RequestExecutor?) {
        AlertDialog.newBuilder(context)
                .setCancelable(false)
                .setTitle(R.string.app_name)
                .setMessage("拍摄照片饼保存,请授予相机与写入权限")
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    executor?.execute()
                }.setNegativeButton(R.string.no
                ) { dialog, _ ->
                    executor?.cancel()
                    dialog.dismiss()
                }.show()
    }
}
