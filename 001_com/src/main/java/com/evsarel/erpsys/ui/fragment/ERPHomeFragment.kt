package com.evsarel.erpsys.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.ui.base.BaseLazyFragment
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.AppBarStateChangeListener
import com.evsarel.erpsys.ui.fragment.erpfragment.NewERPHome
import com.google.android.material.appbar.AppBarLayout

/**
 * ERP 首页：功能入口、今日统计、流程卡片（NewERPHome），下拉刷新
 */
class ERPHomeFragment : BaseLazyFragment() {

    override fun setLayoutId() = R.layout.fragment_erp_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val home = NewERPHome(requireContext())
        val functions = view.findViewById<RecyclerView>(R.id.rv_function)
        functions.layoutManager = GridLayoutManager(context, 4)
        functions.adapter = home.getFunctionAdapter()
        view.findViewById<RecyclerView>(R.id.rv_statistical).layoutManager = GridLayoutManager(context, 3)
        view.findViewById<RecyclerView>(R.id.rv_process).layoutManager = GridLayoutManager(context, 3)

        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_content)
        refresh.setOnChildScrollUpCallback(InitViewsScrollUpCallback)
        // 只有顶部展开时才能下拉刷新
        view.findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                refresh.isEnabled = state == State.EXPANDED
            }
        })
        refresh.setOnRefreshListener { load(home) }
        refresh.isRefreshing = true
        load(home)
    }

    private fun load(home: NewERPHome) {
        home.refresh(DefaultRequest(requireContext())) { view?.findViewById<SwipeRefreshLayout>(R.id.swipe_content)?.isRefreshing = false }
        // the statistics and process cards are chosen anew on each refresh
        requireView().findViewById<RecyclerView>(R.id.rv_statistical).adapter = home.getStatisticAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_process).adapter = home.getProcessAdapter()
    }
}
