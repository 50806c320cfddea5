/*
 * Declares the call page JavaScript makes to report a color string.
 */
package com.evsarel.erpsys.ui.widget.web

import android.webkit.JavascriptInterface

interface IJSThemeColorCallback {
    @JavascriptInterface
    fun webOnColor(color: String)
}
