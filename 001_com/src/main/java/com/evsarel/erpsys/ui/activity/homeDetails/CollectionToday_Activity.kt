/*
 * Shows the collection records for a start and end date, loaded page by page. reload clears the
 * list and resets pageIndex to 0, and loadMore reuses the current pageIndex; both then call
 * requestCollectionList. The request sends the token, both dates converted from ONLY_DAY to
 * JUST_DAY_NUMBER, the page index, a page size of 20 and the shop code. The menu's date icon opens
 * a lazily built dialog whose search button stores the picked dates and triggers autoRefresh on
 * the refresh layout. Tapping a row looks up its order through PreciseOrder, which reports back
 * through onOrderFound to open the order detail screen.
 */
package com.evsarel.erpsys.ui.activity.homeDetails

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.common.getListObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.adapters.ReceivingAdapter
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.TodayReceiptDetailEntity
import com.evsarel.erpsys.presenter.connector.IOrderSearchResults
import com.evsarel.erpsys.presenter.serch_order.PreciseOrder
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.erpsys.ui.activity.list.ListActivity
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

/**
 * 今日收款明细
 */
open class CollectionToday_Activity : ListActivity(), IOrderSearchResults {

    /**
     * Both dates default to today in ONLY_DAY form and are reformatted only when the URL is built.
     */
    var startDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    var endDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    /**
     * Built on the first menu tap and then reused; buildDateDialog returns early once this is set.
     */
    var dateDialog: AlertDialog? = null

    /**
     * Assigned only inside buildDateDialog, so it must not be read before the dialog has been
     * built.
     */
    lateinit var startDateView: TextView

    lateinit var endDateView: TextView

    /**
     * Zero-based page counter: 0 makes the next result replace the list, and higher values append
     * to it. It only advances after a full page of 20.
     */
    var pageIndex = 0
    /**
     * Open so a subclass can target another endpoint while keeping the same paging and dialog.
     */
    open val collectionUrl = Contact.TODAY_COLLECTION_MONEY_CH
    val receivingAdapter = ReceivingAdapter()

    /**
     * Runs before onCreate, which works because the listener captures only the adapter and the
     * order object, not any views.
     */
    init {
        //快速订单查询
        val order: PreciseOrder = PreciseOrder()
        // Routes a found order back to onOrderFound on this activity.
        order.results = this

        receivingAdapter.setOnItemClickListener { adapter, view, position ->
            val dataBean = receivingAdapter.getData()[position]
            order.searchOrdersByDate(StringUtils.safetyString(dataBean.orderId))
        }
    }

    private fun buildDateDialog() {
        if (dateDialog != null) {
            return
        }
        val view = layoutInflater.inflate(R.layout.receiving_date_dialog, null)
        startDateView = view.findViewById<TextView>(R.id.tv_start_day)
        startDateView.setOnClickListener { view ->
            //时间选择器
            val pvTime = TimePickerDialog()
            pvTime.isDialog = true//弹出框模式
            pvTime.mothSum = 120
            pvTime.title = "开始日期"
            // The start picker gets the current end-day text as its upper bound, and the end
            // picker below mirrors this with the start text as its lower bound.
            pvTime.setMaxDate(
                endDateView.text.toString(),
                DateTemplate.ONLY_DAY
            )
            // The tapped TextView is handed to the picker as the view it is shown for.
            pvTime.showInView = view
            pvTime.show()
        }
        endDateView = view.findViewById<TextView>(R.id.tv_end_day)
        endDateView.setOnClickListener { view ->
            //时间选择器
            val pvTime = TimePickerDialog()
            pvTime.isDialog = true//弹出框模式
            pvTime.mothSum = 120
            pvTime.title = "结束日期"
            pvTime.setMinDate(
                startDateView.text.toString(),
                DateTemplate.ONLY_DAY
            )
            pvTime.showInView = view
            pvTime.show()
        }

        view.findViewById<TextView>(R.id.btn_search).setOnClickListener {
            // If the text still equals the placeholder label, no date was picked, so a toast is
            // shown and the dialog stays open.
            val sa: String = view.findViewById<TextView>(R.id.tv_start_day).text.toString()
            val ea: String = view.findViewById<TextView>(R.id.tv_end_day).text.toString()

            if (sa.equals("开始日期")) {
                ToastUtils.toastErrorInCenter("开始日期未选择")
            } else if (ea.equals("结束日期")) {
                ToastUtils.toastErrorInCenter("结束日期未选择")
            } else {
                // Dates are stored only after both are valid, so a cancelled or invalid search
                // leaves the previous range in effect.
                startDate = sa
                endDate = ea

                //请求刷新
                findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()

                dateDialog?.dismiss()
            }
        }

        // The dialog is created last, after all views and listeners are wired; the early return at
        // the top keys off this field.
        dateDialog = AlertDialog.Builder(this).create()

        dateDialog?.setTitle("时间段选择")
        dateDialog?.setView(view)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return receivingAdapter
    }

