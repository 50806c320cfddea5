/*
 * Shows a paged list of payment records for one receipt category and date range, and opens an
 * order's details when a row is tapped. The category arrives as a serialized ReceiptType in the
 * "urlTag" extra. loadData builds a request URL from the category id and the current start and end
 * dates. requestPage then fetches pages of 20 into the adapter, and advances pageIndex only after
 * a full page. A menu icon lazily builds a date-range dialog; confirming it stores the new dates
 * and asks the srl_fresh layout to refresh. Row taps pass the row's orderId to a PreciseOrder
 * search, whose callback onOrderFound opens the detail screen.
 */
package com.evsarel.erpsys.ui.activity.homeDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.getCurrentUser
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.adapters.ReceivingAdapterOld
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.TodayReceiptDetailEntityOld
import com.evsarel.erpsys.presenter.connector.IOrderSearchResults
import com.evsarel.erpsys.presenter.serch_order.PreciseOrder
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.erpsys.ui.activity.list.ListActivity
import com.yanzhenjie.nohttp.rest.Response

import java.io.Serializable

class TodayReceiptDtail_WeddingOld_Activity : ListActivity(), IOrderSearchResults {

    /**
     * Builds the date-range dialog once and stores it in timeRangeDialog without showing it; the
     * menu listener shows it after this returns.
     */
    @SuppressLint("WrongViewCast")
    private fun initDialogView() {
        // The date range dialog is built only once
        if (timeRangeDialog != null) return

        val timeRangeView = layoutInflater.inflate(R.layout.widget_choose_date_range, null)
        startDateView = timeRangeView.findViewById(R.id.tv_start_day)
        // The start picker gets the end view's current text as its max date, so the two pickers
        // read each other's choice each time they open.
        startDateView.setOnClickListener { view ->
            val pickerDialog = TimePickerDialog()
            pickerDialog.isDialog = true
            pickerDialog.mothSum = 120
            pickerDialog.title = "开始日期"
            pickerDialog.setMaxDate(endDateView.text.toString(), DateTemplate.ONLY_DAY)
            pickerDialog.showInView = view
            pickerDialog.show()
        }
        endDateView = timeRangeView.findViewById(R.id.tv_end_day)
        endDateView.setOnClickListener { view ->
            val pickerDialog = TimePickerDialog()
            pickerDialog.isDialog = true
            pickerDialog.mothSum = 120
            pickerDialog.title = "结束日期"
            pickerDialog.setMinDate(startDateView.text.toString(), DateTemplate.ONLY_DAY)
            pickerDialog.showInView = view
            pickerDialog.show()
        }
        timeRangeView.findViewById<TextView>(R.id.bt_ok).setOnClickListener {
            val startDate = timeRangeView.findViewById<TextView>(R.id.tv_start_day).text.toString()
            val endDate = timeRangeView.findViewById<TextView>(R.id.tv_end_day).text.toString()
            // The views still hold their label text until a date is picked, so text equal to the
            // label means that side is unset; the toast keeps the dialog open.
            when {
                startDate == "开始日期" -> ToastUtils.toastErrorInCenter("开始日期" + "未选择")
                endDate == "结束日期" -> ToastUtils.toastErrorInCenter("结束日期" + "未选择")
                else -> {
                    this.setStartDate(startDate)
                    this.setEndDate(endDate)
                    // Dates are stored before the refresh is requested, so the next load uses the
                    // new range; the dialog closes only on this valid path.
                    this.findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
                    timeRangeDialog?.dismiss()
                }
            }
        }

        timeRangeDialog = AlertDialog.Builder(this).create()
        timeRangeDialog?.setTitle("时间段选择")
        timeRangeDialog?.setView(timeRangeView)

    }

    public lateinit var startDateView: TextView

    public lateinit var endDateView: TextView

    /**
     * Zero-based page counter; page 0 replaces the adapter's data, and any later page appends to
     * it.
     */
    private var pageIndex = 0

    private val adapter = ReceivingAdapterOld()

    val receivingAdapter: ReceivingAdapterOld
        get() = adapter

