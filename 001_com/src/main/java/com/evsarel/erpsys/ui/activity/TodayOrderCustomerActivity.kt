/*
 * Lists one day's orders, using the order-search presenter for the first page and for each further
 * page. reload checks access, then runs a fresh search whose start and end are both today. For the
 * SY company, reload also fetches the user's order count into a header view, and a toolbar item
 * shows the date and opens a day picker. Picking a day updates today and the item title, then
 * calls reload again. The adapter variant and the header's visibility depend on the company name,
 * and onDestroy clears the presenter's references.
 */
package com.evsarel.erpsys.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.adapters.order.OrderAdapter
import com.evsarel.erpsys.adapters.order.OrderAdapter_JJ
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.SearchOrderEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.erpsys.presenter.serch_order.SearchOrder
import com.evsarel.erpsys.ui.activity.list.ListActivity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.matchesCompanyName
import com.yanzhenjie.nohttp.rest.Response

import java.util.Calendar
import java.util.Date

class TodayOrderCustomerActivity : ListActivity() {

    /**
     * Chosen once, when the activity is constructed: JJ and Dragon get OrderAdapter_JJ and every
     * other company gets OrderAdapter.
     */
    private val orderAdapter: QuickAdapter<OrderDataBean> = if (matchesCompanyName(CompanyName.JJ) || matchesCompanyName(CompanyName.Dragon)) {
        OrderAdapter_JJ()
    } else {
        OrderAdapter()
    }

    private val searchOrder = SearchOrder(this, object : ISearchOrderResult<SearchOrderEntity, OrderDataBean> {
        override fun onSearchFailed(response: Response<SearchOrderEntity>?, errorType: Int) {
            // Passes whether errorType is 0 to showLoadFailure; every other error type passes
            // false.
            showLoadFailure(errorType == 0)
        }

        override fun searchDataSucceed(list: List<OrderDataBean>?, isFresh: Boolean, hasMorePage: Boolean, extras: JSONObject?) {

            // A fresh search replaces the adapter's rows and a later page is appended; hasMorePage
            // then tells the list whether further pages can be loaded.
            if (isFresh) {
                val orderFlagView = findViewById<TextView>(R.id.tv_orderflag)
                orderAdapter.setNewData(list)
            } else {
                orderAdapter.apped(list)
            }
            loadSucceed(isFresh, hasMorePage)
        }
    })


