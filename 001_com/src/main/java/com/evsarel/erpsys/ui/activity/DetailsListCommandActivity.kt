package com.evsarel.erpsys.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 列表页：标题栏（appbar）下一个可下拉刷新（refreshLayout）的列表，列表的适配器由子类给出，下拉时调用 onRefresh
 */
abstract class DetailsListCommandActivity : TitleNavigationActivity(), OnRefreshListener {

    abstract fun getAdapter(): RecyclerView.Adapter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details_list_command)
        supportToolbar()
        intent.getStringExtra("title")?.let { title = it }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = getAdapter()
    }
}
