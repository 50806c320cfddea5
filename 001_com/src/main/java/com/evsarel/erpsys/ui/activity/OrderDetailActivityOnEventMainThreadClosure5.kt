/*
 * Toggles the item title between "管理" and "完成", posting "取件管理" on entry and "取件完成" otherwise; any
 * title other than "管理" counts as finishing.
 */
package com.evsarel.erpsys.ui.activity

import android.view.MenuItem
import org.greenrobot.eventbus.EventBus

internal object OrderDetailActivityOnEventMainThreadClosure5 : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.title == "管理") {
            item.title = "完成"
            EventBus.getDefault().post("取件管理")
        } else {
            EventBus.getDefault().post("取件完成")
            item.title = "管理"
        }
        return true
    }
}
