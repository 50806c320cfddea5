package com.evsarel.common.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中对话框：转圈和一行文字
 */
class MumLoaddingDialog private constructor(activity: Activity) : Dialog(activity) {

    private val textView = TextView(activity)

    init {
        setCancelable(false)
        setContentView(LinearLayout(activity).apply {
            gravity = Gravity.CENTER
            setPadding(40, 40, 40, 40)
            addView(ProgressBar(activity))
            addView(textView.apply { text = "加载中..." })
        })
    }

    fun setText(text: String): MumLoaddingDialog {
        textView.text = text
        return this
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity?): MumLoaddingDialog? = activity?.let { MumLoaddingDialog(it) }
    }
}
