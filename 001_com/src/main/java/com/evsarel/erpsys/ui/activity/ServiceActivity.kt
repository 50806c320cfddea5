/*
 * Shows and drives one customer's service step for a single service type, chosen by the "title"
 * intent extra. onCreate takes the starting record from the "data" extra and triggers a refresh.
 * The refresh either reloads today's records from the server or just redraws. The start button
 * opens an option picker; the picked room comes back as an event-bus message to onMessageEvent,
 * which posts the start request through submitService. The end button posts the end request
 * directly. serviceData is the shared state: each successful response replaces it, and updateViews
 * redraws buttons and texts from it together with the title.
 */
package com.evsarel.erpsys.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.getCurrentUser
import com.evsarel.common.eventmsg.BaseMsg
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.LaiColorTodayServiceCustomerEntity
import com.evsarel.erpsys.entity.ServiceEntity
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServiceActivity : TitleNavigationActivity() {
    /**
     * Current service record read by every method; replaced by submitService and loadServiceDetail
     * results, and kept unchanged when a reload finds no matching entry.
     */
    var serviceData: LaiColorTodayServiceCustomerEntity.DataBean? = null
    /**
     * Views of the most recent result dialog; showResultDialog re-inflates and reassigns all four
     * on each call.
     */
    private var statsuTv: TextView? = null
    private var messageTv: TextView? = null
    private var detailTv: TextView? = null
    private var confimBtn: Button? = null
    /**
     * Held so the confirm button listener can dismiss the dialog that showResultDialog shows.
     */
    var dialog: AlertDialog? = null
    /**
     * Shown by updateViews; stays "--" until onCreate copies the record's package_name near its
     * end.
     */
    private var packagename = "--"


    /**
     * Posts a start or end request to url for serviceData. posationName goes out as "postionname".
     * The third argument is not read.
     */
    private fun submitService(url: String, posationName: String, i: String) {
        val refactor_url = Contact.getFullUrl(
            url,
            Contact.TOKEN
        )
        val nowDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        val request =
            JavaBeanRequest(refactor_url, LaiColorTodayServiceCustomerEntity::class.java)
        // Id sent as "idd": empty when there is no record, the record's id when fid is -1,
        // otherwise fid. Example: fid -1 and id 42 give "42"; fid 7 gives "7".
        val fid = if (null == serviceData) "" else if (serviceData!!.fid == -1) "" + serviceData!!.id else "" + serviceData!!.fid
        request.addBodyJson("idd", fid)
        request.addBodyJson("serverdate", DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER))
        request.addBodyJson("shop_code", getCurrentUser()?.shop_code)
        // Sends yfuwu as the service type when it is non-empty, otherwise falls back to
        // servertype.
        request.addBodyJson(
            "servertype", StringUtils.safetyString(
                if (StringUtils.empty(
                        serviceData!!.yfuwu
                    )
                ) serviceData!!.servertype else serviceData!!.yfuwu
            )
        )
        request.addBodyJson("orderid", StringUtils.safetyString(serviceData!!.orderId))
        // Start and end times are both the current date string in the JUST_DAY_NUMBER template,
        // and totaltime is sent empty, whichever of the two requests this is.
        request.addBodyJson("starttime", nowDate)
        request.addBodyJson("overtime", nowDate)
        request.addBodyJson("totaltime", "")
        val title = intent.getStringExtra("title")
        // End requests send an empty position. Start requests send the first two characters of the
        // title, e.g. "化妆服务" gives "化妆". This throws if the title is null or shorter than two
        // characters.
        if (url == Contact.END_SERVICE_BY_LAICOLOR) {
            request.addBodyJson("postion", "")
        } else {
            request.addBodyJson("postion", title!!.substring(0, 2))
        }
        request.addBodyJson("postionname", posationName)
        request.addBodyJson("xingming", StringUtils.safetyString(serviceData!!.xingming))
        request.addBodyJson("ischaoshi", "0")
        request.addBodyJson("serviceman", getCurrentUser()?.staffname)
        request.param2Json()
        requestNotError(
            88,
            request,
            object : ImplHttpResults<LaiColorTodayServiceCustomerEntity> {
                // A transport failure does nothing here, so the buttons keep their current state.
                override fun onFailed(what: Int, response: Response<LaiColorTodayServiceCustomerEntity>) {}
                override fun onSucceed(what: Int, response: Response<LaiColorTodayServiceCustomerEntity>) {
                    // On success the first returned record becomes the current one. End is enabled
                    // and start disabled before updateViews, which may change both again from the
                    // new record and the title.
                    if ((response.get() as LaiColorTodayServiceCustomerEntity).isOK) {
                        findViewById<Button>(R.id.btn_end_service).isEnabled = true
                        findViewById<Button>(R.id.btn_start_service).isEnabled = false
                        serviceData = (response.get() as LaiColorTodayServiceCustomerEntity).data[0]
                        updateViews()
                        // Only ending shows the dialog here. An empty message hides the message
                        // line, and false selects the end layout with end time, duration and
                        // timeout.
                        if (url == Contact.END_SERVICE_BY_LAICOLOR) {
                            showResultDialog("", false)
                        }
                    } else if ((response.get() as LaiColorTodayServiceCustomerEntity).code == "700") {
                        val data = (response.get() as LaiColorTodayServiceCustomerEntity).data[0]
                        if (intent.getStringExtra("title")!! == "最近服务") { //直接设置服务
                            serviceData = data
                        } else { //当服务对应才设置服务
                            if (data.postion.equals(intent.getStringExtra("title")!!
                                    .substring(0, 2))
                            ) {
                                serviceData = data
                            }
                        }
                        updateViews()
                        //服务失败
                        showResultDialog(
                            (response.get() as LaiColorTodayServiceCustomerEntity).msg,
                            url == Contact.START_SERVICE_BY_LAICOLOR
                        )
                    }
                }
            }, false
        )
    }

    /**
     * Redraws the detail, timeout and time views and sets both buttons from serviceData and the
     * title. Every response handler and the refresh listener call it, so it must stay callable
     * with a null serviceData on the paths that check for null.
     */
    private fun updateViews() {
        val detail = findViewById<TextView>(R.id.tv_service_detail)!!
        detail.text = MyString("包套名称:")
        detail.append(MyString(packagename))
        detail.append("\n操作人:")
        detail.append(MyString(StringUtils.safetyString(StringUtils.safetyString(serviceData?.serviceman))))
        detail.append("\n操作区:")
        detail.append(MyString(StringUtils.safetyString(StringUtils.safetyString(serviceData?.postionname))))
        // Only an ischaoshi value of exactly 1 counts as timed out; null data or any other value
        // reads as not timed out.
        if (null != serviceData && serviceData!!.ischaoshi == 1) {
            findViewById<TextView>(R.id.tv_service_timeout).text = "已超时"
        } else {
            findViewById<TextView>(R.id.tv_service_timeout).text = "未超时"
        }
        val tvService = findViewById<TextView>(R.id.tv_service)
        tvService.text = "开始时间:"
        // On the 最近服务 screen, start is always disabled. A record with an end time shows start, end
        // and duration with both buttons off. Otherwise only the start time is shown and end stays
        // available.
        if (intent.getStringExtra("title")!! == "最近服务") { //直接设置服务
            findViewById<Button>(R.id.btn_start_service).isEnabled = false
            if (null != serviceData && !StringUtils.empty(serviceData!!.overtime)
            ) {
                tvService.append(StringUtils.insert(serviceData!!.starttime, ":", 2))
                tvService.append(
                    """
    
    结束时间:${StringUtils.insert(serviceData!!.overtime, ":", 2)}
    """.trimIndent()
                )
                tvService.append(
                    """
    
    服务时长:${serviceData!!.totaltime}分钟
    """.trimIndent()
                )
                findViewById<Button>(R.id.btn_start_service).isEnabled = false
                findViewById<Button>(R.id.btn_end_service).isEnabled = false
                // The timeout label is shown only for a finished service that ran over; the other
                // branches hide it.
                if (null != serviceData && serviceData!!.ischaoshi == 1) {
                    val tvStatus = findViewById<TextView>(R.id.tv_service_timeout)
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = "已超时"
                } else {
                    findViewById<TextView>(R.id.tv_service_timeout).visibility = View.GONE
                }
            } else{
                findViewById<TextView>(R.id.tv_service_timeout).visibility = View.GONE
                tvService.append(StringUtils.insert(serviceData!!.starttime, ":", 2))
                findViewById<Button>(R.id.btn_end_service).isEnabled = true
            }
        } else { //当服务对应才设置服务
            // On other screens, a record that has started but has no end time counts as running:
            // show its start time and allow only ending. Anything else, including no record or a
            // finished one, clears the time and allows only starting.
            if (null != serviceData && !StringUtils.empty(serviceData!!.starttime)
                && StringUtils.empty(serviceData!!.overtime)
            ) {
                tvService.append(StringUtils.insert(serviceData!!.starttime, ":", 2))
                findViewById<TextView>(R.id.tv_service_timeout).visibility = View.GONE
                findViewById<Button>(R.id.btn_end_service).isEnabled = true
                findViewById<Button>(R.id.btn_start_service).isEnabled = false
            } else {
                tvService.text = ""
                findViewById<TextView>(R.id.tv_service_timeout).visibility = View.GONE
                findViewById<Button>(R.id.btn_end_service).isEnabled = false
                findViewById<Button>(R.id.btn_start_service).isEnabled = true
            }
        }
    }

    /**
     * Builds and shows a non-cancelable dialog describing serviceData. isStartOp chooses the
     * failure title and the short detail; false chooses the ended title and adds end time,
     * duration and timeout.
     */
    fun showResultDialog(msg: String, isStartOp: Boolean) {
        val alertLayout = layoutInflater.inflate(R.layout.fragment_dialog_service_result, null)
        statsuTv = alertLayout.findViewById<TextView>(R.id.tv_result_title)
        messageTv = alertLayout.findViewById<TextView>(R.id.tv_result_msg)
        detailTv = alertLayout.findViewById<TextView>(R.id.tv_result_detail)
        confimBtn = alertLayout.findViewById<Button>(R.id.btn_sure)
        messageTv?.text = msg
        if (StringUtils.empty(msg)) {
            messageTv?.visibility = View.GONE
        }
        statsuTv?.text = if ((isStartOp)) "服务失败" else "服务结束"
        if (isStartOp) {
            detailTv?.text =
                """服务类型:${serviceData?.postion}
服务分区:${serviceData?.postionname}
开始时间:${StringUtils.insert(serviceData?.starttime, ":", 2)}
服务人:${serviceData?.serviceman}"""
        } else {
            detailTv?.text = """服务类型:${serviceData?.postion}
服务分区:${serviceData?.postionname}
开始时间:${StringUtils.insert(serviceData?.starttime, ":", 2)}
结束时间:${StringUtils.insert(serviceData?.overtime, ":", 2)}
服务时长:${serviceData?.totaltime}分
服务人:${serviceData?.serviceman}${if (serviceData?.ischaoshi == 1) "\n是否超时:已超时" else "\n是否超时:未超时"}"""
        }
        // Because the dialog cannot be cancelled, this button is the way to close it. The listener
        // reads the dialog field when clicked, so assigning the field after this line is enough.
        confimBtn?.setOnClickListener {
            dialog?.dismiss()
        }
        dialog = AlertDialog.newBuilder(this)
            .setCancelable(false)
            .setView(alertLayout)
            .show()
    }


    /**
     * Delivered on the main thread, so submitService and the view updates it triggers run where
     * views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseMsg<*>) {
        // Messages without a urlTag, or with a tag not listed below, are ignored.
        msg.urlTag?.let {
            when (it) {
                // Each picker tag reads a different field of the chosen entry as the area name
                // sent with the start request. Here selecthouse is used; the others use housename,
                // subarea_name and makeuproom. A null field throws.
                OptionHelp.UrlTag.OPTION_PANEL_ROOM_BY_LAICOLOR -> {
                    val data = msg.singleChecked as ServiceEntity.DataBean
                    submitService(
                        Contact.START_SERVICE_BY_LAICOLOR, data.selecthouse!!,
                        "${data.warntime}"
                    )
                }
                OptionHelp.UrlTag.PHOTOSTUDIO_BY_LAICOLOR -> {
                    val data = msg.singleChecked as ServiceEntity.DataBean
                    submitService(
                        Contact.START_SERVICE_BY_LAICOLOR, data.housename!!,
                        "${data.warntime}"
                    )
                }
                OptionHelp.UrlTag.DRESS_ROOM_BY_LAICOLOR -> {
                    val data = msg.singleChecked as ServiceEntity.DataBean
                    submitService(
                        Contact.START_SERVICE_BY_LAICOLOR, data!!.subarea_name!!,
                        "${data.warntime}"
                    )
                }
                OptionHelp.UrlTag.MAKEUP_ROOM_BY_LAICOLOR -> {
                    val data = msg.singleChecked as ServiceEntity.DataBean
                    submitService(
                        Contact.START_SERVICE_BY_LAICOLOR, data!!.makeuproom!!,
                        "${data.warntime}"
                    )
                }
                else -> {}
            }
        }
    }


    /**
     * Wires the two buttons registered in onCreate.
     */
    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        when (v!!.id) {
            R.id.btn_start_service -> {
                val helper = OptionHelp(v.context)
                // Maps the title to the picker tag that onMessageEvent handles. A title matching
                // none of the four leaves the tag unset. The selection then reaches this activity
                // only through the event bus, not through an activity result.
                if (intent.getStringExtra("title")!! == "选片服务") {
                    helper.setUrlTag(OptionHelp.UrlTag.OPTION_PANEL_ROOM_BY_LAICOLOR)
                } else if (intent.getStringExtra("title")!! == "化妆服务") {
                    helper.setUrlTag(OptionHelp.UrlTag.MAKEUP_ROOM_BY_LAICOLOR)
                } else if (intent.getStringExtra("title")!! == "礼服服务") {
                    helper.setUrlTag(OptionHelp.UrlTag.DRESS_ROOM_BY_LAICOLOR)
                } else if (intent.getStringExtra("title")!! == "拍照服务") {
                    helper.setUrlTag(OptionHelp.UrlTag.PHOTOSTUDIO_BY_LAICOLOR)
                }
                helper.setSingleChoice(true)
                startActivity(helper.buildIntent())
            }
            // Ending needs no picker, so it posts at once with an empty area name.
            R.id.btn_end_service -> {
                submitService(Contact.END_SERVICE_BY_LAICOLOR, "", "")
            }
        }
    }

    /**
     * Reloads today's records for the order in the "order_id" extra and picks the one for this
     * screen. It is called from the refresh listener on screens other than 最近服务.
     */
    fun loadServiceDetail() {
        val shopNo = intent.getStringExtra("order_id")
        val startTime = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        // Today is used as both the start and end date, with 0 and 100 as the last two numeric
        // arguments before the order id and staff name.
        val url = Contact.getFullUrl(Contact.SERVICE_DETAIL, Contact.TOKEN, startTime, startTime,
                getCurrentUser()?.shop_code, 0, 100, shopNo, getCurrentUser()?.staffname)
        requestNotError(88,
                JavaBeanRequest(url, LaiColorTodayServiceCustomerEntity::class.java),
                object : ImplHttpResults<LaiColorTodayServiceCustomerEntity> {
                    override fun onSucceed(what: Int, response: Response<LaiColorTodayServiceCustomerEntity>) {
                        // Ends the pull-to-refresh animation after a 2000 ms delay, marked
                        // successful; onFailed does the same but marks it failed.
                        findViewById<SmartRefreshLayout>(R.id.order_srl).finishRefresh(2000, true)
                        if ((response.get() as LaiColorTodayServiceCustomerEntity).isOK) {
                            val list = (response.get() as LaiColorTodayServiceCustomerEntity).data
                            var data: LaiColorTodayServiceCustomerEntity.DataBean? = null
                            // Keeps the last entry whose position is contained in the title; e.g.
                            // position "礼服" matches title "礼服服务". With no match, the previous
                            // serviceData stays.
                            for (i in list.indices) {
                                if (intent.getStringExtra("title")!!.contains(list[i].postion)) {
                                    data = list[i]
                                }
                            }
                            if (data != null) {
                                serviceData = data
                            }

                            updateViews()
                        } else {
                            // A non-OK response still redraws from the old record, then forces the
                            // idle state: no time shown, timeout hidden, only start enabled.
                            updateViews()
                            findViewById<TextView>(R.id.tv_service).text = ""
                            findViewById<TextView>(R.id.tv_service_timeout).visibility = View.GONE
                            findViewById<Button>(R.id.btn_end_service).isEnabled = false
                            findViewById<Button>(R.id.btn_start_service).isEnabled = true
                        }
                    }

                    override fun onFailed(what: Int, response: Response<LaiColorTodayServiceCustomerEntity>) {
                        findViewById<SmartRefreshLayout>(R.id.order_srl).finishRefresh(2000, false)
                    }

                }, false)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for the event bus before any picker can be opened, so onMessageEvent can
        // receive the picked room.
        useEventBus()
        setContentView(R.layout.activity_service_opt2)
        setTitle("服务")
        setTitle(intent.getStringExtra("title"))
        // The "data" extra is required: the lines below dereference it and would throw without it.
        serviceData = intent.extras!!
            .getParcelable("data")
        val serviceCustomer = findViewById<TextView>(R.id.tv_service_customer)!!
        serviceCustomer.text = serviceData!!.xingming
        findViewById<TextView>(R.id.tv_service_order_no)!!.text = serviceData!!.orderId
        findViewById<TextView>(R.id.tv_service_customer_phone)!!.text = serviceData!!.shouji
        idSetOnClick<View>(R.id.btn_end_service)
        idSetOnClick<View>(R.id.btn_start_service)
        findViewById<SmartRefreshLayout>(R.id.order_srl).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // The 最近服务 screen only redraws from the passed record; other screens fetch fresh
                // data from the server.
                if (intent.getStringExtra("title")!! == "最近服务") { //直接设置服务
                    updateViews()
                    refreshlayout.finishRefresh(2000, true)
                } else { //当服务对应才设置服务
                    loadServiceDetail()
                }
            }
        })
        // Starts a refresh right away, so the first drawing of the service state comes from the
        // listener above.
        findViewById<SmartRefreshLayout>(R.id.order_srl).autoRefresh()
        // Assigned after the refresh is started; until this runs, updateViews shows the default
        // "--".
        packagename = StringUtils.safetyString(serviceData!!.package_name)
        supportToolbar()
    }


}