    /**
     * The selected day in JUST_DAY_NUMBER form, used as both the start and end date of every
     * search and count request.
     */
    var today = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)

    private fun loadMyOrderCount() {
        // Asks for the count of orders for the current staff name and shop code over the single
        // day today.
        request(FastJsonRequest(
                Contact.getFullUrl(Contact.myOrderCount, Contact.TOKEN,
                        today,
                        today,
                        getCurrentUser()?.staffname,
                        getCurrentUser()?.shop_code
                )),
                object : ImplHttpResults<JSONObject> {
                    override fun onSucceed(what: Int, response: Response<JSONObject>) {
                        if (isOK(response)) {
                            // Reads allcount from the first object in the response's data array
                            // and shows it in the header's total view; a response that is not OK
                            // leaves the view unchanged.
                            val jsonObj = getDataJsonArray(response)!!
                                    .getJSONObject(0)
                            var allcount = jsonObj.getInteger("allcount")!!
                            val viewById = findViewById<TextView>(R.id.tv_my_order_total)
                            viewById.text = "${allcount.toString()}"
                        }
                    }
                })
    }

    override fun loadMore() {
        super.loadMore()
        // Continues the search last started by freshSearch, so the next page uses the same query
        // and day.
        searchOrder.searchAgain()
    }

    override fun reload() {
        if (hasAccess("A2")) {
            // Without the "A2" access right nothing is loaded and only a snackbar appears; with
            // it, the search restarts for today with an empty keyword.
            searchOrder.freshSearch("", today, today, true)
            if (matchesCompanyName(CompanyName.SY)) {
                loadMyOrderCount()
            }
        } else {
            ToastUtils.snackbarShort("无权查询", "确定")
        }
    }

    /**
     * Opened only from the SY toolbar item, so menuItem is set by the time a date is chosen.
     */
    fun showOrderTimePicker(title: String) {
        var pickerView = TimePickerView.Builder(this, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                // Example: picking a date re-formats it to JUST_DAY_NUMBER, puts that text on the
                // toolbar item, and reload searches that single day.
                today = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
                menuItem.title = today
                reload()
            }
        }).apply {
            setTitleText(title)

            setLineSpacingMultiplier(4f)
            // 设置"年","月","日","时","分","秒"的显示与否 false则不显示
            setType(booleanArrayOf(true, true, true, false, false, false))

            setTitleColor(resources.getColor(R.color.colorPrimary))

            setTitleBgColor(resources.getColor(R.color.yun_title))
        }.build()

        //设置选中时间
        pickerView.setDate(Calendar.getInstance())

        pickerView.show()
    }

    lateinit var menuItem: MenuItem

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // Sets the visibility of the my-orders header and returns the same adapter in every
        // branch.
        var headView = findViewById<View>(R.id.in_sbsy_my_orders)
        // For JJ, a GONE header is made visible and the method returns early; a header that is
        // already visible falls through, and because JJ is not SY it is then set to GONE.
        if (matchesCompanyName(CompanyName.JJ)) {
            if (headView.visibility == View.GONE) {
                val orderFlagView = findViewById<View>(R.id.in_sbsy_my_orders).findViewById<TextView>(R.id.tv_orderflag)
                headView.visibility = View.VISIBLE
                return orderAdapter
            }
        }
        if (headView.visibility != View.INVISIBLE) {
            // Only SY keeps the header visible and makes it open MyOrdersActivity; other companies
            // hide it, and an INVISIBLE header is always made visible instead.
            if (matchesCompanyName(CompanyName.SY)) {
                findViewById<View>(R.id.in_sbsy_my_orders).visibility = View.VISIBLE
                findViewById<View>(R.id.in_sbsy_my_orders).setOnClickListener {
                    startActivity(MyOrdersActivity::class.java)
                }

            } else {
                findViewById<View>(R.id.in_sbsy_my_orders).visibility = View.GONE
            }
        } else {
            val orderFlagView = findViewById<View>(R.id.in_sbsy_my_orders).findViewById<TextView>(R.id.tv_orderflag)
            headView.visibility = View.VISIBLE
        }

        return orderAdapter
    }


    override fun getLayoutId() = R.layout.layout_today_order_customer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("今日订单")

        // Called here only to set up the header; its return value is not used.
        getAdapter()

        orderAdapter.setOnItemClickListener { adapter, view, position ->
            val dataBean = orderAdapter.data[position]
            // Opens the detail screen for the tapped row, passing 0 with the row's order bean.
            OrderDetailActivity.start(this@TodayOrderCustomerActivity, 0, dataBean as OrderDataBean)
        }

        // Puts a 10dp gap in the common background colour between rows, counting from the first
        // item.
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(BasicItemDecoration(resources.getColor(R.color.yun_common_bg), 0, DensityUtils.dp2px(this, 10f)).apply {
            setStartIndex(0)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (matchesCompanyName(CompanyName.SY)) {
            // Only SY gets the date action, titled with the current day; menuItem stays
            // uninitialised for other companies.
            menuItem = menu.add(today).setOnMenuItemClickListener {
                showOrderTimePicker("订单时间")
                return@setOnMenuItemClickListener true
            }
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        with(searchOrder) {
            // Clears the searcher's callback, listener and requester before the activity is
            // destroyed, so the searcher no longer holds references tied to this screen.
            resultCallback = null
            resultListener = null
            requester = null
        }
        super.onDestroy()
    }
}
