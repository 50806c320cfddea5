/*
 * Lists the current user's customers for follow-up, twenty per page, from the CRM customer list
 * endpoint with is_loss set to "2" and the other filters blank. reload resets page to 0, and
 * loadMore requests whatever page holds. page only advances after a reply of at least twenty rows.
 * Tapping a row opens CRMCustomerDetailsActivity with that row's bean under "data", and rows are
 * separated by a grey divider.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DensityUtils
import com.evsarel.crmsys.adapters.CustomerAdaputer
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.ListActivity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class TrackingTodayActivity : ListActivity() {

    private val adapter = CustomerAdaputer(object : CustomerAdaputer.ItemCheckChange {
        override fun onCheckChanged(isChecked: Boolean) {

        }
    })

    /**
     * Requests the page number held in page, which onSucceed moved on after the last full page.
     */
    override fun loadMore() {
        super.loadMore()
        requestCustomerList()
    }

    override fun reload() {
        page = 0
        requestCustomerList()
    }

    fun requestCustomerList() {
        val customeListUrl = Contact.getFullUrl("__CRM__/index/App/customerList")
        val request = JavaBeanRequest(customeListUrl, CRMCustmoerEntity::class.java)
        request.add("staff_id", getCurrentUser()?.staff_id)
        request.add("shop_code", getCurrentUser()?.shop_code)
        request.add("staff_id", getCurrentUser()?.staff_id)
        request.add("search", "")//查询关键字
        request.add("token", getCurrentUser()?.token)
        request.add("is_loss", "2")//是否丢弃
        request.add("is_success", "")//是否成交
        request.add("is_valid", "")//是否有效客户
        request.add("is_fp", "")//是否是首次
        request.add("is_intostore", "")//是否进店
        request.add("all_time", "")//预约时间
        request.add("limit", 20)
        request.add("page", page)//页码
        request.add("start", "")//查询开始时间
        request.add("end", "")//查询结束时间
        request.add("dj_staff_id", "")
        request.add("sales_staff_id", "")
        // On the first page the adapter is emptied before the request, so old rows do not stay
        // under a fresh load.
        if (page == 0) adapter.updateAll(null)
        request.add("customer_channel", "")//顾客渠道，微信或者电话用户筛选
        request(request, object : ImplHttpResults<CRMCustmoerEntity> {
            override fun onFailed(what: Int, response: Response<CRMCustmoerEntity>) {
                super.onFailed(what, response)
                // Tells the base whether the failed request was for the first page.
                showLoadFailure(page == 0)
            }

            override fun onSucceed(what: Int, response: Response<CRMCustmoerEntity>) {
                // Whether more pages exist is judged by row count alone, before isOK is checked.
                // Example: 20 rows on page 0 replace the list and move page to 1; a later 7-row
                // reply is appended, page stays 1 and the second argument is false.
                loadSucceed(
                    page == 0,
                    (response.get() as CRMCustmoerEntity).getData().size >= 20
                )
                if ((response.get() as CRMCustmoerEntity).isOK) {
                    val data = (response.get() as CRMCustmoerEntity).getData()
                    if (page == 0) getCustomerAdapter().updateAll(data) else getCustomerAdapter().apped(
                        data
                    )
                    if ((response.get() as CRMCustmoerEntity).getData().size >= 20) page++
                }
            }
        }, true, false)
    }

    fun getCustomerAdapter() = adapter

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("今日需追踪")
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val ctx = view.context
                val intent = Intent(ctx, CRMCustomerDetailsActivity::class.java)
                val bundle = Bundle()
                // The row at the tapped position is cast to CRMCustmoerEntity.DataBean and passed
                // as a parcelable.
                bundle.putParcelable("data", adapter.data[position] as CRMCustmoerEntity.DataBean)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // The divider is built from the line_grey color, 0, and 10dp converted to pixels.
        val divider = BasicItemDecoration(
            resources.getColor(R.color.line_grey),
            0, DensityUtils.dp2px(this, 10f)
        )
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            divider
        )
    }
}
