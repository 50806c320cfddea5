/*
 * Declares calls page JavaScript can make: send browser settings as JSON, go back, or close.
 */
package com.evsarel.erpsys.ui.widget.web

import android.webkit.JavascriptInterface

interface IWebSetting {
    @JavascriptInterface
    fun setBrowser(json: String)

    @JavascriptInterface
    fun onBackPressed()

    @JavascriptInterface
    fun onClose()
}
