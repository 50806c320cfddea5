/*
 * A guest check-in registration screen. The user types a name and phone, chooses sex and relation
 * from action sheets, and picks reception staff, consumption type and customer source on separate
 * option screens whose choices come back through EventBus. Commit runs a required-field check,
 * then a server duplicate check on the phone; only an OK reply leads to the registration POST. A
 * successful POST is recorded via OperatingRecord and its returned data is used as an order id to
 * look up today's records. The ID fields written by onMessageEvent are read by submitRegistration,
 * so a pick is only sent if it arrived before commit.
 */
package com.evsarel.erpsys.ui.activity.customer_registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import com.alibaba.fastjson.JSONObject
import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.common.eventmsg.BaseMsg
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.ConsumptionTypeEntity
import com.evsarel.erpsys.entity.CustomerSourceEntity
import com.evsarel.erpsys.entity.GustRegistrationEntity
import com.evsarel.erpsys.entity.OutletsReceptionEntity
import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.erpsys.ui.activity.CustomerDetailsActivity
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.Response

import kotlinx.android.synthetic.main.activity_guest_registration_info_of_sy.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The commit flow runs verifyCustomerDuplicate, then submitRegistration, then searchCustomer, each
 * step started from the previous one's success callback.
 */
class IntoGuestRegistrationBySYActivity : TitleNavigationActivity() {
    /**
     * Scroll container that scrollToView moves so a missing required field comes into view.
     */
    private var mScrollView: NestedScrollView? = null

    /**
     * Submit button; each request callback sets it enabled again and dismisses the loading dialog.
     */
    private var mCommit: Button? = null
    /**
     * 消费类型
     */
    private var consultationTypeID = ""
    /**
     * 客户来源ID
     */
    private var customerSourceID = ""
    /**
     * Staff ID of the chosen reception person, set in onMessageEvent and posted as
     * Sales_staff_number; it stays at its initial value if nothing was picked.
     */
    private var salesStaffNumber = ""
    /**
     * Binds the clickable rows and routes every click to widgetClick; rows missing from the layout
     * are skipped by the safe calls.
     */
    private fun initViews() {
        mScrollView = findViewById(R.id.nsv_scroll)
        mCommit = findViewById(R.id.btn_commft)
        mCommit?.setOnClickListener { widgetClick(it) }
        val mOutlets: LinearLayout? = findViewById(R.id.ll_outlets_reception)
        mOutlets?.setOnClickListener { widgetClick(it) }
        val mConsumer: LinearLayout? = findViewById(R.id.ll_consumption_type)
        mConsumer?.setOnClickListener { widgetClick(it) }
        val mCustomerSource: LinearLayout? = findViewById(R.id.ll_custmoer_source)
        mCustomerSource?.setOnClickListener { widgetClick(it) }
        val mLabCustRelation: LinearLayout? = findViewById(R.id.ll_custmoer_relation)
        mLabCustRelation?.setOnClickListener { widgetClick(it) }
        val mLabCustSex: LinearLayout? = findViewById(R.id.ll_custmoer_sex)
        mLabCustSex?.setOnClickListener { widgetClick(it) }
        val mTvSex: TextView? = findViewById(R.id.tv_custmoer_sex)
        mTvSex?.setOnClickListener { widgetClick(it) }
    }

    /**
     * Posting defers the work until the views are laid out, so the target's screen position and
     * the measured height are current.
     */
    private fun scrollToView(targetView: View) {
        mScrollView?.post(object : Runnable {
            override fun run() {
                val xy = IntArray(2)
                targetView.getLocationOnScreen(xy)
                val scrollY = xy[1]
                // Offset is the target's screen y minus the scroll view height: a target at y 1500
                // in a 1200-high view scrolls down by 300, while one at y 400 gives -800 and
                // scrolls up.
                val offset = scrollY - mScrollView!!.measuredHeight
                mScrollView?.smoothScrollBy(0, offset)
            }
        })
    }

