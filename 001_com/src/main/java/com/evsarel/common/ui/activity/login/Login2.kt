/*
 * Gathers the account calls that Login builds on: a signed server check of the stored ERP token,
 * logout, a leave-date check that can close the app, and storing a logged-in user. Most requests
 * go through the caller's IRequst, but logout builds its own DefaultRequest on App.instance.
 * Results come back through callbacks, not return values. ERPTokenDetection calls back only when
 * the response is not OK, so silence means the token passed. save writes the cache and preference
 * entries that Login fills right after a successful reply.
 */
package com.evsarel.common.ui.activity.login

import android.content.DialogInterface
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.evsarel.App
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.FastJsonUtils
import com.evsarel.common.utils.L
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.entity.TempEntity
import com.evsarel.erpsys.entity.UserEntity
import com.evsarel.reloadUser
import com.alibaba.fastjson.JSONObject
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.CacheMode
import com.yanzhenjie.nohttp.rest.Response

/**
 * Declared abstract even though it has no abstract members, so it is only used through subclasses
 * such as Login.
 */
abstract class Login2 {
    /**
     * 检测 ERP 用户 token 是否有效，
     * 校验未通过时以 code 和 msg 回调 callBack
     */
    fun ERPTokenDetection(
        iRequst: IRequst,
    callBack: (code:String, msg:String) -> Unit ): FastJsonRequest {
        // reloadUser is called once for each field; if it returns null, both values are null and
        // the string template below renders them as the text null.
        val token = reloadUser()?.token
        val staffId = reloadUser()?.staff_id
        val request = FastJsonRequest(Contact.getFullUrl(Contact.remoteVerification))
        // Network-only mode makes every check reach the server instead of reusing a cached
        // verdict.
        request.cacheMode = CacheMode.ONLY_REQUEST_NETWORK
        request.add("staff_id", staffId)
        request.add("token", token)

        // For staff_id 12 and token abc, the signed text is staff_id=12&token=abc followed by the
        // fixed suffix; the parameter order must match this text.
        val ss = "staff_id=$staffId&token=$token" + "SIGN_SECRET_PLACEHOLDER"
        // The MD5 hex digest is lowercased before it is sent as the SIGN header.
        val toLowerCase = EncryptUtils.encryptMD5ToString(ss).toLowerCase()
        request.addHeader("SIGN", toLowerCase)
        request.addHeader("VERSION", "v10")
        iRequst.request(0, request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(i: Int, response: Response<JSONObject>?) {
                // Nothing is reported when the token is valid; callBack fires only for a response
                // that is not OK.
                if (!isOK(response)) {
                    callBack.invoke(getCode(response), getMsg(response))
                }
            }

            override fun onFailed(i: Int, response: Response<JSONObject>?) {
                // The default failure handling runs first, and a failed response is then reported
                // to callBack through the same isOK check.
                super.onFailed(i, response)
                if (!isOK(response)) {
                    callBack.invoke(getCode(response), getMsg(response))
                }
            }
        }, false, false)

        // Returns the request object that has already been handed to iRequst.
        return request
    }

    /**
     * callBack runs after both success and failure, so the caller's local logout continues
     * whatever the server answers.
     */
    fun logOut(callBack: (()->Unit)?=null) {
            val request = FastJsonRequest(Contact.getFullUrl("__MC__/api/5bc871078bcee"))
            // Sends an empty staff_id when no user is current.
            request.add("staff_id", getCurrentUser()?.staff_id?:"")
        DefaultRequest(App.instance).request(1,request, object :ImplHttpResults<JSONObject> {
            override fun onSucceed(i: Int, response: Response<JSONObject>) {
                callBack?.invoke()
                L.d("退出登录成功")
            }

            override fun onFailed(i: Int, response: Response<JSONObject>) {
                L.d("退出登录失败")
                callBack?.invoke()
            }
        }, false, false)

    }

    /**
     * Reports success only when JG is disabled or unavailable; otherwise it returns without
     * calling iLogin.
     */
    fun loginJG(jg_username: String?,staffnumber: String?, iLogin: ILogin) {
                if (!App.isJgEnabled() || !App.isJgAvailable()) {
         iLogin.loginSucceed()
                }
                }

    /**
     * 离职 通知
     * message 会显示
     */
    fun resignation( iRequst: IRequst) {
        // Asks the server for the current staff member's leave date and, once that date has been
        // reached, shows a dialog that closes the app.
        val resignation: BaseRequest<TempEntity> = JavaBeanRequest(
            Contact.getFullUrl("__MC__/api/59f933a395abe"),
            TempEntity::class.java
        )
        resignation.add("staff_id", getCurrentUser()?.staff_id)
        iRequst.request (resignation, object : IHttpResults<TempEntity> {
            override fun onSucceed(i: Int, response: Response<TempEntity>?) {
                // A null at any step, or an empty leave_date, means no resignation and nothing is
                // shown.
                val resignation = (response?.get() as TempEntity?)?.data?.leave_date
                if (resignation != null && resignation.isNotEmpty()) {
                    val template = DateTemplate.ONLY_DAY
                    val now = DateUtil.getNowDate(template)
                    // Fires when today is after the leave date, or on the leave day itself, found
                    // by comparing the formatted strings.
                    if (DateUtil.isDateFirstBigger(DateUtil.stringToDate(now, template), DateUtil.stringToDate(resignation, template)
                        ) || now == resignation
                    ) {
                        AlertDialog.newBuilder(
                            App.instance.currentActivity()).setTitle("账号离职")
                            .setMessage( "账号已在" + resignation + " 离职,系统被停用!")
                            .setOnDismissListener(object : DialogInterface.OnDismissListener {
                                // Closing the dialog by any means, including the positive button,
                                // exits the app.
                                override fun onDismiss(dialog: DialogInterface?) {
                                    App.instance.exitApp()
                                }

                            })
                            .setPositiveButton("确定", null).show()
                    }
                }
            }
        })

    }

    /**
     * Caches the user as JSON under login_inf and stamps LastOperationTime with the current epoch
     * milliseconds as a string.
     */
    internal fun save(name: String, password: String, user: UserEntity) {
        CacheDoubleUtils.getInstance().put( "login_inf", FastJsonUtils.toJSONString(user))
        CacheDoubleUtils.getInstance().put("LastOperationTime", System.currentTimeMillis().toString())
        SPUtils.getInstance().put("name", name)
        SPUtils.getInstance().put("word", password)
        // Sets the auto_login flag so the stored name and password can be reused later.
        SPUtils.getInstance().put("auto_login", true)
    }
}