    /**
     * Both dates start as today's date in ONLY_DAY format, so the first load covers a single day.
     */
    private var startDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    private var endDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    fun setStartDate(startDate: String) {
        this.startDate = startDate
    }

    fun setEndDate(endDate: String) {
        this.endDate = endDate
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    var timeRangeDialog: AlertDialog? = null

    /**
     * Gives the menu listener's anonymous object a named entry point to the private initDialogView
     * on a given activity.
     */
    companion object {

        @SuppressLint("WrongViewCast")
        fun initDialogFor(todayReceiptDetailActivity: TodayReceiptDtail_WeddingOld_Activity) {
            with(todayReceiptDetailActivity) {
                initDialogView()
            }
        }

    }

    /**
     * Set in onCreate only when the extra is a ReceiptType; loadData reads it, so it must be set
     * before any load.
     */
    private lateinit var receiptType: ReceiptType

    private fun loadData() {

        val urlAndType = getUrlAndType(receiptType)
        // The id picks the request. Ids 0 to 4 share TODAY_COLLECTION_MONEY and differ only in
        // trailing arguments; 5 and 6 use the SX_MSPaymentcontentXZ template with payclass 4 or 1.
        // For example, DRESS_RECEIPT (6) sends payclass 1. Any other id yields an empty URL. Dates
        // are converted from ONLY_DAY to JUST_DAY_NUMBER, and the page size of 20 matches the
        // full-page test in requestPage.
        val url = when (Integer.parseInt(urlAndType[0])) {
            0 -> Contact.getFullUrl(Contact.TODAY_COLLECTION_MONEY, Contact.TOKEN,DateUtil.String2String(urlAndType[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), DateUtil.String2String(urlAndType[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), pageIndex, 20, getCurrentUser()?.shop_code, "", "")
            1 -> Contact.getFullUrl(Contact.TODAY_COLLECTION_MONEY, Contact.TOKEN,DateUtil.String2String(urlAndType[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), DateUtil.String2String(urlAndType[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), pageIndex, 20, getCurrentUser()?.shop_code, "", 1)
            2 -> Contact.getFullUrl(Contact.TODAY_COLLECTION_MONEY, Contact.TOKEN,DateUtil.String2String(urlAndType[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), DateUtil.String2String(urlAndType[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), pageIndex, 20, StringUtils.safetyString(getCurrentUser()?.shop_code), "", 2)
            3 -> Contact.getFullUrl(Contact.TODAY_COLLECTION_MONEY, Contact.TOKEN,DateUtil.String2String(urlAndType[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), DateUtil.String2String(urlAndType[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), pageIndex, 20, getCurrentUser()?.shop_code, "", 3)
            4 -> Contact.getFullUrl(Contact.TODAY_COLLECTION_MONEY, Contact.TOKEN,DateUtil.String2String(urlAndType[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), DateUtil.String2String(urlAndType[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), pageIndex, 20, getCurrentUser()?.shop_code, "拍照补款", "")
            5 -> Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_MSPaymentcontentXZ?Token=%s&StartDate=%s&EndDate=%s&pageIndex=%s&pageSize=%s&Code=%s&KXName=%s&YEQ=%s&payclass=%s", Contact.TOKEN, DateUtil.String2String(urlAndType[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), DateUtil.String2String(urlAndType[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), pageIndex, 20, getCurrentUser()?.shop_code, " ", "", 4)
            6 -> Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_MSPaymentcontentXZ?Token=%s&StartDate=%s&EndDate=%s&pageIndex=%s&pageSize=%s&Code=%s&KXName=%s&YEQ=%s&payclass=%s", Contact.TOKEN, DateUtil.String2String(urlAndType[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), DateUtil.String2String(urlAndType[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), pageIndex, 20, getCurrentUser()?.shop_code, "", "", 1)
            else -> ""
        }
        requestPage(url)
    }

    //负责请求页数据
    private fun requestPage(url: String) {
        super.request(JavaBeanRequest(url, TodayReceiptDetailEntityOld::class.java), object : ImplHttpResults<TodayReceiptDetailEntityOld> {
            override fun onSucceed(what: Int, response: Response<TodayReceiptDetailEntityOld>?) {
                // A response that fails isOK is reported as loaded with no further pages.
                if (isOK(response)) {
                    val result = response?.get() as TodayReceiptDetailEntityOld?
                    val rows = result?.data
                    if (pageIndex == 0) receivingAdapter.setNewData(rows) else receivingAdapter.apped(rows)
                    // A full page means more may follow. For example, 20 rows on page 0 increments
                    // pageIndex to 1, while 13 rows ends paging and leaves pageIndex unchanged.
                    if (rows != null && rows.size == 20) {
                        loadSucceed(pageIndex == 0, true)
                        pageIndex++
                    } else loadSucceed(pageIndex == 0, false)
                } else loadSucceed(pageIndex == 0, false)
            }

            override fun onFailed(what: Int, response: Response<TodayReceiptDetailEntityOld>?) {
                // pageIndex is left as is, so the next attempt asks for the same page again.
                showLoadFailure(pageIndex == 0)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The extra is read before super.onCreate, and the title is set only if it was a
        // ReceiptType.
        val intentTag = intent.getSerializableExtra("urlTag")
        if(intentTag is ReceiptType)
            receiptType = intentTag
        super.onCreate(savedInstanceState)
        if(this::receiptType.isInitialized)
            title=receiptType.title
    }

    /**
     * Requests the page at the current pageIndex, which requestPage advanced after the last full
     * page.
     */
    override fun loadMore() {
        super.loadMore()
        loadData()
    }

    /**
     * Clearing data and resetting pageIndex to 0 makes the next response replace the list rather
     * than append to it.
     */
    override fun reload() {
        adapter.setNewData(null)
        pageIndex = 0
        adapter.removeAllHeaderView()
        loadData()
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val drawable = resources.getDrawable(R.drawable.ic_date_range_black_24dp)
        // Adds item id 1 with an icon, shown always in the action bar; tapping it opens the date
        // dialog.
        menu?.add(0, 1, 0, "10")?.setIcon(drawable)?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                if (timeRangeDialog == null) initDialogFor(this@TodayReceiptDtail_WeddingOld_Activity)
                when {
                    // The dialog exists by this point, so the throw branch is not reached; an
                    // already visible dialog is left alone.
                    timeRangeDialog?.isShowing ?: throw NullPointerException() -> {
                    }
                    else -> timeRangeDialog?.show()
                }
                return true
            }
        })?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * id is the value loadData switches on, and title becomes the screen title; Serializable lets
     * the value travel as an Intent extra.
     */
    enum class ReceiptType (internal var id:Int, title:String):Serializable{
        TODAY_RECEIPT(0,"今日收款"), ONCE_SELL_RECEIPT( 1, "一销收款"),TWICE_SELL_RECEIPT(2,"二销收款"),OTHER_RECEIPT(3,"其他收款"),
        FILLING_RECEIPT(4,"拍照补款"),GOODS_RECEIPT(5,"商品收款"),DRESS_RECEIPT(6,"礼服收款");

        var title: String = title
            internal set
    }


    /**
     * Packs the id as a string at index 0 and the start and end dates at indexes 1 and 2; loadData
     * parses index 0 back to an Int.
     */
    private fun getUrlAndType(receiptType: ReceiptType):Array<String> =
            arrayOf(receiptType.id.toString(),startDate,endDate)

    override fun onSearchFailed(reson: String) {
        super.onSearchFailed(reson)
    }

    /**
     * Opens the order screen at the tab position that getPosition returns for "付款明细".
     */
    override fun onOrderFound(dataBean: OrderDataBean) {
        OrderDetailActivity.start(this,OrderDetailActivity.getPosition("付款明细"),dataBean)
    }

    /**
     * Runs at construction, so the click listener and the PreciseOrder callback are ready before
     * any rows load.
     */
    init {
        val preciseOrder=PreciseOrder()
        preciseOrder.results = this
        adapter.setOnItemClickListener { _, _, position ->
            val collectionItem = receivingAdapter.data[position] as TodayReceiptDetailEntityOld.MxBean
            preciseOrder.searchOrdersByDate(StringUtils.safetyString(collectionItem.orderId))
        }
    }
}
