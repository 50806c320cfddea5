/*
 * A WebView subclass that installs its own page and chrome clients on construction, applies cache,
 * storage, JavaScript and layout settings, and offers cookie helpers. The constructor installs the
 * clients, then applies the settings, then registers the JavaScript bridge. A WebViewConfig2
 * supplied later through setWebViewConfig2 is shared with both clients and provides the download
 * and scroll listeners this view forwards to. The touch, over-scroll and scroll callbacks share
 * the overScrolling flag, which decides whether the parent may intercept touches and which scroll
 * callback fires.
 */
package com.evsarel.erpsys.ui.widget.web.webView

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.JavascriptInterface
import android.widget.FrameLayout

import com.blankj.utilcode.util.NetworkUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.ui.widget.web.WebViewConfig2
import com.evsarel.erpsys.ui.widget.web.chromeclient.AndroidChromeClient
import com.evsarel.erpsys.ui.widget.web.client.AndroidClient

class AndroidWebView(context: Context?, attrs: AttributeSet?) : WebView(context, attrs) {

    /**
     * Stays null until setWebViewConfig2 is called; while it is null, downloads and scroll changes
     * are not forwarded anywhere.
     */
    var wConfig: WebViewConfig2? = null

    var androidClient: AndroidClient

    var androidChromeClient: AndroidChromeClient

    /**
     * Set by overScrollBy and cleared on every DOWN, UP and CANCEL; onScrollChanged reads it to
     * tell a pull past the top from a normal scroll.
     */
    private var overScrolling: Boolean = false


    var cookieManager: CookieManager


    init {
        // Creates the CookieSyncManager singleton that flushCookies uses below Lollipop, so it
        // exists before getInstance is called there.
        CookieSyncManager.createInstance(getContext())
        cookieManager = CookieManager.getInstance()

        androidClient = AndroidClient()
        androidChromeClient = AndroidChromeClient()


        // Both clients are created and installed without a config; setWebViewConfig2 later hands
        // each of them the same config.
        webViewClient = androidClient
        webChromeClient = androidChromeClient

        val set = AnimationSet(true)
        // Slides the view in from one full own-width to the right to its resting position over 500
        // ms.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        animation.setDuration(500)
        set.addAnimation(animation)
        startAnimation(set)
        initSettings()
        requestFocus()
        injectJsCallBack()

        //安全考虑，移除系统内部的接口
        this.removeJavascriptInterface("searchBoxJavaBridge_")
        this.removeJavascriptInterface("accessibility")
        this.removeJavascriptInterface("accessibilityTraversal")
    }


    private fun getH5PageColor() {
        val script = "document.querySelector('meta[name=\"theme-color\"]').getAttribute('content')"
        runJavascript(script)
    }


    /**
     * Below Lollipop cookies are persisted through CookieSyncManager; from Lollipop on,
     * CookieManager.flush writes them to storage.
     */
    fun flushCookies() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync()
        } else {
            cookieManager.flush()
        }
    }

    /**
     * Returns the cookie string for url, or an empty string when the manager holds no cookies at
     * all or none match url.
     */
    fun getCookie(url: String?): String {
        if (cookieManager.hasCookies()) {
            cookieManager.getCookie(url)?.let {
                return it
            }
        }
        return ""
    }


    override fun clearHistory() {
        // The client's pending flag is set before the base history clear runs.
        androidClient.setClearHistoryPending(true)
        super.clearHistory()
    }
    //自定义的Js调用java的方法
    inner class jsCallJavaObj{
        /**
         * Page scripts reach this as jsCallJavaObj.showBigImg(url); bridge calls arrive on a
         * WebView background thread, not the UI thread.
         */
        @JavascriptInterface
         fun showBigImg(url:String){
            ToastUtils.showImageToastCenter("图片路径$url")
        }
    }
    /**
     * 初始化 JS与Java相互调用机制
     */
     fun injectJsCallBack() {
        // Registered under the name jsCallJavaObj; pages see it only after they load again
        // following registration.
        this.addJavascriptInterface(jsCallJavaObj(), "jsCallJavaObj")
    }

    /**
     *  初始化相关设定
     */
    fun initSettings() {
        val mWebSettings = getSettings()

        //设置WebView加载机制
        if (NetworkUtils.isConnected()) {
            // The cache mode is chosen once from connectivity at construction and is not updated
            // if the network state changes later.
            mWebSettings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            //优先使用缓存
            mWebSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        //设置数据库路径
        mWebSettings.databasePath = context.cacheDir.absolutePath + "/webcache"
        // The database, app cache and geolocation data all share one webcache directory under the
        // app's cache directory.
        mWebSettings.setAppCachePath(context.cacheDir.absolutePath + "/webcache")
        mWebSettings.setGeolocationDatabasePath(context.cacheDir.absolutePath + "/webcache")

        // 开启 database storage API 功能
        mWebSettings.databaseEnabled = true

        //设置支持缓存
        mWebSettings.setAppCacheEnabled(true)

        //启用地理定位
        mWebSettings.setGeolocationEnabled(true)
        //是否运行JavaScript
        mWebSettings.javaScriptEnabled = true
        //是否可以打开JavaScript可以打开窗口
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true

        //设置是否允许WebView使用File协议
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File URLs may not read other file URLs; allowFileAccess below still permits loading
            // file resources themselves.
            mWebSettings.setAllowFileAccessFromFileURLs(false)
            //设置配置权限做同源检测
            mWebSettings.setAllowUniversalAccessFromFileURLs(false)
        }
        //是否允许访问文件
        mWebSettings.allowFileAccess = true

        // A wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the screen.
        mWebSettings.useWideViewPort = true
        mWebSettings.loadWithOverviewMode = true
        // Starts the page at a 39 percent scale.
        setInitialScale(39)
        // 设置不支持缩放
        mWebSettings.setSupportZoom(false)

        //自动调整屏幕显示使一列内容恰好充满屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          //4.4及以上 单列
            mWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        } else {
            // Below KitKat the normal layout is kept because SINGLE_COLUMN is only applied on
            // KitKat and later.
            mWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }

        //设置是否支持混合模式下加载
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // The check is strictly greater than Lollipop, so API 21 keeps the default
            // mixed-content mode, while API 22 and up load HTTP resources inside HTTPS pages.
            mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        //设置是否加载图片
        mWebSettings.loadsImagesAutomatically = true

        //设置是否从网络块加载图片
        mWebSettings.blockNetworkImage = false

