/*
 * Displays one CRM customer record passed in through the launching intent, as a fixed header plus
 * a sectioned detail list. The toolbar menu lets the user change the in-store status, create a
 * return visit or open an order screen, each gated by access checks. initViews reads customerData
 * from the intent bundle, inflates the header and fills both the header and the adapter; the
 * pull-to-refresh listener repeats the same two fill steps. Both network methods post customerData
 * with extra staff fields, store the server's first returned record in customerData and call
 * autoRefresh, so the screen redraws from the new record.
 */
package com.evsarel.erpsys.ui.activity.newregistertype

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.ServerVersion
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.isVersionType
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.adapters.CustomerAllInformationAdapter
import com.evsarel.crmsys.entitys.ExCustomerInformationEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.ui.activity.CreateOrderActivity
import com.evsarel.erpsys.ui.activity.OutletsOrderActivity
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import java.util.Date

class SourceCRMCustomerDetailsActivity : TitleNavigationActivity() {

    /**
     * Record being shown and sent in every request. It is null until initViews reads it, and each
     * reader falls back to an empty string or null text when it or a field is null.
     */
    var customerData: RegisterEntity.DataBean? = null
    /**
     * Created once in initViews and refilled with a freshly built list on each refresh. The public
     * getter exposes it, while the private setter keeps reassignment inside this activity.
     */
    var infoAdapter: CustomerAllInformationAdapter? = null
        private set

    /**
     * 创建信息列表
     */
    private fun buildInfoList(): ArrayList<ExCustomerInformationEntity> {
        // Builds three sections from customerData in display order: basic info, follow-up marks
        // and spouse info. A missing record or field becomes "", so every row is always present,
        // even for an empty record.
        val list = ArrayList<ExCustomerInformationEntity>()
        
        val basicList = ArrayList<FormEntity>().apply {
            add(FormEntity("客户性别", content = customerData?.customer_sex ?: ""))
            add(FormEntity("手机号", content = customerData?.customer_tel ?: ""))
            add(FormEntity("客户姓名", content = customerData?.customer_name ?: ""))
            add(FormEntity("获取方式", content = customerData?.access_model ?: ""))
            add(FormEntity("渠道名称", content = customerData?.customer_channel ?: ""))
            add(FormEntity("客户来源", content = customerData?.customer_cource ?: ""))
            add(FormEntity("客户地址", content = customerData?.customer_address ?: ""))
            add(FormEntity("预产期", content = customerData?.ready_baby_day ?: ""))
            add(FormEntity("客资标记", content = customerData?.sign_name ?: ""))
            add(FormEntity("宝宝生日", content = customerData?.baby_birthday ?: ""))
            add(FormEntity("客户备注", content = customerData?.customer_remark ?: ""))
            add(FormEntity("消费类型", content = customerData?.consultation_type ?: ""))
            add(FormEntity("预拍日期", content = customerData?.yp_day ?: ""))
            add(FormEntity("所属地", content = customerData?.ssd ?: ""))
            add(FormEntity("微博", content = customerData?.customer_weibo ?: ""))
            add(FormEntity("客户意向", content = customerData?.customer_intention ?: ""))
            add(FormEntity("预算", content = customerData?.budget ?: ""))
            add(FormEntity("关键词", content = customerData?.customer_key ?: ""))
            add(FormEntity("出生地", content = customerData?.baby_address ?: ""))
            add(FormEntity("微信号", content = customerData?.customer_wechat ?: ""))
            add(FormEntity("客户分区", content = customerData?.customer_area ?: ""))
            add(FormEntity("消费能力", content = customerData?.customer_capacity ?: ""))
            add(FormEntity("QQ", content = customerData?.customer_qq ?: ""))
            add(FormEntity("是否加急", content = customerData?.is_urgent ?: ""))
            add(FormEntity("渠道计划编号", content = customerData?.channel_plan_number ?: ""))
        }

        // Follow-up section: registration, assignment, deal and store-visit fields, including the
        // actual visit day syjd_day that the menu checks.
        val focusMarkList = ArrayList<FormEntity>().apply {
            add(FormEntity("登记人员", content = customerData?.dj_staff ?: ""))
            add(FormEntity("意向店面", content = customerData?.consulation_shop ?: ""))
            add(FormEntity("是否成交", content = customerData?.is_success ?: ""))
            add(FormEntity("再约时间", content = customerData?.next_time ?: ""))
            add(FormEntity("成交时间", content = customerData?.order_day ?: ""))
            add(FormEntity("标记日期", content = customerData?.op_signday ?: ""))
            add(FormEntity("意向拍摄地", content = customerData?.photo_address ?: ""))
            add(FormEntity("追踪标记", content = customerData?.op_signinfo ?: ""))
            add(FormEntity("分配人员", content = customerData?.fp_staff ?: ""))
            add(FormEntity("是否进店", content = customerData?.is_intostore ?: ""))
            add(FormEntity("是否再约", content = customerData?.is_next ?: ""))
            add(FormEntity("实际进店日期", content = customerData?.syjd_day ?: ""))
            add(FormEntity("销售人员", content = customerData?.sales_staff ?: ""))
        }

        val peerList = ArrayList<FormEntity>().apply {
            add(FormEntity("证件类型", content = customerData?.mate_idtype ?: ""))
            add(FormEntity("微博", content = customerData?.mate_weibo ?: ""))
            add(FormEntity("QQ", content = customerData?.mate_qq ?: ""))
            add(FormEntity("配偶性别", content = customerData?.mate_sex ?: ""))
            add(FormEntity("证件号", content = customerData?.mate_idnumber ?: ""))
            add(FormEntity("微信", content = customerData?.mate_qq ?: ""))
            add(FormEntity("配偶姓名", content = customerData?.mate_name ?: ""))
            add(FormEntity("配偶生日", content = customerData?.mate_birthday ?: ""))
            add(FormEntity("配偶号码", content = customerData?.mate_tel ?: ""))
        }

        // The Boolean argument is true only for the first section and false for the other two.
        list.add(ExCustomerInformationEntity("客户基本信息", true, basicList))
        list.add(ExCustomerInformationEntity("客资标记", false, focusMarkList))
        list.add(ExCustomerInformationEntity("配偶信息", false, peerList))
        return list
    }

