/*
 * Holds the in-app browser's display switches and start url, and launches BrowserActivity with
 * them passed as JSON under the "data" key. Each new instance creates its own WebViewConfig and
 * stores it in GlobalConfigSavers. It keeps that entry's key in webViewConfigsId, so
 * getWebViewConfig and onDestroy reach the same object. onDestroy releases that entry.
 */
package com.evsarel.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.evsarel.common.ui.activity.BrowserActivity

data class BrowserConfig(
        var showToolbar: Boolean = true,
        var fullScreen: Boolean = true,
        var showMoreMenu: Boolean = true, //  显示更多选项菜单
        var downloadManagementMenu: Boolean = true, // 显示下载管理菜单
        var copyMenu: Boolean = true, // 显示拷贝菜单
        var shareMenu: Boolean = true, // 显示共享菜单
        var refreshMenu: Boolean = true, // 显示刷新菜单
        var browserOpenMenu: Boolean = true, // 显示浏览器打开菜单
        var showProgress: Boolean = true, // 待选 显示网页进度条
        var showLoading: Boolean = true, // 显示网页转圈加载
        var autoCloseable: Boolean = true, // 自动关闭开关
        var showOneClose: Boolean = true, // 显示关闭按钮
        var showRefresh: Boolean = true, // 显示刷新按钮
        var showTitleBack: Boolean = true, // 显示标题栏返回按钮
        var url: String = "", // 浏览器访问首页
        var webViewConfigsId: Int = -1 // WebViewConfig 在 GlobalConfigSavers 中的键
) {

    init {
        // Runs on every construction, including data-class copy(), so each instance registers a
        // fresh default WebViewConfig and overwrites any webViewConfigsId passed in.
        setWebViewConfig(WebViewConfig())
    }

    private fun setWebViewConfig(webViewConfig: WebViewConfig) {
        GlobalConfigSavers.put(webViewConfig)
        // This id is the only link to the stored config; getWebViewConfig and onDestroy look it up
        // by this value.
        webViewConfigsId = webViewConfig.hashCode()
    }

    fun createBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("data", Gson().toJson(this))
        return bundle
    }

    fun getWebViewConfig(): WebViewConfig? {
        return GlobalConfigSavers.get(webViewConfigsId)
    }

    fun go(context: Context, url: String? = null) {
        // A null url keeps the current one; otherwise the new url replaces it before
        // serialization, so it persists on this object.
        if (url != null) this.url = url
        val intent = Intent(context, BrowserActivity::class.java)
        intent.putExtra("data", JSON.toJSONString(this))
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a non-Activity context such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun onDestroy() {
        getWebViewConfig()?.onDestroy()
        GlobalConfigSavers.remove(webViewConfigsId)
    }

}
