/*
 * Searches photo-scheme orders through SearchPhotoSchemeOrder and lists the results grouped by
 * groupPhotoSchedule. The presenter reports to resultListener, which groups successful data before
 * fillData and forwards failures to onLoadError. createAdapter picks a photo-schedule adapter by
 * server ERP version and gives it the "schemeData" extra.
 */
package com.evsarel.erpsys.ui.activity.search

import com.alibaba.fastjson.JSONObject
import com.evsarel.ServerVersion
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.groupPhotoSchedule
import com.evsarel.erpsys.adapters.order.PhotoSchemeOrder61Adapter
import com.evsarel.erpsys.adapters.order.PhotoSchemeOrderAdapter
import com.evsarel.erpsys.entity.PhotoSchemeSearchEntity
import com.evsarel.erpsys.entity.TodayPhotoScheduleEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.erpsys.presenter.serch_order.SearchPhotoSchemeOrder
import com.yanzhenjie.nohttp.rest.Response

class SearchPhotoSchemeOrderActivity : SearchOrderCommonActivity<ArrayList<PhotoSchemeSearchEntity.DataBean>>() {
    private val resultListener: ISearchOrderResult<PhotoSchemeSearchEntity, PhotoSchemeSearchEntity.DataBean> = object : ISearchOrderResult<PhotoSchemeSearchEntity, PhotoSchemeSearchEntity.DataBean> {
        override fun onSearchFailed(response: Response<PhotoSchemeSearchEntity>?, what: Int) {
            onLoadError(response, what)
        }

        override fun searchDataSucceed(data: List<PhotoSchemeSearchEntity.DataBean>?, refresh: Boolean, hasMore: Boolean, response: JSONObject?) {
            // A null result becomes an empty mutable list before grouping.
            val tmpData = data?.toMutableList() ?: arrayListOf()
            val resultData = groupPhotoSchedule(tmpData)
            fillData(resultData, refresh, hasMore)
        }
    }
    private val presenter: SearchPhotoSchemeOrder = SearchPhotoSchemeOrder(this, resultListener)

    /**
     * isFirstPage is not used; every fetch begins a new search for key.
     */
    override fun fetchData(key: String, isFirstPage: Boolean) {
        presenter.freshSearch(key)
    }

    override fun createAdapter(): QuickAdapter<ArrayList<PhotoSchemeSearchEntity.DataBean>> {
        // A matched ERP version uses PhotoSchemeOrder61Adapter, otherwise PhotoSchemeOrderAdapter;
        // each is cast to the screen's QuickAdapter item type on return.
        if (ServerVersion.instance.isErpVersionMatched()) {
            val adapter = PhotoSchemeOrder61Adapter()
            adapter.setSchedule(intent.getParcelableExtra("schemeData"))
            return adapter  as QuickAdapter<ArrayList<PhotoSchemeSearchEntity.DataBean>>
        } else {
            val adapter = PhotoSchemeOrderAdapter()
            // The explicit nullable type fixes the type argument that getParcelableExtra infers,
            // and a missing extra yields null.
            val schemeData: TodayPhotoScheduleEntity.DataBean? = intent.getParcelableExtra("schemeData")
            adapter.setSchedule(schemeData)
            return  adapter as QuickAdapter<ArrayList<PhotoSchemeSearchEntity.DataBean>>
        }

    }

    override fun loadMore() {
        presenter.searchAgain()
    }

    override fun onDestroy() {
        // Here the presenter's listener field is named result; it and requester are cleared before
        // super.onDestroy.
        presenter.result = null
        presenter.requester = null
        super.onDestroy()
    }
}