    /**
     * 创建回访
     */
    fun requestReturnVisit() {
        // Posts the whole record plus the current staff and shop fields. The current user's
        // staff_id is sent under both "Staffid" and "staff_id", and currenttime is taken from the
        // device clock at call time.
        val url = Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_CRMGuestHuiMen?Token=%s", Contact.TOKEN)
        val requestJSON = JavaBeanRequest<RegisterEntity>(url, RegisterEntity::class.java)
        requestJSON.addBody(customerData)
        requestJSON.addBodyJson("Staffid", getCurrentUser()?.staff_id)
        requestJSON.addBodyJson("jkid", customerData?.id)
        requestJSON.addBodyJson("consulation_shop_name", customerData?.consulation_shop_name)
        requestJSON.addBodyJson("consulation_shop_code", customerData?.consulation_shop_code)
        requestJSON.addBodyJson("staff_id", getCurrentUser()?.staff_id)
        requestJSON.addBodyJson("staff_name", getCurrentUser()?.staffname)
        requestJSON.addBodyJson("currenttime", DateUtil.getNowDate(DateTemplate.ALL_TIME))
        // Runs after every body field has been added, in the same order as in updateStoreStatus.
        requestJSON.param2Json()

        request(requestJSON, object : IHttpResults<RegisterEntity> {
            override fun onSucceed(what: Int, response: Response<RegisterEntity>?) {
                if (isOK(response)) {
                    // The reply's first record replaces customerData. autoRefresh then fires the
                    // refresh listener set in onCreate, which redraws the header and list from the
                    // new record.
                    customerData = (response?.get() as RegisterEntity?)?.data?.get(0)
                    findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }
        })
    }

    /**
     * Sends a store-status change for customerData. time becomes currenttime and storeStatus
     * becomes is_intostore_sz. reason defaults to "" and is only attached when storeStatus is 3,
     * the value showAlterStoreDialog passes.
     */
    fun updateStoreStatus(time: String, storeStatus: Int, reason: String = "") {
        val url = Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_CRMAlterIntoStore?Token=%s", Contact.TOKEN)
        val requestJSON = JavaBeanRequest(url, RegisterEntity::class.java)
        requestJSON.addBody(customerData)
        requestJSON.addBodyJson("Staffid", getCurrentUser()?.staff_id)
        requestJSON.addBodyJson("currenttime", time)
        requestJSON.addBodyJson("is_intostore_sz", storeStatus)
        requestJSON.addBodyJson("jkid", customerData?.id)
        requestJSON.addBodyJson("staff_id", getCurrentUser()?.staff_id)
        requestJSON.addBodyJson("staff_name", getCurrentUser()?.staffname)
        if (storeStatus == 3){
            requestJSON.addBodyJson("oss_reason",reason)
        }
        requestJSON.param2Json()
        request(requestJSON, object : IHttpResults<RegisterEntity> {
            override fun onSucceed(what: Int, response: Response<RegisterEntity>?) {
                if (isOK(response)) {
                    val bean = (response?.get() as RegisterEntity?)?.data?.get(0)
                    // Only a non-null first record replaces customerData and triggers a redraw;
                    // otherwise the screen keeps the old record.
                    if (bean != null) {
                        customerData = bean
                        findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
                    }
                } else {
                    // On failure, the reply's own msg is shown when present; if there is no msg,
                    // nothing is shown.
                    val result = response?.get() as RegisterEntity?
                    result?.msg?.let { ToastUtils.toastErrorInCenter(it) }
                }
            }
        })
    }

    /**
     * Fills the header views from customerData. It runs once from initViews and again on every
     * refresh, so it must rewrite every text it owns rather than append to old text.
     */
    fun bindHeaderViews() {
        val customerNameText = findViewById<TextView>(R.id.customer_name_text)
        val customerLabelText = findViewById<TextView>(R.id.customer_label_text)
        val customerSexText = findViewById<TextView>(R.id.customer_sex_text)
        val consumeTypeText = findViewById<TextView>(R.id.consume_type_text)
        val customerChannelText = findViewById<TextView>(R.id.customer_channel_text)
        val customerEntryTimeText = findViewById<TextView>(R.id.customer_entry_time_text)
        val receiverPersonnelText = findViewById<TextView>(R.id.receiver_personnel_text)
        val customerTelText = findViewById<TextView>(R.id.customer_tel_text)
        val orderAndTelLayout = findViewById<LinearLayout>(R.id.order_and_tel_layout)
        val oneText = findViewById<LinearLayout>(R.id.one_text)

        // In the children version, the name line is customer_name in the accent color followed by
        // mate_name, plus bbname in brackets when it is non-empty. For example, "A", "B" and "C"
        // give "AB(C)". In other versions, xingming is used, falling back to customer_name.
        val versionIdentification =
            App.isVersionType(AppVersionType.ChildrenVersion)
        if (versionIdentification) {
            if (StringUtils.empty(StringUtils.safetyString(customerData?.bbname))){
                customerNameText.text =
                    MyString(StringUtils.safetyString(customerData?.customer_name)).setColor(
                        customerTelText.context.resources.getColor(R.color.colorAccent))
                customerNameText.append(StringUtils.safetyString(customerData?.mate_name))
            }else {
                customerNameText.text =
                    MyString(StringUtils.safetyString(customerData?.customer_name)).setColor(
                        customerTelText.context.resources.getColor(R.color.colorAccent))
                customerNameText.append(StringUtils.safetyString(customerData?.mate_name))
                customerNameText.append(
                    "(${StringUtils.safetyString(customerData?.bbname)})")
            }
        } else {
            customerNameText.text = customerData?.xingming ?: customerData?.customer_name
        }

        consumeTypeText.text = "消费类型:${StringUtils.safetyString(customerData?.consultation_type)}"
        customerChannelText.text = "客户分区:${StringUtils.safetyString(customerData?.customer_area)}"
        // Keeps only the first 10 characters of yjd_day, so a 19-character date-time value shows
        // its date part only; shorter values pass through unchanged.
        val yjdDay = StringUtils.safetyString(customerData?.yjd_day).let {
            if (it.length > 10) it.substring(0,10) else it
        }
        customerEntryTimeText.text = "进店日期:$yjdDay"

        // The receiver label is blank, not "接待人:", when sales_staff is empty.
        receiverPersonnelText.text = if (StringUtils.empty(customerData?.sales_staff)) {
            ""
        } else {
            "接待人:${StringUtils.safetyString(customerData?.sales_staff)}"
        }
        // This view shows the phone: shouji when it is not blank, otherwise customer_tel.
        customerSexText.text =
            "手机:${if (
                StringUtils.safetyString(customerData?.shouji).isNullOrBlank()) {
                    StringUtils.safetyString(customerData?.customer_tel)
                }else {
                    StringUtils.safetyString(customerData?.shouji)
                }

            }"

