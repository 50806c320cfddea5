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
        emptyView.setOnClickListener { srl_fresh.d() }

           srl_fresh.S{ loadMore() }
            srl_fresh.T {
                srl_fresh.R(false)
                srl_fresh.N(false)
                emptyView.setLoading(true)
                loadData()
            }

        recycler_view.adapter = getAdapter()

        recycler_view.addItemDecoration(itemDecoration)
        recycler_view.layoutManager = LinearLayoutManager(this)

        if (autoRefreshEnabled) {
            srl_fresh.d() // 触发加载数据(自动加载)
            srl_fresh.A(3000)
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

    val itemDecoration = BasicItemDecoration(getSkinColor(R.attr.colorDivider))

    fun loadSucceed(isSucceed: Boolean, hasMore: Boolean) {
        if (isSucceed) {
            if(recycler_view.adapter==null){
                recycler_view.adapter = getAdapter()
            }
            emptyView.showEmpty()
            srl_fresh.N(hasMore)
            srl_fresh.C(true)
        } else {
            srl_fresh.x(true)
        }
        if (!hasMore) {
            srl_fresh.y()
        }
    }
    fun showLoadFailure(firstPage: Boolean) {
        srl_fresh.N(false)
        if (firstPage) {
            emptyView.showError("加载失败!")
            srl_fresh.C(false)
        } else {
            srl_fresh.x(false)
        }
    }

}
