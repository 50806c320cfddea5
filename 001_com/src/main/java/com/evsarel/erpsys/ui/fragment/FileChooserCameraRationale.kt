/*
 * Rationale dialog shown before the photo picker asks for read and camera permissions. It cannot
 * be cancelled. The confirm button dismisses the dialog and then resumes the request through the
 * executor. The refuse button cancels the request and then dismisses.
 */
package com.evsarel.erpsys.ui.fragment

import android.content.Context
import android.content.DialogInterface

import com.evsarel.erpsys.R
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor

class FileChooserCameraRationale internal constructor() : Rationale<List<String>> {

    override fun showRationale(context: Context?, permissions: List<String>?, executor: RequestExecutor?) {
        // Disabling cancel means the user must press one of the two buttons to close the dialog.
        AlertDialog.newBuilder(context).setCancelable(false)
            .setTitle(R.string.permission_title_permission)
            .setMessage("您正在选择照片,请授予程序读取与相机权限")
            .setPositiveButton(R.string.dialog_ok, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                if (executor != null) {
                    executor.execute()
                }
            })
            .setNegativeButton(R.string.dialog_no, DialogInterface.OnClickListener { dialog, _ ->
                if (executor != null) {
                    executor.cancel()
                }
                dialog.dismiss()
            })
            .show()
    }
}
