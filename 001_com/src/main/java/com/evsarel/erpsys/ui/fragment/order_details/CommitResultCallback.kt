/*
 * Reports the result of an order edit request with centred toasts. A transport failure or a
 * response that fails isOK shows an error. Only a response that passes isOK shows success and
 * posts the completion string on the default EventBus.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.ToastUtils
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus

internal class CommitResultCallback : ImplHttpResults<JSONObject> {
    override fun onFailed(what: Int, response: Response<JSONObject>) {
        ToastUtils.toastErrorInCenter("修改失败")
    }

    override fun onSucceed(what: Int, response: Response<JSONObject>) {
        if (isOK(response)) {
            ToastUtils.toastOkInCenter("修改成功")
            val jsonArray: JSONArray = getDataJsonArray(response)
            jsonArray.getOrNull(0)
            // notify subscribers that editing is complete
            EventBus.getDefault().post("编辑完成")
        } else {
            // Shows the message read from the response rather than fixed text, so the user sees
            // why the edit was rejected.
            ToastUtils.toastErrorInCenter(getMsg(response))
        }
    }
}
