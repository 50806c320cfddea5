/*
 * Failure handler for one picture upload: shows a dialog with the reason, whose negative button
 * goes to ReenterInfoListener and whose positive button retries this item through
 * RetryUploadListener; cont is decremented by RetryUploadCallback.
 */
package com.evsarel.crmsys.ui.actvity

import com.alibaba.fastjson.JSONObject
import com.yanzhenjie.alertdialog.AlertDialog
import java.util.concurrent.atomic.AtomicReference

//图片上传失败时弹出对话框,可重新填写信息或重试上传。
class IntroduceGuestInformationActivityCommintPicClosure2(val activity: IntroduceGuestInformationActivity, val cont: AtomicReference<Int?>)  : (JSONObject, String) -> Unit{
    override fun invoke(item: JSONObject, reson: String) {
        AlertDialog.newBuilder(activity)
                .setTitle("图片上传失败")
                .setMessage(reson)
                .setNegativeButton("重新填写信息", ReenterInfoListener(this))
                .setPositiveButton("重试", RetryUploadListener(this,item))
                .show()

    }
}
