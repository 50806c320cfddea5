/*
 * Shows guest search results as a paged list. loadData asks for the first page using the date
 * range and search text. The listener registered at construction puts each returned page into the
 * adapter and ends the refresh layout's refresh or load-more state.
 */
package com.evsarel.erpsys.ui.activity.register

import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.presenter.RegsiterPresenter
import com.yanzhenjie.nohttp.rest.Response

open class RegisterShopSearchActivity : RegisterIntoShopSearchCommandActivity() {

    /**
     * This is declared above the init block because Kotlin runs initializers in text order. If it
     * were moved below, presenter would still be null when the listener is set.
     */
    protected val presenter = RegsiterPresenter()

    init {
        presenter.setResultListener(object : RegsiterPresenter.RegisterSearchResult {
            override fun onLoadFailed(response: Response<RegisterEntity>?, loadType: Int) {
                // A loadType of 0 is treated as a failed refresh, and any other value ends a
                // load-more.
                if (loadType == 0) {
                    getRefreshLayout()?.finishRefresh(false)
                } else {
                    getRefreshLayout()?.finishLoadMore(false)

                }
            }

            override fun onDataLoaded(dataList: List<RegisterEntity.DataBean>?, isRefresh: Boolean, hasMore: Boolean) {
                getAdapter().apped(dataList)
                getRefreshLayout()?.setEnableLoadMore(true)
                if (isRefresh) {
                    getRefreshLayout()?.finishRefresh()
                } else {
                   getRefreshLayout()?.finishLoadMore()
                }
                getRefreshLayout()?.setNoMoreData(!hasMore)
            }



        })
    }


    override fun loadMoreData() {
        presenter.refresh()
    }


    override fun loadData() {
        // Load-more stays off until onDataLoaded turns it back on.
        getRefreshLayout()?.setEnableLoadMore(false)
        presenter.searchGuestInfo(true, getStartDate(), getEndDate(), getSearchText())
    }
}
