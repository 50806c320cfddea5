/*
 * Runs an order-creation screen whose fields come from a JSON form definition held in formLoader
 * and shown through formAdapter. On create, the form is prefilled from the current user and, when
 * a "data" extra is present, from a customer record. A refresh then applies required and
 * related-field rules, taken from server flags or fixed rules depending on the server version, and
 * loads a fresh order number. Picker screens send their choices back as EventBus events, and each
 * handler writes them into the matching items. Submitting runs commintButtnClick, then
 * validateAndSubmit, then submitOrder, then preciseOrder.searchOrder, and finally
 * orderSearchListener opens OrderDetailActivity.
 */
package com.evsarel.erpsys.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button

import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evsarel.ServerVersion
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.reloadUser
import com.evsarel.common.about
import com.evsarel.common.hint
import com.evsarel.common.hintCalc
import com.evsarel.common.inputType
import com.evsarel.common.value
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.activity.FormActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.L
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.crmsys.entitys.ChannelNameEntity
import com.evsarel.crmsys.entitys.IntentionEntity
import com.evsarel.crmsys.entitys.ShopEntity
import com.evsarel.crmsys.entitys.StaffEntity
import com.evsarel.crmsys.ui.actvity.PhotoShopActivity
import com.evsarel.crmsys.ui.actvity.StaffActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.ChannelSourcesEntity
import com.evsarel.erpsys.entity.ConsumptionTypeEntity
import com.evsarel.erpsys.entity.CustomerSourceEntity
import com.evsarel.erpsys.entity.CustomerZoneEntity
import com.evsarel.erpsys.entity.HospitalEntity
import com.evsarel.erpsys.entity.NewOrderTypeEntity
import com.evsarel.erpsys.entity.OpenWeddingOrderEntity
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.OrderReceivingSiteEntity
import com.evsarel.erpsys.entity.OutletsReceptionEntity
import com.evsarel.erpsys.entity.PackageEntity
import com.evsarel.erpsys.entity.PhotoShopEntity
import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.entity.ThemeEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.erpsys.presenter.OutletsOrderPresenter
import com.evsarel.erpsys.presenter.connector.IOrderSearchResults
import com.evsarel.erpsys.presenter.connector.IOutletsOrderPresenter
import com.evsarel.erpsys.presenter.serch_order.PreciseOrder
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.activity.optin.NewOrderTypeActivity
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response

import org.greenrobot.eventbus.Subscribe

/**
 * Open so other screens can reuse the flow. Every handler edits the same formLoader.allItems
 * objects, so a value written anywhere is what validation and submission later read.
 */
open class CreateOrderActivity : FormActivity() {

    /**
     * Chosen once, when the activity is constructed. It must be declared above formLoader, because
     * Kotlin runs property initializers in source order and formLoader reads it.
     */
    var formFileName =
        if (ServerVersion.instance.isErpVersionMatched()) "create_order_childen61.json" else "create_order_childen.json"

    val formLoader = FormLoader(formFileName)
    /**
     * The adapter starts with formLoader.shownItems. applyFieldRules and loadMustFillFields later
     * swap its data for refreshVisibleItems().
     */
    val formAdapter = FormAdaputer(formLoader.shownItems)

    /**
     * Looks up a just-created order by its number. Its results listener is only attached at the
     * end of onCreate.
     */
    var preciseOrder = PreciseOrder()

    /**
     * Set by eventMsg1 when a package is picked and passed into the submit URL. A non-blank value
     * also makes onOrderFound ask about an electronic signature.
     */
    private var packageName = ""
    /**
     * First object of the global settings "Data" array, read only by getDataFlag. Until
     * loadGlobalSettings stores it, every flag reads as false.
     */
    var dataJson: JSONObject? = null
    /**
     * shopName and shopCode come from the photo shop event in eventMsg4 and go into the submit URL
     * next to the user's own shop.
     */
    private  var shopName=""
    private  var shopCode=""
    /**
     * Receives the order that preciseOrder finds after a successful submit. With a package picked,
     * the dialog's "是" button opens the detail screen at the e-sign position and "否" opens it at
     * position 0. With no package, position 0 opens directly.
     */
    private var orderSearchListener: IOrderSearchResults =
        object : IOrderSearchResults {
            override fun onOrderFound(dataBean: OrderDataBean) {
                if (packageName.isNotBlank()) {
                    AlertDialog.newBuilder(this@CreateOrderActivity)
                        .setMessage("是否需要电子签单")
                        .setNegativeButton("是", { dialog, which ->
                            OrderDetailActivity.start(
                                this@CreateOrderActivity,
                                OrderDetailActivity.getPosition("电子签单"),
                                dataBean
                            )
                        })
                        .setPositiveButton("否", { dialog, which ->
                            OrderDetailActivity.start(
                                this@CreateOrderActivity,
                                0,
                                dataBean
                            )
                        }).show()
                } else {
                    OrderDetailActivity.start(this@CreateOrderActivity, 0, dataBean)
                }
            }

            override fun onSearchFailed(reason: String) {
            }
        }

