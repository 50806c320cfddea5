/*
 * Abstract variant of the list screen for subclasses that supply loadData, loadMore and an
 * adapter. Refreshing clears the no-more-data state, blocks load-more and calls loadData, while
 * scrolling to the end calls loadMore. Results come back through loadSucceed and showLoadFailure,
 * which end the refresh or load-more and switch the empty view. Refresh, load-more and retry on
 * the empty view are always wired here, and only the initial auto-refresh can be turned off.
 */
package com.evsarel.erpsys.ui.activity.list

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.ErrorView
import kotlinx.android.synthetic.main.activity_list.*

abstract class ListDataActivity : TitleNavigationActivity() {
    lateinit var emptyView: ErrorView

    // Read once in initView during onCreate, so setAutoRefreshEnabled only takes effect when
    // called before super.onCreate.
    private var autoRefreshEnabled = true
    fun setAutoRefreshEnabled(isOpen: Boolean) {
        this.autoRefreshEnabled = isOpen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        supportToolbar()
        initView()

    }

    abstract fun loadData()
    abstract fun loadMore()
    abstract fun getAdapter(): RecyclerView.Adapter<*>

    open fun initView() {
        setSupportActionBar(toolbar)

        emptyView = ErrorView(this)
        emptyView.showEmpty()
        emptyView.setOnClickListener { srl_fresh.autoRefresh() }

           srl_fresh.setOnLoadMoreListener{ loadMore() }
            srl_fresh.setOnRefreshListener {
                srl_fresh.setNoMoreData(false)
                srl_fresh.setEnableLoadMore(false)
                emptyView.setLoading(true)
                loadData()
            }

        recycler_view.adapter = getAdapter()

        recycler_view.addItemDecoration(itemDecoration)
        recycler_view.layoutManager = LinearLayoutManager(this)

        if (autoRefreshEnabled) {
            srl_fresh.autoRefresh() // 触发加载数据(自动加载)
            // Ends the refresh animation after 3000 ms even if loadData never reports back.
            srl_fresh.finishRefresh(3000)
        }

        if (recycler_view.adapter is BaseQuickAdapter<*, *>) {
            val adapter = recycler_view.adapter as BaseQuickAdapter<*, *>
            adapter.setEmptyView(emptyView)
        }

        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
    }

    open  fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    // Built at construction time, before onCreate runs, and attached in initView.
    val itemDecoration = BasicItemDecoration(getSkinColor(R.color.colorDivider))

    // On a fresh list with hasMore true, a successful result ends the refresh and enables
    // load-more; with hasMore false it also shows the no-more-data footer.
    fun loadSucceed(isSucceed: Boolean, hasMore: Boolean) {
        if (isSucceed) {
            if(recycler_view.adapter==null){
                recycler_view.adapter = getAdapter()
            }
            emptyView.showEmpty()
            srl_fresh.setEnableLoadMore(hasMore)
            srl_fresh.finishRefresh(true)
        } else {
            srl_fresh.finishLoadMore(true)
        }
        if (!hasMore) {
            srl_fresh.finishLoadMoreWithNoMoreData()
        }
    }
    fun showLoadFailure(firstPage: Boolean) {
        srl_fresh.setEnableLoadMore(false)
        if (firstPage) {
            emptyView.showError("加载失败!")
            srl_fresh.finishRefresh(false)
        } else {
            srl_fresh.finishLoadMore(false)
        }
    }

}
