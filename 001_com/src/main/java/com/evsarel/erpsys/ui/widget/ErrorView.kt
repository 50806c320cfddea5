package com.evsarel.erpsys.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

/**
 * 列表的空白页: 加载中 / 无数据(可设文字) / 出错信息, 居中一行文字; 点击(setOnClickListener)用于重试
 */
class ErrorView(context: Context?) : AppCompatTextView(context!!) {
    private var emptyText = "暂无数据"

    init {
        gravity = Gravity.CENTER
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setPadding(0, 80, 0, 80)
        showEmpty()
    }

    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    fun setLoading(loading: Boolean) {
        text = if (loading) "加载中..." else emptyText
    }

    fun showEmpty() {
        text = emptyText
    }

    fun setEmptyText(empty: String) {
        emptyText = empty
        text = empty
    }

    fun showError(message: String) {
        text = message
    }
}
