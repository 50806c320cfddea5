/*
 * Posts the string event "filterOperationRecord" on the default EventBus and returns true, so the
 * click is consumed.
 */
package com.evsarel.erpsys.ui.activity

import android.view.MenuItem
import org.greenrobot.eventbus.EventBus

internal object OrderDetailActivityOnEventMainThreadClosure4 : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        EventBus.getDefault().post("filterOperationRecord")
        return true
    }
}
