/*
 * Posts the string event "product_to_editing" on the default EventBus and consumes the menu click.
 */
package com.evsarel.erpsys.ui.activity

import android.view.MenuItem
import org.greenrobot.eventbus.EventBus

internal object OrderDetailActivityOnEventMainThreadClosure : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        EventBus.getDefault().post("product_to_editing")
        return true
    }
}