//是否允许通过file url加载的Javascript访问其
//        它的源,包括其它文件和http, https等源
        mWebSettings.setAllowUniversalAccessFromFileURLs(false)

        //支持多窗口
        mWebSettings.setSupportMultipleWindows(true)

        //设置启动时初始焦点
        mWebSettings.setNeedInitialFocus(true)
        // Used to decode pages whose response declares no charset.
        mWebSettings.defaultTextEncodingName = "utf-8"//设置编码格式
        mWebSettings.defaultFontSize = 16
        // Font sizes here are in CSS pixels; text is never rendered below 12.
        mWebSettings.minimumFontSize = 12//设置 WebView 支持的最小字体大小

        //支持定位
        mWebSettings.setGeolocationEnabled(true)

        //启用 DOM storage API 功能
        mWebSettings.domStorageEnabled = true
        //不保存密码
        mWebSettings.savePassword = false
        //用户自己处理下载操作
        setDownloadListener(object : DownloadListener {
            // Passes every argument unchanged to the config's downloadListener; with no config or
            // no listener, the download request is dropped.
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
                if (wConfig != null) {
                    wConfig?.apply {
                        if (downloadListener != null) {
                            downloadListener!!.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength)
                        }
                    }
                }
            }
        })
        injectJsCallBack()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // contentHeight is in CSS pixels, so multiplying it by scale converts it to view pixels,
        // which can then be compared with the scroll offset plus the view height.
        val contentHeight = contentHeight * scale
        val webViewBottom = t + height.toFloat()
        wConfig?.apply {
            if (onScrollChangeListener != null) {
                if (!overScrolling && t > 0) {
                    // Being within 3 px counts as the bottom: content 2000, t 1200 and height 798
                    // give a bottom of 1998, a difference of 2, so onScrollBottom fires.
                    if (Math.abs(contentHeight - webViewBottom) <= 3) {
                        // 表示处于底端，或者处于无法滑动的状态，那么就不拦截该事件
                        parent.requestDisallowInterceptTouchEvent(false)
                        onScrollChangeListener!!.onScrollBottom(l, t)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                        onScrollChangeListener!!.onScrolling(l, t)
                    }
                } else {
                    // At the top (t of 0) or during an upward over-scroll, the parent is kept from
                    // intercepting and onScrollTop fires.
                    parent.requestDisallowInterceptTouchEvent(true)
                    onScrollChangeListener!!.onScrollTop(l, t)
                }
            }
        }
    }

    /**
     * The base handles the event first and its result is returned unchanged; the action checks
     * only reset the flag and the parent's intercept state.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> overScrolling = false
            MotionEvent.ACTION_CANCEL -> {
                this.parent.requestDisallowInterceptTouchEvent(false)
                overScrolling = false
            }
            MotionEvent.ACTION_UP -> {
                this.parent.requestDisallowInterceptTouchEvent(false)
                overScrolling = false
            }
            else -> {
            }
        }

        return result
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int,
                              scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        //如果负值且不允许滚动过度
        overScrolling = !overScrolling && deltaY < 0
        // The flag toggles: it becomes true only when it was false and deltaY is negative, and the
        // next call resets it, so two negative deltas in a row yield true and then false.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
    }

    /**
     * Converts each list to an array and delegates; a null map does nothing, not even a flush.
     */
    fun setCookies(cookieHashMap: HashMap<String, ArrayList<String>>?) {
        val cookiesHashMap = cookieHashMap
        if (cookiesHashMap != null) {
            val cookies = HashMap<String, Array<String>>()
            for ((key, value) in cookiesHashMap) {
                cookies[key] = value.toTypedArray()
            }
            setCookies(cookies)
        }
    }

    /**
     * Each key is used as the cookie URL and each string in its array as one cookie value; null
     * arrays are skipped, and the flush runs even when cookies is null.
     */
    fun setCookies(cookies: Map<String, Array<String>?>?) {

        cookies?.apply {
            this.forEach { entry ->
                entry.value?.forEach {
                    cookieManager.setCookie(entry.key, it)
                }
            }
        }
        flushCookies()

    }

    private fun runJavascript(js: String) {
    }

    /**
     * Passing null clears the config here and also passes null to both clients.
     */
    fun setWebViewConfig2(config: WebViewConfig2?) {
        wConfig = config
        androidClient.setConfig(config)
        androidChromeClient.setConfig(config)
    }

    /**
     * A black container that consumes every touch, so touches never reach the views beneath it.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            this.setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }

        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }

}
