/*
 * Button listener with no action beyond the dialog's own close on click.
 */
package com.evsarel.oasys.ui.activity

import android.content.DialogInterface

class CommitSearchClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}
