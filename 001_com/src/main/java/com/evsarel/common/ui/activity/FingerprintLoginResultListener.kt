/*
 * Handles fingerprint verification results during login. It reaches LoginActivity through the
 * FingerprintClickListener that created it. A match logs the result as JSON, calls fingerLogin and
 * closes the activity's popup.
 */
package com.evsarel.common.ui.activity

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.alibaba.fastjson.JSON
import com.evsarel.common.FingerprintUtil
import com.evsarel.common.utils.L
import com.evsarel.common.utils.ToastUtils

internal class FingerprintLoginResultListener(private val clickListener: FingerprintClickListener) :
        FingerprintUtil.IFingerprintResultListener {
    override fun onAuthenticateStart() {
        clickListener.activity.startFig()
    }

    override fun onAuthenticateError(errorCode: Int, errString: CharSequence) {
        ToastUtils.showShort("onAuthenticateError:$errorCode$errString")
        // An error closes the popup. A failed match only shows a toast and leaves the popup open.
        clickListener.activity.popupWindow?.dismiss()
    }

    override fun onAuthenticateFailed() {
        ToastUtils.showShort("onAuthenticateFailed")
    }

    override fun onAuthenticateSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        L.d(
                "指纹识别结果：",
                JSON.toJSONString(result)
        )
        clickListener.activity.fingerLogin()
        clickListener.activity.popupWindow?.dismiss()
    }

    /**
     * Help messages are ignored.
     */
    override fun onAuthenticateHelp(helpMsgId: Int, helpString: CharSequence) {

    }

    /**
     * The no-enrolment and no-lock-screen cases show a toast only and do not dismiss the popup.
     */
    override fun onNoEnroll() {
        ToastUtils.showShort("未录入指纹")
    }

    override fun onInSecurity() {
        ToastUtils.showShort("未开启锁屏")
    }
}
