/*
 * Each time the dialog closes, for whatever reason, the checkbox's current state is saved to
 * shared preferences under "FingerprintLoginAskEnable".
 */
package com.evsarel.common.ui.activity

import android.content.DialogInterface
import android.widget.CheckBox
import com.blankj.utilcode.util.SPUtils

internal class FingerprintAskDismissListener(private val checkBox: CheckBox) :
        DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        SPUtils.getInstance().put("FingerprintLoginAskEnable", checkBox.isChecked)
    }
}
