/*
 * Routes WebView chrome events to the optional handlers in a WebViewConfig2 supplied through
 * setConfig. Progress, title, full-screen video, file choosing and geolocation prompts go to the
 * matching handler when one is set. Without one, most events take the platform default, but
 * full-screen video events do nothing. Popup windows get a fresh WebView whose link loads are
 * first offered to the URL monitor. Console messages are logged, and the video poster and loading
 * view are never null.
 */
package com.evsarel.erpsys.ui.widget.web.chromeclient

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.evsarel.App
import com.evsarel.common.BrowserConfig
import com.evsarel.common.utils.L
import com.evsarel.erpsys.ui.widget.web.WebViewConfig2
import com.evsarel.erpsys.ui.widget.web.permission.ProxyPermission
import com.evsarel.erpsys.ui.widget.web.permission.ProxyValueCallback

class AndroidChromeClient : WebChromeClient() {
    /**
     * Stays null until setConfig runs; every read uses safe calls, so a missing config never
     * throws.
     */
    private var config: WebViewConfig2? = null

    fun setConfig(config: WebViewConfig2?) {
        this.config = config
    }

    override fun getDefaultVideoPoster(): Bitmap {
        val bitmap = super.getDefaultVideoPoster()
        // The platform may return null, so a 1x1 ARGB_8888 bitmap is returned instead to keep the
        // result non-null.
        return bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    override fun getVideoLoadingProgressView(): View? {
        // An empty frame that fills its parent, built on the application context, serves as the
        // video loading view.
        val view = FrameLayout(App.instance)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Logs the level, line, source and text on separate lines under the WebError tag; the
        // return value still comes from the default handler.
        Log.d(
            "WebError", "\r\n" +
                    "级别: " + consoleMessage.messageLevel()
                .toString() + " " +
                    "\r\n" +
                    "行数:" + consoleMessage.lineNumber() + " " +
                    "\r\n" +
                    "sourceId:" + consoleMessage.sourceId() + " " +
                    "\r\n" +
                    "错误内容:" + consoleMessage.message() + " "
        )
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onCreateWindow(
        view: WebView,
        dialog: Boolean,
        userGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        val newWebView = WebView(view.context)
        newWebView.webViewClient = object : WebViewClient() {
            // Links from the new window go to an external app, or to the in-app browser if that fails
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The URL monitor gets first say, and when it returns true the load counts as
                // handled.
                return if (config?.loadingUrlMonitor?.interceptUrl(view, url) == true) {
                    true
                } else try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    val activity = App.instance.currentActivity()
                    activity?.startActivity(intent)
                    true
                } catch (e: Exception) {
                    // This runs when parsing or launching throws. It opens the in-app browser with
                    // the toolbar, back title and more menu shown and the single close hidden, and
                    // returns false only when the view has no context.
                    if (view.context != null) {
                        val currentUrl = url
                        val config = BrowserConfig(url = currentUrl)
                        config.showToolbar = true
                        config.showTitleBack = true
                        config.showOneClose = false
                        config.showMoreMenu = true
                        config.go(view.context)
                        return true
                    }
                    false
                }
            }
        }
        // The new view must be set on the WebViewTransport before sendToTarget delivers it, and
        // returning true tells the WebView that a window was created.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.setWebView(newWebView)
        resultMsg.sendToTarget()
        return true
    }

    override fun onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        if (config?.permission != null) {
            val proxyCallback = object : ProxyPermission.Callback {}
            config?.permission?.requestPermission(origin, proxyCallback)
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    /**
     * Full-screen video is left entirely to fullVideo with no superclass call, so without that
     * handler this method and onShowCustomView do nothing.
     */
    override fun onHideCustomView() {
        config?.fullVideo?.onHideCustomView()
    }

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        L.d("webView","js返回")
        return super.onJsBeforeUnload(view, url, message, result)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        super.onPermissionRequest(request)
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
        L.d("网页进度:",""+progress)
        L.d("webView",view.url)

        // The same progress value reaches the URL monitor, then reaches pageStates through two
        // separate hooks, and only then goes to the default handling.
        config?.loadingUrlMonitor?.onProgressChanged(progress)
        config?.pageStates?.onProgressChanged(view, progress)
        config?.pageStates?.onLoadingProgress(view, progress)
        super.onProgressChanged(view, progress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        config?.loadingUrlMonitor?.onReceivedTitle(title)
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        config?.fullVideo?.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        var nativeCallback = filePathCallback
        if (config?.fileChooser != null) {
            // Wraps the native callback so the chooser deals only in ProxyValueCallback. A true
            // result means the chooser must answer through it, and a null result counts as false.
            val callback: ProxyValueCallback<Array<Uri>> =
                object : ProxyValueCallback<Array<Uri>> {
                    override fun onReceiveValue(uris: Array<Uri>?) {
                        nativeCallback.onReceiveValue(uris)
                    }
                }
            return config?.fileChooser?.onShowSystemFileChooser(
                webView,
                callback,
                fileChooserParams
            ) ?: false
        } else {
            return super.onShowFileChooser(
                webView,
                filePathCallback,
                fileChooserParams
            )
        }
    }
}
