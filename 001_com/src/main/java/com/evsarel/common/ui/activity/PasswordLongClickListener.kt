/*
 * A long press opens a password dialog, but only when App.Companion.canForceChangeDomain() allows
 * it. Both buttons share one EditText, so confirm can read it and cancel can hide its keyboard.
 */
package com.evsarel.common.ui.activity

import android.text.InputType
import android.view.View
import android.widget.EditText
import com.evsarel.App
import com.yanzhenjie.alertdialog.AlertDialog

internal class PasswordLongClickListener(val activity: LoginActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        if (!App.Companion.canForceChangeDomain())
            // Returning true consumes the long press even when the gate is closed.
            return true
        val editText = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setSelection(text.toString().length)
        }
        // setCancelable(false) leaves the two buttons as the way to close the dialog.
        AlertDialog.newBuilder(activity).setTitle("输入密码:").setView(editText)
                .setPositiveButton(
                        "确定", PasswordConfirmClickListener(
                        this,
                        editText
                )
                )
                .setNegativeButton("取消", PasswordCancelClickListener(editText))
                .setCancelable(false).create().show()
        return true
    }
}
