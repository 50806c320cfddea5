/*
 * Searches option-panel scheme orders through SearchOptionPanelSchemeOrder and lists the results
 * as grouped batches. The presenter reports to resultListener, which groups successful data with
 * groupOptionPanelSchedule before fillData and passes failures to onLoadError. The adapter class
 * depends on whether the server's ERP version matches.
 */
package com.evsarel.erpsys.ui.activity.search

import com.alibaba.fastjson.JSONObject
import com.evsarel.ServerVersion
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.groupOptionPanelSchedule
import com.evsarel.erpsys.adapters.order.OptionPanel61Adapter
import com.evsarel.erpsys.adapters.order.OptionPanelAdapter
import com.evsarel.erpsys.entity.SearchOptionPanelEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.erpsys.presenter.serch_order.SearchOptionPanelSchemeOrder
import com.yanzhenjie.nohttp.rest.Response

class SearchOptionPanelSchemeOrderActivity : SearchOrderCommonActivity<ArrayList<SearchOptionPanelEntity.DataBean>>() {

    private val resultListener: ISearchOrderResult<SearchOptionPanelEntity, SearchOptionPanelEntity.DataBean> = object : ISearchOrderResult<SearchOptionPanelEntity, SearchOptionPanelEntity.DataBean> {
        override fun onSearchFailed(response: Response<SearchOptionPanelEntity>?, what: Int) {
            onLoadError(response, what)
        }

        override fun searchDataSucceed(data: List<SearchOptionPanelEntity.DataBean>?, refresh: Boolean, hasMore: Boolean, response: JSONObject?) {
            // A null list is replaced by an empty one before grouping.
            val resultData = groupOptionPanelSchedule(data ?: arrayListOf())
            fillData(resultData, refresh, hasMore)
        }
    }

    private val presenter: SearchOptionPanelSchemeOrder = SearchOptionPanelSchemeOrder(this, resultListener)

    /**
     * As in the other scheme searches, isFirstPage is unused and every fetch restarts the search;
     * further pages come from loadMore.
     */
    override fun fetchData(key: String, isFirstPage: Boolean) {
        presenter.freshSearch(key)
    }

    override fun createAdapter(): QuickAdapter<ArrayList<SearchOptionPanelEntity.DataBean>> {
        // Declared as the common QuickAdapter type so that either adapter can be returned; the
        // casts below reach each class's own setScheme.
        val adapter: QuickAdapter<ArrayList<SearchOptionPanelEntity.DataBean>>
        // A matched ERP version selects OptionPanel61Adapter and any other result selects
        // OptionPanelAdapter; both receive the "schemeData" extra.
        if (ServerVersion.instance.isErpVersionMatched()) {
            adapter = OptionPanel61Adapter()
            (adapter as OptionPanel61Adapter).setScheme(intent.getParcelableExtra("schemeData"))
        } else {
            adapter = OptionPanelAdapter()
            (adapter as OptionPanelAdapter).setScheme(intent.getParcelableExtra("schemeData"))
        }

        return adapter
    }

    override fun loadMore() {
        presenter.searchAgain()
    }

    override fun onDestroy() {
        // Drops the presenter's links to the listener and to this activity before the activity is
        // destroyed.
        presenter.resultListener = null
        presenter.requester = null
        super.onDestroy()
    }
}
