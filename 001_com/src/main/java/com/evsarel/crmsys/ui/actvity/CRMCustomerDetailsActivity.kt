/*
 * Shows one customer lead and lets staff act on it. The header is first drawn from the parcelable
 * passed in the intent, then redrawn from the full detail returned by the GUEST_DETAIL request.
 * The activity keeps two copies of the customer: `customer`, read once in onCreate and used for
 * request ids, and `customerInfo`, replaced on each successful load and needed by the tracking
 * dialogs and the counter-reject menu check. Dialogs post to CRM endpoints for SMS, not tracking,
 * remarks, reject, counter-reject and delete. EventBus links this screen to its three tab
 * fragments: successful actions post refresh events, and one refresh event makes this activity
 * reload itself.
 */
package com.evsarel.crmsys.ui.actvity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.KeyboardUtils
import com.evsarel.ServerVersion
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.eventmsg.getExeCode_Fresh
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.crmsys.entitys.CRMSettingsEntity
import com.evsarel.crmsys.entitys.CustomerAllInformationEntity
import com.evsarel.crmsys.entitys.SMSTemplateEntity
import com.evsarel.crmsys.ui.fragments.CustomerInformationFragment
import com.evsarel.crmsys.ui.fragments.HistoryOrderFragment
import com.evsarel.crmsys.ui.fragments.TrackingRecordFragment
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.getCurrentUser
import com.evsarel.getUser
import com.evsarel.checkPermission
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response

import kotlinx.android.synthetic.main.sy_cis_customer_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Views such as rl_buttons, vp, srl_de and tablayout come from the synthetic import of
 * sy_cis_customer_detail, so they can only be touched after setContentView has run in onCreate.
 */
