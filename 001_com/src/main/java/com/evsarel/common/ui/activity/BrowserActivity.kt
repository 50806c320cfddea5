package com.evsarel.common.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.webkit.URLUtil
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.evsarel.common.BrowserConfig
import com.evsarel.common.ui.base.TitleNavigationActivity

/**
 * 应用内浏览器：extra "data" 为 BrowserConfig 的 JSON；url 不是网址时（如错误详情）显示其文字
 */
class BrowserActivity : TitleNavigationActivity() {

    lateinit var config: BrowserConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = JSON.parseObject(intent.getStringExtra("data"), BrowserConfig::class.java)
        val webView = WebView(this)
        setContentView(webView)
        if (URLUtil.isNetworkUrl(config.url)) {
            webView.loadUrl(config.url)
        } else {
            webView.loadDataWithBaseURL(null, "<pre>" + TextUtils.htmlEncode(config.url) + "</pre>", "text/html", "utf-8", null)
        }
    }
}
