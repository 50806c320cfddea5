/*
 * Reports a failed image upload in a dialog that shows the reason. One button lets the user submit
 * again and the other retries that item. The activity and the pending-upload count are kept here
 * so both button listeners and the retry callback share them.
 */
package com.evsarel.crmsys.ui.actvity

import com.alibaba.fastjson.JSONObject
import com.yanzhenjie.alertdialog.AlertDialog
import java.util.concurrent.atomic.AtomicReference

/**
 * 上传图片失败
 */
internal class GuestInformationActivityCommintPicClosure2(val activity: GuestInformationActivity, val cont: AtomicReference<Int?>) : (JSONObject, String) -> Unit{

    override operator fun invoke(item: JSONObject, reson: String) {
        AlertDialog.newBuilder(activity).setTitle("图片上传失败").setMessage(reson)
                .setNegativeButton("重新填写信息", CommintPicResubmitListener(this))
                .setPositiveButton("重试", CommintPicRetryListener(this, item)).show()
    }
}
