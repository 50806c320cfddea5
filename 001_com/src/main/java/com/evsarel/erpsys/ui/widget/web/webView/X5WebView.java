/*
 * Wraps the com.tencent.smtt WebView with a fixed setup: every constructor calls initWebView,
 * which prepares cookie syncing, installs its own X5Client and X5ChromeClient, plays a slide-in,
 * and applies configureSettings. Cookie setters write through the shared CookieManager and then
 * flush with syncCookies. Downloads go to an optional ProxyDownloadListener. Scroll positions and
 * over-scroll direction go to an optional WebViewOnScrollChangeListener, and the same paths tell
 * the parent whether it may intercept touches. setWebViewConfig2 gives one config object to both
 * clients.
 */
package com.evsarel.erpsys.ui.widget.web.webView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.NetworkUtils;
import com.evsarel.common.utils.L;
import com.evsarel.common.utils.ToastUtils;
import com.evsarel.erpsys.ui.widget.ConsoleMessageEvent;
import com.evsarel.erpsys.ui.widget.web.ProxyDownloadListener;
import com.evsarel.erpsys.ui.widget.web.WebViewConfig2;
import com.evsarel.erpsys.ui.widget.web.WebViewOnScrollChangeListener;
import com.evsarel.erpsys.ui.widget.web.chromeclient.X5ChromeClient;
import com.evsarel.erpsys.ui.widget.web.client.X5Client;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class X5WebView extends WebView {
    /**
     * Assigned in initWebView; the cookie methods dereference it and rely on a constructor having
     * run.
     */
    CookieManager cookieManager;
    /**
     * Both clients are built by field initializers, which run before the constructor body calls
     * initWebView, so they exist when they are installed.
     */
    X5Client webClient = new X5Client();
    X5ChromeClient chromeClient = new X5ChromeClient();
    /**
     * Null until setProxyDownloadListener is called; until then dispatchDownloadStart drops every
     * download.
     */
    ProxyDownloadListener downloadListener;

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public X5WebView(Context context) {
        super(context);
        this.initWebView();
    }

    /**
     * Below API 21 the legacy CookieSyncManager pushes cookies to storage, and from 21 on
     * CookieManager.flush does it; initWebView's createInstance call runs before this getInstance.
     */
    public void syncCookies() {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            this.cookieManager.flush();
        }

    }

    /**
     * Returns an empty string, not null, when the store holds no cookies at all, whatever the URL.
     */
    public String getCookie(String url) {
        return this.cookieManager.hasCookies() ? this.cookieManager.getCookie(url) : "";
    }

    public void setCookies(Map<String, String[]> cookies) {
        this.cookieManager.setCookies(cookies);
        this.syncCookies();
    }

    /**
     * Turns each URL's list into an array and passes the result to the Map overload; for example
     * {"a.com": ["k=v", "x=y"]} becomes a two-element String[] under "a.com". A null map is
     * ignored.
     */
    public void setCookies(HashMap<String, ArrayList<String>> cookies) {
        if (cookies != null) {
            HashMap<String, String[]> _cookies = new HashMap();
            Iterator iterator = cookies.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, ArrayList<String>> entry = (Map.Entry)iterator.next();
                String key = (String)entry.getKey();
                ArrayList<String> values = (ArrayList)entry.getValue();
                String[] tmp = (String[])values.toArray(new String[values.size()]);
                _cookies.put(key, tmp);
            }

            // The declared type HashMap<String, String[]> only matches the Map<String, String[]>
            // overload, so this call does not recurse.
            this.setCookies(_cookies);
        }

    }

    void initWebView() {
        CookieSyncManager.createInstance(this.getContext());
        this.cookieManager = CookieManager.getInstance();
        this.setWebViewClient(this.webClient);
        this.setWebChromeClient(this.chromeClient);
        // slide the view in from the right edge
        AnimationSet manager = new AnimationSet(true);
        // Type 1 is Animation.RELATIVE_TO_SELF, so X runs from one full view width to the right
        // down to 0 while Y stays 0; a 1080 px wide view starts 1080 px to the right.
        TranslateAnimation ta = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
        ta.setDuration(500L);
        manager.addAnimation(ta);
        this.startAnimation(manager);
        WebSettings settings = this.getSettings();
        this.configureSettings(settings);
        this.setOnClickListener((v) -> {
        });
    }

    public void addJsBridge() {
        this.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void showBigImg(String index) {
                ToastUtils.showImageToastCenter("图片路径" + index);
            }
        }, "jsCallJavaObj");
    }

    /**
     * Protected so a subclass can change the setup. It runs once from initWebView, before any page
     * loads, and also registers the download listener and the JS bridge.
     */
    protected void configureSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);
        // Cache mode -1 is LOAD_DEFAULT while online. Mode 1 is LOAD_CACHE_ELSE_NETWORK, which
        // serves cached pages when offline; the choice is made once, at construction.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(-1);
        } else {
            settings.setCacheMode(1);
        }

        settings.setDatabasePath("/webcache");
        settings.setAppCachePath("/webcache");
        settings.setGeolocationDatabasePath(this.getContext().getCacheDir().getAbsolutePath() + "/webcache");
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // From API 16, where these setters exist, pages loaded from file URLs may not read other
        // files or other origins, while setAllowFileAccess below still lets the view open file
        // URLs.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }

        // The value is a percentage of the page's size.
        this.setInitialScale(25);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(true);
        // With multiple windows supported, requests for a new window go to the installed chrome
        // client instead of replacing the current page.
        settings.setSupportMultipleWindows(true);
        settings.setNeedInitialFocus(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultFontSize(16);
        settings.setMinimumFontSize(12);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        // The lambda reads downloadListener only when a download starts, so a listener set later
        // through setProxyDownloadListener still gets it.
        this.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            this.dispatchDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        });
        this.addJsBridge();
        this.getSettings().getUserAgentString();
    }

    private void dispatchDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }

    }

    public void destroy() {
        super.destroy();
        this.setWebChromeClient((WebChromeClient)null);
        this.setWebChromeClient((WebChromeClient)null);
    }

    /**
     * Sets the pending flag on the installed X5Client before the base clearHistory runs.
     */
    public void clearHistory() {
        this.webClient.setClearHistoryPending(true);
        super.clearHistory();
    }

    /**
     * Returns the same instance that initWebView installed.
     */
    public WebChromeClient getChromeClient() {
        return this.chromeClient;
    }

    public WebViewClient getWebViewClient() {
        return this.webClient;
    }

    public void setProxyDownloadListener(ProxyDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    // toggled by upward over-scrolls, cleared on touch down, up and cancel
    private boolean overScrolling = false;
    /**
     * When null, onScrollChanged and overScrollBy report nothing and leave the parent's
     * interception state alone.
     */
    private WebViewOnScrollChangeListener scrollListener;

    /**
     * Returns the base decision unchanged. On ACTION_DOWN (0) it resets overScrolling; on
     * ACTION_UP (1) or ACTION_CANCEL (3) it also lets the parent intercept again.
     */
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean x5WebViewIntercept = super.onInterceptTouchEvent(e);
        switch(e.getAction()) {
            case 0:
                this.overScrolling = false;
                break;
            case 1:
            case 3:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                this.overScrolling = false;
        }

        return x5WebViewIntercept;
    }

    public void setMessageEvent(ConsoleMessageEvent messageEvent) {
    }

    /**
     * Classifies the new vertical offset t. Bottom is when t plus the visible height reaches
     * content height times scale, e.g. 1400 + 600 >= 1000 * 2.0. Other positive t counts as
     * scrolling. t of 0 or an upward over-scroll counts as top, and only that case stops the
     * parent from intercepting, so the page keeps the gesture there.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The cast requires the parent to be a ViewGroup; the value feeds only the log line.
        ViewGroup _parent = (ViewGroup)this.getParent();
        L.d("x5WebView滑动位置T:" + t + "getView() .getScrollY()" + this.getView().getScrollY() + "x5官方" + this.getWebScrollY());
        L.d("x5WebView" + this.getView().getHeight() + "this:" + this.getHeight() + "root:" + _parent.getHeight());
        if (this.scrollListener != null) {
            if (!this.overScrolling && t > 0) {
                if (t + this.getView().getHeight() >= this.getContentHeight() * this.getScale()) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    L.d(t + "x5WebView到达尾部" + this.getView().getHeight());
                    this.scrollListener.onScrollBottom(l, t);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    L.d(t + "x5WebView滑动中" + this.getView().getHeight());
                    this.scrollListener.onScrolling(l, t);
                }
            } else {
                this.getParent().requestDisallowInterceptTouchEvent(true);
                L.d(t + "x5WebView到达顶部" + this.getView().getHeight());
                this.scrollListener.onScrollTop(l, t);
            }
        }

    }

    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Set only when deltaY < 0 and the flag was clear, so deltas of -5, -5, 3 give true,
        // false, false.
        this.overScrolling = !this.overScrolling && deltaY < 0;
        // Positive deltaY is reported as bottom and negative as top, with zero not reported; these
        // calls pass the deltas, not scroll positions, as l and t.
        if (this.scrollListener != null) {
            if (deltaY > 0) {
                this.scrollListener.onScrollBottom(deltaX, deltaY);
            } else if (deltaY < 0) {
                this.scrollListener.onScrollTop(deltaX, deltaY);
            }
        }

        // The base call keeps the normal over-scroll clamping and effects.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setWebOnScrollChangeStatusListener(WebViewOnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Package-private; both clients get the same config object, so they work from the same
     * settings.
     */
    void setWebViewConfig2(WebViewConfig2 webViewConfig) {
        this.webClient.setConfig(webViewConfig);
        this.chromeClient.setWebViewConfig(webViewConfig);
    }
}
