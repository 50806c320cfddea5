/*
 * Button listener that does nothing; the dialog closes itself on click.
 */
package com.evsarel.oasys.ui.activity

import android.content.DialogInterface

class CommitOutsideSearchClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
