package com.evsarel.erpsys.ui.widget.web

import android.view.View

/**
 * 网页加载监听（系统与 X5 网页共用，view 为其中之一）：拦截地址、新地址、进度、标题
 */
interface WebViewLoadingUrlMonitor {
    /** 返回 true 表示此地址已处理，网页不再加载 */
    fun interceptUrl(view: View?, url: String): Boolean

    fun onUrlLoad(url: String)

    fun onProgressChanged(progress: Int)

    fun onReceivedTitle(title: String)
}
