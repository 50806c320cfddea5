package com.evsarel.erpsys.ui.activity.register

import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.presenter.RegsiterPresenter
import com.yanzhenjie.nohttp.rest.Response

class RegisterShopSearchActivity : RegisterIntoShopSearchCommandActivity() {

    private val presenter = RegsiterPresenter()

    init {
        presenter.setResultListener(object : RegsiterPresenter.RegisterSearchResult {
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
        presenter.searchGuestInfo(true, "", "", searchText)
    }
}
