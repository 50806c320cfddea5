/*
 * Hosts one web engine inside a LinearLayout, either a system AndroidWebView or an X5WebView, and
 * forwards each call to whichever instance is non-null. The init block picks the engine from
 * GlobalConfigSavers.systemWebView through setUseX5. That method tears down the current child with
 * clearWebView before adding the new one at index 0. The wConfig setter and setUseX5 both push the
 * same WebViewConfig2 to the engine, so a config set before or after a switch reaches the live
 * view. The class also acts as the SwipeRefreshLayout scroll-up callback, judging by the engine's
 * vertical scroll offset.
 */
package com.evsarel.erpsys.ui.widget.web.webView

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnChildScrollUpCallback
import com.evsarel.common.GlobalConfigSavers
import com.evsarel.common.utils.L
import com.evsarel.erpsys.ui.widget.web.WebViewConfig2

open class WebViews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OnChildScrollUpCallback {

    /**
     * Kept so setUseX5 can apply it to a newly created engine. Assigning it also forwards it at
     * once to whichever engine already exists.
     */
    var wConfig: WebViewConfig2? = null
                    set(value) {
                        field = value
                        // 将配置应用到系统 WebView 上
                        webView?.setWebViewConfig2(value)
                        x5WebView?.setWebViewConfig2(value)
                    }

    private var x5WebView: X5WebView? = null
    var webView: AndroidWebView? = null
    /**
     * Holds the last useX5 argument given to setUseX5. Only a call with true while this is false
     * builds an X5 view.
     */
    private var x5Enabled = false

    init {
        // X5 is chosen unless the global flag asks for the system WebView. For example,
        // systemWebView = false gives setUseX5(true).
        setUseX5(GlobalConfigSavers.systemWebView.not())
        // Runs after an engine exists, so the override below also passes the flag to the child
        // view.
        setScrollContainer(true)
    }
    @SuppressLint("JavascriptInterface")
    fun addJsInterface(obj: Any, name: String) {
        webView?.addJavascriptInterface(obj, name)
        x5WebView?.addJavascriptInterface(obj, name)
    }

    /**
     * The lines before the null checks only log. The system view is asked first, and the X5 view
     * only when no system view exists.
     */
    fun canGoBack(): Boolean {
        L.d("webView", "Class:" + L.getClassName(5) + "  FileName:" + L.getFileName(5) + "  MethodName:   " + L.getMethodName(5) + "  LineNumber:" + L.getLineNumber(5))
        Log.d("webView", "是否能返回" + getOriginalUrl())
        Log.d("webView", "是否能返回" + getUrl())
        Log.d("webView", (getOriginalUrl() != getUrl()).toString() + webView?.copyBackForwardList()?.currentIndex)
        if (webView != null) {
            Log.d("webView", webView?.canGoBack().toString())
            return webView!!.canGoBack()
        }
        if (x5WebView != null) {
            return x5WebView!!.canGoBack()
        }
        return false
    }

    fun clearWebView() {
        if (webView != null) {
            // Replaces the content with an empty HTML document, then drops the back/forward
            // history.
            webView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView?.clearHistory()
        }
        if (x5WebView != null) {
            x5WebView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            x5WebView!!.clearHistory()
        }
        // Detaches the children before destroying them. Both references end up null, so every
        // forwarding method does nothing until setUseX5 creates a new view.
        removeAllViews()
        webView?.setVisibility(GONE)
        webView?.stopLoading()
        webView?.destroy()
        webView = null
        webView?.stopLoading()
        x5WebView?.destroy()
        x5WebView = null
    }

    /**
     * Returning true tells SwipeRefreshLayout the child can still scroll up. With scrollY = 120
     * the pull scrolls the page, and only at scrollY = 0 can it trigger a refresh.
     */
    override fun canChildScrollUp(swipeRefreshLayout: SwipeRefreshLayout, view: View?): Boolean {
        if (webView != null) {
            return webView!!.getScrollY() > 0

        } else if (x5WebView != null) {
            return x5WebView!!.webScrollY > 0
        }
        return false
    }

    /**
     * Unlike most methods here, X5 is checked first. A null cookie, or no engine at all, yields an
     * empty string.
     */
    fun getCookie(url: String): String {
        return if (x5WebView != null) {
            x5WebView!!.getCookie(url) ?: ""
        } else if (webView != null) {
            webView?.getCookie(url)?:""
        } else {
            ""
        }
    }

    fun navigateBack() {
        L.d("webView", "执行返回")
        if (webView != null) {
            webView!!.goBack()
        }
        if (x5WebView != null) {
            x5WebView!!.goBack()
        }
    }

    fun loadBlankPage() {
        if (webView != null) {
            webView!!.loadUrl("about:blank")
        }
        if (x5WebView != null) {
            x5WebView!!.loadUrl("about:blank")
        }
    }

    fun loadData(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        if (webView != null) {
            webView!!.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        }
        if (x5WebView != null) {
            x5WebView!!.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        }
    }


