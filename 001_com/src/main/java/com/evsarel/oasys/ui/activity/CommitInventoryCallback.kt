/*
 * Handles the server reply to an inventory submission, and dismisses the activity's loading dialog
 * first in both callbacks. A reply counts as accepted only when it has a "code" equal to "200". In
 * that case a dialog shows the damaged and normal counts and passes this callback to
 * ResultDismissListener when it closes. Any other reply shows the server's msg in a dialog that
 * cannot be cancelled, and a failed request shows a centred error toast.
 */
package com.evsarel.oasys.ui.activity

import android.app.AlertDialog
import com.alibaba.fastjson.JSONObject
import com.evsarel.App
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.ToastUtils
import com.yanzhenjie.nohttp.rest.Response

class CommitInventoryCallback(val activity: AssetsInventoryActivity,
                              private val flag: Boolean
) : ImplHttpResults<JSONObject> {
    override fun onSucceed(what: Int, response: Response<JSONObject>) {
        activity.loadingDalog?.dismiss()
        val responseData = response.get()
        // Both checks must pass, so a reply without a code key, or with code "500", goes to the
        // else branch.
        if (responseData.containsKey("code") && responseData.getString("code") == "200") {
            // fastjson's getIntValue yields 0 for a missing key, so {"code":"200","count":5}
            // reports 0 damaged and 5 normal.
            val bad = responseData.getIntValue("bads")
            val count = responseData.getIntValue("count")
            AlertDialog.Builder(App.instance.currentActivity())
                    .setTitle("盘点提交结果")
                    .setMessage("$bad 件损坏\n $count 件正常")
                    .setPositiveButton("确定", CommitSearchClickListener())
                    .setOnDismissListener(ResultDismissListener(this))
                    .show()
        } else {
            AlertDialog.Builder(App.instance.currentActivity())
                    .setCancelable(false)
                    .setMessage(responseData.getString("msg"))
                    .setPositiveButton("确定", CommitOutsideSearchClickListener()).show()
        }
    }

    override fun onFailed(what: Int, response: Response<JSONObject>?) {
        super.onFailed(what, response)
        activity.loadingDalog?.dismiss()
        activity.let { ToastUtils.toastErrorInCenter("提交失败!数据服务异常") }
    }
}
