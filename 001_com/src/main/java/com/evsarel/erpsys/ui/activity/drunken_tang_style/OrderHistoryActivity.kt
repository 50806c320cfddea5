/*
 * Lists today's orders for the current user's shop in pages of 20, using ListActivity's paging.
 * reload resets page to 0 and loadMore keeps the current page. Both then call loadOrders, whose
 * callback replaces or extends mOrderAdapter's data and moves page forward. getAdapter hands that
 * adapter to the base list, and onCreate adds row spacing and shows the shop name as the title.
 */
package com.evsarel.erpsys.ui.activity.drunken_tang_style

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.MyString
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.SearchOrderEntity
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.erpsys.ui.activity.list.ListActivity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class OrderHistoryActivity : ListActivity() {
    override fun loadMore() {
        super.loadMore()
        loadOrders()
    }

    /**
     * With page at 0, the next success replaces the list instead of appending to it.
     */
    override fun reload() {
        page = 0
        loadOrders()
    }

    fun loadOrders() {
        // Start and end dates are both today, so the query covers a single day. Without a
        // logged-in user the shop code is sent empty.
        val date = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        request(FastJsonRequest(Contact.getFullUrl(Contact.lsColorAllMSG, Contact.TOKEN, date, date, "", page,
            20, getCurrentUser()?.shop_code ?: "")), object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                val data = JSON.parseObject(response?.get()?.toJSONString(), SearchOrderEntity::class.java).data
                // The first argument says whether this was the first page. The second says more
                // may follow, which is assumed whenever a full page of 20 came back.
                loadSucceed(page == 0, (data?.size ?: 0) >= 20)
                if (page == 0) {
                    mOrderAdapter.setNewData(data)
                } else {
                    mOrderAdapter.apped(data)
                }
                // Page only moves on after a full page: 20 rows turn page 0 into 1 for the next
                // loadMore, while 7 rows leave page as it was and report no more data.
                if ((data?.size ?: 0) >= 20) {
                    page++
                }
            }

            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                // Passing page == 0 lets the base class tell a failed first load from a failed
                // later page.
                showLoadFailure(page == 0)
            }
        }, false, false)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 列表
    ///////////////////////////////////////////////////////////////////////////

    val mOrderAdapter = object : QuickAdapter<OrderDataBean>(R.layout.item_order_list, null) {
        // The left column shows the shop and creation time, and the middle shows the order number,
        // customer name and both store staff. The right column shows the package amount and the
        // receivable amount. Tapping the top area opens this order's detail screen.
        override fun convert(helper: BaseViewHolder, item: OrderDataBean) {
            val tvTitle = helper.getView<View>(R.id.tv_small_title) as TextView
            val tvInfo = helper.getView<View>(R.id.tv_small_info) as TextView
            val tvRight = helper.getView<View>(R.id.tv_vertical_right) as TextView

            tvTitle.text = item.shop_name
            tvTitle.append("\n" + item.create_time)

            tvInfo.text = "订单号:" + item.orderId
            tvInfo.append("\n客户姓名:" + item.xingming)
            tvInfo.append("\n邀约门市:" + item.storeconsuitant2)
            tvInfo.append("\n预约门市:" + item.storeconsuitant1)

            tvRight.text = "¥:" + item.bargain_money
            // Captions are appended as MyString text at size 12, and the receivable caption is
            // also tinted with the skin's light yellow.
            tvRight.append(MyString("\n套系金额").setTextSize(12))
            tvRight.append("\n¥:" + item.total_money)
            tvRight.append(MyString("\n套系应收").setTextSize(12).setColor(getSkinColor(R.color.text_yellow_light)))
            helper.getView<View>(R.id.ll_top).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    OrderDetailActivity.start(v.context, 0, item)
                }

            })
        }

    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return mOrderAdapter
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are separated by a light black decoration built with a 10dp size, and its offset is
        // set to 0.
        val itemDecoration = BasicItemDecoration(resources.getColor(R.color.light_black), 0, DensityUtils.dp2px(this, 10f))
        itemDecoration.setOffset(0)
        recyclerView!!.addItemDecoration(itemDecoration)
        // The title is the current user's shop name, or null when no user is logged in.
        title = getCurrentUser()?.shop_name
    }

    fun setVi(view: View){

    }
}
