package com.evsarel

import android.content.DialogInterface

// Dialog button listener that takes no action of its own
internal object ServerVersionPopWindowClosure : DialogInterface.OnClickListener {
    /**
     * Both the dialog and the button index are ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
