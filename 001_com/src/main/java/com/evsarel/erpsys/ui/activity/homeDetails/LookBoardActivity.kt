/*
 * Lists customers for the date interval held by ListDateIntervalActivity, loaded page by page.
 * loadData resets pageIndex to 0 and loadMore keeps it; both call requestCustomers. That method
 * sends the token, the start and end dates in JUST_DAY_NUMBER form, the page index and the shop
 * code. A result on page 0 replaces the list and later pages append, with pageIndex advancing when
 * at least 20 rows come back. Tapping a row looks up its order and opens the order detail screen.
 */
package com.evsarel.erpsys.ui.activity.homeDetails

import com.evsarel.common.adapter.HomeDataCommonAdapter
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.TodayCustomerEntity
import com.evsarel.erpsys.presenter.connector.IOrderSearchResults
import com.evsarel.erpsys.presenter.serch_order.PreciseOrder
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.erpsys.ui.activity.list.ListDateIntervalActivity
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

//看板
class LookBoardActivity : ListDateIntervalActivity() {
    var pageIndex = 0
    /**
     * A single adapter instance, shared by getAdapter and the click listener registered in init.
     */
    private val adapter: QuickAdapter<TodayCustomerEntity.DataBean> = HomeDataCommonAdapter.instace(null)
    /**
     * 获取适配器
     * @return adapter
     */
    //定义适配器
    override fun getAdapter(): QuickAdapter<TodayCustomerEntity.DataBean> = adapter
    /**
     * 界面动态使用
     * 加载数据，重置，重置page初始值
     */
    override fun loadData() {
        // The reset makes the coming response replace the list instead of appending to it.
        pageIndex = 0
        //请求
        requestCustomers()
    }
    /**
     * 界面动态使用
     * 加载数据
     */
    override fun loadMore() {
        // No reset here, so this fetches the page left by the last full response.
        requestCustomers()
    }

    fun requestCustomers() {
        val url: String = Contact.getFullUrl(
            Contact.look_board,
            *arrayOf(
                Contact.TOKEN,
                getStartDateFormatted(DateTemplate.JUST_DAY_NUMBER),
                getEndDateFormatted(DateTemplate.JUST_DAY_NUMBER),
                pageIndex,
                getCurrentUser()?.shop_code
            )
        )

        request(
            JavaBeanRequest(
                url,
                TodayCustomerEntity::class.java
            ),
            object : ImplHttpResults<TodayCustomerEntity> {
                override fun onSucceed(what: Int, response: Response<TodayCustomerEntity>?) {
                    val data: List<TodayCustomerEntity.DataBean>? =
                        (response?.get() as TodayCustomerEntity?)?.getData()

                    // Called before the adapter update; more data is reported when 20 or more rows
                    // arrive, and null counts as 0. Example: 20 rows report more and move
                    // pageIndex from 0 to 1, while 7 rows report no more and leave it unchanged.
                    loadSucceed(
                        pageIndex == 0,
                        (data?.size ?: 0) >= 20
                    )//判断各种情况，是否为空，是否重置，是否加载数据为空
                    //更新界面
                    if (pageIndex == 0) {
                        getAdapter().setNewData(data)
                    } else {
                        // A null result on a later page appends an empty list, leaving the rows
                        // unchanged.
                        getAdapter().addData(data ?: ArrayList())
                    }

                    if ((data?.size ?: 0) >= 20) {
                        pageIndex++
                    }
                }

                override fun onFailed(what: Int, response: Response<TodayCustomerEntity>?) {
                    // pageIndex is left unchanged, so a retry requests the same page.
                    showLoadFailure(pageIndex == 0)
                }
            }
        )
    }

    /**
     * Each tap creates a fresh PreciseOrder whose callback opens the detail screen at the position
     * for "选片资料".
     */
    init {
        //初始化所有适配器
        adapter.setOnItemClickListener { adapter, view, position ->
            val dataBean = adapter.getData().get(position) as TodayCustomerEntity.DataBean
            val order = PreciseOrder()
            //并等待结果返回
            order.results = object : IOrderSearchResults {
                override fun onOrderFound(dataBean: OrderDataBean) {
                    OrderDetailActivity.start(
                        this@LookBoardActivity,
                        OrderDetailActivity.getPosition("选片资料"),
                        dataBean
                    )
                }
            }
            order.searchOrdersByDate(dataBean.orderId)
        }
    }
}