    /**
     * Maps form keys to flag names in dataJson, plus two labels ("家庭地址", "拍照店") that
     * applyFieldRules uses for the address and pzshopone fields. For example, "area" maps to
     * "bt7", so area becomes required when dataJson has bt7 equal to 1.
     */
    private val fieldTagMap = mapOf(
        "Consumption_type" to "bt3",
        "Targetdate" to "bt4",
        "Oeder_newclass" to "bt5",
        "bbithdate" to "bt6",
        "area" to "bt7",
        "Cssname_id" to "bt8",
        "Acceptor_address" to "bt9",
        "家庭地址" to "bt10",
        "拍照店" to "bt11",
        "Storeconsuitant1" to "bt12",
        "wwechat" to "bt13",
        "bbsex" to "bt14"
    )

    /**
     * These four contact fields form one group. applyFieldRules relates each one to the other
     * three, so validation passes if any one of them is filled.
     */
    private val phoneFieldKeys = arrayOf("mphone", "mwechat", "wphone", "wwechat")

    /**
     * Fetches a new order number and writes it into each item labelled "订单编号". Both callbacks call
     * finishFresh, which ends the pull-to-refresh started in onRefresh.
     */
    val outletsOrderPresenter: OutletsOrderPresenter =
        OutletsOrderPresenter(object : IOutletsOrderPresenter {
            override fun onOrderNumberFailed(message: String) {
                finishFresh(isSuccess = false)
            }

            override fun onOrderNumberLoaded(code: Int, orderNumber: String) {
                finishFresh()
                formLoader.allItems.orEmpty().forEach {
                    if (FormLoader.getKey(it) == "订单编号") {
                        FormLoader.setValue(it, orderNumber)
                        // The row index comes from visibleItems, the list the adapter displays,
                        // not from allItems.
                        formAdapter.notifyItemChanged(formLoader.visibleItems.lastIndexOf(it))
                    }
                }
            }
        }, requestQueue)


    /**
     * Runs two passes over allItems and stops at the first problem, showing a single toast. The
     * first pass rejects any item that FormLoader reports as missing. The second checks items that
     * carry an about list: an empty item passes if any item whose form key is in that list has a
     * value. For example, an empty mphone with about [mwechat, wphone, wwechat] passes once wphone
     * is filled.
     */
    fun validateAndSubmit() {
        //            获取所有必填没填的给出提示
        formLoader.allItems.orEmpty().forEach {
            if (FormLoader.isMissing(it)) {
                ToastUtils.showImageToastCenter("${FormLoader.getKey(it)}不能为空")
                // Returns from validateAndSubmit itself, not just from the lambda, because forEach
                // is inline.
                return
            }
        }

        // 选填项目校验
        var isAllFinished = true
        for (item in formLoader.allItems.orEmpty()) {
            // Only items given an about relation, for example by applyFieldRules, take part in
            // this check.
            if (!FormLoader.hasAbout(item)) {
                continue
            }
            val key = FormLoader.getKey(item)
            L.d("$key" + "aa=============选填校验开始===========")
            if (FormLoader.getValue(item).isNotEmpty()) {
                L.d("$key" + "aa==值不为空下一个:" + FormLoader.getValue(item))
                L.d("$key" + "aa===============选填校验结束(自己ok)===========")
                continue
            }
            val relatedKeys = item.getJSONArray(about)
            var isRelateFinished = false
            for (other in formLoader.allItems.orEmpty()) {
                // Matches on the form key, not the display label, because the about lists hold
                // form keys.
                if (relatedKeys.contains(FormLoader.getFormKey(other)) && FormLoader.getValue(other).isNotEmpty()) {
                    L.d(
                        "aa==" + FormLoader.getKey(other) + " 值不为空下一个"
                                + FormLoader.getValue(other)
                    )
                    L.d("$key" + "aa=============选填校验结束（关联的ok）===========")
                    isRelateFinished = true
                    break
                }
            }
            if (!isRelateFinished) {
                L.d("$key" + "aa=============选填校验结束(空了)===========")
                isAllFinished = false
                // The hint shown is the item's hintCalc string. For the phone group it carries the
                // text that applyFieldRules set.
                ToastUtils.showImageToastCenter(item.getString(hintCalc))
                break
            }
        }
        if (isAllFinished) {
            // Passes 1 when the screen was opened from a customer record with a "data" extra, and
            // 0 otherwise.
            submitOrder(if (intent.hasExtra("data")) 1 else 0)
        }
    }