class CRMCustomerDetailsActivity : TitleNavigationActivity() {
    /**
     * Only onPageSelected does anything. showTabs registers this listener and onDestroy removes
     * it.
     */
    var onchange: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        override fun onPageSelected(p0: Int) {
            // Index 0 is the "客资信息" tab because showTabs lists it first. Selecting it hides the
            // button bar, and selecting index 1 or 2 shows it. onCreate hides the bar up front to
            // match the starting page.
            if (p0 == 0) {
                rl_buttons.visibility = View.GONE
            } else {
                rl_buttons.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Redraws the header from the loaded detail (customerInfo.data) rather than the intent parcel.
     * loadCustomerDetail calls it after each successful response, so this view replaces the one
     * showBasicInfo drew. If customerInfo is still null, the id reads "客资ID:null" and every value
     * appends as an empty string.
     */
    fun showCustomerDetails() {
        tv_order_id.text = "客资ID:${customerInfo?.data?.id}"
        tv_customer_names.text = StringUtils.safetyString(customerInfo?.data?.status)
        // Status is compared through toString(), so a null status becomes "null" and falls to the
        // default colour. "已分配" gives distributeColor, "分配失败" gives red, and any other value gives
        // primaryTextColor.
        if (customerInfo?.data?.status.toString() == "已分配") {
            tv_customer_names.setTextColor(tv_customer_names.context.resources.getColor(R.color.distributeColor))
        } else if (customerInfo?.data?.status.toString() == "分配失败") {
            tv_customer_names.setTextColor(tv_customer_names.context.resources.getColor(R.color.red))
        } else {
            tv_customer_names.setTextColor(tv_customer_names.context.resources.getColor(R.color.primaryTextColor))
        }
        // The nullable equals extension returns false when there is no current user or no
        // shop_type, so those cases use the generic "客资" labels. Unlike showBasicInfo, this branch
        // shows no baby fields.
        if (getCurrentUser()?.shop_type.equals("2")) {
            tv_custmoer_info.text = "妈妈姓名:"
            // Labels keep the view's default colour and only the values are appended as MyString
            // spans in infotextColor. A null value appends an empty span.
            tv_custmoer_info.append(MyString(customerInfo?.data?.customer_name ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
            tv_custmoer_info.append("\n妈妈手机:")
        } else {
            tv_custmoer_info.text = "客资姓名:"
            tv_custmoer_info.append(MyString(customerInfo?.data?.customer_name ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
            tv_custmoer_info.append("\n客资手机:")
        }

        // The full number is shown only with the "查看手机号" permission. Otherwise the number goes
        // through StringUtils.secretNnumber, and a null result becomes an empty string.
        if (checkPermission("查看手机号")) {
            tv_custmoer_info.append(MyString(customerInfo?.data?.customer_tel ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
        } else {
            tv_custmoer_info.append(MyString(StringUtils.secretNnumber(customerInfo?.data?.customer_tel)
                    ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
        }
        tv_custmoer_info.append("\n客资渠道:")
        tv_custmoer_info.append(MyString(customerInfo?.data?.customer_channel ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
        tv_custmoer_info.append("\n登记日期:")
        tv_custmoer_info.append(MyString(customerInfo?.data?.dj_day ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
        ib_tel.setBackgroundResource(R.drawable.ic_local_phone_white_24dp)

    }

    /**
     * Builds the SMS dialog, starts the template request and then shows the dialog, so the
     * template list can arrive while the dialog is already open. The positive button reads the
     * spinner and text fields only at click time.
     */
    fun showSmsDialog() {
        // One adapter instance is shared by the template response handler and the positive button.
        // The button casts the selected item to SMSTemplateEntity.DataBean to get model_id.
        val adapter = CRMCustomerDetailsActivitySMSTemplateAdaClosure(this, this)
        val inflater = layoutInflater
        val view1 = inflater.inflate(R.layout.sysdk_model_sendmsg, null)
        val dialog = AlertDialog.newBuilder(this)
                .setTitle("发送短信")
                .setView(view1)
                .setNegativeButton("取消") { _, _ -> }
                .setPositiveButton("确定") { _, _ ->
                    val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/appSendMsg"), SimpleEntity::class.java)
                    // Credentials are read when the button is pressed, not when the dialog opens.
                    request.add("shop_code", com.evsarel.getUser()?.shop_code)
                    request.add("staff_id", com.evsarel.getUser()?.staff_id)
                    request.add("token", com.evsarel.getUser()?.token)
                    // The ids parameter is added only when the intent customer is non-null.
                    getCustomer()?.let { request.add("ids", it.id) }
                    request.add("receive_name", getCustomer()?.customer_name)
                    request.add("send_msg", view1.findViewById<EditText>(R.id.et_sms_content).text.toString())
                    // selectedItemPosition is -1 when the spinner has no items, for example before
                    // the templates arrive or when the list is empty. The click then only shows a
                    // toast, and the partly filled request is never sent.
                    if (view1.findViewById<AppCompatSpinner>(R.id.sp_sms).selectedItemPosition < 0) {
                        ToastUtils.toastErrorInCenter("请选择短信模板")
                        return@setPositiveButton
                    }
                    request.add("model_id", (adapter.getItem(view1.findViewById<AppCompatSpinner>(R.id.sp_sms).selectedItemPosition) as SMSTemplateEntity.DataBean).id)
                    // Success needs both a successful HTTP response and isOK() on the body. Either
                    // way the server's msg is shown.
                    this@CRMCustomerDetailsActivity.request(request, IHttpResults<SimpleEntity> { _, response ->
                        if (response.isSucceed() && (response.get() as SimpleEntity).isOK()) {
                            ToastUtils.toastOkInCenter((response.get() as SimpleEntity).msg)
                        } else {
                            ToastUtils.toastErrorInCenter((response.get() as SimpleEntity).msg)
                        }
                    })
                }.create()
        //model_id  模板id
        //send_msg  短信内容
        view1.findViewById<TextView>(R.id.tv_customer).text = getCustomer()?.customer_name
        // Template list request. Its response goes to CRMCustomerDetailsActivitySMSTemplateClosure
        // together with the dialog view and the shared adapter.
        val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/getMsgModel"), SMSTemplateEntity::class.java)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        this.request(request, CRMCustomerDetailsActivitySMSTemplateClosure(view1, adapter))

        // Shown after the request is queued, so the dialog does not wait for the template
        // response.
        dialog.show()
    }

    //显示不在追踪对话框
    fun showNotTrackingDialog() {
        // Same pattern as the SMS dialog: the reason list is requested from getSetting and the
        // dialog opens at once. The adapter is shared by the response handler
        // CRMCustomerDetailsActivityAlterDialogClosure and the positive button.
        val adapter = CRMCustomerDetailsActivityAlterDialogSplClosure(this, this)
        val view = inflaterView(R.layout.out_track_alter_dialog)
        val spReason = view.findViewById<Spinner>(R.id.sp_reason)
        val etAlter = view.findViewById<EditText>(R.id.et_alter)
        spReason.adapter = adapter


        val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/getSetting"), CRMSettingsEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        // getCustomer()?.id.toString() gives the string "null" when there is no intent customer.
        request.add("id", getCustomer()?.id.toString())
        request.add("token", com.evsarel.getUser()?.token)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        this.request(request, CRMCustomerDetailsActivityAlterDialogClosure(adapter))


        AlertDialog.newBuilder(this)
                .setView(view)
                .setTitle("不在追踪原因")
                .setNegativeButton("取消") { _, _ -> }
                .setPositiveButton("确定") { _, _ ->
                    val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/sales"), SimpleEntity::class.java)


                    // customerInfo stays null until the first detail load succeeds. Until then the
                    // button only toasts, because name, phone and WeChat come from the loaded
                    // detail.
                    if (customerInfo == null) {
                        ToastUtils.toastErrorInCenter("客资详情未刷新")
                        return@setPositiveButton
                    }
                    request.add("customer_name", customerInfo?.data?.customer_name)
                    request.add("customer_tel", customerInfo?.data?.customer_tel)
                    request.add("customer_wechat", customerInfo?.data?.customer_wechat)
                    request.add("staff_id", com.evsarel.getUser()?.staff_id)
                    request.add("id", customer?.id.toString())
                    request.add("token", com.evsarel.getUser()?.token)
                    request.add("shop_code", com.evsarel.getUser()?.shop_code)
                    // The reason check runs after the common parameters are added. If it fails,
                    // the request object is discarded unsent.
                    if (spReason.selectedItemPosition < 0) {
                        ToastUtils.toastErrorInCenter("请选择不追原因")
                        return@setPositiveButton
                    }
                    // getItem is typed here, so no cast is needed to read the reason.
                    request.add("reason", adapter.getItem(spReason.selectedItemPosition).reason)
                    request.add("sales_remark", etAlter.text.toString())
                    // All three tracking actions post to the same sales endpoint and differ by
                    // noTrack. This dialog sends 4, the remark dialog sends 1 and the reject
                    // dialog sends 2.
                    request.add("noTrack", 4)
                    // The id is sent twice: as "id" (always, possibly "null") and as customer_id
                    // (only when customer is non-null).
                    customer?.let { request.add("customer_id", it.id) }
                    this@CRMCustomerDetailsActivity.request(request, object : IHttpResults<SimpleEntity> {
                        override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                            if (response.isSucceed() && (response.get() as SimpleEntity).isOK()) {
                                ToastUtils.toastOkInCenter((response.get() as SimpleEntity).msg)
                                // Only the tracking tab is told to refresh. The header is not
                                // reloaded after this action.
                                postTrackingFragmentRefresh()
                            } else {
                                (response.get() as SimpleEntity).msg.let {
                                    // An empty server message is replaced with the fixed text
                                    // "追踪失败".
                                    if (it.isNotEmpty())
                                        ToastUtils.toastErrorInCenter((response.get() as SimpleEntity).msg)
                                    else
                                        ToastUtils.toastErrorInCenter("追踪失败")
                                }
                            }
                        }
                    })
                }.create().show()

    }


    //添加追踪备注对话框
    fun showTrackingRemarkDialog() {
        // The EditText is built in code, not inflated, and five fixed lines give a box shaped like
        // a text area.
        val et = EditText(this)
        et.hint = "请填写追踪备注"
        et.setBackgroundResource(R.drawable.sp_sb_c_white_bg)
        et.maxLines = 5
        et.minLines = 5
        et.gravity = Gravity.TOP or Gravity.LEFT //让文字从左上角开始

        // Unlike the reason dialogs, this request sends no shop_code and no "id", only customer_id
        // as a string.
        AlertDialog.newBuilder(this)
                .setTitle("追踪备注")
                .setPositiveButton("确定") { _, _ ->
                    if (et.text.toString().isEmpty()) {
                        ToastUtils.toastErrorInCenter("请填写备注")
                        return@setPositiveButton
                    }
                    // The keyboard is hidden before the customerInfo guard, so it is also
                    // dismissed when the guard returns early.
                    KeyboardUtils.hideSoftInput(et)
                    val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/sales"), SimpleEntity::class.java)


                    if (customerInfo == null) {
                        ToastUtils.toastErrorInCenter("客资详情未刷新")
                        return@setPositiveButton
                    }
                    request.add("customer_name", customerInfo?.data?.customer_name)
                    request.add("customer_tel", customerInfo?.data?.customer_tel)
                    request.add("customer_wechat", customerInfo?.data?.customer_wechat)
                    request.add("staff_id", com.evsarel.getUser()?.staff_id)
                    request.add("token", com.evsarel.getUser()?.token)
                    request.add("noTrack", 1)
                    request.add("sales_remark", et.text.toString())
                    // toString() on a null customer id sends the string "null".
                    request.add("customer_id", customer?.id.toString())
                    this@CRMCustomerDetailsActivity.request(request, object : IHttpResults<SimpleEntity> {
                        override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                            if (response.isSucceed() && (response.get() as SimpleEntity).isOK()) {
                                ToastUtils.toastOkInCenter((response.get() as SimpleEntity).msg)
                                // As with not tracking, success refreshes only the tracking tab.
                                postTrackingFragmentRefresh()
                            } else {
                                (response.get() as SimpleEntity).msg.let {
                                    if (it.isNotEmpty())
                                        ToastUtils.toastErrorInCenter((response.get() as SimpleEntity).msg)
                                    else
                                        ToastUtils.toastErrorInCenter("追踪失败")
                                }
                            }
                        }
                    })
                }
                .setNegativeButton("取消", CRMCustomerDetailsActivityFastTrackingClosure2(et))
                .setView(et)
                .create()
                .show()
        // Assigned after show(), so these params replace the ones the EditText received when the
        // dialog added it to its layout. 10dp is converted to pixels, about 30 px on a 3.0-density
        // screen, and used for both the margins and the inner padding.
        et.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            val margin = DensityUtils.dp2px(this@CRMCustomerDetailsActivity, 10f)
            this.setMargins(margin, margin, margin, margin)
            et.setPadding(margin, margin, margin, margin)
        }
    }

    //显示驳回原因
    fun showRejectDialog() {
        // Reuses the not-tracking layout and overrides its inner title. The dialog's own title is
        // "驳回".
        val view = inflaterView(R.layout.out_track_alter_dialog)
        val adapter = CRMCustomerDetailsActivityRejectSplClosure(this, this)
        val spReason = view.findViewById<Spinner>(R.id.sp_reason)
        val tvTitle = view.findViewById<TextView>(R.id.title)
        val etAlter = view.findViewById<EditText>(R.id.et_alter)
        spReason.adapter = adapter

        tvTitle.text = "驳回原因"

        // Same getSetting request as the not-tracking dialog, but the response goes to
        // CRMCustomerDetailsActivityRejectClosure, which fills this dialog's adapter.
        val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/getSetting"), CRMSettingsEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("id", customer?.id.toString())
        request.add("token", com.evsarel.getUser()?.token)
        this.request(request, CRMCustomerDetailsActivityRejectClosure(adapter))


        AlertDialog.newBuilder(this)
                .setView(view)
                .setTitle("驳回")
                .setNegativeButton("取消") { _, _ -> }
                .setPositiveButton("确定") { _, _ ->
                    val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/sales"), SimpleEntity::class.java)


                    // Same rule as the other tracking dialogs: nothing is sent until the detail
                    // has loaded.
                    if (customerInfo == null) {
                        ToastUtils.toastErrorInCenter("客资详情未刷新")
                        return@setPositiveButton
                    }
                    request.add("customer_name", customerInfo?.data?.customer_name)
                    request.add("customer_tel", customerInfo?.data?.customer_tel)
                    request.add("customer_wechat", customerInfo?.data?.customer_wechat)
                    request.add("staff_id", com.evsarel.getUser()?.staff_id)
                    request.add("id", customer?.id.toString())
                    request.add("token", com.evsarel.getUser()?.token)
                    request.add("shop_code", com.evsarel.getUser()?.shop_code)
                    if (spReason.selectedItemPosition < 0) {
                        ToastUtils.toastErrorInCenter("请选择驳回原因")
                        return@setPositiveButton
                    }
                    // Uses the key reject_reason, where the not-tracking request uses reason.
                    request.add("reject_reason", adapter.getItem(spReason.selectedItemPosition).reason)
                    request.add("sales_remark", etAlter.text.toString())
                    request.add("noTrack", 2)
                    customer?.let { request.add("customer_id", it.id) }
                    this@CRMCustomerDetailsActivity.request(request, object : IHttpResults<SimpleEntity> {
                        override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                            if (response.isSucceed() && (response.get() as SimpleEntity).isOK()) {
                                // Both tabs are refreshed on success. onFreshEvent in this
                                // activity matches the same class name and fresh code that
                                // postInfoFragmentRefresh posts, so the header may reload as well.
                                postInfoFragmentRefresh()
                                postTrackingFragmentRefresh()
                                ToastUtils.toastOkInCenter((response.get() as SimpleEntity).msg)
                            } else {
                                // Unlike the other tracking results, an empty failure message is
                                // shown as it is, with no fallback text.
                                ToastUtils.toastErrorInCenter((response.get() as SimpleEntity).msg)
                            }
                        }

                    })
                }
                .create()
                .show()
    }

    /**
     * Counter-reject dialog. It is opened only from the options menu, which first checks is_valid
     * == 4 and the permission. This dialog itself has no empty-text check and no customerInfo
     * guard.
     */
    fun showRetortDialog() {
        val et = EditText(this)
        et.hint = "请填写反驳回原因"
        et.setBackgroundResource(R.drawable.sp_sb_c_white_bg)
        et.maxLines = 5
        et.minLines = 5
        et.gravity = Gravity.TOP or Gravity.LEFT //让文字从左上角开始

        AlertDialog.newBuilder(this)
                .setTitle("反驳回")
                .setPositiveButton("确定") { _, _ ->
                    KeyboardUtils.hideSoftInput(et)
                    // The reason text is sent as fbhReason to customerRejectBack, with only
                    // staff_id, id and token besides it.
                    val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/customerRejectBack"), SimpleEntity::class.java)


                    request.add("staff_id", com.evsarel.getUser()?.staff_id)
                    request.add("id", customer?.id.toString())
                    request.add("token", com.evsarel.getUser()?.token)
                    request.add("fbhReason", et.text.toString())
                    this@CRMCustomerDetailsActivity.request(request, object : IHttpResults<SimpleEntity> {
                        override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                            if (response.isSucceed() && (response.get() as SimpleEntity).isOK()) {
                                ToastUtils.toastOkInCenter((response.get() as SimpleEntity).msg)
                                // Success refreshes both tabs, as reject does.
                                postInfoFragmentRefresh()
                                postTrackingFragmentRefresh()
                            } else {
                                (response.get() as SimpleEntity).msg.let {
                                    if (it.isNotEmpty()) {
                                        ToastUtils.toastErrorInCenter((response.get() as SimpleEntity).msg)
                                    } else {
                                        // An empty failure message is replaced with "反驳回失败".
                                        ToastUtils.toastErrorInCenter("反驳回失败")
                                    }
                                }
                            }
                        }
                    })
                }
                .setNegativeButton("取消", CRMCustomerDetailsActivityRetortClosure2(et))
                .setView(et)
                .create()
                .show()
        // Same late layout-param override as the remark dialog, but only the margins are set here,
        // with no inner padding.
        et.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            val margin = DensityUtils.dp2px(this@CRMCustomerDetailsActivity, 10f)
            this.setMargins(margin, margin, margin, margin)
        }

    }

    /**
     * Null until a detail response arrives. After that it is replaced wholesale by each load, and
     * a null body sets it back to null.
     */
    private var customerInfo: CustomerAllInformationEntity? = null

    fun setCustomerInfo(customerInfo: CustomerAllInformationEntity?) {
        this.customerInfo = customerInfo
    }

    fun getCustomerInfo(): CustomerAllInformationEntity? {
        return customerInfo
    }

    /**
     * Set only in onCreate from the intent extra "data" and not reassigned in this class. It is
     * null if the extra is missing.
     */
    private var customer: CRMCustmoerEntity.DataBean? = null
    fun getCustomer(): CRMCustmoerEntity.DataBean? {
        return customer
    }

    // 显示基础信息
    @SuppressLint("SetTextI18n")
    fun showBasicInfo() {
        // A null customer renders as "客资ID:null".
        tv_order_id.text = "客资ID:${customer?.id.toString()}"
        tv_customer_names.text = StringUtils.safetyString(customer?.status)
        if (customer?.status.toString() == "已分配") {
            tv_customer_names.setTextColor(tv_customer_names.context.resources.getColor(R.color.distributeColor))
        } else if (customer?.status.toString() == "分配失败") {
            tv_customer_names.setTextColor(tv_customer_names.context.resources.getColor(R.color.red))
        } else {
            tv_customer_names.setTextColor(tv_customer_names.context.resources.getColor(R.color.primaryTextColor))
        }
        if (getCurrentUser()?.shop_type.equals("2")) {
            tv_custmoer_info.text = "宝宝姓名:"
            tv_custmoer_info.append(MyString(customer?.baby_name ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
            tv_custmoer_info.append("\n宝宝生日:")
            tv_custmoer_info.append(MyString(customer?.baby_birthday ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
            tv_custmoer_info.append("\n妈妈姓名:")
            tv_custmoer_info.append(MyString(customer?.customer_name ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
            tv_custmoer_info.append("\n妈妈手机:")
        } else {
            tv_custmoer_info.text = "客资姓名:"
            tv_custmoer_info.append(MyString(customer?.customer_name ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
            tv_custmoer_info.append("\n客资手机:")
        }

        // The same phone masking rule as showCustomerDetails, applied to the parcel's number.
        if (checkPermission("查看手机号")) {
            tv_custmoer_info.append(MyString(customer?.customer_tel ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
        } else {
            tv_custmoer_info.append(MyString(StringUtils.secretNnumber(customer?.customer_tel)
                    ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
        }
        tv_custmoer_info.append("\n客资渠道:")
        tv_custmoer_info.append(MyString(customer?.customer_channel ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
        tv_custmoer_info.append("\n登记日期:")
        tv_custmoer_info.append(MyString(customer?.dj_day ?: "").setTextColor(tv_custmoer_info.context.resources.getColor(R.color.infotextColor)))
        ib_tel.setBackgroundResource(R.drawable.ic_local_phone_white_24dp)

    }

    /**
     * Because of erasure, every EventMsgWrapper posted on the bus reaches this method, and the
     * check below filters them. Only the info-fragment class name together with the fresh code
     * triggers a reload, and that reload shows no loading dialog.
     */
    @Subscribe
    fun onFreshEvent(event: EventMsgWrapper<String>) {
        if (event.msgType == CustomerInformationFragment::class.java.name && event.exeCode == getExeCode_Fresh())
            loadCustomerDetail(false)
    }

    /**
     * The order matters. setContentView must run before any synthetic view access. customer must
     * be read before showBasicInfo and loadCustomerDetail, and showTabs hands the same intent
     * extras to the fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useEventBus()
        setContentView(R.layout.sy_cis_customer_detail)
        supportToolbar()
        title = "客资详情"
        customer = intent.getParcelableExtra<CRMCustmoerEntity.DataBean>("data")
        showBasicInfo()
        // The phone button opens the remark dialog and accepts either of two permission names.
        ib_tel.setOnClickListener {
            if (checkPermission("客资标记") || checkPermission("menu1512971681")) {
                showTrackingRemarkDialog()
            } else {
                ToastUtils.toastErrorInCenter("无权标记")
            }
        }

        rl_buttons.visibility = View.GONE

        showTabs()

        // finishRefresh(3000) schedules the spinner to stop after 3 seconds even if the load never
        // finishes it. A successful load calls finishRefresh() sooner.
        srl_de.setOnRefreshListener { it.finishRefresh(3000); loadCustomerDetail(false) }
        // The first load uses the default showDialogLoading = true. Reloads from pull-to-refresh
        // and events pass false.
        loadCustomerDetail()

    }

    /**
     * titles and fragments are matched by index, so both lists must keep the same order. Index 0
     * must stay the info tab for the page-change rule.
     */
    fun showTabs() {
        val titles = arrayListOf("客资信息", "历史订单", "追踪记录")
        val fragments = arrayOf<Fragment>(CustomerInformationFragment(), HistoryOrderFragment(), TrackingRecordFragment())
        for (fragment in fragments) {
            // Each fragment receives the activity's intent extras, including the "data" parcel.
            fragment.arguments = intent.extras
        }
        val defaultFragmentAdapter = DefaultFragmentAdapter(supportFragmentManager, titles,
                CRMCustomerDetailsActivityInitTabDefaultFragmentAdapterClosure(fragments))
        // The listener is added before the adapter is set and removed in onDestroy.
        vp.addOnPageChangeListener(onchange)
        vp.adapter = defaultFragmentAdapter
        tablayout.setupWithViewPager(vp)
        // Selected tab text and the indicator both use distributeColor, and unselected text uses
        // infotextColor.
        tablayout.setSelectedTabIndicatorColor(getSkinColor(R.color.distributeColor))
        tablayout.setTabTextColors(getSkinColor(R.color.infotextColor), getSkinColor(R.color.distributeColor))
    }

    // 通过反射让菜单显示图标
    fun Menu?.forceMenuIconsVisible() {
        if (this?.javaClass?.simpleName.equals("MenuBuilder")) {
            try {
                val method = this?.javaClass?.getDeclaredMethod("setOptionalIconsVisible", Boolean::class.javaPrimitiveType)
                method?.isAccessible = true
                method?.invoke(this, true)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Fetches the full detail for the intent customer. Success does all of the following in order:
     * stop the refresh spinner, store the entity, redraw the header, enable tv_online_order and
     * post the entity on the bus.
     */
    fun loadCustomerDetail(showDialogLoading: Boolean = true) {
        val request = JavaBeanRequest(Contact.getFullUrl(Contact.GUEST_DETAIL), CustomerAllInformationEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("token", com.evsarel.getUser()?.token)
        // No id parameter is sent when customer is null.
        customer?.let { request.add("id", it.id) }
        this.request(request, object : IHttpResults<CustomerAllInformationEntity> {
            override fun onSucceed(what: Int, response: Response<CustomerAllInformationEntity>) {
                srl_de.finishRefresh()
                // The cast allows null, so an empty body clears customerInfo and the header
                // redraws with blank values.
                setCustomerInfo(response.get() as CustomerAllInformationEntity?)
                showCustomerDetails()
                tv_online_order.isEnabled = true
                // Here msgType is the entity itself, not a class-name string, so onFreshEvent's
                // name comparison does not match it and no reload loop starts.
                val eventMsgWrapper = EventMsgWrapper<Any?>()
                eventMsgWrapper.msgType = getCustomerInfo()
                EventBus.getDefault().post(eventMsgWrapper)
            }
        }, false, showDialogLoading)
    }

    fun postInfoFragmentRefresh() {
        // The fragment's class name identifies the target, and exeCode marks the event as a
        // refresh.
        val eventMsgWrapper = EventMsgWrapper<Any>(CustomerInformationFragment::class.java.name)//通知详情页面刷新
        eventMsgWrapper.exeCode = getExeCode_Fresh()
        EventBus.getDefault().post(eventMsgWrapper)
    }

    fun postTrackingFragmentRefresh() {
        val eventMsgWrapper = EventMsgWrapper<Any>(TrackingRecordFragment::class.java.name)//通知追踪页面刷新
        eventMsgWrapper.exeCode = getExeCode_Fresh()
        EventBus.getDefault().post(eventMsgWrapper)
    }

    /**
     * Each icon is a fresh drawable from the resource's constant state, tinted distributeColor.
     * The !! throws if a resource has no constant state. All four items share group
     * CATEGORY_SECONDARY, id 1 and order 0, so each one acts only through its own click listener,
     * not through onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val headBackDrawableDeleteCustomer = DrawableCompatUtil.tintDrawable(resources.getDrawable(R.drawable.ic_delete_black_24dp).constantState!!.newDrawable(),
                getSkinColor(R.color.distributeColor))
        val headBackDrawableSmsSend = DrawableCompatUtil.tintDrawable(resources.getDrawable(R.drawable.ic_sms_white_24dp).constantState!!.newDrawable(),
                getSkinColor(R.color.distributeColor))
        val headBackDrawableUnSolve = DrawableCompatUtil.tintDrawable(resources.getDrawable(R.drawable.ic_action_react_black_24dp).constantState!!.newDrawable(),
                getSkinColor(R.color.distributeColor))
        val headBackDrawableDistribute = DrawableCompatUtil.tintDrawable(resources.getDrawable(R.drawable.ic_format_align_left_black_24dp).constantState!!.newDrawable(),
                getSkinColor(R.color.distributeColor))
        val headBackDrawableDistribute2 = DrawableCompatUtil.tintDrawable(resources.getDrawable(R.drawable.ic_customer_service_32dp).constantState!!.newDrawable(),
                getSkinColor(R.color.distributeColor))
        //发送短信
        menu?.add(Menu.CATEGORY_SECONDARY, 1, 0, "发送短信")?.setIcon(headBackDrawableSmsSend)?.setOnMenuItemClickListener {
            // Returning true marks the click as handled, whether or not the permission check
            // passes.
            if (checkPermission("发送短信")) showSmsDialog() else ToastUtils.toastErrorInCenter("无权发送")
            true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)

        //客资反驳回
        menu?.add(Menu.CATEGORY_SECONDARY, 1, 0, "反驳回")?.setIcon(headBackDrawableUnSolve)?.setOnMenuItemClickListener {
            // This local shadows the field and reads the loaded detail, not the intent parcel.
            val customer = getCustomerInfo()?.data
            // A detail that is not loaded yet gets the same "not a rejected lead" message as a
            // wrong status.
            if (customer == null) {
                ToastUtils.toastErrorInCenter("不是驳回客资;\n无法反驳回!")
                return@setOnMenuItemClickListener true
            }
            // Only is_valid 4 may be counter-rejected. For example, 2 is refused with the toast.
            if (customer.is_valid != 4) {
                ToastUtils.toastErrorInCenter("不是驳回客资;\n无法反驳回!")
                return@setOnMenuItemClickListener true
            }
            // Passes if either permission name is granted.
            if (!checkPermission("客资反驳回") && !checkPermission("menu1517278844")) {
                ToastUtils.toastErrorInCenter("无权反驳回")
                return@setOnMenuItemClickListener true
            }
            showRetortDialog()

            true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)

        //客资分配
        menu?.add(Menu.CATEGORY_SECONDARY, 1, 0, "客资分配")?.setIcon(headBackDrawableDistribute2)?.setOnMenuItemClickListener {
            // There is no permission check here. The extra is a one-element list, or null when
            // there is no intent customer.
            val intent = Intent(this, AssignCustomersActivity::class.java)
            intent.putParcelableArrayListExtra("data", getCustomer()?.let { arrayListOf(it) })
            startActivity(intent)
            true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)

        //客资删除
        menu?.add(Menu.CATEGORY_SECONDARY, 1, 0, "删除")?.setIcon(headBackDrawableDeleteCustomer)?.setOnMenuItemClickListener {
            // Either permission name allows the delete confirmation.
            if (checkPermission("删除客资") || checkPermission("menu1512970570")) {
                val li = LinearLayout(this)
                li.orientation = LinearLayout.VERTICAL
                li.gravity = Gravity.CENTER
                val iv = ImageView(this)
                iv.setImageDrawable(resources.getDrawable(R.drawable.ic_sentiment_dissatisfied_white_24dp))
                val tv = TextView(this)
                tv.text = "确定删除客资？"
                tv.gravity = Gravity.CENTER
                tv.setPadding(0, DensityUtils.dp2px(this, 10f), 0, 0)
                li.addView(iv)
                li.addView(tv)
                AlertDialog.newBuilder(this)
                        .setTitle("提示")
                        .setView(li)
                        .setNegativeButton("确定") { _, _ ->
                            val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/appDelCustomer"), SimpleEntity::class.java)
                            request.add("staff_id", com.evsarel.getUser()?.staff_id)
                            request.add("id", getCustomer()?.id.toString())
                            request.add("token", getCurrentUser()?.token)
                            this@CRMCustomerDetailsActivity.request(request, object : IHttpResults<SimpleEntity> {
                                override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                                    // Success here checks only isOK(). The deleted customer entity
                                    // is posted as msgType, and then the screen closes.
                                    if ((response.get() as SimpleEntity).isOK()) {
                                        val eventMsgWrapper = EventMsgWrapper<Any?>()
                                        eventMsgWrapper.msgType = getCustomer()
                                        EventBus.getDefault().post(eventMsgWrapper)
                                        onBackPressed()
                                    }
                                }
                            })
                        }
                        .setPositiveButton("取消", CRMCustomerDetailsActivityOnCreateOptionsMenuClosure4x2())
                        .show()
            } else {
                ToastUtils.toastErrorInCenter("无权删除")
            }
            true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)



        // The toolbar's overflow button uses a tinted icon, separate from the item icons.
        toolbar.overflowIcon = headBackDrawableDistribute

        // Without this step the secondary items would show titles only.
        menu?.forceMenuIconsVisible()


        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {
        super.onDestroy()
        vp.removeOnPageChangeListener(onchange)
    }

    /**
     * Both branches pass the loaded detail as "data", which is null before the first load.
     * ServerVersion.instance.isErpVersionMatched() chooses which order screen opens.
     */
    fun onlineOrder(v: View) {
        val customerInfo = getCustomerInfo()
        val bundle = Bundle()
        if (ServerVersion.instance.isErpVersionMatched()) {
            bundle.putParcelable("data", customerInfo?.data)
            startActivity(OnlineOrder6Plus1Activity::class.java, bundle)
        } else {
            bundle.putParcelable("data", customerInfo?.data)
            startActivity(OnlineOrderActivity::class.java, bundle)
        }
    }

    /**
     * Builds a four-item popup each time it is called. Clicks are dispatched by comparing titles,
     * so the strings added here and the strings compared below must stay identical.
     */
    fun popMenu(v: View) {
        val popupMenu = PopupMenu(this, v)
        val headBackDrawableDistribute = DrawableCompatUtil.tintDrawable(resources.getDrawable(R.drawable.ic_track_changes_black_24dp).constantState!!.newDrawable(),
                getSkinColor(R.color.distributeColor))
        val headBackDrawableDistribute2 = DrawableCompatUtil.tintDrawable(resources.getDrawable(R.drawable.ic_action_react_black_24dp).constantState!!.newDrawable(),
                getSkinColor(R.color.distributeColor))
        val headBackDrawableDistribute3 = DrawableCompatUtil.tintDrawable(resources.getDrawable(R.drawable.ic_account_balance_black_24dp).constantState!!.newDrawable(),
                getSkinColor(R.color.distributeColor))
        // Items 1 and 4 use the same resource but separately tinted drawable instances.
        val headBackDrawableDistribute4 = DrawableCompatUtil.tintDrawable(resources.getDrawable(R.drawable.ic_track_changes_black_24dp).constantState!!.newDrawable(),
                getSkinColor(R.color.distributeColor))


        val item = popupMenu.menu.add("继续追踪")
        item.icon = headBackDrawableDistribute
        val item2 = popupMenu.menu.add("驳回")
        item2.icon = headBackDrawableDistribute2
        val item3 = popupMenu.menu.add("邀约进店")
        item3.icon = headBackDrawableDistribute3
        val item4 = popupMenu.menu.add("不在追踪")
        item4.icon = headBackDrawableDistribute4
        popupMenu.menu?.forceMenuIconsVisible()
        popupMenu.setOnMenuItemClickListener {
            val title = it?.title
            if (title == "继续追踪") {

                // The intent customer is passed, not the loaded detail.
                if (checkPermission("客资标记") || checkPermission("menu1512971681")) {
                    val bundle = Bundle()
                    bundle.putParcelable("data", customer)
                    startActivity(ContinueTrackingActivity::class.java, bundle)
                } else {
                    ToastUtils.toastErrorInCenter("抱歉,您无客资追踪权限")
                }
            } else if (title == "驳回") {
                // Reject and not tracking share the permission name menu1517278817 as an
                // alternative.
                if (!checkPermission("menu1517278817") && !checkPermission("客资驳回")) {
                    ToastUtils.toastErrorInCenter("抱歉您无客资驳回权限")
                } else {
                    showRejectDialog()
                }
            } else if (title == "邀约进店") {
                if (!checkPermission("menu1519633870") && !checkPermission("预约进店")) {
                    ToastUtils.toastErrorInCenter("抱歉您无邀约进店权限")
                } else {
                    val bundle = Bundle()
                    bundle.putParcelable("data", customer)
                    startActivity(AppointmentToShopActivity::class.java, bundle)
                }
            } else if (title == "不在追踪") {
                if (!checkPermission("menu1517278817") && !checkPermission("不再追踪")) {
                    ToastUtils.toastErrorInCenter("抱歉您无不再追踪权限")
                } else {
                    // The permission names differ only in 不再 versus the title's 不在; each string is
                    // used as written.
                    showNotTrackingDialog()
                }
            }




            // The listener always reports the click as not handled.
            false
        }
        popupMenu.show()
    }
}
