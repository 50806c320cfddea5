package com.evsarel.common.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.evsarel.App

/**
 * 同一个 key 只显示一个的提示框（避免 "退出提示!" 叠加）
 */
class UniAlertDialog private constructor(private val context: Context) {

    private var title: String? = null
    private var msg: String? = null
    private var cancelable = true
    private var negativeText: String? = null
    private var negativeListener: View.OnClickListener? = null
    private var dialog: AlertDialog? = null

    fun setTitle(title: String) = apply { this.title = title }

    fun setMsg(msg: String) = apply { this.msg = msg }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setNegativeButton(text: String, listener: View.OnClickListener) = apply {
        negativeText = text
        negativeListener = listener
    }

    fun show() {
        if (dialog?.isShowing == true) {
            dialog?.setTitle(title)
            dialog?.setMessage(msg)
            return
        }
        dialog = AlertDialog.Builder(App.instance.currentActivity() ?: context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(negativeText) { d, _ ->
                    negativeListener?.onClick((d as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
                }
                .show()
    }

    companion object {
        val exitApp = "exit_app"
        private val dialogs = mutableMapOf<String, UniAlertDialog>()

        fun getInstance(context: Context, key: String): UniAlertDialog =
                dialogs.getOrPut(key) { UniAlertDialog(context) }
    }
}
