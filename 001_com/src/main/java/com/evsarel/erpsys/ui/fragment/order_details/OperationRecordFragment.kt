/*
 * Shows the operation records of one order, whose id comes from the fragment's "order_id"
 * argument, as a paged list inside a refresh layout. Every load goes through fetchRecords, which
 * builds the query URL from the shared fields start, end, filterType and pageIndex, then fills or
 * extends the adapter when the reply arrives. Refresh resets pageIndex to 0, while load-more
 * reuses the index that the last full page advanced, so these fields must be set before a refresh
 * is started. The date row, the search button and the filter dialog (opened through an event-bus
 * string) each change those fields and then start a refresh.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.fragment_operation_record.*

import org.greenrobot.eventbus.Subscribe

// 操作记录
class OperationRecordFragment : BaseSupportFragment() {

    lateinit var startView: TextView

    lateinit var endView: TextView

    /**
     * Zero-based page to request next; it only moves forward when a full page of 20 rows arrives.
     */
    var pageIndex = 0
    /**
     * Binds one record per row by copying six string fields, looked up by key, into the row's text
     * views.
     */
    val mapQuickAdapter = object : QuickAdapter<JSONObject>(R.layout.item_work_assign, null) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {


            with(helper.getView<TextView>(R.id.tt1)) {text = item.getString("controller") }
            with(helper.getView<TextView>(R.id.tt2)) {text = item.getString("action1") }
            with(helper.getView<TextView>(R.id.tt3)) { text = item.getString("staff_name") }
            with(helper.getView<TextView>(R.id.tvOPType)) {text = item.getString("module") }
            with(helper.getView<TextView>(R.id.tvOPTime)) {text = item.getString("update_time") }
            with(helper.getView<TextView>(R.id.tvOperator)) {text = item.getString("old_data") }
        }
    }
    /**
     * Today's date in ONLY_DAY form, used for both ends of the starting range so the first load
     * covers a single day.
     */
    private val today = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
    var start = today
    var end = today
    /**
     * Starts as the key of the first filter option, which matches the dialog's preselected index
     * 0.
     */
    var filterType = ""

    private var alertDialog: AlertDialog? = null

    /**
     * mapOf keeps insertion order, so position i in values and in keys names the same option; the
     * dialog relies on this to turn a clicked label back into its cxtype key.
     */
    val filterOptions = mapOf(
            "" to "全部",
            "erp" to "ERP",
            "sp" to "选片",
            "APP" to "手机"
    )

    fun fetchRecords(cxtype: String) {
        filterType = cxtype
        val orderId = arguments?.getString("order_id")
        // The page size 20 sent here is the same threshold used below to decide whether more pages
        // exist; with pageIndex 2 the server is asked for the third block of 20 rows.
        val url = Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_InquireOpRecordInfo?Token=%s&StartDate=%s&EndDate=%s&orderid=%s&cxtype=%s&pageIndex=%s&pageSize=%s",
                Contact.TOKEN, start, end, orderId, cxtype, pageIndex, 20);
        request(18, FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>) {

                ToastUtils.toastErrorInCenter("请求失败")
                // A failed first page clears the list and ends the refresh animation, while a
                // failed later page only ends the load-more animation and keeps the rows already
                // shown.
                if (pageIndex == 0) {
                    srl_fresh.finishRefresh(false)
                    mapQuickAdapter.setNewData(null)
                } else {
                    srl_fresh.finishLoadMore(false)
                }
                srl_fresh.finishLoadMoreWithNoMoreData()
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    val list = getListJSONObject(response)
                    // Page 0 replaces the adapter's data; any later page is added to it.
                    if (pageIndex == 0) {
                        mapQuickAdapter.setNewData(list)
                        srl_fresh.finishRefresh(true)
                    } else {

                        mapQuickAdapter.apped(list)
                        srl_fresh.finishLoadMore(true)

                    }
                    // Example: 20 rows on page 0 move pageIndex to 1 for the next load-more, while
                    // 7 rows keep it at 0 and mark the end.
                    if (list.size < 20) {
                        //完成加载并标记没有更多数据
                        srl_fresh.finishLoadMoreWithNoMoreData()
                    } else {
                        pageIndex++

                    }


                } else {

                    // A reply that is not OK ends whichever animation is running and marks no more
                    // data; for the first page it also clears the list before the server's message
                    // is shown.
                    if (pageIndex == 0) {
                        srl_fresh.finishRefresh(true)

                    } else {
                        srl_fresh.finishLoadMore(true)
                    }
                    srl_fresh.finishLoadMoreWithNoMoreData()
                    if (pageIndex == 0) mapQuickAdapter.setNewData(null)
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }

            }
        });
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_operation_record, container, false)

        useEventBus()

        // Labels in map order: 全部, ERP, 选片, 手机.
        val ss = filterOptions.values.toTypedArray()

        // Choosing item i stores the key at the same index (index 1 gives "erp"), closes the
        // dialog and starts a refresh that reloads from page 0 with that type.
        alertDialog = AlertDialog.newBuilder(activity).setTitle("筛选").setSingleChoiceItems(ss, 0) { di, i ->
            val os = filterOptions.keys.toTypedArray()
            filterType = os[i]
            di.dismiss()
            srl_fresh.autoRefresh()
        }.create()
        return view

    }

    @Subscribe
    @MainThread
    fun onEventMainThread(add: String) {

        val ss = filterOptions.values.toTypedArray()

        // Only the string "filterOperationRecord" is handled; any other string posted to the bus
        // is ignored.
        when (add) {
            "filterOperationRecord" -> {
                // c() reports whether the dialog is already showing
                alertDialog?.let{
                    // Returns early so that a repeated event does not show the dialog again while
                    // it is open.
                    if(it.isShowing())return
                }
                alertDialog?.show()
            }
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startView = in_search_date.findViewById<TextView>(R.id.tv_order_start_date)
        endView = in_search_date.findViewById<TextView>(R.id.tv_order_end_date)
        val searchView = in_search_date.findViewById<TextView>(R.id.tv_search_date_search)
        // Both views start on today, so the displayed range matches the start and end fields used
        // by the first query.
        startView.text = today
        endView.text = today

        searchView.setOnClickListener {
            setDateRange(startView.text.toString(), endView.text.toString())
        }

        srl_fresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 0
                // Clears the no-more-data flag left by an earlier short page, so load-more works
                // again after the reset.
                srl_fresh.setNoMoreData(false)

                fetchRecords(filterType)
            }
        })
        srl_fresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {


                // Sends the pageIndex that the last full page already advanced, without
                // incrementing it here.
                fetchRecords(filterType)
            }
        })
        // Starts the first load through the refresh listener above, so pageIndex is reset to 0
        // before the request.
        srl_fresh.autoRefresh()

        // The end picker's minimum is the current start text and the start picker's maximum is the
        // current end text, so one pick cannot cross the other.
        endView.setOnClickListener { view ->
            val dialog = TimePickerDialog().let {
                it.isDialog = true
                it.mothSum = 4 * 30
                it.setMinDate(startView.text.toString(),  DateTemplate.ONLY_DAY)
                it.title = "结束时间"
                it.showInView = view as TextView
                it
            }
            dialog.show()
        }
        startView.setOnClickListener { view ->
            val dialog = TimePickerDialog().let {
                it.isDialog = true
                it.mothSum = 4 * 30
                it.title = "开始时间"
                it.setMaxDate(endView.text.toString(),  DateTemplate.ONLY_DAY)
                it.showInView = view as TextView
                it
            }
            dialog.show()
        }




        recycler_view.adapter = mapQuickAdapter


        // 10dp converted to pixels and passed twice to the divider decoration.
        val dip2px = DensityUtils.dip2px(activity, 10f)
        recycler_view.addItemDecoration(BasicItemDecoration(resources.getColor(R.color.gray_300), dip2px, dip2px))
        recycler_view.layoutManager = LinearLayoutManager(activity)
    }



    /**
     * Stores the dates as the raw text of the two views, and they only take effect through the
     * refresh started here.
     */
    fun  setDateRange(startD:String,endD:String){
        start = startD
        end = endD
        srl_fresh.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
