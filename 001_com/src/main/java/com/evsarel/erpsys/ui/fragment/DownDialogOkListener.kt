/*
 * Shared click listener that ignores both the dialog and the pressed button index.
 */
package com.evsarel.erpsys.ui.fragment

import android.content.DialogInterface

object DownDialogOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
