/*
 * Base list screen that wires a pull-to-refresh layout, a RecyclerView and an ErrorView used as
 * the empty view. Pulling to refresh resets page to 0 and calls loadMore, which subclasses
 * override to fetch a page. The fetch reports back through loadSucceed or showLoadFailure, which
 * end the refresh or load-more and switch the empty view between empty and error. The three enable
 * flags are read once in initView, so overriding their getters or calling the setters before
 * super.onCreate decides which listeners get attached.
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

open class ListActivity : TitleNavigationActivity(), IListLoadFinsh {

    // Page index for subclasses; reload resets it to 0, and showLoadFailureIfFirstPage treats 0 as
    // the first page.
    var page = 0

    lateinit var emptyView: ErrorView

    /**
     * override when need disable refresh
     */
    open val isRefreshEnabled: Boolean
        get() = this.refreshEnabled

    private var refreshEnabled = true

    /**
     * override when need disable load more
     */
    open val isLoadMoreEnabled: Boolean
        get() = this.loadMoreEnabled

    private var loadMoreEnabled = true

    /**
     * override when need disable retry
     */
    open val isRetryEnabled: Boolean
        get() = this.retryEnabled

    private var retryEnabled = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        supportToolbar()
    }

    fun initView() {
        srl_fresh.setEnableRefresh(isRefreshEnabled)
        srl_fresh.setEnableLoadMore(isLoadMoreEnabled)
        setSupportActionBar(toolbar)

        emptyView = ErrorView(this)
        emptyView.showEmpty()

        if (isRetryEnabled) {
            emptyView.setOnClickListener { srl_fresh.autoRefresh() }
        }

        if (isLoadMoreEnabled) {
            srl_fresh.setOnLoadMoreListener { loadMore() }
        }

        if (isRefreshEnabled) {
            srl_fresh.setOnRefreshListener {
                // Clears the no-more-data state of the last list and blocks load-more while the
                // first page is fetched; loadSucceed enables it again from hasMore.
                srl_fresh.setNoMoreData(false)
                srl_fresh.setEnableLoadMore(false)
                emptyView.setLoading(true)
                reload()
            }
        }

        recycler_view.adapter = getAdapter()

        itemDecoration.setDrawLast(true)
        recycler_view.addItemDecoration(itemDecoration)
        recycler_view.layoutManager = LinearLayoutManager(this)

        if (isRetryEnabled) {
            // 触发加载(自动加载)
            srl_fresh.autoRefresh()
        }

        // Only a BaseQuickAdapter gets the empty view; other adapters get none.
        if (recycler_view.adapter is BaseQuickAdapter<*, *>) {
            val adapter = recycler_view.adapter as BaseQuickAdapter<*, *>
            adapter.setEmptyView(emptyView)
        }

        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
    }

    open fun getLayoutId(): Int = R.layout.activity_list

    open fun loadMore() {
        //Nothing
    }

     open fun reload() {
        page = 0
        loadMore()
    }

    // Built when the object is constructed, before onCreate, so initView can attach it.
    val itemDecoration = BasicItemDecoration(getSkinColor(R.color.colorDivider))

    /**
     * return adapter
     */
     open fun getAdapter(): RecyclerView.Adapter<*>? {
        return null
    }

     open fun setRetryEnabled(enabled: Boolean) {
        this.retryEnabled = enabled
    }

     open fun setLoadMoreEnabled(enabled: Boolean) {
        this.loadMoreEnabled = enabled
    }

     open fun setRefreshEnabled(enabled: Boolean) {
        this.refreshEnabled = enabled
    }

    // On success this ends the refresh and lets load-more follow hasMore; with isSucceed false
    // only the load-more footer is finished. Either way, hasMore false marks the list as fully
    // loaded. For example, loadSucceed(true, false) ends the refresh and shows the no-more-data
    // footer.
    override fun loadSucceed(isSucceed: Boolean, hasMore: Boolean) {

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

    fun showLoadFailureIfFirstPage() {
        showLoadFailure(page == 0)
    }

     // Turns off load-more. A first-page failure shows the error view and ends the refresh as
     // failed; a later page only ends load-more as failed.
     open fun showLoadFailure(firstPage: Boolean) {
        srl_fresh.setEnableLoadMore(false)
        if (firstPage) {
            emptyView.showError("加载失败!")
            srl_fresh.finishRefresh(false)
        } else {
            srl_fresh.finishLoadMore(false)
        }
    }
}