    /**
     * Dispatches by view id; ids not listed here fall into the empty else branch.
     */
    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        when (v?.id) {
            R.id.btn_commft -> {
                verifyCustomerDuplicate()
            }

            //客户性别
            R.id.ll_custmoer_sex,R.id.tv_custmoer_sex -> {
                AlertView("客户性别", null, getString(R.string.cancel), null,
                    resources.getStringArray(R.array.sex), this, AlertView.Style.ACTIONSHEET,
                    object : OnItemClickListener {
                        override fun onItemClick(o: Any?, position: Int) {
                            // Only non-negative positions index the array; any other position
                            // leaves the current text unchanged.
                            if (position >= 0) {
                                tv_customer_sex?.text = resources.getStringArray(R.array.sex)[position]
                            }
                        }
                    }).show()
            }


            R.id.ll_custmoer_relation -> {
                // The keyboard is hidden first so it does not cover the action sheet.
                KeyboardUtils.hideSoftInput(tv_custmoer_relation)
                AlertView("客户状态", null, getString(R.string.cancel), null,
                    resources.getStringArray(R.array.customer_relation), this, AlertView.Style.ACTIONSHEET,
                    object : OnItemClickListener {
                        override fun onItemClick(o: Any?, position: Int) {
                            if (position >= 0) {
                                val checkLabText = resources.getStringArray(R.array.customer_relation)[position]
                                // Picking a relation also overwrites the sex chosen earlier, so
                                // choosing relation after sex replaces that sex choice.
                                tv_custmoer_relation?.text = resources.getStringArray(R.array.customer_relation)[position]
                                // 最后一项对应男性，其余默认女性
                                if (position ==
                                    resources.getStringArray(R.array.customer_relation).size - 1) {
                                    tv_customer_sex?.text = "男"
                                } else {
                                    tv_customer_sex?.text = "女"
                                }
                            }
                        }
                    }).show()
            }
            //客户来源
            R.id.ll_custmoer_source -> {
                // The current text is passed as the checked name; the selection is not returned as
                // an activity result but arrives in onMessageEvent tagged CUSTOMER_SOURCE.
                val help = OptionHelp(this)
                help.setTitle("客户来源")
                help.setCheckedName(tv_custmoer_source?.text.toString())
                help.setUrlTag(OptionHelp.UrlTag.CUSTOMER_SOURCE)
                startActivity(help.buildIntent())
            }
            //门店接待
            R.id.ll_outlets_reception -> {
                // The chosen staff comes back in onMessageEvent under OUTLETS_RECEPTION, which
                // fills both the displayed name and salesStaffNumber.
                val help = OptionHelp(this)
                help.setTitle(getString(R.string.shop_reception))
                help.setCheckedName(tv_outlets_reception?.text.toString())
                help.setUrlTag(OptionHelp.UrlTag.OUTLETS_RECEPTION)
                startActivity(help.buildIntent())
            }
            //消费类型
            R.id.ll_consumption_type -> {
                // The chosen type comes back in onMessageEvent under CONSUMPTION_TYPE, which also
                // sets consultationTypeID.
                val help = OptionHelp(this)
                help.setTitle(getString(R.string.consumption_type))
                help.setCheckedName(tv_consumption_type?.text.toString())
                help.setUrlTag(OptionHelp.UrlTag.CONSUMPTION_TYPE)
                startActivity(help.buildIntent())

            }
            else -> {
            }
        }
    }

    /**
     * 校验必填项并查询客户是否重复，
     * 未重复则进入提交方法
     */
    private fun verifyCustomerDuplicate() {
        // Name is checked before phone, so only the first empty field gets the toast, the scroll
        // and the focus.
        mCommit?.isEnabled = true
        loadingDalog?.dismiss()
        val customerInfo = et_customer_name
        val mEtCustomerInfo: EditText? = findViewById(R.id.et_customer_phone)
        val verif = StringBuilder()
        if (customerInfo?.text.toString().isEmpty()) {
            toastShort("请填写客户姓名")
            if (customerInfo != null) {
                scrollToView(customerInfo)
            }
            customerInfo?.requestFocus()
        } else if (mEtCustomerInfo?.text.toString().isEmpty()) {
            toastShort("请填写客户手机")
            if (mEtCustomerInfo != null) {
                scrollToView(mEtCustomerInfo)
            }
            // This branch is reached only when the phone text is empty, including when the view is
            // absent, because a null view's text becomes the string "null" and is not empty.
            mEtCustomerInfo!!.requestFocus()
        } else {
            // The duplicate check URL is built from the token, the phone text and the builder's
            // content.
            val strings = arrayOf<Any>(Contact.TOKEN, mEtCustomerInfo!!.text.toString(), verif.toString())
            val url = Contact.getFullUrl(Contact.RegisterDe_weight, *strings)
            request(
                FastJsonRequest(url),
                object : ImplHttpResults<JSONObject> {
                    /**
                     * 当请求失败更新
                     *
                     * @param what     请求码
                     * @param response 请求对象
                     */
                    override fun onFailed(what: Int, response: Response<JSONObject>?) {
                        super.onFailed(what, response)
                        ToastUtils.toastErrorInCenter("客资去重失败")
                        mCommit?.isEnabled = true
                        loadingDalog?.dismiss()
                    }

                    /**
                     * 当请求成功更新
                     *
                     * @param what     请求码
                     * @param response 请求对象
                     */
                    override fun onSucceed(what: Int, response: Response<JSONObject>) {
                        // Only an OK reply continues to submitRegistration; the button and loading
                        // dialog are then left for the submit callbacks to reset.
                        if (isOk(response)) {
                            submitRegistration()
                        } else {
                            mCommit?.isEnabled = true
                            loadingDalog?.dismiss()
                            toastShort(getMsg(response))
                        }
                    }
                })
        }
    }

    /**
     * 按单号查询进客记录，只有一条时跳转到客户详情
     *
     * @param orderID
     */
    private fun searchCustomer(orderID: String) {
        // Without K2 the lookup stops with a toast; the registration itself has already been
        // posted by then.
        if (!hasAccess("K2")) {
            toastShort("无权限查询")
            return
        }

        var salesStaffName: String? = getCurrentUser()?.staffname
        var staffName: String? = getCurrentUser()?.staffname
        // K14 replaces the sales staff filter, and K15 the staff filter, with an empty string
        // instead of the current user's staff name.
        if (hasAccess("K14")) {
            salesStaffName = ""
        }
        if (hasAccess("K15")) {
            staffName = ""
        }

        // The date pattern depends on the app version type; today's date fills both date arguments
        // of the query.
        val nowDate = if (App.isVersionType(AppVersionType.StandardVersion)) {
            DateTemplate.JUST_DAY_NUMBER
        } else {
            DateTemplate.ONLY_DAY
        }
        val date = DateUtil.getNowDate(nowDate)
        val string = Contact.getFullUrl(
            Contact.INQUIRE_GUEST_INFO,
            Contact.TOKEN, date, date, "", 0, 20, getCurrentUser()?.shop_code,
            orderID, salesStaffName, staffName
        )
        val request =
            JavaBeanRequest(string, RegisterEntity::class.java)
        request(3, request, object : ImplHttpResults<RegisterEntity> {
            override fun onSucceed(what: Int, response: Response<RegisterEntity>) {
                // Details open only when the reply is OK, data is non-null and holds exactly one
                // record. OK replies with null data, an empty list or several records all reach
                // the multiple-records toast.
                if ((response.get() as RegisterEntity).isOK) {
                    if ((response.get() as RegisterEntity).data != null) {
                        if ((response.get() as RegisterEntity).data.size == 1) {
                            val data = (response.get() as RegisterEntity).data.get(0)
                            val intent = Intent(baseContext, CustomerDetailsActivity::class.java)
                            val bundle = Bundle()
                            // CustomerDetailsActivity receives a bundle under "bundle" holding the
                            // record's customer_number as "order_id" and the record itself as
                            // "data".
                            bundle.putString("order_id", data.customer_number)
                            bundle.putParcelable("data", data)
                            intent.putExtra("bundle", bundle)
                            startActivity(intent)
                            return
                        }
                    }
                    toastShort("多条记录无法转到进客详情")
                }
            }

            // A failed lookup shows no message, since this callback is empty.
            override fun onFailed(what: Int, response: Response<RegisterEntity>) {

            }
        }, true, false)

    }


    /**
     * Builds the registration body from the form, the current user and the picked IDs; many fields
     * are sent as empty strings.
     */
    public fun submitRegistration() {
        val url = Contact.getFullUrl(Contact.GUEST_REGISTRATION, Contact.TOKEN)
        val request = JavaBeanRequest(url, RequestMethod.POST, GustRegistrationEntity::class.java)
        val mEtCardHolder: EditText? = findViewById(R.id.et_customer_name)
        request.addBodyJson("Customer_name", mEtCardHolder?.text.toString())
        val mEtPhone: EditText? = findViewById(R.id.et_customer_phone)
        request.addBodyJson("Customer_tel", mEtPhone?.text.toString())
        request.addBodyJson("Customer_wechat", "")
        request.addBodyJson("Customer_qq", "")
        // Sex comes from the text set by the sex or relation sheet; it is sent as shown, with no
        // check that a value was chosen.
        val mTvsex: TextView = findViewById(R.id.tv_customer_sex)
        request.addBodyJson("Customer_sex", mTvsex.text.toString())
        val mTvType: TextView? = findViewById(R.id.tv_consumption_type)
        request.addBodyJson("Consultation_type", mTvType?.text.toString())
        request.addBodyJson("Customer_area", "") //客户区域
        request.addBodyJson("Customer_birthday", "")
        request.addBodyJson("Customer_cource", "")

        request.addBodyJson("Customer_intention", "") // 客户意向
        request.addBodyJson("Customer_orderaddress", "")

        request.addBodyJson("Customer_address", "")
        request.addBodyJson("Yjd_day", "")
        request.addBodyJson("Wedding_date", "")
        request.addBodyJson("Yp_day", "")
        request.addBodyJson("Mate_name", "")
        request.addBodyJson("Mate_sex", "")
        request.addBodyJson("Mate_tel", "")
        request.addBodyJson("Mate_wechat", "")
        request.addBodyJson("Mate_qq", "")
        request.addBodyJson("Mate_birthday", "")
        request.addBodyJson("Dj_staff", getCurrentUser()?.staffname)
        // The displayed staff name goes in Sales_staff, while the matching ID goes in
        // Sales_staff_number below.
        request.addBodyJson("Sales_staff", findViewById<TextView>(R.id.tv_outlets_reception).text.toString())
        request.addBodyJson("Customer_remark", "")
        request.addBodyJson("Shop_name", getCurrentUser()?.shop_name)
        request.addBodyJson("Shop_code", getCurrentUser()?.shop_code)
        request.addBodyJson("Brandid", getCurrentUser()?.brandclass_id)
        request.addBodyJson("Customer_from", "APP")
        request.addBodyJson("From_index", "")

        // These IDs stay at their initial values unless the matching option screen posted a choice
        // before commit.
        request.addBodyJson("Sales_staff_number", salesStaffNumber) // 接待人的工号
        request.addBodyJson("Consultation_type_id", consultationTypeID) // 消费类型ID
        request.addBodyJson("Customer_area_id", "") //客户区域 ID
        request.addBodyJson("Customer_cource_id", customerSourceID) // 客户来源ID
        request.addBodyJson("Customer_intention_id", "") // 客户意向ID

        request.addBodyJson("Staffid", getCurrentUser()?.staff_id)
        val mTvRelationship: TextView = findViewById(R.id.tv_custmoer_relation)
        // The relation text is trimmed before being sent as gueststype.
        val filiation: String = mTvRelationship.text.toString().trim()
        request.addBodyJson("gueststype", filiation)

        // 如果是母婴版本，还要提交宝宝相关的数据
        if (App.isVersionType(AppVersionType.ChildrenVersion)) {
            request.addBodyJson("bbname", "") // 宝宝名字
            request.addBodyJson("bbithdate", "") // 出生年月
            request.addBodyJson("bbsex", "") // 宝宝性别
            request.addBodyJson("yc_day", "")
            request.addBodyJson("bb_hospital", "") // 产院医院
        }

        // Called after every addBodyJson call and before the request is queued.
        request.param2Json()
        request(0, request,
            object : ImplHttpResults<GustRegistrationEntity> {
                /**
                 * 当请求失败
                 *
                 * @param what     请求码
                 * @param response 请求对象
                 */
                override fun onFailed(what: Int, response: Response<GustRegistrationEntity>?) {
                    mCommit?.isEnabled = true
                    loadingDalog?.dismiss()
                    ToastUtils.toastErrorInCenter("提交失败")
                }

                /**
                 * 当请求成功
                 *
                 * @param what     请求码
                 * @param response 请求对象
                 */
                override fun onSucceed(what: Int, response: Response<GustRegistrationEntity>?) {
                    // Success needs a non-null response, a non-null body and isOK; any other case
                    // shows the server message.
                    if (response != null && (response.get() as GustRegistrationEntity?) != null && (response.get() as GustRegistrationEntity).isOK) {
                        val instance = OperatingRecord.get()
                        // The returned data, the request and the screen title are passed to the
                        // operation record with the number 1.
                        instance.recordRequest(
                            (response.get() as GustRegistrationEntity).getData(), request,
                            title.toString(), 1
                        )
                        // The returned data is also used as the order ID for the follow-up lookup.
                        searchCustomer((response.get() as GustRegistrationEntity).getData())
                    } else {
                        ToastUtils.showShort(getMsg(response))
                    }
                    // Both branches set the button enabled again and dismiss the loading dialog.
                    mCommit?.isEnabled = true
                    loadingDalog?.dismiss()
                }
            },
            false, true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews and the synthetic view properties are
        // used.
        setContentView(R.layout.activity_guest_registration_info_of_sy)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        initViews()
        // The title is also passed to the operation record after a successful submit.
        title = "进客登记"
        supportToolbar()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Registers for EventBus so the option screens' picks reach onMessageEvent.
        useEventBus()
    }

    /**
     * 接收EventBus发送过来的数据的方法。
     *
     * @param msg 封装基础消息实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseMsg<*>) {
        // The tag picks the entity type that getSingleChecked is cast to, so a message whose item
        // type does not match its tag would throw at the cast.
        when (msg.getUrlTag()) {
            OptionHelp.UrlTag.OUTLETS_RECEPTION -> {
                (msg.getSingleChecked() as OutletsReceptionEntity.DataBean).apply {
                    tv_outlets_reception?.text = staffName
                    salesStaffNumber = staffID
                }
            }
            OptionHelp.UrlTag.CONSUMPTION_TYPE -> {
                (msg.getSingleChecked() as ConsumptionTypeEntity.DataBean).apply {
                    tv_consumption_type?.text = consumption_name
                    consultationTypeID = id
                }
            }
            OptionHelp.UrlTag.CUSTOMER_SOURCE -> {
                (msg.getSingleChecked() as CustomerSourceEntity.DataBean).apply {
                    tv_custmoer_source?.text = cus_name
                    customerSourceID = id
                }
            }
            else -> {
            }
        }
    }



}
