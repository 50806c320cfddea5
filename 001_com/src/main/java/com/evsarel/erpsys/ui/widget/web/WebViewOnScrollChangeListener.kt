package com.evsarel.erpsys.ui.widget.web

/**
 * 网页滚动位置：到顶、滚动中、到底（l、t 为滚动坐标）
 */
interface WebViewOnScrollChangeListener {
    fun onScrollTop(l: Int, t: Int)

    fun onScrolling(l: Int, t: Int)

    fun onScrollBottom(l: Int, t: Int)
}
