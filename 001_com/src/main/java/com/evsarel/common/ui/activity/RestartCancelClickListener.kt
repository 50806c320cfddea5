package com.evsarel.common.ui.activity

import android.content.DialogInterface

/**
 * Holds no state, so a single shared instance is enough.
 */
internal object RestartCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing to do; the dialog just closes.
    }
}
