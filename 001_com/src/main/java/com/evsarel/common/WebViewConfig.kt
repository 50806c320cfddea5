/*
 * Collects the settings for one WebView: injected JS callback objects, scripts, per-URL cookie
 * lists and per-URL header maps. The add methods return this so calls can be chained. getCookies
 * and getHeads return the fields themselves, so changes made through them show up here. onDestroy
 * empties every map, leaving the object with no settings.
 */
package com.evsarel.common

import com.evsarel.common.utils.StringUtils

import java.net.HttpCookie

class WebViewConfig {
    private val injectJsCallBackInterface = hashMapOf<String, Any>()
    private val exeJs = hashMapOf<String, String>()
    private val cookies = hashMapOf<String, ArrayList<String>>()
    private val heads =
        hashMapOf<String, HashMap<String, String>>()//防止每个带每个url有多个设定

    fun addCookies(url: String, key: String, value: String = ""): WebViewConfig {
        if (!StringUtils.empty(url) && !StringUtils.empty(key)) {
            return addCookies(url, "$key=$value")
        }
        return this
    }

    fun addHeads(key: String, values: String = ""): WebViewConfig {
        return addHeads("", key, values)
    }

    fun getCookies(): HashMap<String, ArrayList<String>> {
        return cookies
    }

    fun getHeads(): HashMap<String, HashMap<String, String>> {
        return heads
    }

    fun onDestroy() {
        injectJsCallBackInterface.clear()
        exeJs.clear()
        cookies.clear()
        heads.clear()
    }

    fun addHeads(url: String = "", key: String, values: String = ""): WebViewConfig {
        // Headers without a URL are dropped, and for a known URL a repeated key replaces the
        // earlier value.
        if (StringUtils.empty(url)) return this
        if (heads.containsKey(url)) {
            heads[url]?.put(key, values)
        } else {
            heads[url] = hashMapOf(
                Pair(key, values)
            )
        }
        return this
    }

    fun addCookies(url: String, cookie: String = ""): WebViewConfig {
        // Cookies for a URL build up in call order, duplicates included, and each string is stored
        // as given.
        if (cookies.containsKey(url)) {
            cookies[url]?.add(cookie)
        } else {
            val arr = ArrayList<String>()
            arr.add(cookie)
            cookies[url] = arr
        }
        return this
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
