/*
 * Toggles the item title between "编辑" and "完成", posting "摄影编辑" on entry and "摄影编辑完成" otherwise;
 * any title other than "编辑" counts as finishing.
 */
package com.evsarel.erpsys.ui.activity

import android.view.MenuItem
import org.greenrobot.eventbus.EventBus

internal object OrderDetailActivityOnEventMainThreadClosure3 : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.title == "编辑") {
            item.title = "完成"
            EventBus.getDefault().post("摄影编辑")
        } else {
            EventBus.getDefault().post("摄影编辑完成")
            item.title = "编辑"
        }
        return true
    }
}
