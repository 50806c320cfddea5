/*
 * Positive button of the upload-failure dialog: uploads the same item again, and
 * RetryUploadCallback decides what happens next.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.DialogInterface
import com.alibaba.fastjson.JSONObject

class RetryUploadListener(val failure: IntroduceGuestInformationActivityCommintPicClosure2, val item: JSONObject) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        failure.activity.uploadPic(item, RetryUploadCallback(this))
    }
}