        // Shows the raw is_intostore value as the status label.
        customerLabelText.text = StringUtils.safetyString(customerData?.is_intostore)
    }

    /**
     * Must run after setContentView, since it looks up fixed_head_root and recycler_view. The
     * header is added before bindHeaderViews, because that method finds the header's views by id
     * through the activity.
     */
    fun initViews() {
        val b = intent.getBundleExtra("bundle")
        customerData = b.getParcelable("data")
        val headerView: View = inflaterView(R.layout.activity_customer_details_layout_out)
        // Attaching the inflated header to fixed_head_root is what makes its ids reachable by the
        // activity's findViewById calls in bindHeaderViews.
        findViewById<LinearLayout>(R.id.fixed_head_root).addView(headerView)
        infoAdapter = CustomerAllInformationAdapter(this)

        findViewById<RecyclerView>(R.id.recycler_view).setAdapter(infoAdapter)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        bindHeaderViews()
        infoAdapter?.upData(buildInfoList())
    }

    /**
     * 展示时间选择器
     */
    fun showTimePicker(callBack: (Date) -> Unit) {
        // Configures and shows the shared time picker dialog, then hands callBack to it wrapped as
        // the time-select listener.
        val dialog = com.evsarel.common.utils.TimePickerDialog()
        dialog.Y = false
        dialog.M = false
        dialog.d = false
        dialog.H = true
        dialog.mm = true
        dialog.isDialog = true
        dialog.show(getmContextView())
        dialog.onTimeSelectListener = SourceCRMCustomerDetailsActivityShowClosure(callBack)
    }

    /**
     * 展示修改进店状态对话框
     */
    fun showAlterStoreDialog() {
        // Builds the store-loss dialog: a reason field and a time view that starts at yjd_day's
        // hour and minute. Tapping the time view opens the picker with a handler built from the
        // tapped view.
        val contentView = layoutInflater.inflate(R.layout.alter_into_store_time_view,null)
        val alterIntoStoreReasonEdit = contentView.findViewById<EditText>(R.id.alter_into_store_reason_edit)
        val timeView = contentView.findViewById<TextView>(R.id.time_view)
        timeView.text  = DateUtil.String2String(customerData?.yjd_day,DateTemplate.ALL_TIME,DateTemplate.ONLY_HOUR_MINUTE)
        timeView.setOnClickListener {
            showTimePicker(SourceCRMCustomerDetailsActivityLossApClosure1x1(it))
        }
        // setCancelable(false) means only the two buttons close the dialog.
        AlertDialog.newBuilder(this)
            .setView(contentView)
            .setPositiveButton("确定"){ _: DialogInterface, _: Int ->
                val nextTime = DateUtil.String2String(customerData?.yjd_day,DateTemplate.ALL_TIME,DateTemplate.ONLY_DAY) + " ${timeView.text}:00"
                updateStoreStatus(nextTime,3,alterIntoStoreReasonEdit.text.toString())
            }.setCancelable(false)
            .setNegativeButton("取消",null).show()
    }


    /**
     * setContentView must precede initViews, and initViews must precede setting the listener, so
     * that a refresh always has an adapter and header to fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_details_layout)
        supportToolbar(true)
        setTitle("客资详情")
        initViews()

        // A refresh makes no network call: it redraws from the current customerData and ends the
        // refresh indicator after 1500 ms. The request methods rely on this through autoRefresh
        // after they update customerData.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                it.finishRefresh(1500)
                bindHeaderViews()
                infoAdapter?.upData(buildInfoList())
            }
        })
    }

    /**
     * Replaces the overflow icon and adds five text-only items. The first two use handler objects
     * built with this activity; the last three are defined inline below.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_more_white)
        getToolbar()?.overflowIcon = drawable
        menu?.add("进店进客")?.setOnMenuItemClickListener(SourceCRMCustomerDetailsActivityOnCreateOptionsMenuClosure(this))

        menu?.add("进店非进客")?.setOnMenuItemClickListener(SourceCRMCustomerDetailsActivityOnCreateOptionsMenuClosure2(this))

        menu?.add("进店流失")?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener{
            override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
                // Store-loss is allowed when the actual visit day syjd_day falls on today's date
                // or the user has K16. It is refused with a message when is_success already reads
                // "进店流失". Without that allowance, K18 holders are offered a return visit instead;
                // everyone else gets an error.
                val syjdDay = DateUtil.String2String(customerData?.syjd_day,DateTemplate.ALL_TIME,DateTemplate.ONLY_DAY)
                if (syjdDay.equals(DateUtil.getNowDate(DateTemplate.ONLY_DAY)) || hasAccess("K16")) {
                    if (customerData?.is_success.equals("进店流失")){
                        ToastUtils.toastErrorInCenter("'改客资已流失不可重复操作")
                    }else{
                        showAlterStoreDialog()
                    }
                }else if (hasAccess("K18")) {
                    AlertDialog.newBuilder(this@SourceCRMCustomerDetailsActivity)
                        .setTitle("是否创建回门")
                        .setPositiveButton("是") { dialog: DialogInterface, which: Int ->
                            requestReturnVisit()
                        }.setNegativeButton("否",null).show()
                }
                else {
                    ToastUtils.toastErrorInCenter("无权操作")
                }
                // Returning false leaves the click unconsumed, so normal menu item handling still
                // runs afterwards.
                return false
            }
        })


        // Creates a return visit directly, but only for users with K18.
        menu?.add("创建回门")?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener{
            override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
                if (hasAccess("K18")){
                    requestReturnVisit()
                }else{
                    ToastUtils.toastErrorInCenter("无权操作")
                }
                return false
            }
        })

        // With K10, the same intent bundle is forwarded to an order screen: CreateOrderActivity
        // when both the server and the app are the children version, otherwise
        // OutletsOrderActivity.
        menu?.add("转单")?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener{
            override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
                if (hasAccess("K10")){
                    if (ServerVersion.instance.isChildrenVersion && isVersionType(AppVersionType.ChildrenVersion)){
                        startActivity(CreateOrderActivity::class.java,intent.getBundleExtra("bundle"))
                    }else{
                        startActivity(OutletsOrderActivity::class.java,intent.getBundleExtra("bundle"))
                    }
                }else{
                    // This check uses yjd_day, not syjd_day. A return visit is offered only when
                    // that day is not today and the user has K18 but not K16; every other case
                    // shows the no-permission message.
                    val syjdDay = DateUtil.String2String(customerData?.yjd_day,DateTemplate.ALL_TIME,DateTemplate.ONLY_DAY)
                    if (!syjdDay.equals(DateUtil.getNowDate(DateTemplate.ONLY_DAY)) && hasAccess("K18") && !hasAccess("K16")){
                        AlertDialog.newBuilder(this@SourceCRMCustomerDetailsActivity)
                            .setTitle("创建回门？")
                            .setMessage("没有转单非当天客资的权限,是否创建回门?")
                            .setPositiveButton("是") { dialog: DialogInterface, which: Int ->
                                requestReturnVisit()
                            }.setNegativeButton("否",null).show()
                    }else {
                        ToastUtils.toastErrorInCenter("抱歉您无相关操作权限")
                    }
                }
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }


}
