/*
 * Shows an online order form built from a JSON form definition, prefills it from the signed-in
 * user and the customer passed in the intent, then loads the order detail from the CRM server and
 * submits the filled form back. Form items are found in two ways: by form key, which is the name
 * sent to the server, or by display label, which updateFormValues, setFixedOptions and
 * putRelevantValues use. Each item holds a value and may hold a relevantValues object of extra id
 * pairs, and submitOrder sends both. Picker screens report choices through EventBus, and every
 * subscriber acts only while App.instance.previousActivity() is this activity. loadOrderDetail
 * fills the fields, then recomputes the required flags from the consumption type, then attaches
 * the option lists.
 */
package com.evsarel.crmsys.ui.actvity

import com.evsarel.App
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evsarel.ServerVersion
import com.evsarel.common.CompanyName
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.eventmsg.exeCode_Fresh
import com.evsarel.common.fixedOptions
import com.evsarel.common.formKey
import com.evsarel.common.relevantValues
import com.evsarel.common.value
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.ui.activity.FormActivity
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.L
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.crmsys.entitys.CRMSettingsEntity
import com.evsarel.crmsys.entitys.ChannelNameEntity
import com.evsarel.crmsys.entitys.ConsumptionTypeEntity
import com.evsarel.crmsys.entitys.CustomerAllInformationEntity
import com.evsarel.crmsys.entitys.IntentionEntity
import com.evsarel.crmsys.entitys.OrderSourceEntity
import com.evsarel.crmsys.entitys.ShopEntity
import com.evsarel.crmsys.entitys.StaffEntity
import com.evsarel.crmsys.ui.fragments.CustomerInformationFragment
import com.evsarel.crmsys.ui.fragments.HistoryOrderFragment
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.CustomerZoneEntity
import com.evsarel.erpsys.entity.HospitalEntity
import com.evsarel.erpsys.entity.OrderReceivingSiteEntity
import com.evsarel.erpsys.entity.OutletsReceptionEntity
import com.evsarel.erpsys.entity.PackageEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.getUser
import com.evsarel.matchesCompanyName
import com.evsarel.reloadUser
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OnlineOrder6Plus1Activity : FormActivity() {

    /**
     * Asset path handed to FormLoader; the form items, their labels and their form keys come from
     * this definition.
     */
    private val jsonPath = "jsons/online_orders/online_order6+1.json"
    val formLoader: FormLoader = FormLoader(jsonPath)
    /**
     * Backed by formLoader.shownItems, the list handed to the RecyclerView through getAdapter.
     */
    val formAdapter = FormAdaputer(formLoader.shownItems)
    /**
     * Maps a consumption type name to the labels that become required for that type; rebuilt on
     * every successful loadOrderDetail.
     */
    val requiredFieldsByType = mutableMapOf<String, List<String>>()

    override fun getAdapter(): RecyclerView.Adapter<*> = formAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent must carry extras, since the !! throws otherwise. A missing "data" parcelable
        // leaves customerInfo null, so customer fields fall back to "" or 0, and requests built
        // with "${customerInfo?.id}" send the text "null".
        customerInfo = intent.extras!!.getParcelable("data")

        useEventBus()
        isEnableRefresh(true)

        // Prefills each item by its form key from the signed-in user or from customerInfo, before
        // any server detail arrives.
        formLoader.allItems?.forEach {
            val key = FormLoader.getFormKey(it)

            // Shop, reception, target time, photo shop and channel fields are prefilled only when
            // matchesCompanyName(CompanyName.JJ) is true; otherwise they keep what the JSON
            // definition gives them.
            if (matchesCompanyName(CompanyName.JJ)) {
                when (key) {
                    "consulation_shop_code" -> {
                        FormLoader.setValue(it, com.evsarel.getUser()?.shop_code)
                    }
                    "consulation_shop_sn" -> {
                        FormLoader.setValue(it, com.evsarel.getUser()?.sn)
                    }
                    "consulation_shop" -> {
                        FormLoader.setValue(it, com.evsarel.getUser()?.shop_name)
                    }
                    "reception_name" -> {
                        FormLoader.setValue(it, com.evsarel.getUser()?.staffname)
                    }
                    "target_time" -> {
                        // The date pattern comes from the item's own template, so the JSON
                        // definition decides how today's date is written.
                        FormLoader.setValue(it, DateUtil.getNowDate(FormLoader.parseDateTemplate(it)))
                    }
                    "photo_shop_code" -> {
                        FormLoader.setValue(it, com.evsarel.getUser()?.shop_code)
                    }
                    "photo_shop_name" -> {
                        FormLoader.setValue(it, com.evsarel.getUser()?.shop_name)
                    }
                    "customer_channel" -> {
                        FormLoader.setValue(it, customerInfo?.customer_channel)
                        FormLoader.setAction(it,"")
                    }
                    "customer_channel_id" -> {
                        FormLoader.setValue(it, customerInfo?.customer_channel_id)
                    }

                }
            }

            when (key) {
                "customer_name" -> {
                    // Missing customer data falls back to "" (or 0 for the id) instead of null.
                    FormLoader.setValue(it, customerInfo?.customer_name ?: "")
                }
                "customer_tel" -> {
                    FormLoader.setValue(it, customerInfo?.customer_tel ?: "")
                }
                "customer_wechat" -> {
                    FormLoader.setValue(it, customerInfo?.customer_wechat ?: "")
                }
                "add_friend_time" -> {
                    FormLoader.setValue(it, customerInfo?.add_friend_time ?: "")
                }
                "customer_tel" -> {
                    FormLoader.setValue(it, customerInfo?.customer_tel ?: "")
                }
                "customer_id" -> {
                    FormLoader.setValue(it, customerInfo?.id ?: 0)
                }
            }

            if (key == "order_amount" || key == "order_fact" || key == "two_pin_amount" || key == "two_pin_fact") {
                // The four amount fields are visible only while Contact.ERP is null or empty.
                FormLoader.setVisible(it, Contact.ERP.isNullOrEmpty())
            }

            when (key) {
                "shop_code" -> {
                    FormLoader.setValue(it, com.evsarel.getUser()?.shop_code ?: "")
                }
                "shop_name" -> {
                    FormLoader.setValue(it, com.evsarel.getUser()?.shop_name ?: "")
                }
                "customer_id" -> {
                    FormLoader.setValue(it, customerInfo?.id ?: 0)
                }
                "staff_name" -> {
                    FormLoader.setValue(it, reloadUser()?.staffname ?: "")
                }
                "staff_id" -> {
                    FormLoader.setValue(it, reloadUser()?.staff_id ?: "")
                }
                "staff_sn" -> {
                }
                "staff_number" -> {
                    FormLoader.setValue(it, reloadUser()?.staffnumber ?: "")
                }
                "brandclass" -> {
                    FormLoader.setValue(it, com.evsarel.getUser()?.brandclass ?: "")
                }
                "brandclass_id" -> {
                    FormLoader.setValue(it, com.evsarel.getUser()?.brandclass_id ?: "")
                }
            }
        }

        autoRefresh()
        // Runs after the prefill loop, which has already called setVisible on the amount fields.
        formLoader.refreshVisibleItems()
        setTitle("网付订单")

        // The address picker returns province, city and county as the first three entries. Their
        // ids and names go into the "客户地址" relevantValues so they are submitted, while the shown
        // address text is set by fillCustomerFields. detailAddress is not stored here.
        formAdapter.onLineAddressListener = (object : FormAdaputer.OnLineAddressLinsner(){
            override fun onLineAddressSelected(item: JSONobj, addresss: Array<out JSONObject>?, detailAddress: String?) {
                // A non-null array needs at least three entries or get throws; a null array gives
                // "" for all six values.
                val province = addresss?.get(0)
                val city = addresss?.get(1)
                val county = addresss?.get(2)
                val id_province = province?.getString("id") ?: ""
                val name_province = province?.getString("name") ?: ""
                val id_city = city?.getString("id") ?: ""
                val name_city = city?.getString("name") ?: ""
                val id_county = county?.getString("id") ?: ""
                val name_county = county?.getString("name") ?: ""
                putRelevantValues("客户地址" to arrayListOf<Pair<String,String>>(
                    "province_id" to id_province,
                    "province" to name_province,
                    "city_id" to id_city,
                    "city" to name_city,
                    "county_id" to id_county,
                    "county" to name_county
                ))
            }

            override fun callback(vararg result: String?) {
            }

            override fun callback(addresss: Array<JSONObject>?, detailAddress: String?) {
            }
        })

        // 点击有效 和 标记 进行设置
        formAdapter.setOnItemClickListener { adapter, view, position ->
            val item = formAdapter.getItem(position)

            // Because this check runs first and ignores case, any form key with "valid" anywhere
            // in it opens the status dialog.
            if (item?.getString(formKey)?.contains("valid", true) == true) {
                val options = arrayOf("有效", "待定", "无效", "驳回", "反驳回")
                val current = FormLoader.getValue(item)
                // lastIndexOf gives -1 when the current text is not one of the options, so the
                // dialog opens with nothing checked.
                val defaultIndex = options.lastIndexOf(current)
                // The chosen text goes into the clicked item's value, and the code which + 1 goes
                // into the item keyed is_valid. For example, picking "无效" at index 2 stores 3, and
                // "反驳回" at index 4 stores 5.
                com.yanzhenjie.alertdialog.AlertDialog.newBuilder(this)
                        .setTitle(FormLoader.getKey(item))
                        .setSingleChoiceItems(options, defaultIndex,
                                DialogInterface.OnClickListener { dialog, which ->
                                    item.put(value, options[which])

                                    // 设置入库的编号
                                    FormLoader.setValueByFormKey(formLoader.allItems, "is_valid", (which + 1))

                                    // Only the clicked row is redrawn after the choice.
                                    adapter.notifyItemChanged(position)
                                    dialog?.dismiss()
                                })
                        .create()
                        .show()
            } else if (item != null && FormLoader.getFormKey(item) == "op_signinfo") {
                trackTag(item, position, formAdapter)
            } else if (item != null && FormLoader.getFormKey(item) == "sign_name") {
                getCustomerTag(item, position, formAdapter)
            } else if (item != null && FormLoader.getFormKey(item) == "order_type") {
                // Same pattern as the status dialog: choosing "线上" stores 1 under order_type and
                // "线下" stores 2.
                val options = arrayOf("线上", "线下")
                val current = FormLoader.getValue(item)
                val defaultIndex = options.lastIndexOf(current)
                com.yanzhenjie.alertdialog.AlertDialog.newBuilder(this)
                        .setTitle(FormLoader.getKey(item))
                        .setSingleChoiceItems(options, defaultIndex,
                                DialogInterface.OnClickListener { dialog, which ->
                                    item.put(value, options[which])
                                    // 设置入库的编号
                                    FormLoader.setValueByFormKey(formLoader.allItems, "order_type", (which + 1))

                                    // 更新
                                    adapter.notifyItemChanged(position)
                                    dialog?.dismiss()
                                })
                        .create()
                        .show()
            }
        }
    }

    /**
     * Needs the settings from loadSettings. The dialog lists settings.sign; the chosen tracksign
     * becomes the clicked item's text and the chosen id goes to the item keyed sign_id. If the
     * settings request fails or is not OK, no dialog opens.
     */
    fun getCustomerTag(nobj: JSONobj?, position: Int, sourceAdaputer: FormAdaputer) {
        loadSettings {
            if (settings != null) {
                val adapter = OnlineOrder6Plus1ActivityGetCustomerTagShowAdClosure1x1()
                adapter.setItems(settings?.sign?.toMutableList())
                AlertDialog.newBuilder(this)
                        .setTitle("客资标记")
                        .setSingleChoiceItems(adapter, -1, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                            val item = adapter.getItem(which) as CRMSettingsEntity.DataBean.SignBean
                            nobj?.put(value, item.tracksign)
                            FormLoader.setValueByFormKey(formLoader.allItems, "sign_id", item.id)
                            sourceAdaputer.notifyItemChanged(position)
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show()

            }
        }
    }

    /**
     * Cached result of the getSetting request, shared by getCustomerTag and trackTag. It stays
     * null until a request succeeds with isOK and is not reset afterwards.
     */
    var settings: CRMSettingsEntity.DataBean? = null

    /**
     * Calls show at once when settings is cached. Otherwise it fetches the settings and calls show
     * only on an OK response, so a failed or rejected request never calls show.
     */
    fun loadSettings(show: () -> Unit) {
        if (settings != null) {
            show()
            return
        }

        val url = Contact.getFullUrl("__CRM__/index/App/getSetting")
        val request = JavaBeanRequest(url, CRMSettingsEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("id", "${customerInfo?.id}")
        request.add("token", com.evsarel.getUser()?.token)

        request(request, object : IHttpResults<CRMSettingsEntity> {
            override fun onSucceed(what: Int, response: Response<CRMSettingsEntity>) {
                if ((response.get() as CRMSettingsEntity).isOK()) {
                    settings = (response.get() as CRMSettingsEntity).data
                    show()
                }
            }
        })
    }

    /**
     * Fetches the order detail for customerInfo's id. On an OK response it rebuilds
     * requiredFieldsByType from orderInfo.dt_s_consumptiontype, then fills the form, recomputes
     * the required flags and attaches the option lists. A failed request only gets the base
     * failure handling.
     */
    fun loadOrderDetail() {
        val url = Contact.getFullUrl("__CRM__/index/App/onlineOrderShow")
        val request = FastJsonRequest(url)
        request.add("id", "${customerInfo?.id}")
        request.add("staff_sn", "")

        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("shop_name", com.evsarel.getUser()?.shop_name)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("staff_name", com.evsarel.getUser()?.staffname)
        request.add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
        request.add("token", com.evsarel.getUser()?.token)

        request(request, object : IHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>) {
                super.onFailed(what, response)
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    // Cleared first so that types no longer sent by the server do not keep their
                    // old required lists.
                    requiredFieldsByType.clear()
                    val vss = getDataJsonObject(response)
                    val orderInfo = vss.getJSONObject("orderInfo")
                    if (orderInfo.containsKey("dt_s_consumptiontype")) {
                        val consumptios = orderInfo.getJSONArray("dt_s_consumptiontype")
                        for (i in 0 until consumptios.size) {
                            val type = consumptios.getJSONObject(i).getString("consumption_name")
                            val required = consumptios.getJSONObject(i).getString("mustfill")
                            // mustfill is split on ";", so "妈妈姓名;宝宝生日" becomes two required
                            // labels. A consumption_name that appears twice keeps the later list.
                            val arr = required.split(";")
                            requiredFieldsByType.put(type, arr)
                        }
                    }

                    // Order matters: refreshRequiredFlags reads the "消费类型" value that
                    // fillCustomerFields writes, so swapping the two would compute flags from the
                    // previous type.
                    fillCustomerFields(vss)
                    refreshRequiredFlags()
                    loadFixedOptions(vss)
                }
            }
        })
    }

    /**
     * Option lists come from two levels of the response: five from orderInfo and three from the
     * top level. Each list is attached to the item with the matching label.
     */
    fun loadFixedOptions(vss: JSONObject) {
        val hospitals = vss.getJSONObject("orderInfo").getJSONArray("dt_s_hospitalset")
        val orderReceivings = vss.getJSONObject("orderInfo").getJSONArray("dt_s_acceptoraddress")
        val packages = vss.getJSONObject("orderInfo").getJSONArray("dt_s_packageset")
        val payTypes = vss.getJSONObject("orderInfo").getJSONArray("dt_c_paymenttype")
        val customerZones = vss.getJSONObject("orderInfo").getJSONArray("dt_s_customerareaset")
        val salesOfficers = vss.getJSONArray("rec")
        val photographers = vss.getJSONArray("cameraman")
        val bases = vss.getJSONArray("dipian")
        setFixedOptions("医院名称" to hospitals, "接单点" to orderReceivings,
                "意向套系" to packages, "加赠底片" to bases, "收款方式" to payTypes,
                "客户分区" to customerZones, "收款方式" to payTypes, "销售门市" to salesOfficers, "摄影师" to photographers)
    }

    /**
     * Copies the cusInfo object into the form. Ids go into relevantValues under each label, and
     * display texts go to items by label through updateFormValues. The order number and date come
     * from the top level of the response instead of cusInfo.
     */
    fun fillCustomerFields(vss: JSONObject) {
        val info = vss.getJSONObject("cusInfo")

        // Each call stores the server id next to the label, so submitOrder sends the id even
        // though the item shows only the name.
        putRelevantValues("订单店面" to arrayListOf("consulation_shop_code" to info.getString("consulation_shop_code")))
        putRelevantValues("消费类型" to arrayListOf("consultation_type_id" to info.getString("consultation_type_id")))
        putRelevantValues("销售门市" to arrayListOf("reception_id" to info.getString("reception_id")))
        putRelevantValues("网销门市" to arrayListOf("sales_staff_id" to info.getString("sales_staff_id")))
        putRelevantValues("客户分区" to arrayListOf("customer_area_id" to info.getString("customer_area_id")))
        putRelevantValues("客户来源" to arrayListOf("customer_cource_id" to info.getString("customer_cource_id")))
        putRelevantValues("渠道名称" to arrayListOf("customer_channel_id" to info.getString("customer_channel_id")))
        putRelevantValues("接单点" to arrayListOf("customer_orderaddress_id" to info.getString("customer_orderaddress_id")))

        val consultationType = info.getString("consultation_type")
        // These four texts may contain HTML. Html.fromHtml turns them into plain text, and the
        // replace removes U+FFFC, the object character it leaves for embedded objects such as
        // images.
        val dropdrow1 = Html.fromHtml((consultationType ?: ""))
        val tep1 = dropdrow1.toString().replace("\uFFFC", "")

        val customerArea = info.getString("customer_area")
        val dropdrow3 = Html.fromHtml((customerArea ?: ""))
        val tep3 = dropdrow3.toString().replace("\uFFFC", "")

        val customerCource = info.getString("customer_cource")
        val dropdrow4 = Html.fromHtml((customerCource ?: ""))
        val tep4 = dropdrow4.toString().replace("\uFFFC", "")

        val customerChannel = info.getString("customer_channel")
        val dropdrow5 = Html.fromHtml((customerChannel ?: ""))
        val tep5 = dropdrow5.toString().replace("\uFFFC", "")

        val addressdetail = info.getString("customer_address") ?: ""
        // The parts are joined with no separator and null parts become "": province "A", city
        // null, county "C" gives "AC".
        val addressp = (info.getString("province") ?: "") + (info.getString("city") ?: "") + (info.getString("county") ?: "")

        val values = arrayOf(
                "妈妈姓名" to info.getString("customer_name"),
                "妈妈手机" to info.getString("customer_tel"),
                "妈妈微信" to info.getString("customer_wechat"),
                "妈妈生日" to info.getString("customer_birthday"),
                "宝宝姓名" to info.getString("baby_name"),
                "宝宝性别" to info.getString("baby_sex"),
                "宝宝生日" to info.getString("baby_birthday"),
                "爸爸姓名" to info.getString("mate_name"),
                "爸爸手机" to info.getString("mate_tel"),
                "爸爸微信" to info.getString("mate_wechat"),
                "爸爸生日" to info.getString("mate_birthday"),
                "订单店面" to info.getString("consulation_shop"),
                "订单编号" to vss.getString("order_sn"),
                "订单日期" to vss.getString("today"),
                "消费类型" to tep1,
                "销售门市" to info.getString("reception_name"),
                "网销门市" to info.getString("sales_staff"),
                "客户分区" to tep3,
                "客户来源" to tep4,
                "渠道名称" to tep5,
                "接单点" to info.getString("customer_orderaddress"),
                "详细地址" to addressdetail,
                "结婚日期" to info.getString("marry_day"),
                "医院名称" to info.getString("baby_address"),
                "客户邮箱" to info.getString("email"),
                "转单备注" to info.getString("intostore_note"),
                "客户地址" to addressp
        )
        // Labels with no matching item in the form are skipped.
        updateFormValues(*values)
    }

    /**
     * Sets the value of every item whose display label is a key in kv, then redraws the whole
     * list. toMap keeps the last pair when a label repeats. An empty call returns before the
     * adapter is touched, and null values are stored as given.
     */
    fun updateFormValues(vararg kv: Pair<String, Any?>) {
        val map = kv.toMap()
        if (map.isEmpty()) return
        formLoader.allItems?.forEach {
            val key = FormLoader.getKey(it)
            if (map.containsKey(key)) {
                it.put(value, map.get(key))
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Uses the same label matching as updateFormValues, but it writes the fixedOptions entry and
     * does not notify the adapter. When a label repeats, toMap keeps the last pair.
     */
    fun setFixedOptions(vararg kv: Pair<String, Any?>) {
        val map = kv.toMap()
        if (map.isEmpty()) return
        formLoader.allItems?.forEach {
            val key = FormLoader.getKey(it)
            if (map.containsKey(key)) {
                it.put(fixedOptions, map.get(key))
            }
        }
    }

    /**
     * Builds the submit request from allItems, not only the visible ones. Each item with a form
     * key adds formKey=value, and each relevantValues object adds all of its pairs. Items without
     * a form key still send their relevantValues.
     */
    fun submitOrder() {
        val url = Contact.getFullUrl("__CRM__/index/App/onlineOrder")
        val request = JavaBeanRequest(url, SimpleEntity::class.java)

        // staff_id and shop_code are added here only when isErpVersionMatched() returns false.
        if (!ServerVersion.instance.isErpVersionMatched()) {
            request.add("staff_id", com.evsarel.getUser()?.staff_id)
            request.add("shop_code", com.evsarel.getUser()?.shop_code)
        }

        request.add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
        request.add("token", com.evsarel.getUser()?.token)

        formLoader.allItems?.forEach {
            if (it.containsKey(formKey)) {
                request.add(FormLoader.getFormKey(it), FormLoader.getValue(it))
            }
            if (it.containsKey(relevantValues)) {
                val vss = it.get(relevantValues)
                if (vss is JSONObject) {
                    vss.keys.forEach {
                        request.add(it, vss.getString(it))
                    }
                }
            }
        }

        // The loading dialog stays up until one of the callbacks below dismisses it.
        loadingDalog?.setText("提交中")
        loadingDalog?.show()

        request(request, object : ImplHttpResults<SimpleEntity> {
            // Both outcomes re-enable the submit button that commintButtnClick disabled and close
            // the loading dialog.
            override fun onFailed(what: Int, response: Response<SimpleEntity>) {
                super.onFailed(what, response)
                val submintOrderbBtn = findViewById<Button>(R.id.btn_submint_order)
                submintOrderbBtn.isEnabled = true
                loadingDalog?.dismiss()
            }

            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                val submintOrderbBtn = findViewById<Button>(R.id.btn_submint_order)
                submintOrderbBtn.isEnabled = true
                loadingDalog?.dismiss()

                // On success, HistoryOrderFragment and CustomerInformationFragment are each sent a
                // refresh event named by their class name, and the screen closes. A rejected order
                // shows the server message and keeps the form open for another try.
                if (isOK(response)) {
                    ToastUtils.toastOkInCenter(getMsg(response))
                    val ev = EventMsgWrapper<Any>(HistoryOrderFragment::class.java.name)
                    ev.exeCode = exeCode_Fresh
                    EventBus.getDefault().post(ev)

                    val ev2 = EventMsgWrapper<Any>(CustomerInformationFragment::class.java.name)
                    ev2.exeCode = exeCode_Fresh
                    EventBus.getDefault().post(ev2)
                    onBackPressed()
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }
        })
    }

    /**
     * Set once in onCreate from the intent's "data" extra. Its fields seed the form, and its id is
     * sent by loadSettings and loadOrderDetail.
     */
    private var customerInfo: CustomerAllInformationEntity.DataBean? = null

    /**
     * finishRefresh(3000) ends the refresh indicator after 3000 ms, whether or not
     * loadOrderDetail's response has arrived by then.
     */
    override fun onRefresh(it: RefreshLayout) {
        it.finishRefresh(3000)
        loadOrderDetail()
    }

    /**
     * Disables the submit button before checking, so taps while a submit is in progress do
     * nothing. The check covers all items, visible or not. The button comes back on at the first
     * missing field, with a message naming that field's label, or in submitOrder's callbacks.
     */
    override fun commintButtnClick() {
        val submintOrderbBtn = findViewById<Button>(R.id.btn_submint_order)
        submintOrderbBtn.isEnabled = false

        formLoader.allItems?.forEach {
            if (FormLoader.isMissing(it)) {
                val submintOrderbBtn = findViewById<Button>(R.id.btn_submint_order)
                submintOrderbBtn.isEnabled = true
                ToastUtils.showImageToastCenter(FormLoader.getKey(it) + "不能为空")
                // Returns from the whole method, not just the lambda, so only the first missing
                // field is reported and nothing is sent.
                return@commintButtnClick
            }
        }
        submitOrder()
    }


    /**
     * Reads the current "消费类型" value among the visible items. It then marks as required each
     * visible item whose label is in that type's list, plus "消费类型" itself, and sets every other
     * visible item as optional. Example: type "A" with list ["妈妈姓名"] leaves only "妈妈姓名" and "消费类型"
     * required. An unknown or empty type finds no list, so only "消费类型" stays required. Hidden
     * items keep their flags.
     */
    fun refreshRequiredFlags() {
        var type = ""
        formLoader.visibleItems?.forEach {
            if (FormLoader.getKey(it) == "消费类型") {
                type = FormLoader.getValue(it)
            }
        }
        val requiredKeys = requiredFieldsByType.get(type)
        L.d("必填项更新为：" + requiredKeys)
        formLoader.visibleItems?.forEach {
            val key = FormLoader.getKey(it)
            if (requiredKeys?.contains(key) == true || key == "消费类型") {
                FormLoader.setNotNull(it, true)
            } else {
                FormLoader.setNotNull(it, false)
            }
        }
    }

    @Subscribe
    fun persoSelect1(msg: EventMsgWrapper<CustomerZoneEntity.DataBean>) {
        // Like every handler below, this returns unless App.instance.previousActivity() is this
        // activity, and it also checks the payload type. The zone's area_name is shown, and its id
        // is stored as customer_area_id; a null id becomes the text "null".
        if (msg.msgType !is CustomerZoneEntity.DataBean || App.instance.previousActivity() != this) return
        val staff = msg.msgType
        val extras = msg.requestIntent
        val intentName = extras?.getStringExtra("request_TAG")

        val name = staff?.area_name
        updateFormValues("客户分区" to (name ?: ""))

        putRelevantValues("客户分区" to arrayListOf("customer_area_id" to "${staff?.id}"))
    }

    @Subscribe
    fun persoSelect(msg: OrderSourceEntity.DataBean) {
        // Order source arrives without a wrapper; its source text goes into the item keyed
        // order_source.
        if (App.instance.previousActivity() != this) return
        formLoader.allItems?.forEach {
            if (FormLoader.getFormKey(it) == "order_source") {
                it.put(value, msg.source)
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun personSelect(msg: EventMsgWrapper<StaffEntity.DataBean>) {
        // Both this handler and commandd receive staff picks. This one acts only when the request
        // intent's "data" extra contains the reception flag, and then writes the name and id into
        // reception_name and reception_id.
        if (msg.msgType !is StaffEntity.DataBean || App.instance.previousActivity() != this) return
        val extras = msg.requestIntent
        if (extras?.hasExtra("data") != true) return
        if (extras.getStringExtra("data")?.contains(StaffActivity.Flag.reception.value) != true) return
        val name = msg.msgType?.staffname
        val id = msg.msgType?.id

        formLoader.allItems?.forEach {
            when (FormLoader.getFormKey(it)) {
                "reception_name" -> {
                    it.put(value, name)
                }
                "reception_id" -> {
                    it.put(value, id)
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun crmEventMsg(v: EventMsgWrapper<ConsumptionTypeEntity.DataBean>) {
        // A new consumption type changes which fields are required, so the flags are recomputed
        // right after the new name and its consultation_type_id are stored.
        if (v.msgType !is ConsumptionTypeEntity.DataBean || App.instance.previousActivity() != this) return
        val msg = v.msgType?.consumption_name
        val id = v.msgType?.id
        updateFormValues("消费类型" to (msg ?: ""))
        putRelevantValues("消费类型" to arrayListOf("consultation_type_id" to "$id"))
        refreshRequiredFlags()
    }

    @Subscribe
    fun postV(v: EventMsgWrapper<IntentionEntity.DataBean>) {
        if (v.msgType !is IntentionEntity.DataBean || App.instance.previousActivity() != this) return
        val msg = v.msgType?.intention_name
        val id = v.msgType?.id
        // The intention name and id go into two separate items by form key, so both are submitted
        // as ordinary form values.
        formLoader.allItems?.forEach {
            when (FormLoader.getFormKey(it)) {
                "customer_intention" -> {
                    it.put(value, msg)
                }
                "customer_intention_id" -> {
                    it.put(value, id)
                }
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    @Subscribe
    fun persoSelect(msg: EventMsgWrapper<OutletsReceptionEntity.DataBean>) {
        if (msg.msgType !is OutletsReceptionEntity.DataBean || App.instance.previousActivity() != this) return
        val staff = msg.msgType
        val extras = msg.requestIntent
        val intentName = extras?.getStringExtra("request_TAG")

        val name = staff?.staffName
        // Stores staffName for display and staffID as reception_id under "销售门市", the same pair
        // that fillCustomerFields seeds from the server.
        updateFormValues("销售门市" to (name ?: ""))

        putRelevantValues("销售门市" to arrayListOf("reception_id" to "${staff?.staffID}"))
    }

    @Subscribe
    fun persoSelect(msg: ChannelNameEntity.DataBean) {
        if (App.instance.previousActivity() != this) return
        // The channel name is shown, and its id is stored as customer_channel_id; a null name
        // becomes "".
        updateFormValues("渠道名称" to (msg.channel_name ?: ""))
        putRelevantValues("渠道名称" to arrayListOf("customer_channel_id" to "${msg.id}"))
    }

    @Subscribe
    fun persoSelect(msg: OrderReceivingSiteEntity.DataBean) {
        if (App.instance.previousActivity() != this) return
        // Shows acceptoraddress_name and stores the site id as customer_orderaddress_id.
        updateFormValues("接单点" to msg.acceptoraddress_name)
        putRelevantValues("接单点" to arrayListOf("customer_orderaddress_id" to msg.id.toString()))
    }

    @Subscribe
    fun shopSelected(msg: EventMsgWrapper<ShopEntity.DataBean>) {
        if (msg.msgType !is ShopEntity.DataBean || App.instance.previousActivity() != this) return
        val extras = msg.requestIntent

        // When "data" contains the intention flag, the shop fills the consultation shop name, code
        // and sn. Any other request, including one without "data", fills only the photo shop name
        // and code.
        if (extras?.hasExtra("data") == true && extras.getStringExtra("data")?.contains(PhotoShopActivity.Flag.intention.value) == true) {
            val name = msg.msgType?.shop_name
            val code = msg.msgType?.shop_code
            val sn = msg.msgType?.sn

            formLoader.allItems?.forEach {
                when (FormLoader.getFormKey(it)) {
                    "consulation_shop" -> {
                        it.put(value, name)
                    }
                    "consulation_shop_code" -> {
                        it.put(value, code)
                    }
                    "consulation_shop_sn" -> {
                        it.put(value, sn)
                    }
                }
            }
            formAdapter.notifyDataSetChanged()
        } else {

            val name = msg.msgType?.shop_name
            val code = msg.msgType?.shop_code

            formLoader.allItems?.forEach {
                when (FormLoader.getFormKey(it)) {
                    "photo_shop_name" -> {
                        it.put(value, name)
                    }
                    "photo_shop_code" -> {
                        it.put(value, code)
                    }
                }
            }

            formAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun eventMsg1(v: EventMsgWrapper<PackageEntity.DataBean>) {
        if (v.msgType !is PackageEntity.DataBean || App.instance.previousActivity() != this) return
        val packageName = v.msgType?.package_name ?: ""
        val price = (v.msgType?.package_price ?: "")
        val amount = (v.msgType?.getPackage_price())
        // Selecting a package fills the "意向套系" label and puts package_price into "套系金额"; a null
        // price becomes "".
        updateFormValues("意向套系" to packageName, "套系金额" to price)
    }

    @Subscribe
    fun commandd(msg: EventMsgWrapper<StaffEntity.DataBean>) {
        // Runs only when "data" equals the camera flag exactly. The photographer's name is shown,
        // and the staff id, or 0 when null, goes into the "摄影师" relevantValues as cameraman_id.
        if (msg.msgType !is StaffEntity.DataBean || App.instance.previousActivity() != this || msg.requestIntent?.getStringExtra("data") != StaffActivity.Flag.camera.value) return
        val staff = msg.msgType
        JSON.toJSONString(staff)

        val name = staff?.staffname ?: ""
        updateFormValues("摄影师" to name)

        val v = arrayListOf<Pair<String, String>>("cameraman_id" to "${staff?.id ?: 0}", "cameraman_id" to "${staff?.id ?: 0}")
        putRelevantValues("摄影师" to v)
    }

    @Subscribe
    fun eventMsg2(v: EventMsgWrapper<HospitalEntity.DataBean>) {
        if (v.msgType !is HospitalEntity.DataBean || App.instance.previousActivity() != this) return
        val hospital = v.msgType?.hospital ?: ""
        // Only the hospital name is stored; no id is added to relevantValues.
        updateFormValues("医院名称" to hospital)
    }

    @Subscribe
    fun command(msg: EventMsgWrapper<JSONobj>) {
        if (msg.msgType !is JSONobj || App.instance.previousActivity() != this) return
        val vss = msg.msgType
        val intent = msg.requestIntent
        // The request intent's "Item" extra is the form item that opened the picker. It is turned
        // into a JSONobj through JSON so that its label can decide which field the chosen value
        // fills. A missing or non-map extra ends the handler.
        val nobj = intent?.getSerializableExtra("Item") as? Map<String, Objects> ?: return
        val txt = JSON.toJSONString(nobj)
        when (FormLoader.getKey(JSON.parseObject(txt, JSONobj::class.java))) {
            "收款方式" -> {
                val name = vss?.getString("typename") ?: ""
                updateFormValues("收款方式" to name)

                // "收款方式" also stores the chosen id as payment_type_id, while "加赠底片" below stores
                // only the name.
                putRelevantValues("收款方式" to arrayListOf("payment_type_id" to (vss?.getString("id") ?: "")))
            }
            "加赠底片" -> {
                val name = vss?.getString("name") ?: ""
                updateFormValues("加赠底片" to name)
            }
        }
    }

    /**
     * For each label, finds the item in formLoader.formsMap, creates its relevantValues object on
     * first use, and puts each pair into it. Existing keys are overwritten and other keys are
     * kept, so several calls for one label add to the same object.
     */
    internal fun putRelevantValues(vararg kv: Pair<String, ArrayList<Pair<String, String>>>) {
        kv.forEach {
            val nobj = formLoader.formsMap.get(it.first)
            var item = nobj?.getJSONObject(relevantValues)
            L.d("增加前：" + item)
            if (item == null) {
                item = JSONObject()
                nobj?.put(relevantValues, item)
            }
            it.second.forEach {
                item.put(it.first, it.second)
            }
            L.d("增加后：" + item)
        }
    }

    /**
     * Works like getCustomerTag but uses settings.track. The chosen mark_name becomes the clicked
     * item's text, and the chosen id goes to the item keyed op_signinfo_id. The dialog opens with
     * nothing checked (-1) and has a cancel button.
     */
    fun trackTag(nobj: JSONobj?, position: Int, sourceAdaputer: FormAdaputer) {
        loadSettings {
            if (settings != null) {
                val adapter = OnlineOrder6Plus1ActivityTrackTagShowAdClosure1x1()
                adapter.setItems(settings?.track?.toMutableList())
                AlertDialog.newBuilder(this)
                        .setTitle("追踪标记")
                        .setSingleChoiceItems(adapter, -1, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                            val item = adapter.getItem(which) as CRMSettingsEntity.DataBean.TrackBean
                            nobj?.put(value, item.mark_name)
                            sourceAdaputer.notifyItemChanged(position)
                            FormLoader.setValueByFormKey(formLoader.allItems, "op_signinfo_id", item.id)

                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show()

            }
        }
    }
}
