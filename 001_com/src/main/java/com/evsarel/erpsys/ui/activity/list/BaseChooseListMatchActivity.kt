/*
 * A selection screen whose whole items list is the result. readIntentExtras fills items from
 * createItems before super.onCreate runs, and the OK menu item or a direct call to commitSelection
 * posts it on EventBus and closes the screen. multiple is private and never assigned, so
 * commitSelection takes its single-item branch.
 */
package com.evsarel.erpsys.ui.activity.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.blankj.utilcode.util.KeyboardUtils
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText

import org.greenrobot.eventbus.EventBus

/**
 * 通过 intent extra 配置的选择列表, 提交选择结果
 */
open class BaseChooseListMatchActivity<T> : ListActivity() {
    private var showCommit = false
    private var multiple = false
    private var minCount = 0
    /**
     * Taken as the selection as a whole; the single branch uses only its first element.
     */
    private var items: MutableList<T> = ArrayList<T>()
    private var title = "选择"

    open fun readIntentExtras() {
        showCommit = intent.getBooleanExtra("showCommit", false)
        // Read here but consulted only by the multiple branch of commitSelection.
        minCount = intent.getIntExtra("min", 0)
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        // Subclasses supply the candidates by overriding createItems.
        items = createItems()
    }

    open fun createItems(): MutableList<T> {
        return arrayListOf<T>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        readIntentExtras()
        super.onCreate(savedInstanceState)
        setTitle(title)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The OK item is added only when the "showCommit" extra is true.
        if (showCommit) {
            menu.add(0, 0, 0, getString(R.string.ok)).setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    commitSelection()
                    return true
                }
            }).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 发送选择结果, 单选时 EventMsgWrapper 的 msgType 为选中的对象,
     * 多选时 msgType 为选中的列表
     */
    open fun commitSelection() {
        if (multiple) {
            if (minCount > items.size) {
                ToastUtils.showImageToastCenter("至少选择${minCount} 个")
                return
            }
            EventBus.getDefault().post(items)
            val msg = EventMsgWrapper<Any>()
            msg.requestIntent = intent
            msg.msgType = items
            EventBus.getDefault().post(msg)
        } else {
            // Posts items[0] when present; the wrapper with the intent is always posted, and
            // unlike BaseChooseListActivity it carries no exeClassName.
            if (items.size > 0) {
                EventBus.getDefault().post(items[0])
            }
            val msg = EventMsgWrapper<Any>()
            msg.requestIntent = intent
            if (items.size > 0) {
                msg.msgType = items[0]
            }
            EventBus.getDefault().post(msg)
        }
        onBackPressed()
    }

    override fun onBackPressedSupport() {
        // Hides the keyboard for nsac_search and the content view before going back.
        KeyboardUtils.hideSoftInput(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search))
        KeyboardUtils.hideSoftInput(getmContextView())
        super.onBackPressedSupport()
    }

}