    /**
     * Requests the page pageIndex points at, which was advanced after the last full page.
     */
    override fun loadMore() {
        super.loadMore()
        requestCollectionList()
    }

    /**
     * Clears rows and headers before refetching so stale data never mixes with page 0.
     */
    override fun reload() {
        receivingAdapter.setNewData(null)
        pageIndex = 0
        receivingAdapter.removeAllHeaderView()

        requestCollectionList()
    }

    /**
     * Example: with 45 records, pages 0 and 1 each return 20 and advance pageIndex to 2. Page 2
     * then returns 5 rows, which are appended, and loadSucceed reports that there is no more data.
     */
    fun requestCollectionList() {
        val url: String = Contact.getFullUrl(
            collectionUrl,
            *arrayOf(
                Contact.TOKEN,
                DateUtil.String2String(
                    startDate,
                    DateTemplate.ONLY_DAY,
                    DateTemplate.JUST_DAY_NUMBER
                ),
                DateUtil.String2String(
                    endDate,
                    DateTemplate.ONLY_DAY,
                    DateTemplate.JUST_DAY_NUMBER
                ),
                pageIndex,
                20,
                getCurrentUser()?.shop_code
            )
        )

        request(
            FastJsonRequest(url),
            object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                    // When isOK is false, the load is reported as finished with no more data and
                    // pageIndex is left unchanged.
                    if (isOK(response)) {
                        // A missing body gives null, which setNewData uses to clear the list on
                        // page 0.
                        val listObject: List<TodayReceiptDetailEntity.DataBean.MxBean>? =
                            (response?.get() as JSONObject?)?.getListObject(
                                "Data",
                                TodayReceiptDetailEntity.DataBean.MxBean::class.java
                            )

                        if (pageIndex == 0) {
                            receivingAdapter.setNewData(listObject)
                        } else {
                            receivingAdapter.apped(listObject)
                        }

                        // Exactly 20 matches the page size sent in the URL; a null list compares
                        // as false, which ends paging.
                        if (listObject?.size == 20) {
                            loadSucceed(pageIndex == 0, true)
                            pageIndex++
                        } else {
                            loadSucceed(pageIndex == 0, false)
                        }
                    } else {
                        loadSucceed(pageIndex == 0, false)
                    }
                }

                override fun onFailed(what: Int, response: Response<JSONObject>?) {
                    // Tells the base class whether the failed load was the first page. pageIndex
                    // is untouched, so a retry asks for the same page.
                    showLoadFailure(pageIndex == 0)
                }
            }
        )
    }

    /**
     * Invoked by PreciseOrder after a row tap finds the order.
     */
    override fun onOrderFound(dataBean: OrderDataBean) {
        OrderDetailActivity.start(
            this,
            OrderDetailActivity.getPosition("付款明细"),
            dataBean
        )
    }

    //-----------------------------------------------------------------------------
    //                               界面重写
    //-----------------------------------------------------------------------------


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("今日收款")
    }

    /**
     * Adds an always-visible date icon item with id 1. Tapping it builds the dialog on first use,
     * shows it unless it is already showing, and returns true to consume the click.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //初始化菜单
        var drawable: Drawable = resources.getDrawable(R.mipmap.icon_date)
        menu?.add(0, 1, 0, "10")
            ?.setIcon(drawable)
            ?.setOnMenuItemClickListener { item ->
                if (dateDialog == null) {
                    buildDateDialog()
                }
                // dateDialog is non-null here because buildDateDialog has just run if it was
                // missing.
                if (dateDialog?.isShowing!!) {
                } else {
                    dateDialog?.show()
                }
                true
            }
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

}
