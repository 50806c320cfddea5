/*
 * Plays the same role as AndroidClient for the com.tencent.smtt WebView, sharing the setConfig and
 * setClearHistoryPending contract. It blocks images during a load and, on finish, rewrites
 * target=_blank links and resets the root overflow. It has no exeJs, theme-color or night-mode
 * injection. Unlike AndroidClient, it loads http and https links itself and consumes them.
 */
package com.evsarel.erpsys.ui.widget.web.client

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.KeyEvent

import com.evsarel.App
import com.evsarel.common.utils.L
import com.evsarel.erpsys.ui.widget.web.WebViewConfig2
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class X5Client : WebViewClient() {
    private var config: WebViewConfig2? = null
    /**
     * One-shot flag, consumed by the next doUpdateVisitedHistory.
     */
    private var clearHistoryPending: Boolean = false
    /**
     * Clears the history after super records the new entry, keeping only the current page, then
     * disarms the flag.
     */
    override fun doUpdateVisitedHistory(wv: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(wv, url, isReload)
        if (clearHistoryPending){
            wv?.clearHistory()
            clearHistoryPending=false
        }

    }

    override fun onPageFinished(webView: WebView, url: String?) {
        super.onPageFinished(webView, url)

        val webSetting: WebSettings = webView.settings
        webSetting.setBlockNetworkImage(false)
        L.d("开新页面", " 新载入JS")

        // 把 target=_blank 的链接改为在当前页面打开
        webView?.loadUrl(
            "javascript: var allLinks = document.getElementsByTagName('a');" +
                    " if (allLinks) {var i;for (i=0; i<allLinks.length; i++) " +
                    "{var link = allLinks[i];var target = link.getAttribute('target');" +
                    " if (target && target == '_blank') {link.href = 'newtab:'+link.href;link.setAttribute('target','_self');}}}"
        );

        // Forces the root element's overflow back to visible.
        webView?.loadUrl(
            "javascript:(function(){ document.documentElement.style.overflow='visible';})()"
        )


    }

    override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
        L.d("X5WebView:即将加载" + url)
        super.onPageStarted(webView, url, favicon)
        val webSetting: WebSettings = webView.settings
        // Images stay blocked until onPageFinished.
        webSetting.setBlockNetworkImage(true)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Legacy error callback; forwards code and description to pageStates.
        config?.pageStates?.onError(view, errorCode, description)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        // Only onError is notified here; unlike AndroidClient there is no onResourceError call.
        if (Build.VERSION.SDK_INT >= 23) {
            config?.pageStates?.onError(view, error.errorCode, error.description.toString())
        }
    }

    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError?) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError)
        // Cancels after calling super, so every SSL error ends the load.
        sslErrorHandler.cancel()
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return super.shouldOverrideKeyEvent(view, event)
    }

    /**
     * Checks run in order: a null URL returns false, and an intercept by the monitor returns true.
     * http and https URLs are loaded by this WebView, reported to onUrlLoad, and consumed by
     * returning true. Any other scheme goes to ACTION_VIEW; a null current activity makes !!
     * throw, which the catch turns into the super fallback, as it does for a missing handler.
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, urlString: String?): Boolean {
        if (urlString == null) return false
        val loadMonitor = config?.loadingUrlMonitor
        if (loadMonitor != null) {
            if (loadMonitor.interceptUrl(webView, urlString)) {
                return true
            }
        }
        if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
            webView?.loadUrl(urlString)
            config?.loadingUrlMonitor?.onUrlLoad(urlString)
            return true
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
            App.instance.currentActivity()!!.startActivity(intent)
            return true
        } catch (e: Exception) {
            return super.shouldOverrideUrlLoading(webView, urlString)
        }


    }

    /**
     * Arms or disarms the one-shot history clear.
     */
    fun setClearHistoryPending(clearHistoryPending: Boolean) {
        this.clearHistoryPending = clearHistoryPending
    }

    /**
     * A null config disables the error and URL-monitor hooks.
     */
    fun setConfig(config: WebViewConfig2?) {
        this.config = config
    }




}
