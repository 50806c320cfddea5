/*
 * Shows a paged, refreshable list of receipt records for one receipt category, filtered by a date
 * range. onCreate reads the category from the intent. The reload and loadMore hooks both go
 * through loadCurrentPage, which builds a URL for that category, and then loadReceipts, which
 * fetches the page and puts it in the adapter. pageIndex, startDate and endDate are shared state:
 * reload resets pageIndex to 0, only a full page of 20 rows advances it, and the date dialog
 * replaces both dates before starting a refresh. Tapping a row looks up its order through
 * PreciseOrder, and onOrderFound opens the order detail screen.
 */
package com.evsarel.erpsys.ui.activity.homeDetails

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.getCurrentUser
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.MyString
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
import com.yanzhenjie.nohttp.rest.Response

import java.io.Serializable

/**
 * 收款明细，各收款类型共用此页面
 *
 */
class TodayReceiptDtail_Wedding_Activity : ListActivity(), IOrderSearchResults {

    /**
     * Set in onCreate only when the "urlTag" extra is a ReceiptType; loadCurrentPage reads it, so
     * it must be set before the first page is loaded.
     */
    private lateinit var receiptType: ReceiptType

    /**
     * 日期选择弹窗(自定义)
     */
    var dateDialog: AlertDialog? = null
    /*弹窗中的 Start 时间显示框*/
    lateinit var startDateView: TextView
    /*弹窗中的 End 时间显示框*/
    lateinit var endDateView: TextView
    /*接口的参数，页码*/
    var pageIndex = 0

    /**
     * Created at construction, so the init block can attach the click listener; getAdapter and
     * receivingAdapter both return this same instance.
     */
    private val adapter = ReceivingAdapter()
    /*接口的参数，默认拉取日期*/
    var startDate = ""
    /**
     * Both dates are kept in ONLY_DAY form, the same form the dialog's labels show;
     * loadCurrentPage converts them to JUST_DAY_NUMBER for the URL. The init block sets both to
     * today.
     */
    var endDate = ""

