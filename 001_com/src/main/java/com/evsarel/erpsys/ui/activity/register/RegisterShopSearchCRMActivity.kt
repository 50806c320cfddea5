package com.evsarel.erpsys.ui.activity.register

import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.presenter.RegsiterSearchCRMPresenter
import com.yanzhenjie.nohttp.rest.Response

class RegisterShopSearchCRMActivity : RegisterIntoShopSearchCommandActivity() {
    private val presenter = RegsiterSearchCRMPresenter()

    init {
        presenter.setResultListener(object : RegsiterSearchCRMPresenter.RegisterSearchResult {
            override fun onLoadFailed(response: Response<RegisterEntity>?, loadType: Int) {
                if (loadType == 0) {
                    refreshLayout?.C(false)
                } else {
                    refreshLayout?.x(false)

                }
            }

            override fun onDataLoaded(dataList: List<RegisterEntity.DataBean>?, isRefresh: Boolean, isLastPage: Boolean) {
                adapter.apped(dataList)
                refreshLayout?.N(true)
                if (isRefresh) {
                    refreshLayout?.z()
                } else {
                    refreshLayout?.u()
                }
                refreshLayout?.R(!isLastPage)
            }


        })
    }


    override fun loadMoreData() {
        presenter.refresh()
    }


    override fun loadData() {
        refreshLayout?.N(false)
        presenter.searchCrmGuestInfo(true, startDate, endDate, searchText)

    }
}
