package com.evsarel.erpsys.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 列表页: 下拉刷新 (srl_fresh) 里的列表 (recycler_view, 带分割线); 刷新时 loadData 取数据
 */
abstract class ListFragment : BaseSupportFragment() {
    private val itemDecoration by lazy { BasicItemDecoration(resources.getColor(R.color.d_line)) }

    abstract fun loadData()

    abstract fun createRecyclerAdapter(): RecyclerView.Adapter<*>?

    abstract fun onListReady()

    fun getItemDecoration(): RecyclerView.ItemDecoration = itemDecoration

    private fun refreshLayout() = requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(itemDecoration)
            adapter = createRecyclerAdapter()
        }
        refreshLayout().setEnableLoadMore(false)
        refreshLayout().setOnRefreshListener { loadData() }
        onListReady()
    }

    fun startRefresh() {
        refreshLayout().autoRefresh()
    }

    fun finishRefresh(success: Boolean) {
        refreshLayout().finishRefresh(success)
    }

    /** 结束刷新; hasMore: 还能加载更多 */
    fun finishLoad(success: Boolean, hasMore: Boolean) {
        refreshLayout().finishRefresh(success)
        refreshLayout().setEnableLoadMore(hasMore)
    }
}
