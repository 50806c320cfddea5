package com.evsarel.erpsys.ui.widget.web

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * 网页状态（系统与 X5 网页共用，view 为其中之一）：完成、出错、进度
 */
interface WebViewPageStates {
    fun onPageFinished(view: View?, url: String?)

    fun onError(view: View?, errorCode: Int, description: String?)

    fun onResourceError(view: WebView, request: WebResourceRequest, error: WebResourceError)

    fun onProgressChanged(view: View?, progress: Int)

    fun onLoadingProgress(view: View?, progress: Int)
}
