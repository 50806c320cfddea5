package com.evsarel.erpsys.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/** EditText that can be made read-only and then leaves the touch to its row (the row opens a picker). */
class ScrollEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    private var parentClick = false

    fun setEditEnable(enable: Boolean) {
        isFocusable = enable
        isFocusableInTouchMode = enable
        isClickable = enable
        isLongClickable = enable
    }

    fun setParentClick(b: Boolean) {
        parentClick = b
    }

    override fun onTouchEvent(event: MotionEvent) = !parentClick && super.onTouchEvent(event)
}
