/*
 * Holds one shared, lazily created record of the ERP server's version number and release date,
 * kept apart for the main and the children app version type, and answers feature checks against
 * it. The fields start at -1 and are overwritten by the ERP version response handler, so checks
 * made before a load compare against -1. interfaceExistence turns a callback request into a
 * suspending boolean, which serverTest uses to set serverReachable.
 */
package com.evsarel

import com.alibaba.fastjson.JSONObject
import com.appConfigurationId
import com.appId
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 当前请求的服务版本
 */

class ServerVersion private constructor() {
    /**
     * 保存上一次的服务器版本更新日期
     */
    var releaseDate = -1
    /**
     * 保存上一次的服务器版本号
     */
    var versionNumber = -1
    /**
     * 保存子版本的服务器版本更新日期
     */
    var childrenReleaseDate = -1
    /**
     * 保存子版本的服务器版本号
     */
    var childrenVersionNumber = -1
    /**
     * Set from the "isnewcrmguest" response field when the server sends it; read only by
     * isNewCrmGuestMode, which ignores it on children builds.
     */
    var isNewCrmGuest = 0
    var versionName = "-1"
    var serverReachable = false
        private set


    /**
     * 获取解密密码
     */
    fun requestDecryption(iReques: IRequst) {
        val code = findAppCode(appId())
        val uri = Contact.getFullUrl("__EPR__/SX_ChildErpAppNew/SX_DecryptMade?Token=%s&Productid=%s", Contact.TOKEN,
                code)
        iReques.request(FastJsonRequest(uri), object : IHttpResults<JSONObject> {

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                setDecryptData(getDataString(response))
            }
        })
    }


    fun setDecryptData(decryptData: String) {
    }
    /**
     * 如果服务器的版本号相同或是更高的版本号，就返回true
     */
    fun isVersionNumberAtLeast(lowestVersion: Int): Boolean {
        return versionNumber >= lowestVersion
    }

    /**
     * 如果服务器的日期相同或是更高的日期，则返回true
     */
    fun isReleaseDateAtLeast(lowestDate: Int): Boolean {
        // Children builds keep their own release date, so they are checked against
        // childrenReleaseDate instead of releaseDate.
        if (isVersionType(AppVersionType.ChildrenVersion)) {
            return childrenReleaseDate >= lowestDate
        }
        return releaseDate >= lowestDate
    }

    /**
     * 请求地址，响应码为200时返回true，失败时返回false
     */
    suspend fun interfaceExistence(requst: IRequst = DefaultRequest(App.instance), url: String): Boolean =
            suspendCoroutine { continuation ->
                val requsetReslut = object : ImplHttpResults<JSONObject> {
                    override fun onFailed(i: Int, response: Response<JSONObject>) {
                        continuation.resume(false)
                    }

                    override fun onSucceed(i: Int, resposne: Response<JSONObject>) {
                        isOK(resposne)
                        continuation.resume(resposne.responseCode() == 200)
                    }
                }
                requst.request(FastJsonRequest(url), requsetReslut, false, false)
            }

    /**
     * 检查服务器的接口是否存在
     */
    suspend fun serverTest() {
        // Each value falls back to an empty string when there is no current user, so the URL is
        // still built.
        val shop = getCurrentUser()?.shop_code ?: ""
        val shopname = getCurrentUser()?.shop_name ?: ""
        val staffName = getCurrentUser()?.staffname ?: ""
        val uri = Contact.getFullUrl(Contact.Myachievement, Contact.TOKEN, "2020-05-05", "2020-05-05", shop, shopname, staffName)
        // Stays false until this returns; a failed request or any non-200 code also leaves it
        // false.
        serverReachable = interfaceExistence(url = uri)
    }

    fun isNewCrmGuestMode(): Boolean {
        return isNewCrmGuest == 1 && !isVersionType(AppVersionType.ChildrenVersion)
    }

    val isChildrenVersion: Boolean
        get() = isVersionType(AppVersionType.ChildrenVersion)


    fun loadErpVersion(iReques: IRequst, callBack: (() -> Unit)? = null) {
        // GlobalScope ties the load to no screen's lifecycle; callBack is passed to the closure
        // unchanged.
        GlobalScope.launch(Dispatchers.Main, block = ServerVersionLoadERPVersionClosure(this, callBack, iReques))
    }

    /**
     * 检查erp版本是否对应
     */
    fun isErpVersionMatched(): Boolean {
        val list = getCompanyDomains()
        val arrayMap = list?.groupBy { it.getConfiguration_id() }
        val user = reloadUser()
        // True when the user's ERP version is "erp61"; otherwise only when some company domain's
        // configuration id equals appConfigurationId, so a null domain list gives false.
        return user?.getErp_ver() == "erp61" || (arrayMap != null && arrayMap.containsKey(appConfigurationId()))
    }

    companion object {

        /**
         * The getter creates the instance on first read, so the !! in instance cannot fail.
         */
        private var cachedInstance: ServerVersion? = null
            get() {
                if (field == null) {
                    field = ServerVersion()
                }
                return field
            }

        val instance: ServerVersion
            @JvmStatic
            @Synchronized
            get() = cachedInstance!!
    }

    /**
     * 显示服务端版本变动提示
     */
    internal fun popWindow(oldVersion: String?, newVersion: String?, oldReleaseDate: String?, newReleaseDate: String?) {
        // The dialog cannot be cancelled by back press or outside touch; only its button closes
        // it.
        val builder = AlertDialog.newBuilder(App.instance.currentActivity())
        builder.setTitle("服务端版本变动提示")
                .setMessage(" 原版:" + oldVersion + " 原版释放日期:" + oldReleaseDate + " \n 现版:" + newVersion + " 新版释放日期:" + newReleaseDate + "\n请到商店下载对应APP")
                .setCancelable(false)
                .setNegativeButton("知道了") { dialog, _ -> dialog.dismiss() }
                .show()
    }
}
