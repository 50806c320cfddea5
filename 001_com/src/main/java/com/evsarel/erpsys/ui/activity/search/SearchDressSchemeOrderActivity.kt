/*
 * Searches dress-scheme orders through the SearchDressSchemeOrder presenter and shows each result
 * as a grouped batch. fetchData and loadMore call the presenter, which reports back through
 * resultListener. Successful data is grouped with groupDressSchedule before it reaches fillData,
 * and failures go to onLoadError.
 */
package com.evsarel.erpsys.ui.activity.search

import com.alibaba.fastjson.JSONObject
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.groupDressSchedule
import com.evsarel.erpsys.adapters.order.DressSchemeOrderAdapter
import com.evsarel.erpsys.entity.SearchDressOrderEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.erpsys.presenter.serch_order.SearchDressSchemeOrder
import com.yanzhenjie.nohttp.rest.Response

class SearchDressSchemeOrderActivity : SearchOrderCommonActivity<ArrayList<SearchDressOrderEntity.DataBean>>() {
    private val resultListener: ISearchOrderResult<SearchDressOrderEntity, SearchDressOrderEntity.DataBean> = object : ISearchOrderResult<SearchDressOrderEntity, SearchDressOrderEntity.DataBean> {
        override fun onSearchFailed(response: Response<SearchDressOrderEntity>?, what: Int) {
            this@SearchDressSchemeOrderActivity.onLoadError(response, what)
        }

        override fun searchDataSucceed(data: List<SearchDressOrderEntity.DataBean>?, refresh: Boolean, hasMore: Boolean, response: JSONObject?) {
            // A null result becomes an empty list, so grouping and fillData always receive a list.
            val tmpData = data?.toMutableList() ?: arrayListOf()
            val resultData = groupDressSchedule(tmpData)
            fillData(resultData, refresh, hasMore)
        }
    }
    private var presenter = SearchDressSchemeOrder(this, resultListener)

    /**
     * isFirstPage is ignored: each fetch starts a new search for key, and further pages go through
     * loadMore.
     */
    override fun fetchData(key: String, isFirstPage: Boolean) {
        presenter.freshSearch(key)
    }

    override fun createAdapter(): QuickAdapter<ArrayList<SearchDressOrderEntity.DataBean>> {
        val adapter = DressSchemeOrderAdapter()
        // The adapter receives the scheme passed to this screen under the "schemeData" extra.
        adapter.setScheme(intent.getParcelableExtra("schemeData"))
        return adapter
    }

    override fun loadMore() {
        presenter.searchAgain()
    }

    override fun onDestroy() {
        // Clearing both references before super.onDestroy leaves the presenter holding neither
        // this activity nor its listener.
        presenter.requester = null
        presenter.resultListener = null
        super.onDestroy()
    }
}