    /**
     * fromData is limited to 0 or 1. The query string carries the picked package, the user's shop,
     * the picked photo shop and the staff id. The body carries staff_id, token and every form item
     * that has a form key. On success, the returned data is the order number; the request is
     * recorded and the order is searched so that orderSearchListener can open it. Code "700"
     * offers to refresh the order number, and any other failure shows the server message.
     */
    fun submitOrder(@IntRange(from = 0, to = 1) fromData: Int) {
        val url = Contact.getFullUrl(
            Contact.OPEN_WEDDING_ORDER,
            Contact.TOKEN,
            packageName,
            "",
            getCurrentUser()?.shop_code,
            getCurrentUser()?.shop_name,
            shopCode,
            shopName,
            "",
            "",
            fromData,
            getCurrentUser()?.staff_id
        )
        val jsonObjectRequest = JavaBeanRequest(url, OpenWeddingOrderEntity::class.java)
        jsonObjectRequest.addBodyJson("staff_id", getCurrentUser()?.staff_id)
        jsonObjectRequest.addBodyJson("token", getCurrentUser()?.token)
        jsonObjectRequest.add("staff_id", getCurrentUser()?.staff_id)
        jsonObjectRequest.add("token", getCurrentUser()?.token)
        formLoader.allItems.orEmpty()
            .filter { !FormLoader.getFormKey(it).isNullOrEmpty() }
            .forEach {
                jsonObjectRequest.addBodyJson(
                    FormLoader.getFormKey(it),
                    FormLoader.getValue(it)
                )
            }
        jsonObjectRequest.param2Json()
        loadingDalog?.show()
        loadingDalog?.setText("提交中")
        val submintButton = findViewById<Button>(R.id.btn_submint_order)
        // The button stays disabled while the request is in flight and is re-enabled in both
        // callbacks, so one tap sends one order.
        submintButton.isEnabled = false

        request(
            11,
            jsonObjectRequest,
            object : ImplHttpResults<OpenWeddingOrderEntity> {
                override fun onFailed(code: Int, response: Response<OpenWeddingOrderEntity>) {
                    loadingDalog?.dismiss()
                    submintButton.isEnabled = true
                }

                override fun onSucceed(code: Int, response: Response<OpenWeddingOrderEntity>) {
                    loadingDalog?.dismiss()
                    submintButton.isEnabled = true
                    val openWeddingOrderEntity = response.get() as OpenWeddingOrderEntity
                    if (openWeddingOrderEntity.isOK) {
                        val orderNumber = openWeddingOrderEntity.data
                        // 记录下这个操作
                        OperatingRecord.get().recordRequest(
                            orderNumber,
                            jsonObjectRequest,
                            title.toString(),
                            1
                        )
                        preciseOrder.searchOrder(orderNumber)
                    } else {
                        // Code "700" gets a dialog that can't be dismissed. Its button reloads the
                        // order number through outletsOrderPresenter, which rewrites the "订单编号"
                        // item, so the user can submit again.
                        if (openWeddingOrderEntity.code == "700") {
                            val alertDialog = AlertDialog.newBuilder(this@CreateOrderActivity)
                            alertDialog.setMessage(openWeddingOrderEntity.msg)
                            alertDialog.setCancelable(false)
                            alertDialog.setPositiveButton("刷新单号",
                                { dialog, which ->
                                    outletsOrderPresenter.loadOrderNumber()
                                })
                            alertDialog.show()
                        } else {
                            ToastUtils.toastErrorInCenter(
                                getMsg(response)
                            )
                        }
                    }
                }

            },
            false,
            false
        )
    }

    /**
     * Labels that the last must-fill response made required. The next response uses them to drop
     * those requirements before applying new ones.
     */
    var linkedFieldNames = listOf<String>()

    /**
     * Only runs when the ERP version matches. The server's "Data" is a semicolon-separated list of
     * labels. Each item in the previous list is made optional, then each item in the new list is
     * made required. For example, going from "宝宝姓名;宝宝性别" to "宝宝姓名" leaves only 宝宝姓名 required. With
     * no "Data", the old list is cleared and nothing new is required.
     */
    fun loadMustFillFields(conName: String) {
        if (!ServerVersion.instance.isErpVersionMatched()) {
            return
        }
        val formattedUrl = Contact.getFullUrl(
            "__EPR__/SX_ChildErpAppNew/SX_MustfillSet?Token=%s&Consumption_Name=%s",
            Contact.TOKEN, conName
        )
        val request = FastJsonRequest(formattedUrl)
        request(request, object : IHttpResults<JSONObject> {
            override fun onSucceed(code: Int, response: Response<JSONObject>) {
                if (!isOK(response)) {
                    return
                }
                val jsonObject = response.get() as JSONObject?
                var fieldKeys: List<String>? = null
                jsonObject?.getString("Data")?.let {
                    fieldKeys = it.split(";")
                }
                formLoader.allItems.orEmpty().forEach {
                    val key = FormLoader.getKey(it)
                    // Clearing comes before setting within each item, so a label found in both the
                    // old and new lists ends up required.
                    if (linkedFieldNames.contains(key)) {
                        FormLoader.setNotNull(it, false)
                    }
                    if (fieldKeys != null) {
                        if (fieldKeys?.contains(key) == true) {
                            FormLoader.setNotNull(it, true)
                        }
                    }
                }
                // Stores the list for the next call. A null result becomes an empty list, so the
                // next call clears nothing.
                linkedFieldNames = fieldKeys ?: listOf()
                formAdapter.setNewData(formLoader.refreshVisibleItems())
            }
        })
    }

