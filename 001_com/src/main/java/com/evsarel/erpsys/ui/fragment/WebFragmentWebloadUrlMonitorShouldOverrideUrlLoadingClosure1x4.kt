/*
 * Dialog click listener that takes no action for any button pressed.
 */
package com.evsarel.erpsys.ui.fragment

import android.content.DialogInterface

internal class WebFragmentWebloadUrlMonitorShouldOverrideUrlLoadingClosure1x4 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
