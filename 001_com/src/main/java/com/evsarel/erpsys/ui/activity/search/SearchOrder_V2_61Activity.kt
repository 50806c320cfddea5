/*
 * Searches shop orders through SearchOrderByShop_V2_61, shows a loading dialog while a permitted
 * request runs and opens OrderDetailActivity when a result is tapped. fetchData first checks the
 * user's rights, chosen by server version, and either starts the search or shows a no-permission
 * toast and error view. Results come back through resultListener, which fills the list or reports
 * the error, and in both cases dismisses the loading dialog. One adapter instance is kept in a
 * field and reused by createAdapter and getOrderAdapter.
 */
package com.evsarel.erpsys.ui.activity.search

import com.alibaba.fastjson.JSONObject
import com.evsarel.ServerVersion
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.adapters.order.OrderAdapter_V2_61
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.SearchOrderEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.erpsys.presenter.serch_order.Realness
import com.evsarel.erpsys.presenter.serch_order.SearchOrderByShop_V2_61
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.hasAccess
import com.evsarel.hasPermission
import com.yanzhenjie.nohttp.rest.Response

class SearchOrder_V2_61Activity : SearchOrderCommonActivity<OrderDataBean>() {
    /**
     * Both callbacks dismiss loadingDalog, matching the show() in each permitted branch of
     * fetchData, so the dialog closes on success and on failure.
     */
    private var resultListener: ISearchOrderResult<SearchOrderEntity, OrderDataBean> = object : ISearchOrderResult<SearchOrderEntity, OrderDataBean> {
        override fun onSearchFailed(response: Response<SearchOrderEntity>?, what: Int) {
            onLoadError(response, what)
            loadingDalog?.dismiss()
        }

        override fun searchDataSucceed(data: List<OrderDataBean>?, refresh: Boolean, hasMore: Boolean, response: JSONObject?) {
            // Unlike the scheme searches, orders are not grouped; a null list simply becomes
            // empty.
            val tempData = data?.toMutableList() ?: arrayListOf()
            fillData(tempData, refresh, hasMore)
            loadingDalog?.dismiss()
        }

    }

    private var adapter: QuickAdapter<OrderDataBean> = OrderAdapter_V2_61()
    private var presenter: SearchOrderByShop_V2_61 = SearchOrderByShop_V2_61(this, resultListener)
    override fun fetchData(key: String, isFirstPage: Boolean) {
        // Every permitted path makes the same call, and only the checked right differs. Children
        // versions need permission A2 whether or not the ERP version matches. Regular versions at
        // or after the release-date threshold need access A31 or A32, and older ones need access
        // A2.
        if (ServerVersion.instance.isChildrenVersion) {
            if (ServerVersion.instance.isErpVersionMatched()) {
                /*版本匹配*/
                if (hasPermission("A2")) {
                    loadingDalog?.show()
                    // The two empty strings and Realness.All are the same on every path; only key
                    // and isFirstPage vary.
                    presenter.searchByRealness(key, "", "", isFirstPage, Realness.All)
                } else {
                    ToastUtils.toastErrorInCenter("无权限查询")
                    errorView.showError("无权限查询")
                }

            } else {
                /*版本不匹配*/
                if (hasPermission("A2")) {
                    loadingDalog?.show()
                    presenter.searchByRealness(key, "", "", isFirstPage, Realness.All)
                } else {
                    ToastUtils.toastErrorInCenter("无权限查询")
                    errorView.showError("无权限查询")
                }

            }
        } else {
            /*常规版本*/
            if (ServerVersion.instance.isReleaseDateAtLeast(20190313)) {
                /*20190313版本的数据服务*/
                if (hasAccess("A31") || hasAccess("A32")) {
                    loadingDalog?.show()
                    presenter.searchByRealness(key, "", "", isFirstPage, Realness.All)
                } else {
                    ToastUtils.toastErrorInCenter("无权限查询")
                    errorView.showError("无权限查询")
                }
            } else {
                /*其他所有版本*/
                if (hasAccess("A2")) {
                    loadingDalog?.show()
                    presenter.searchByRealness(key, "", "", isFirstPage, Realness.All)
                } else {
                    ToastUtils.toastErrorInCenter("无权限查询")
                    errorView.showError("无权限查询")
                }

            }
        }

    }

    override fun createAdapter(): QuickAdapter<OrderDataBean> {
        // The listener reads the tapped bean from this same adapter instance, so position indexes
        // that adapter's data.
        adapter.setOnItemClickListener { _, _, position ->
            val orderDataBean = getOrderAdapter().getData()[position] as OrderDataBean
            OrderDetailActivity.start(this, 0, orderDataBean)
        }
        return adapter
    }

    override fun loadMore() {
        presenter.searchAgain()
    }

    fun getOrderAdapter(): QuickAdapter<OrderDataBean> {
        return adapter
    }

    override fun onDestroy() {
        // Clearing these before super.onDestroy stops the presenter from keeping this activity or
        // its listener reachable.
        presenter.resultListener = null
        presenter.requester = null
        super.onDestroy()
    }
}