    /**
     * Prefers the system view's original URL. The X5 view is read only when that result is blank,
     * for example when no system view exists.
     */
    fun getOriginalUrl(): String {
        var url = webView?.originalUrl?: ""
        if (x5WebView != null && url.isBlank()) {
            url = x5WebView!!.originalUrl?: ""
        }
        return url
    }

    /**
     * X5's URL wins when it is non-empty. Otherwise the system view's URL is converted with
     * toString, so a null URL or missing view gives the text "null".
     */
    fun getUrl() =
        if (TextUtils.isEmpty(x5WebView?.url)) webView?.url.toString() else x5WebView?.url.toString()


    fun getWebSetting(): Any {

        return ""
    }


    /**
     * Headers default to an empty map, and the URL goes to every engine that exists.
     */
    fun loadUrl(url: String, headers: Map<String, String> = emptyMap()) {
        if (webView != null) {
            webView?.loadUrl(url, headers)
        }
        if (x5WebView != null) {
            x5WebView!!.loadUrl(url, headers)
        }
    }

    fun setUseX5(useX5: Boolean) {

        // Only the change from disabled to enabled builds an X5 view. clearWebView runs first in
        // both branches, so the new engine is the only child.
        if (useX5 && !x5Enabled) {
            clearWebView()
            // 启用 x5，移除系统 WebView 并添加 x5 WebView
            x5WebView = X5WebView(getContext())
            x5WebView!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            x5WebView!!.setWebViewConfig2(wConfig)
            x5WebView!!.visibility = VISIBLE
            x5WebView!!.getX5WebViewExtension()?.setScrollBarFadingEnabled(false)
            // Index 0 places the engine first among the LinearLayout's children.
            addView(x5WebView, 0)
        } else {
            clearWebView()
            // 禁用 x5，移除 x5 WebView 并添加系统 WebView
            webView = AndroidWebView(getContext(), null)
            // 强制控件获取焦点
            webView!!.isFocusable = true
            // 同时需要开启触摸模式的焦点获取
            webView!!.isFocusableInTouchMode = true
            webView?.setWebViewConfig2(wConfig)
            webView!!.visibility = VISIBLE
            webView!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(webView, 0)
        }
        // Updated last, so the branch test above sees the previous state.
        x5Enabled = useX5
    }

    /**
     * pauseTimers on the platform WebView pauses JavaScript timers for all WebViews in the
     * process, not just this one. Here it is called before onPause.
     */
    fun pauseWebView() {
        if (webView != null) {
            webView!!.pauseTimers()
            webView!!.onPause()
        }
        if (x5WebView != null) {
            x5WebView!!.pauseTimers()
            x5WebView!!.onPause()
        }
    }

    /**
     * Reverses the pause order: onResume runs first, then resumeTimers restarts the timers.
     */
    fun resumeWebView() {
        if (webView != null) {
            webView!!.onResume()
            webView!!.resumeTimers()
        }
        if (x5WebView != null) {
            x5WebView!!.onResume()
            x5WebView!!.resumeTimers()
        }
    }

    fun reloadWebView() {
        if (webView != null) {
            webView!!.reload()
        }
        if (x5WebView != null) {
            x5WebView!!.reload()
        }
        L.d("x5WebView:即将刷新" + x5WebView?.url)
        L.d("WebView:即将刷新" + webView?.url)
    }

    fun removeJsInterface(name: String) {
        if (webView != null) webView!!.removeJavascriptInterface(name)
        if (x5WebView != null) x5WebView!!.removeJavascriptInterface(name)
    }

    /**
     * Each engine is stopped, and its history and cache, including disk files because of
     * clearCache(true), are cleared. Then a blank page is loaded and its timers are paused.
     */
    fun clearAllData() {
        if (webView != null) {
            webView!!.stopLoading()
            webView!!.clearHistory()
            webView!!.clearCache(true)
        }
        loadBlankPage()
        webView?.pauseTimers()
        if (x5WebView != null) {
            x5WebView!!.stopLoading()
            x5WebView!!.clearHistory()
            x5WebView!!.clearCache(true)
        }
        loadBlankPage()
        x5WebView?.pauseTimers()
    }

    protected override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun setCacheMode(cacheMode: Int) {
        webView?.getSettings()?.setCacheMode(cacheMode)
        x5WebView?.getSettings()?.setCacheMode(cacheMode)
    }



    /**
     * The map, which may be null, is handed unchanged to each existing engine.
     */
    fun setCookies(cookies: HashMap<String, ArrayList<String>>?) {
        if (webView != null) {
            webView!!.setCookies(cookies)
        }
        if (x5WebView != null) {
            x5WebView!!.setCookies(cookies)
        }
    }

    /**
     * Forwards the flag to the child engine as well. The init call comes after setUseX5, so the
     * created view receives it.
     */
    override fun setScrollContainer(isScrollContainer: Boolean) {
        super.setScrollContainer(isScrollContainer)
        if (webView != null) {
            webView!!.setScrollContainer(isScrollContainer)
        }
        if (x5WebView != null) {
            x5WebView!!.setScrollContainer(isScrollContainer)
        }
    }

}
