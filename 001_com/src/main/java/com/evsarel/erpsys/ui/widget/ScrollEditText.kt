package com.evsarel.erpsys.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 表单行的输入框: setEditEnable(false) 时不能输入; isParentClick 时触摸交给所在行, 行的点击生效
 */
class ScrollEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    var isParentClick = false

    fun setEditEnable(enable: Boolean) {
        isFocusable = enable
        isFocusableInTouchMode = enable
        isCursorVisible = enable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = !isParentClick && super.onTouchEvent(event)
}
