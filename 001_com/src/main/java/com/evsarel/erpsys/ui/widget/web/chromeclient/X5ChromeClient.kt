package com.evsarel.erpsys.ui.widget.web.chromeclient

import android.net.Uri
import android.widget.EditText
import com.evsarel.erpsys.ui.widget.web.WebViewConfig2
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.yanzhenjie.alertdialog.AlertDialog

/**
 * X5 网页的 WebChromeClient：JS 的 alert/confirm/prompt 用对话框，定位权限与选择文件交给 WebViewConfig2 的代理，
 * 进度与标题交给加载监听
 */
class X5ChromeClient : WebChromeClient() {
    private var config: WebViewConfig2? = null

    fun setWebViewConfig(config: WebViewConfig2?) {
        this.config = config
    }

    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
        AlertDialog.newBuilder(view.context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("确定", X5ChromeClientOnJsAlertAlertDialogClosure(result))
            .show()
        return true
    }

    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
        AlertDialog.newBuilder(view.context)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton("取消", X5ChromeClientOnJsConfirmAlertDialogClosure(result))
            .setPositiveButton("确定", X5ChromeClientOnJsConfirmAlertDialogClosure2(result))
            .show()
        return true
    }

    override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        val text = EditText(view.context)
        text.setText(defaultValue)
        AlertDialog.newBuilder(view.context)
            .setTitle(message)
            .setView(text)
            .setCancelable(false)
            .setNegativeButton("取消", X5ChromeClientOnJsPromptAlertDialogClosure(result))
            .setPositiveButton("确定", X5ChromeClientOnJsPromptAlertDialogClosure2(result, text))
            .show()
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback?) {
        val permission = config?.permission
        if (permission != null) {
            permission.requestPermission(origin, X5ChromeClientOnGeolocationPermissionsShowPromptProxyCallbakClosure(callback))
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
        val fileChooser = config?.fileChooser
            ?: return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        return fileChooser.onShowFileChooser(webView, fileChooserParams, X5ChromeClientOnShowFileChooserFileResultClosure(filePathCallback))
    }

    override fun onProgressChanged(view: WebView?, progress: Int) {
        super.onProgressChanged(view, progress)
        config?.loadingUrlMonitor?.onProgressChanged(progress)
        config?.pageStates?.onProgressChanged(view, progress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        config?.loadingUrlMonitor?.onReceivedTitle(title ?: "")
    }
}
