/*
 * A generic pick-from-list screen. Candidates live in the NativeSearch source, the search box
 * filters them into matchedItems, those feed the QuickAdapter, and taps build up selectedItems.
 * Intent extras are read in onCreate before super.onCreate, then setupSearch wires the box, the
 * adapter and tap handling. commitSelection posts the result on EventBus twice, as the raw value
 * and wrapped with the request intent, and then closes the screen. Without an OK button it runs on
 * every tap.
 */
package com.evsarel.erpsys.ui.activity.list

import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText

import org.greenrobot.eventbus.EventBus

/**
 * 通过 intent extra 生成 带有搜索框的列表, 监听匹配项的点击选择
 */
open class BaseChooseListActivity<T> : ListActivity() {
    /**
     * When false, no OK menu item is added and each tap commits at once.
     */
    private var showCommit = false
    private var multiple = false
    /**
     * Checked only when committing in multiple mode.
     */
    private var minCount = 0
    /**
     * In single mode, a tap on the already-selected item clears the selection while this is true;
     * nothing in this class changes it.
     */
    private var allowUnselect = true
    /**
     * Cap for multiple mode; with the default of 1, multiple mode allows one item until
     * setMaxCount raises it.
     */
    private var maxCount = 1
    @JvmField protected var selectedItems: MutableList<T> = ArrayList<T>() // 选中的项, 是候选列表的一个子集
    @JvmField protected var matchedItems: MutableList<T> = ArrayList<T>() // 匹配的条目, 加载到适配器的数据源
    /**
     * Replaced by the "title" extra when present and applied with setTitle in onCreate.
     */
    private var title = "选择"
    /* 初始化搜索框本地匹配过滤 */
    fun setupSearch() {
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).visibility = View.VISIBLE
        // Every text change re-runs the filter, and so does a tap on the box's left drawable.
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                applySearch(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                applySearch(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        // Puts the adapter on recycler_view and registers tap handling; call it after the adapter
        // exists.
        val adapter = getAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        setupItemClick()
    }

    fun applySearch(key: String?) {
        // A null or empty key restores the full source list, or an empty list when the source is
        // null.
        if (key == null || key.isEmpty()) {
            matchedItems = search.sourceData ?: ArrayList()
        } else {
            // 匹配到空结果时显示空页面
            emptyView.setEmptyText("未检索到匹配项")
            // Filters by the box's current text through search.match, which asks matchKey about
            // each item.
            matchedItems = search.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString()).toMutableList()
        }
        (getAdapter() as? QuickAdapter<T>)?.updateAll(matchedItems)
    }

    /* 本地检索, 匹配规则由 matchKey 决定 */
    @JvmField protected val search: NativeSearch<T> = object : NativeSearch<T>() {
        override fun matchItem(key: String, match: T): Boolean {
            return matchKey(key, match)
        }
    }

    /**
     * By default an item matches only when it is the same object as the key string, so screens
     * with other item types override this.
     */
    open fun matchKey(key: String, match: T): Boolean {
        return match === key
    }

    /**
     * 列表点击时更新选中项, 区分单选与多选
     */
    fun setupItemClick() {
        // Tap handling is attached only when the adapter is a QuickAdapter.
        if (getAdapter() is QuickAdapter<*>) {
            val adapter = getAdapter() as QuickAdapter<T>
            adapter.setOnItemClickListener { _, view, position ->
                val item: T = adapter.data[position]
                if (multiple) {
                    // With maxCount 3 and two items selected, a tap on a new item adds it and a
                    // tap on a selected one removes it; once three are selected, a tap on an
                    // unselected item only shows the limit toast.
                    if (selectedItems.size < maxCount && !selectedItems.contains(item)) {
                        selectedItems?.add(item)
                    } else {
                        if (selectedItems.contains(item))
                            selectedItems.remove(item)
                        else
                            ToastUtils.showImageToastCenter("已经达到多选上线")
                    }
                } else {
                    // Single mode keeps the choice at index 0: a tap on another item replaces it,
                    // a tap on the same item clears it when allowUnselect is true, and the old row
                    // is redrawn.
                    if (selectedItems.isEmpty()) {
                        selectedItems.add(0, item)
                    } else {
                        val lastSelected = selectedItems[0]
                        if (allowUnselect && selectedItems.contains(item)) {
                            selectedItems.clear()
                        } else {
                            selectedItems.clear()
                            selectedItems.add(0, item)
                        }
                        adapter.notifyItemChanged(matchedItems.indexOf(lastSelected))
                    }
                }
                // 刷新当前选中项
                adapter.notifyItemChanged(position)
                // With no OK button, every tap commits and leaves, including a tap that clears the
                // selection.
                if (!showCommit) {
                    commitSelection()
                }
            }
        }
    }

