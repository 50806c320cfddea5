/*
 * Shared click listener with an empty handler that ignores every button.
 */
package com.evsarel.erpsys.ui.fragment

import android.content.DialogInterface

object WebloadUrlClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