    /**
     * Because results is set to this, the search started on a tap answers through onOrderFound or
     * onSearchFailed in this activity.
     */
    init {
        val preciseOrder = PreciseOrder()
        preciseOrder.results = this
        // The listener reads the adapter's data when the tap happens, so it sees the rows loaded
        // so far; the tapped row's orderId is run through safetyString and then passed to
        // searchOrder.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            /*跳转订单详情*/
            val data = receivingAdapter.data as MutableList<TodayReceiptDetailEntity.DataBean.MxBean>
            val order = StringUtils.safetyString(data[position].orderId)
            preciseOrder.searchOrder(order)
        }
        val value = DateTemplate.ONLY_DAY
        startDate = DateUtil.getNowDate(value)
        endDate = DateUtil.getNowDate(value)
    }

    /**
     * Names IOrderSearchResults explicitly so the interface's own onSearchFailed body runs.
     */
    override fun onSearchFailed(reson: String) {
        super<IOrderSearchResults>.onSearchFailed(reson)
    }

    /**
     * 加载更多
     */
    override fun loadMore() {
        // Fetches the page at the current pageIndex, which the previous full page already
        // advanced.
        super.loadMore()
        loadCurrentPage()
    }

    /**
     * Clearing the rows and the header and resetting pageIndex to 0 makes loadReceipts treat the
     * next response as a first page: it replaces the list and adds exactly one new total header.
     */
    override fun reload() {
        /*刷新操作的时候清空 Data*/
        receivingAdapter.updateAll(null)
        pageIndex = 0
        /*移除旧的汇总头部*/
        receivingAdapter.removeAllHeaderView()
        loadCurrentPage()
    }

    override fun onOrderFound(dataBean: OrderDataBean) {
        OrderDetailActivity.start(this, OrderDetailActivity.getPosition("付款明细"), dataBean)
    }

    /**
     * 时间选择弹窗初始化
     */
    private fun initDateDialog() {
        // The dialog is built once and reused, so its start and end labels keep the last picked
        // dates between openings.
        if (dateDialog != null) {
            return
        }

        val inflate = layoutInflater.inflate(R.layout.dialog_time_picker, null)

        startDateView = inflate.findViewById(R.id.tv_start_day)
        /*开始时间*/
        startDateView.setOnClickListener(View.OnClickListener { view ->
            val pickerDialog = TimePickerDialog()
            pickerDialog.isDialog = true
            pickerDialog.mothSum = 120
            pickerDialog.title = "开始日期"
            // The start picker's upper limit is whatever the end label shows, and the end picker's
            // lower limit is the start label, so the two pickers keep start no later than end.
            pickerDialog.setMaxDate(endDateView.text.toString(), DateTemplate.ONLY_DAY)
            pickerDialog.showInView = view
            pickerDialog.show()
        })


        endDateView = inflate.findViewById(R.id.tv_end_day)
        /*结束时间*/
        endDateView.setOnClickListener(View.OnClickListener { view ->
            val pickerDialog = TimePickerDialog()
            pickerDialog.isDialog = true
            pickerDialog.mothSum = 120
            pickerDialog.title = "结束日期"
            pickerDialog.setMinDate(startDateView.text.toString(), DateTemplate.ONLY_DAY)
            pickerDialog.showInView = view
            pickerDialog.show()
        })


        // A label that still reads its unpicked text ("开始日期" or "结束日期") makes OK show a toast and
        // return early, leaving the dialog open and the stored dates unchanged.
        inflate.findViewById<TextView>(R.id.tvOK).setOnClickListener {
            val startDate = inflate.findViewById<TextView>(R.id.tv_start_day).text.toString()
            val endDate = inflate.findViewById<TextView>(R.id.tv_end_day).text.toString()
            if (startDate == "开始日期") {
                ToastUtils.toastErrorInCenter("开始日期未选择")
                return@setOnClickListener
            }
            if (endDate == "结束日期") {
                ToastUtils.toastErrorInCenter("结束日期未选择")
                return@setOnClickListener
            }
            // The new dates are stored only after both labels pass the checks above; autoRefresh
            // then starts a refresh with them, and the dialog closes.
            this.startDate = startDate
            this.endDate = endDate
            findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
            dateDialog?.dismiss()
        }

        // Only creates the dialog; the menu item's click listener shows it.
        dateDialog = AlertDialog.Builder(this).create()
        dateDialog?.setTitle("时间段选择")
        dateDialog?.setView(inflate)
    }


    /* 加载收款数据 */
    private fun loadReceipts(url: String) {
        // A failed request reports a load failure and passes whether it was the first page.
        request(JavaBeanRequest(url, TodayReceiptDetailEntity::class.java), object : ImplHttpResults<TodayReceiptDetailEntity> {
            override fun onFailed(what: Int, response: Response<TodayReceiptDetailEntity>?) {
                showLoadFailure(pageIndex == 0)
            }

            override fun onSucceed(what: Int, response: Response<TodayReceiptDetailEntity>?) {
                if (isOK(response)) {
                    /* 获取请求结果 */
                    val receiptBean = (response?.get() as TodayReceiptDetailEntity?)
                    /* 获取数据记录 */
                    val dataBean = receiptBean?.data
                    /* 收款明细记录 */
                    val mx = dataBean?.mx
                    /* 下拉刷新 */
                    if (pageIndex == 0) {
                        // On the first page a header is built reading "总收款:"; when hz[0].counts is
                        // present, "¥:" and the money-formatted total are appended, otherwise the
                        // header shows only the label.
                        val titleView = TextView(this@TodayReceiptDtail_Wedding_Activity)
                        val padding = DensityUtils.dp2px(this@TodayReceiptDtail_Wedding_Activity, 10f)
                        titleView.setPadding(
                            padding,
                            padding,
                            padding,
                            padding
                        )
                        titleView.setTextColor(getSkinColor(R.color.skin_colorAccent))
                        titleView.text = "总收款:"

                        val total = (response?.get() as TodayReceiptDetailEntity?)?.data?.hz?.get(0)?.counts
                        if (total != null) {
                            titleView.append(MyString("\u00a5:" + StringUtils.moneyFormat(total.toFloat())))
                        }
                        receivingAdapter.addHeaderView(titleView)
                    }
                    /* 装载 */
                    if (pageIndex == 0) {
                        receivingAdapter.updateAll(mx)
                    } else {
                        // A page is full when it has exactly 20 rows, the pageSize sent in the
                        // URL; only then is more loading enabled and pageIndex incremented. For
                        // example, 20 rows on page 0 move pageIndex to 1, while 7 rows or a null
                        // list leave it unchanged and end paging. A response that is not OK also
                        // ends loading with no more data.
                        receivingAdapter.apped(mx)
                    }

                    /* 刷新状态恢复 */
                    if (mx != null && mx.size == 20) {
                        /* 加载成功以及还有更多数据 */
                        loadSucceed(pageIndex == 0, true)
                        /* 页码++ */
                        pageIndex++
                    } else {
                        /* 加载成功以及无多余数据 */
                        loadSucceed(pageIndex == 0, false)
                    }
                } else {
                    /* 请求未成功，结束加载且无更多数据 */
                    loadSucceed(pageIndex == 0, false)
                }

            }
        })
    }


    /**
     * Exposes the same adapter the init listener and loadReceipts use.
     */
    val receivingAdapter
        get() = adapter

    /**
     * Hands the adapter to ListActivity to attach to its list.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }


    private fun loadCurrentPage() {
        // params[0] is the type id as a string, converted back with toInt to choose the branch
        // below.
        val params = arrayOf(receiptType.id.toString(), startDate, endDate)
        // Ids 0 to 4 share TODAY_COLLECTION_MONEY with pageSize 20 and differ only in the last two
        // arguments: id 0 sends both empty, ids 1, 2 and 3 send their own id as the last argument,
        // and id 4 sends "拍照补款" in the second-to-last argument. Any other id gives an empty URL.
        val url = when (params[0].toInt()) {
        /*今日收款*/
            0 -> Contact.getFullUrl(
                Contact.TODAY_COLLECTION_MONEY,
                Contact.TOKEN,
                DateUtil.String2String(params[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                DateUtil.String2String(params[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                pageIndex,
                20,
                getCurrentUser()?.shop_code,
                "",
                ""
            )
        /*一销收款*/
            1 -> Contact.getFullUrl(
                Contact.TODAY_COLLECTION_MONEY,
                Contact.TOKEN,
                DateUtil.String2String(params[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                DateUtil.String2String(params[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                pageIndex,
                20,
                getCurrentUser()?.shop_code,
                "",
                1
            )
        /*二销收款*/
            2 -> Contact.getFullUrl(
                Contact.TODAY_COLLECTION_MONEY,
                Contact.TOKEN,
                DateUtil.String2String(params[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                DateUtil.String2String(params[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                pageIndex,
                20,
                StringUtils.safetyString(getCurrentUser()?.shop_code),
                "",
                2
            )

        /*其他*/
            3 -> Contact.getFullUrl(
                Contact.TODAY_COLLECTION_MONEY,
                Contact.TOKEN,
                DateUtil.String2String(params[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                DateUtil.String2String(params[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                pageIndex,
                20,
                getCurrentUser()?.shop_code,
                "",
                3
            )
        /*拍照补款*/
            4 -> Contact.getFullUrl(
                Contact.TODAY_COLLECTION_MONEY,
                Contact.TOKEN,
                DateUtil.String2String(params[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                DateUtil.String2String(params[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                pageIndex,
                20,
                getCurrentUser()?.shop_code,
                "拍照补款",
                ""
            )
            // Ids 5 and 6 fill an explicit template whose arguments, in order, are Token,
            // StartDate, EndDate, pageIndex, pageSize, Code, KXName, YEQ and payclass. Id 5 sends
            // a single space as KXName and payclass 4.
            5 -> Contact.getFullUrl(
                "__EPR__/SXWebErpAppStaff/SX_MSPaymentcontentXZ?Token=%s" +
                        "&StartDate=%s&EndDate=%s&pageIndex=%s&pageSize=%s&Code=%s&KXName=%s&YEQ=%s&payclass=%s",
                Contact.TOKEN,
                DateUtil.String2String(params[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                DateUtil.String2String(params[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                pageIndex,
                20,
                getCurrentUser()?.shop_code,
                " ",
                "",
                4
            )

            // Same template as id 5, but with an empty KXName and payclass 1.
            6 -> Contact.getFullUrl(
                "__EPR__/SXWebErpAppStaff/SX_MSPaymentcontentXZ?Token=%s" +
                        "&StartDate=%s&EndDate=%s&pageIndex=%s&pageSize=%s&Code=%s&KXName=%s&YEQ=%s&payclass=%s",
                Contact.TOKEN,
                DateUtil.String2String(params[1], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                DateUtil.String2String(params[2], DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER),
                pageIndex,
                20,
                getCurrentUser()?.shop_code,
                "",
                "",
                1
            )
            else -> ""
        }
        // Every type id, including the empty-URL case, goes through the same request and result
        // handling.
        loadReceipts(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // receiptType is read before super.onCreate, so it is already set while the base class
        // runs its creation.
        val serializableExtra = intent.getSerializableExtra("urlTag")
        if (serializableExtra is ReceiptType) {
            receiptType = serializableExtra
        }
        super.onCreate(savedInstanceState)
        if (::receiptType.isInitialized) {
            setTitle(receiptType.title)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        /*Menu 资源*/
        val menuDrawable = resources.getDrawable(R.drawable.ic_menu_date_search)
        // Adds one always-visible date item with id 1; a tap builds the dialog on first use, shows
        // it unless it is already showing, and returns true to consume the click.
        menu?.add(0, 1, 0, "10")
            ?.setIcon(menuDrawable)
            ?.setOnMenuItemClickListener {
                if (dateDialog == null) {
                    initDateDialog()
                }
                if (!dateDialog!!.isShowing) {
                    dateDialog?.show()
                }
                true
            }
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * id chooses the URL branch in loadCurrentPage, and title becomes the screen title. The enum
     * is Serializable so that a value can travel in the "urlTag" intent extra.
     */
    enum class ReceiptType(internal var id: Int, title: String) : Serializable {
        TODAY_RECEIPT(0, "今日收款"),
        ONCE_SELL_RECEIPT(1, "一销收款"),
        TWICE_SELL_RECEIPT(2, "二销收款"),
        OTHER_RECEIPT(3, "其他收款"),
        FILLING_RECEIPT(4, "拍照补款"),
        GOODS_RECEIPT(5, "商品收款"),
        DRESS_RECEIPT(6, "礼服收款");

        var title: String = title
            internal set
    }

}
