/*
 * Keeps process-wide WebView settings in one singleton: a registry of WebViewConfig objects keyed
 * by their hashCode, plus shared script and per-URL cookie maps. Callers store a config with put,
 * then fetch or remove it using that same hash value.
 */
package com.evsarel.common

import com.evsarel.common.utils.StringUtils

import java.net.HttpCookie

object GlobalConfigSavers {
    private var map: HashMap<Int, WebViewConfig> = HashMap()
    var systemWebView = true
    var exeJs = hashMapOf<String, String>()
    var cookies = hashMapOf<String, ArrayList<String>>()

    fun get(i: Int): WebViewConfig? {
        return map[i]
    }

    fun put(wb: WebViewConfig) {
        // The key is wb.hashCode(), so a caller must keep that number to look the config up again.
        map[wb.hashCode()] = wb
    }

    fun remove(i: Int): WebViewConfig? {
        return map.remove(i)
    }

    fun addCookies(url: String, key: String, value: String = "") {
        if (!StringUtils.empty(url) && !StringUtils.empty(key)) {
            addCookies(url, "$key=$value")
        }
    }

    fun addCookies(url: String, cookie: String = "") {
        if (cookies.containsKey(url)) {
            cookies[url]?.add(cookie)
        } else {
            val arr = ArrayList<String>()
            arr.add(cookie)
            cookies[url] = arr
        }
    }

    fun addCookies(url: String, httpCookie: List<HttpCookie>) {
        for (cookie in httpCookie) {
            addCookies(
                url,
                "${cookie.name}=${cookie.value};version=${cookie.version} ;maxAge=${cookie.maxAge};path=${cookie.path} "
            )
        }
    }
}
