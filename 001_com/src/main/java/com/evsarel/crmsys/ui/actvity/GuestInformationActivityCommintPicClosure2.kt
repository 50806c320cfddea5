package com.evsarel.crmsys.ui.actvity

import com.alibaba.fastjson.JSONObject
import com.yanzhenjie.alertdialog.AlertDialog
import java.util.concurrent.atomic.AtomicReference

/**
 * 上传图片失败
 */
internal class GuestInformationActivityCommintPicClosure2(val activity: GuestInformationActivity, val cont: AtomicReference<Int?>) : (JSONObject, reson: String) -> Unit{

    override operator fun invoke(item: JSONObject, reson: String) {
        AlertDialog.d(activity).setTitle("图片上传失败").f(reson)
                .k("重新填写信息", CommintPicResubmitListener(this))
                .e("重试", CommintPicRetryListener(this, item)).show()
    }
}
