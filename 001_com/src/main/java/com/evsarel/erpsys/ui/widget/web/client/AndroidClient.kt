/*
 * Drives a platform WebView through each page load. It blocks network images while a page loads
 * and unblocks them when the page finishes. On finish it runs any script in
 * GlobalConfigSavers.exeJs keyed by that URL, resets the root overflow, and reports the page's
 * theme-color to window.webColorBack. In night mode it also injects a stylesheet from assets.
 * Errors go to config.pageStates and link navigations pass through config.loadingUrlMonitor, so
 * until setConfig supplies a config those hooks are skipped. setClearHistoryPending arms a
 * one-shot history wipe for the next doUpdateVisitedHistory.
 */
package com.evsarel.erpsys.ui.widget.web.client

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Base64
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.evsarel.App
import com.evsarel.common.GlobalConfigSavers
import com.evsarel.common.utils.L
import com.evsarel.erpsys.ui.widget.web.WebViewConfig2

import java.io.File
import java.io.IOException
import java.io.InputStream

class AndroidClient : WebViewClient() {

    /**
     * Null until setConfig is called; every use goes through ?. so a missing config silently skips
     * the page-state and URL-monitor callbacks.
     */
    private var config: WebViewConfig2? = null
    private var clearHistoryPending = false

    /**
     * Runs the script by loading it as a javascript: URL into the current page; a null js gives
     * the text "javascript:null".
     */
    private fun injectJs(webView: WebView, js: String?) {
        L.d("执行js", js)
        webView.loadUrl("javascript:" + js)
    }

    /**
     * Reads assets/css/night.css into a buffer sized by available() and Base64-encodes it with
     * NO_WRAP, so the result has no line breaks and fits inside the single-quoted atob() call in
     * onPageFinished. open() sits outside the try, so a missing asset throws to the caller. A
     * failed read encodes the zero-length buffer.
     */
    fun getNightCssBase64(): String {
        val context = App.instance
        val stream: InputStream = context.resources.assets.open(
            "css" + File.separator + "night.css"
        )
        var buffer: ByteArray = ByteArray(0)
        try {
            buffer = ByteArray(stream.available())
            stream.read(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return Base64.encodeToString(buffer, Base64.NO_WRAP)
    }


    /**
     * When set to true, the next history update wipes the back/forward list.
     */
    fun setClearHistoryPending(clearHistoryPending: Boolean) {
        this.clearHistoryPending = clearHistoryPending
    }

    fun setConfig(config: WebViewConfig2?) {
        this.config = config
    }

    /**
     * The clear runs after super has recorded the new entry. The page just reached stays while
     * earlier entries go, and resetting the flag limits this to one update.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {

        L.d("AndroidCliet", "${isReload} 历史${view?.copyBackForwardList()?.currentIndex}记录$url")
        super.doUpdateVisitedHistory(view, url, isReload)
        L.d("AndroidClient", "${isReload} 历史${view?.copyBackForwardList()?.currentIndex}记录$url")
        if (clearHistoryPending) {
            view?.clearHistory()
            clearHistoryPending = false
        }

    }

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        config?.pageStates?.onPageFinished(webView, url)
        L.d("AndroidClient:", "$url" + "完成进行注入js")
        // Undoes the image blocking set in onPageStarted.
        webView.settings.setBlockNetworkImage(false)
        GlobalConfigSavers.exeJs?.let {
            for (jsk in it.keys) {
                L.d("注入JS", jsk + "---------------" + GlobalConfigSavers.exeJs?.get(jsk))
                if (jsk == url) {
                    GlobalConfigSavers.exeJs?.get(jsk)?.let { injectJs(webView, it) }

                }
            }
        }
        webView?.loadUrl(
            "javascript:(function(){ document.documentElement.style.overflow='visible';" +
                    "})()"
        )
        // Sends the content of meta[name="theme-color"], null when the tag is absent, or the error
        // message to webOnColor. This relies on an object named webColorBack being exposed to the
        // page.
        injectJs(
            webView, """	var color=null;
try {
     var meta=document.querySelector('meta[name="theme-color"]');
    if(meta!=null){
      color= meta.getAttribute('content'); 
    }else{
    }   
}catch(err) {
color= err.message;
} 
 window.webColorBack.webOnColor(color);
"""
        )


        // Reads the app-wide resources configuration, not the WebView's, and masks uiMode so that
        // only the night bits are compared.
        val configuration = App.instance.resources?.configuration
        //判断夜间模式
        if (configuration != null && (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            val js = getNightCssBase64()
            L.d("执行js", js)
            // Appends a style element to head whose CSS is decoded from Base64 in the page. It
            // runs last, after the scripts above.
            webView?.loadUrl(
                ("javascript:(function() {" +
                        "var parent = document.getElementsByTagName('head').item(0);" +
                        "var style = document.createElement('style');" +
                        "style.type = 'text/css';" +
                        "style.innerHTML = window.atob('" + js + "');" +
                        "parent.appendChild(style)" +
                        "})();")
            )
        }
    }

    override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)

        // Images stay blocked until onPageFinished re-enables them.
        webView.settings.setBlockNetworkImage(true)
        L.d("AndroidWebViewClinet:即将加载" + url)

    }

    override fun onReceivedError(webView: WebView, errorcode: Int, description: String, url: String) {
        super.onReceivedError(webView, errorcode, description, url)
        // Legacy callback that forwards only the code and description to pageStates.
        config?.pageStates?.onError(webView, errorcode, description)


    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Every SSL error cancels the load; proceed is never called.
        handler.cancel()
    }

    override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
        L.d("AndroidClient", event.keyCode.toString())
        return super.shouldOverrideKeyEvent(view, event)
    }

    /**
     * Checks run in order: a null URL returns false; an intercept by the monitor returns true;
     * http and https are reported to onUrlLoad and left to the default handling. Any other scheme,
     * such as "tel:123", is sent as ACTION_VIEW through the current activity. If currentActivity()
     * is null, nothing opens but true is still returned. An exception from startActivity falls
     * back to super.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (url == null) return false

        L.d("AndroidClient", "重定向新地址:$url" + "老地址" + view.url);
        val loadMonitor = config?.loadingUrlMonitor
        if (loadMonitor != null) {
            if (loadMonitor.interceptUrl(view, url)) {
                return true
            }
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            config?.loadingUrlMonitor?.onUrlLoad(url)
            return super.shouldOverrideUrlLoading(view, url)
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            App.instance.currentActivity()?.startActivity(intent)
            return true
        } catch (e: Exception) {
            return super.shouldOverrideUrlLoading(view, url)
        }


    }

    @RequiresApi(api = 23)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        // Every resource error is reported; onError also gets the code and description.
        config?.pageStates?.onResourceError(view, request, error)
        if (Build.VERSION.SDK_INT >= 23) {
            config?.pageStates?.onError(view, error.errorCode, error.description.toString())
        }

    }

}
