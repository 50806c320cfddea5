/*
 * Handles fingerprint verification started from the update dialog. Only a successful match writes
 * the stored login credentials. Errors, no enrolled fingerprint and no lock screen show a toast
 * and still go to the main screen through toMain. A failed match or a help message does not
 * navigate.
 */
package com.evsarel.common.ui.activity

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.evsarel.getCompanyId
import com.evsarel.getLoginName
import com.evsarel.getLoginPassword
import com.evsarel.common.FingerprintUtil
import com.evsarel.common.utils.ToastUtils

internal class FingerprintUpdateResultListener(private val updateClickListener: UpdateClickListener) :
        FingerprintUtil.IFingerprintResultListener {
    override fun onAuthenticateStart() {
        updateClickListener.activity.startFig()
    }

    override fun onAuthenticateError(errorCode: Int, errString: CharSequence) {
        ToastUtils.showShort("指纹登录更新失败")
        updateClickListener.activity.popupWindow?.dismiss()
        // On error the popup is dismissed before toMain is called. On success, further down, the
        // order is reversed.
        updateClickListener.activity.toMain()
    }

    override fun onAuthenticateFailed() {
        ToastUtils.showShort("onAuthenticateFailed")
    }

    override fun onAuthenticateSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        // The company id, login name and password are packed into one JSON object. They are stored
        // as a single string under "FingerprintEnable", so any reader must parse that string back.
        val json = JSONObject()
        json.put("company_id", getCompanyId())
        json.put("name", getLoginName())
        json.put("word", getLoginPassword())
        SPUtils.getInstance().put("FingerprintEnable", json.toJSONString())
        updateClickListener.activity.toMain()
        updateClickListener.activity.popupWindow?.dismiss()
    }

    override fun onAuthenticateHelp(helpMsgId: Int, helpString: CharSequence) {

    }

    override fun onNoEnroll() {
        ToastUtils.showShort("未录入指纹，更新认证失败")
        // Only onAuthenticateError dismisses the popup before navigating. This case and
        // onInSecurity go to the main screen without dismissing it.
        updateClickListener.activity.toMain()
    }

    override fun onInSecurity() {
        ToastUtils.showShort("未开启锁屏，更新认证失败")
        updateClickListener.activity.toMain()
    }

}
