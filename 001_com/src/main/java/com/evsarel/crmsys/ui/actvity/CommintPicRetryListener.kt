/*
 * Retry button of the upload-failure dialog: it uploads the same item again, and its callback
 * reopens the dialog if that upload fails.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.DialogInterface
import com.alibaba.fastjson.JSONObject

/**
 * 重试
 */
internal class CommintPicRetryListener(val handler: GuestInformationActivityCommintPicClosure2, val item: JSONObject) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.activity.toUpOne(item, CommintPicRetryCallback(this))
    }
}