    /**
     * Runs before super.onCreate. The selection starts from createDataList, so a subclass can
     * pre-select items by overriding it.
     */
    open fun readIntentExtras() {
        showCommit = intent.getBooleanExtra("showCommit", false)
        minCount = intent.getIntExtra("min", 0)
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        // Replaces any earlier selection list.
        selectedItems = createDataList()
    }

    open fun createDataList(): MutableList<T> {
        return arrayListOf<T>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras must be read first so mode and title are set before the base class builds the
        // screen.
        readIntentExtras()
        super.onCreate(savedInstanceState)
        setTitle(title)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The OK item exists only when showCommit is set, and it always shows in the action bar.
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
            // With minCount 2 and one item selected, the toast appears, nothing is posted and the
            // screen stays open.
            if (minCount > selectedItems.size) {
                ToastUtils.showImageToastCenter("至少选择${minCount} 个")
                return
            }
            // The list is posted as-is, then a wrapper carries the same list plus this screen's
            // intent, so receivers can tell which request it answers.
            EventBus.getDefault().post(selectedItems)
            val msg = EventMsgWrapper<Any>()
            msg.requestIntent = intent
            msg.msgType = selectedItems
            EventBus.getDefault().post(msg)
        } else {
            // The item is posted only when one is selected, but the wrapper is posted either way,
            // with exeClassName set and msgType left unset when nothing is selected.
            if (selectedItems.size > 0) {
                EventBus.getDefault().post(selectedItems[0])
            }
            val msg = EventMsgWrapper<Any>()
            msg.requestIntent = intent
            msg.exeClassName = this.javaClass.name
            if (selectedItems.size > 0) {
                msg.msgType = selectedItems[0]
            }
            EventBus.getDefault().post(msg)
        }
        // Leaves the screen after posting, through the back handler that also hides the keyboard.
        onBackPressed()
    }
    // 重新设置选中的项
    fun setSelectedItems(selectedItems: MutableList<T>) {
        this.selectedItems = selectedItems
    }
    // 初始时选中的项
    fun getSelectedItems(): MutableList<T> {
        return selectedItems
    }
    // 匹配数据源候选项
    fun getMatchedItems(): MutableList<T> {
        // The same list last handed to the adapter by applySearch.
        return matchedItems
    }
    // 重新设置匹配数据源候选项
    fun setMatchedItems(matchedItems: MutableList<T>) {
        // Swaps the reference only, without updating the adapter.
        this.matchedItems = matchedItems
    }

    fun setMultiple(multiple: Boolean) {
        this.multiple = multiple
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }
    override fun onBackPressedSupport() {
        // Hides the keyboard for both the search box and the content view before going back.
        KeyboardUtils.hideSoftInput(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search))
        KeyboardUtils.hideSoftInput(getmContextView())
        super.onBackPressedSupport()
    }

    fun setShowCommit(showCommit: Boolean) {
        this.showCommit = showCommit
    }
    fun getAllowUnselect(): Boolean {
        return allowUnselect
    }
    fun getShowCommit(): Boolean {
        return showCommit
    }
    fun getSearch(): NativeSearch<T> {
        return search
    }
    fun getMultiple(): Boolean {
        return multiple
    }

    fun getMaxCount(): Int {
        return maxCount
    }
}