    /**
     * Used by onRefresh only when the ERP version does not match. The refresh indicator is
     * finished on any response, even one that isOK rejects.
     */
    fun loadGlobalSettings(refreshLayout: RefreshLayout) {
        val formattedUrl = Contact.getFullUrl(
            "__EPR__/SX_ChildErpAppNew/SX_GlobalSet?Token=%s",
            Contact.TOKEN
        )
        val request = FastJsonRequest(formattedUrl)
        request(request, object : ImplHttpResults<JSONObject> {

            override fun onFailed(code: Int, response: Response<JSONObject>) {
                super.onFailed(code, response)
                refreshLayout.finishRefresh(false)
            }

            override fun onSucceed(code: Int, response: Response<JSONObject>) {
                refreshLayout.finishRefresh(true)
                if (!isOK(response)) {
                    return
                }
                (response.get() as JSONObject?)?.get("Data")?.let {
                    if (it is JSONArray) {
                        // Only the first element of the array is kept. If "Data" is not an array,
                        // dataJson keeps its old value, but the rules below are still reapplied.
                        dataJson = getDataJsonArray(response)!!.getJSONObject(0)
                    }
                }
                applyFieldRules()
            }
        })
    }

    /**
     * Sets up each item in three steps. First it locks items whose edit permission code the user
     * lacks. Then it fills user defaults by label. Finally, when a RegisterEntity is passed as
     * "data", it copies that customer into the form and retitles the screen.
     */
    fun prefillForm() {
        var staffname = ""
        formLoader.allItems.orEmpty().forEach { item ->
            val key = FormLoader.getKey(item)
            // 初始化权限
            FormLoader.getEditPermissions(item)?.takeIf { it.isNotBlank() }?.let {
                val allowed = hasAccess(it)
                Log.d("权限判断", "$it$allowed")
                if (!allowed) {
                    // Clearing the action and turning off editing together stop both picker-driven
                    // and typed changes for this item.
                    FormLoader.setAction(item, "")
                    FormLoader.setEditable(item, false)
                }
            }

            when (key) {
                "客户所属店面" -> {
                    FormLoader.setValue(item, getCurrentUser()?.shop_name)
                }
                "sn店面简码" -> {
                    FormLoader.setValue(item, getCurrentUser()?.sn)
                }
                "操作店" -> {
                    FormLoader.setValue(item, getCurrentUser()?.shop_name)
                }
                "员工ID" -> {
                    FormLoader.setValue(item, getCurrentUser()?.staff_id)
                }
                "订单日期" -> {
                    FormLoader.setValue(item, DateUtil.getNowDate(FormLoader.parseDateTemplate(item)))
                }
                "brandclass" -> {
                    FormLoader.setValue(item, getCurrentUser()?.brandclass)
                }
                "员工所属店code" -> {
                    FormLoader.setValue(item, getCurrentUser()?.shop_code)
                }
                "staffname" -> {
                    FormLoader.setValue(item, getCurrentUser()?.staffname)
                }
                "事业部id" -> {
                    FormLoader.setValue(item, getCurrentUser()?.brandclass_id)
                }
                "客户所属店面码" -> {
                    FormLoader.setValue(item, getCurrentUser()?.shop_code)
                }

            }
        }
        // Falls back to an empty string when reloadUser or its staffname is null.
        staffname = reloadUser()?.staffname ?: staffname

        fillFieldsByKey(
            "Storeconsuitant1" to staffname
        )
        val fromEntity =
            intent.getParcelableExtra<RegisterEntity.DataBean>("data")
        if (fromEntity != null) {
            // Dates are converted from the JUST_DAY_NUMBER template to ONLY_DAY. mateBirthday is
            // built from customer_birthday and contactBirthday from mate_birthday.
            val mateBirthday = DateUtil.String2String(
                fromEntity.customer_birthday,
                DateTemplate.JUST_DAY_NUMBER,
                DateTemplate.ONLY_DAY
            )
            val contactBirthday = DateUtil.String2String(
                fromEntity.mate_birthday,
                DateTemplate.JUST_DAY_NUMBER,
                DateTemplate.ONLY_DAY
            )
            val bboy_birthday = DateUtil.String2String(
                fromEntity.baby_birthday,
                DateTemplate.JUST_DAY_NUMBER,
                DateTemplate.ONLY_DAY
            )
            fillFieldsByLabel(
                "消费类型" to fromEntity.consultation_type,
                "宝宝姓名" to fromEntity.bbname,
                "宝宝性别" to fromEntity.bbsex,
                "宝宝生日(阳)" to fromEntity.bbithdate
            )
            // Runs after the earlier fill, so dj_staff replaces the user's own name in
            // Storeconsuitant1.
            fillFieldsByKey(
                "Storeconsuitant2" to fromEntity.sales_staff,
                "Storeconsuitant1" to fromEntity.dj_staff,
                "Storeconsuitant3" to fromEntity.fp_staff,
                "cssname" to fromEntity.customer_cource
            )
            // 转单时传入的客户信息，按客户性别填入对应字段
            if (fromEntity.customer_sex == "男") {

                // A customer_sex of "男" puts the customer in the m* fields and the mate in the w*
                // fields. Any other value, including null, swaps them.
                fillFieldsByKey(
                    "mname" to fromEntity.customer_name,
                    "wname" to fromEntity.mate_name,
                    "mbirthdate" to mateBirthday,
                    "wbirthdate" to contactBirthday,
                    "mphone" to fromEntity.customer_tel,
                    "wphone" to fromEntity.mate_tel,
                    "mwechat" to fromEntity.customer_wechat,
                    "wwechat" to fromEntity.mate_wechat
                )
            } else {
                fillFieldsByKey(
                    "wname" to fromEntity.customer_name,
                    "mname" to fromEntity.mate_name,
                    "wbirthdate" to mateBirthday,
                    "mbirthdate" to contactBirthday,
                    "wphone" to fromEntity.customer_tel,
                    "mphone" to fromEntity.mate_tel,
                    "wwechat" to fromEntity.customer_wechat,
                    "mwechat" to fromEntity.mate_wechat
                )
            }
            // This runs during onCreate after the "开单" title is set, so a transfer screen shows
            // "转单".
            title = "转单"
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return formAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportToolbar()
        autoRefresh()
        // Set before setupListeners, because prefillForm inside it may replace the title.
        title = "开单"
        setupListeners()
        useEventBus()
        // Attached last. Nothing can trigger a search before then, since searching only follows a
        // submit.
        preciseOrder.results = orderSearchListener
    }

    /**
     * Prefills the form, then wires three adapter hooks: row clicks for the new-order-type picker,
     * address selection, and phone-number input.
     */
    fun setupListeners() {
        useEventBus()
        prefillForm()
        formAdapter.setOnItemClickListener { adapter, view, position ->
            val item: JSONobj? = formAdapter.getItem(position)
            val actionName: String? = item?.let { FormLoader.getAction(it) }
            // The new-order-type picker needs a consumption type, which is read from the visible
            // "消费类型" item. If that item is absent or empty, the user gets a toast and no screen
            // opens. eventMsg5 writes the chosen type into Oeder_newclass.
            if (actionName == "ERP_新单类型") {
                var consumptionType = ""
                formLoader.visibleItems.forEach {
                    if (FormLoader.getKey(it) == "消费类型") {
                        consumptionType = FormLoader.getValue(it)
                    }
                }
                if (consumptionType.isNullOrBlank()) {
                    ToastUtils.toastErrorInCenter("请先选择消费类型")
                } else {
                    val intent = Intent(this, NewOrderTypeActivity::class.java)
                    intent.putExtra("ConsumptionType", consumptionType)
                    startActivity(intent)
                }
            }
        }
        formAdapter.addressCallBack = object : FormAdaputer.AddressCallBack {
            override fun onAddressSelected(
                position: Int,
                provincename: String?,
                cityname: String?,
                areaname: String?
            ) {
                // Writes into every matching item no matter which row was clicked. The adapter is
                // not notified here.
                formLoader.allItems.orEmpty().forEach {
                    when (FormLoader.getFormKey(it)) {
                        "address_shi" -> {
                            it[value] = cityname
                        }
                        "address_sheng" -> {
                            it[value] = provincename
                        }
                        "address_qu" -> {
                            it[value] = areaname
                        }
                    }
                }
            }
        }
        formAdapter.textWatcher = object : FormAdaputer.EditTextWatcher {
            override fun onValueChanged(item: JSONobj, nowText: String?) {
                // A lookup fires once a phone-type item reaches exactly 11 characters. A label
                // containing "妈妈" counts as the mother's number, and any other label as the
                // father's.
                if (item.containsKey(inputType) &&
                    item.getString(inputType)
                        .equals("phone", ignoreCase = true) && nowText?.length == 11
                ) {
                    val isMother = FormLoader.getKey(item).contains("妈妈")
                    loadChannelByPhone(nowText, !isMother)
                }
            }
        }
    }

    /**
     * Sends the number as contactm for a father or contactw for a mother, leaving the other empty.
     * Non-empty fields in the first returned row are mapped to form labels; for example,
     * customer_channel fills "渠道来源". Keys that are not mapped produce an empty list, which
     * fillFieldsByLabel ignores.
     */
    fun loadChannelByPhone(phone: String, isFather: Boolean) {
        val formattedUrl = Contact.getFullUrl(
            "__EPR__/SX_ChildErpAppNew/SX_GetCusChannel?Token=%s&Business=%s&Businessid=%s&contactm=%s&contactw=%s",
            Contact.TOKEN, getCurrentUser()?.brandclass, getCurrentUser()?.brandclass_id,
            if (isFather) phone else "", if (isFather) "" else phone
        )
        request(
            FastJsonRequest(formattedUrl),
            object : IHttpResults<JSONObject> {
                override fun onSucceed(code: Int, response: Response<JSONObject>) {
                    if (!isOK(response)) {
                        return
                    }
                    val channelInfo = getDataJsonArray(response)?.getJSONObject(0)
                    channelInfo?.keys?.forEach { key ->
                        val fieldValue = channelInfo.getString(key)
                        val arrayList = arrayListOf<Pair<String, String?>>()
                        fieldValue?.let {
                            if (it.isNotEmpty()) {
                                when (key) {
                                    "customer_channel" -> {
                                        arrayList.add("渠道来源" to fieldValue)
                                    }
                                    "customer_cource" -> {
                                        arrayList.add("客户来源" to fieldValue)
                                    }
                                    "customer_address" -> {
                                        arrayList.add("客户地址" to fieldValue)
                                    }
                                    "sales_staff" -> {
                                        arrayList.add("网销门市" to fieldValue)
                                    }
                                }
                            }
                        }
                        // Called once per response key, so the adapter refreshes once for each
                        // mapped field.
                        fillFieldsByLabel(*arrayList.toTypedArray())
                    }
                }
            },
            false, false
        )
    }

    /**
     * True only when dataJson exists and holds the key with a value equal to the integer 1. A
     * missing key, a null dataJson, the string "1" or true all give false.
     */
    fun getDataFlag(key: String): Boolean {
        dataJson?.let {
            val get = it.get(key)
            get?.let {
                return it == 1
            }
        }
        return false
    }


    /**
     * Matches items by form key. If a key is passed twice, toMap keeps the last value. Null values
     * are written as null, which clears the field. An empty call returns before refreshing the
     * adapter.
     */
    fun fillFieldsByKey(vararg kv: Pair<String, Any?>) {
        val map = kv.toMap()
        if (map.isEmpty()) return
        formLoader.allItems.orEmpty().forEach { item ->
            if (map.containsKey(FormLoader.getFormKey(item))) {
                item[value] = map[FormLoader.getFormKey(item)]
            }
        }
        formAdapter.notifyDataSetChanged()
    }


    /**
     * Same as fillFieldsByKey, but matches the display label from FormLoader.getKey.
     */
    fun fillFieldsByLabel(vararg kv: Pair<String, Any?>) {
        val map = kv.toMap()
        if (map.isEmpty()) return
        formLoader.allItems.orEmpty().forEach { item ->
            if (map.containsKey(FormLoader.getKey(item))) {
                item[value] = map[FormLoader.getKey(item)]
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Sets required flags and about relations on items by form key, then rebuilds the visible
     * list. On a matched ERP version, Consumption_type is always required, and the other flags
     * depend on dataJson, which only loadGlobalSettings fills. Every key looked up with !! here is
     * present in fieldTagMap.
     */
    fun applyFieldRules() {
        formLoader.allItems.orEmpty().forEach {
            val key = FormLoader.getFormKey(it)
            L.d("$key ====")
            when (key) {
                "OrderId" -> {
                    // 保持表单原有设置
                }
                "Targetdate" -> {
                    // 保持表单原有设置
                }
                "Consumption_type" -> {
                    if (ServerVersion.instance.isErpVersionMatched()) {
                        FormLoader.setNotNull(it, true)
                    } else {
                        FormLoader.setNotNull(it, getDataFlag(fieldTagMap[key]!!))
                    }
                }
                "Oeder_newclass" -> {
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap[key]!!))
                }
                "Acceptor_address" -> {
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap[key]!!))
                }
                "address" -> {
                    // Form key "address" reads the flag stored under the label "家庭地址" (bt10), and
                    // pzshopone below reads "拍照店" (bt11).
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap["家庭地址"]!!))
                }
                "pzshopone" -> {
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap["拍照店"]!!))
                }
                "Storeconsuitant1" -> {
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap[key]!!))
                }
                "area" -> {
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap[key]!!))
                }
                "Cssname_id" -> {
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap[key]!!))
                }
                "wwechat" -> {
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap[key]!!))
                }
                "bbsex" -> {
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap[key]!!))
                }
                "bbithdate" -> {
                    FormLoader.setNotNull(it, getDataFlag(fieldTagMap[key]!!))
                }
                in phoneFieldKeys -> {
                    // Each phone key is related to the other three; for example, "wphone" gets
                    // [mphone, mwechat, wwechat].
                    val relKeys = ArrayList<String>().apply {
                        repeat(phoneFieldKeys.size) { index ->
                            val otherKey = phoneFieldKeys[index]
                            if (otherKey != key) {
                                this.add(otherKey)
                            }
                        }
                    }
                    L.d("$key ====关联：$relKeys")
                    getDataFlag("bt2")
                    it[about] = relKeys
                    it[hint] = "爸爸or妈妈联系方式必填一个"
                }
                "bbname" -> {
                    // With bt1 set, baby, mother and father names form a group where one filled
                    // name is enough. Without it, the relation is removed, so validateAndSubmit
                    // skips these items.
                    if (getDataFlag("bt1")) {
                        it[about] = arrayOf("wname", "mname")
                    } else {
                        it[about] = null
                    }
                }
                "wname" -> {
                    if (getDataFlag("bt1")) {
                        it[about] = arrayOf("mname", "bbname")
                    } else {
                        it[about] = null
                    }
                }
                "mname" -> {
                    if (getDataFlag("bt1")) {
                        it[about] = arrayOf("wname", "bbname")
                    } else {
                        it[about] = null
                    }
                }
            }
        }
        formAdapter.setNewData(formLoader.refreshVisibleItems())
    }

    /**
     * Both paths reload the order number. On a matched version, rules are applied without fetching
     * global settings. On other versions, loadGlobalSettings applies them once its response
     * arrives.
     */
    override fun onRefresh(it: RefreshLayout) {
        super.onRefresh(it)
        if (ServerVersion.instance.isErpVersionMatched()) {
            applyFieldRules()
        } else {
            loadGlobalSettings(it)
        }
        // 刷新一下订单编号
        outletsOrderPresenter.loadOrderNumber()
    }

    /**
     * Opening from a customer record needs permission K10. A plain new order needs A3, and both
     * failures show the same toast.
     */
    override fun commintButtnClick() {
        //      这是跳转从客户资料的开单跑客户的权限
        if (intent.hasExtra("data")) {
            if (hasAccess("K10")) {
                validateAndSubmit()
            } else {
                ToastUtils.toastErrorInCenter("无新增客资权限")
            }
        } else {
            if (hasAccess("A3")) {
                validateAndSubmit()
            } else {
                ToastUtils.toastErrorInCenter("无新增客资权限")
            }
        }
    }

    //  获取客户来源回调
    @Subscribe
    fun eventMsg(v: EventMsgWrapper<CustomerSourceEntity.DataBean>) {
        // Puts the source name and id into cssname and Cssname_id, then redraws the whole list, as
        // every handler below does.
        val name = v.msgType?.cus_name
        val integer = v.msgType?.id
        formLoader.allItems.orEmpty().forEach {
            val key = FormLoader.getFormKey(it)
            when (key) {
                "cssname" -> {
                    it[value] = name
                }
                "Cssname_id" -> {
                    it[value] = integer
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    //  获取套餐类型的回调
    @Subscribe
    fun eventMsg1(v: EventMsgWrapper<PackageEntity.DataBean>) {
        // A null event clears packageName to an empty string. Its count fields are copied as
        // given, so null counts clear those fields too.
        packageName = v.msgType?.package_name ?: ""
        val price = v.msgType?.package_price
        formLoader.allItems.orEmpty().forEach {
            val key = FormLoader.getFormKey(it)
            when (key) {
                "package_name" -> {
                    it[value] = packageName
                }
                "package_price" -> {
                    it[value] = price
                }
                "Paizhaocount" -> {
                    it[value] = v.msgType?.paizhaoshu
                }
                "Rucecount" -> {
                    it[value] = v.msgType?.ruceshu
                }
                "Jingxiucount" -> {
                    it[value] = v.msgType?.jingxiushu
                }
                "Outerdresscount" -> {
                    it[value] = v.msgType?.waijingfz
                }
                "Indoordresscount" -> {
                    it[value] = v.msgType?.neijingfz
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    //  获取医院名字的回调
    @Subscribe
    fun eventMsg2(v: EventMsgWrapper<HospitalEntity.DataBean>) {
        // Only the Bb_hospital item is written.
        val name = v.msgType?.hospital
        formLoader.allItems.orEmpty().forEach {
            val key = FormLoader.getFormKey(it)
            when (key) {
                "Bb_hospital" -> {
                    it[value] = name
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    //  获取主题的回调
    @Subscribe
    fun eventMsg3(v: EventMsgWrapper<ThemeEntity.DataBean>) {
        // Only the sheyingTheme item is written.
        val topicName = v.msgType?.topic
        formLoader.allItems.orEmpty().forEach {
            val key = FormLoader.getFormKey(it)
            when (key) {
                "sheyingTheme" -> {
                    it[value] = topicName
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    // 多选主题的回调
    @Subscribe
    fun eventMsg31(v: EventMsgWrapper<ArrayList<ThemeEntity.DataBean>>) {
        // Both strings are built from topic names. For topics A and B, sheyingTheme gets "A\r\nB"
        // and Ordertopic gets "A|B". A null list gives empty strings.
        val topics = v.msgType?.joinToString(separator = "\r\n") { "${it.topic}" } ?: ""
        val ids = v.msgType?.joinToString(separator = "|") { "${it.topic}" } ?: ""
        formLoader.allItems.orEmpty().forEach {
            val key = FormLoader.getFormKey(it)
            when (key) {
                "sheyingTheme" -> {
                    it[value] = topics
                }
                "Ordertopic" -> {
                    it[value] = ids
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    //  获取拍照店的回调
    @Subscribe
    fun eventMsg4(v: EventMsgWrapper<PhotoShopEntity.DataBean>) {
        // Kept in fields as well as the form, because submitOrder reads shopName and shopCode
        // directly.
        shopName = v.msgType?.shop_name ?: ""
        shopCode = v.msgType?.shop_code ?: ""
        formLoader.allItems.orEmpty().forEach {
            val key = FormLoader.getFormKey(it)
            when (key) {
                "pzshopone" -> {
                    it[value] = shopName
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    //  获取新单类型的回调
    @Subscribe
    fun eventMsg5(v: EventMsgWrapper<NewOrderTypeEntity.DataBean>) {
        // A missing ordertype is written as an empty string.
        formLoader.allItems.orEmpty().forEach {
            val key = FormLoader.getFormKey(it)
            when (key) {
                "Oeder_newclass" -> {
                    val newOrderTypeName = v.msgType?.ordertype ?: ""
                    it[value] = newOrderTypeName
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * This event arrives unwrapped. The three persoSelect overloads take different parameter
     * types, so each subscribes to its own event class.
     */
    @Subscribe
    fun persoSelect(msg: ChannelNameEntity.DataBean) {
        formLoader.allItems.orEmpty().forEach {
            when (FormLoader.getFormKey(it)) {
                "customer_channel" -> {
                    it[value] = msg.channel_name
                }
                "customer_channel_id" -> {
                    it[value] = msg.id
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Fills the area name and its id together.
     */
    @Subscribe
    fun persoSelect1(msg: EventMsgWrapper<CustomerZoneEntity.DataBean>) {
        val realMsg = msg.msgType
        msg.requestIntent?.getStringExtra("request_TAG")
        formLoader.allItems.orEmpty().forEach {
            when (FormLoader.getFormKey(it)) {
                "area" -> {
                    it[value] = realMsg?.area_name
                }
                "Area_id" -> {
                    it[value] = realMsg?.id
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * The "data" extra of the request intent decides whether the reception or the sales staff
     * fields are filled. Any other flag changes nothing and skips the refresh.
     */
    @Subscribe
    fun personSelect(msg: com.evsarel.common.eventmsg.EventMsgWrapper<StaffEntity.DataBean>) {
        if (msg.requestIntent?.getStringExtra("data") == StaffActivity.Flag.reception.value) {
            val selectedStaffName = msg.msgType?.staffname
            val selectedStaffId = msg.msgType?.id
            formLoader.allItems.orEmpty().forEach {
                when (FormLoader.getFormKey(it)) {
                    "reception_name" -> {
                        it[value] = selectedStaffName
                    }
                    "reception_id" -> {
                        it[value] = selectedStaffId
                    }
                }
            }
            formAdapter.notifyDataSetChanged()
        } else if (msg.requestIntent?.getStringExtra("data") == StaffActivity.Flag.sales.value) {
            val selectedStaffName = msg.msgType?.staffname
            val selectedStaffId = msg.msgType?.id
            formLoader.allItems.orEmpty().forEach {
                when (FormLoader.getFormKey(it)) {
                    "sales_staff" -> {
                        it[value] = selectedStaffName
                    }
                    "sales_staff_id" -> {
                        it[value] = selectedStaffId
                    }
                }
            }
            formAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Fills the intention name and its id together.
     */
    @Subscribe
    fun postV(v: EventMsgWrapper<IntentionEntity.DataBean>) {
        val str: String? = v.msgType?.intention_name
        val integer: Int? = v.msgType?.id
        formLoader.allItems.orEmpty().forEach {
            when (FormLoader.getFormKey(it)) {
                "customer_intention" -> {
                    it[value] = str
                }
                "customer_intention_id" -> {
                    it[value] = integer
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Besides filling the consumption type, this reloads the server's must-fill labels for it,
     * with an empty name when null.
     */
    @Subscribe
    fun postsV(v: EventMsgWrapper<ConsumptionTypeEntity.DataBean>) {
        val str: String? = v.msgType?.consumption_name
        val s: String? = v.msgType?.id
        formLoader.allItems.orEmpty().forEach {
            when (FormLoader.getFormKey(it)) {
                "Consumption_type" -> {
                    it[value] = str
                }
                "Consumption_type_id" -> {
                    it[value] = s
                }
            }
        }
        loadMustFillFields(str ?: "")
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Only the channel name is filled here; customer_channel_id is left unchanged.
     */
    @Subscribe
    fun postsV2(v: EventMsgWrapper<ChannelSourcesEntity.DataBean>) {
        val str: String? = v.msgType?.channel_name
        formLoader.allItems.orEmpty().forEach {
            when (FormLoader.getFormKey(it)) {
                "customer_channel" -> {
                    it[value] = str
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Writes the shop only when the request was tagged with the intention flag, but refreshes the
     * list either way.
     */
    @Subscribe
    fun shopSelected(msg: EventMsgWrapper<ShopEntity.DataBean>) {
        if (msg.requestIntent?.getStringExtra("data") == PhotoShopActivity.Flag.intention.value) {
            var selectedStaffName = msg.msgType?.shop_name
            var selectedStaffId = msg.msgType?.shop_code
            formLoader.allItems.orEmpty().forEach {
                when (FormLoader.getFormKey(it)) {
                    "consulation_shop" -> {
                        it[value] = selectedStaffName
                    }
                    "consulation_shop_code" -> {
                        it[value] = selectedStaffId
                    }
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Fills the receiving address name and its id.
     */
    @Subscribe
    fun persoSelect(msg: OrderReceivingSiteEntity.DataBean) {
        formLoader.allItems.orEmpty().forEach {
            when (FormLoader.getFormKey(it)) {
                "Acceptor_address" -> {
                    it[value] = msg.acceptoraddress_name
                }
                "acceptor_addressid" -> {
                    it[value] = msg.id
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * request_TAG picks which consultant field to fill. Only Storeconsuitant1 also receives an id,
     * and fillFieldsByKey has already refreshed the adapter before the final refresh.
     */
    @Subscribe
    fun persoSelect(msg: EventMsgWrapper<OutletsReceptionEntity.DataBean>) {
        val realMsg = msg.msgType
        val key = msg.requestIntent?.getStringExtra("request_TAG")
        if (key == "Storeconsuitant1") {
            val staffName = realMsg?.staffName ?: ""
            val staffID = realMsg?.staffID ?: ""
            fillFieldsByKey(
                "Storeconsuitant1" to staffName,
                "Storeconsuitant1id" to staffID
            )
        } else if (key == "Storeconsuitant2") {
            val staffName = realMsg?.staffName ?: ""
            fillFieldsByKey(
                "Storeconsuitant2" to staffName
            )
        } else if (key == "Storeconsuitant3") {
            val staffName = realMsg?.staffName ?: ""
            fillFieldsByKey(
                "Storeconsuitant3" to staffName
            )
        }
        formAdapter.notifyDataSetChanged()
    }
}
