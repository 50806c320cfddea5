/*
 * Base screen for searching a list held in memory: subclasses supply the adapter through
 * createAdapter and the per-item test through matchItem, and the NativeSearch field filters its
 * sourceData with that test. Typing in the search box, tapping the right-hand search label or
 * tapping the box's left drawable all lead to refreshResults, which hands either the whole source
 * list or the filtered list to the adapter. Pull-to-refresh is forwarded to onRefresh, and
 * subclasses end it with finishRefresh. onCreate must run first, since it sets the layout and
 * initialises emptyView.
 */
package com.evsarel.erpsys.ui.activity.search

import android.os.Bundle
import android.text.Editable
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.ErrorView
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import kotlinx.android.synthetic.main.activity_search_common.*

abstract class SearchCommonActivity<T> : TitleNavigationActivity(), OneKeyClearAutoCompleteText.LeftDrawableClickListen {

    // Assigned in onCreate; because it is lateinit, reading it earlier throws, and refreshResults
    // reads it for any non-empty key.
    lateinit var emptyView: ErrorView

    val search: NativeSearch<T> = object : NativeSearch<T>() {
        override fun matchItem(key: String, o: T): Boolean {
            return this@SearchCommonActivity.matchItem(key, o)
        }

        // keeps only the items accepted by matches()
        override fun match(key: String): List<T> {
            val list = ArrayList<T>()
            sourceData?.forEach {
                if (matchItem(key, it)) {
                    list.add(it)
                }
            }
            return list
        }
    }

    open fun onRefresh(refreshLayout: RefreshLayout?) {}

    abstract fun createAdapter(): QuickAdapter<T>?

    open fun matchItem(key: String, o: T): Boolean {
        // The default accepts every item, so without an override a non-empty key still returns the
        // whole source list.
        return true
    }

    open fun getLayoutId(): Int {
        return R.layout.activity_search_common
    }

    // hasMore defaults to false, so a call that omits it also disables load-more.
    fun finishRefresh(success: Boolean, hasMore: Boolean = false) {
        smart_refresh.finishRefresh(success)
        smart_refresh.setEnableLoadMore(hasMore)
    }

    fun refreshResults(key: String) {
        // An empty key, for example after the box is cleared, shows the unfiltered sourceData
        // rather than an empty result.
        if (key.isEmpty()) {
            createAdapter()?.setNewData(search.sourceData)
        } else {
            emptyView.setEmptyText("未检索到匹配项")

            Log.d("搜索检索", "jians")
            createAdapter()?.setNewData(search.match(key))
        }
    }

    override fun onLeftDrawableClick() {
        val s = tiet_nav_search.text.toString()
        refreshResults(s)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        emptyView = ErrorView(this)
        emptyView.showEmpty()
        setSwipeBackEnable(false)
        tv_nav_search_right.setText("搜索")
        tiet_nav_search.setHint("请输入首字母/汉字/全拼进行检索")

        tv_nav_search_right.setOnClickListener {
            onLeftDrawableClick()
        }
        smr_history.adapter = createAdapter()
        smr_history.layoutManager = LinearLayoutManager(baseContext)

        smart_refresh.setOnRefreshListener {
            onRefresh(it)
        }

        tiet_nav_search.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                val key = tiet_nav_search.text.toString()
                refreshResults(key)
            }
        }
        )
        tiet_nav_search.setLeftDrawableClickListen(this)
    }
}
