/*
 * Collects a referral-customer form and submits it to the CRM server. The form template is a
 * bundled JSON file picked once per activity from the company name and the user's shop type;
 * FormLoader holds every item and FormAdaputer shows the visible ones. loadFormData pulls the list
 * of fields that are required or visible for this shop and reapplies both rules. On submit the
 * required check runs first, then item pictures are uploaded, and the form is posted only after
 * every upload succeeds or when there are no pictures. Picker screens send their choices back
 * through EventBus, and each handler writes the chosen name and id into the matching items.
 */
package com.evsarel.crmsys.ui.actvity

import com.evsarel.App
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evsarel.common.CompanyName
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.activity.FormActivity
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.common.formKey
import com.evsarel.common.requiredByField
import com.evsarel.common.relevantValues
import com.evsarel.common.value
import com.evsarel.common.Values as values
import com.evsarel.common.visibilityByField
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.crmsys.entitys.AccessModelEntity
import com.evsarel.crmsys.entitys.CRMSettingsEntity
import com.evsarel.crmsys.entitys.ChannelNameEntity
import com.evsarel.crmsys.entitys.ConsumptionTypeEntity
import com.evsarel.crmsys.entitys.CustomerSourceEntity
import com.evsarel.crmsys.entitys.IntentionEntity
import com.evsarel.crmsys.entitys.SearchIntroductoryEntity
import com.evsarel.crmsys.entitys.ShopEntity
import com.evsarel.crmsys.entitys.StaffBean
import com.evsarel.crmsys.entitys.StaffEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.BelongShopEntity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.getUser
import com.evsarel.matchesCompanyName
import com.evsarel.reloadUser
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.FileBinary
import com.yanzhenjie.nohttp.rest.Response
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.Subscribe

class IntroduceGuestInformationActivity : FormActivity() {

    /**
     * Chosen when the activity is constructed, so a change of company or shop type takes effect
     * only in a new instance. A shop_type of "2" selects the children form. A null user gives
     * null.equals("2"), which is false, so it falls back to the wedding form.
     */
    private val formPath = if (matchesCompanyName(CompanyName.Color)) {
        if (com.evsarel.getUser()?.shop_type.equals("2")) {
            "jsons/customer_res/introducing/color/childen_customer.json"
        } else {
            "jsons/customer_res/introducing/color/wedding_customer.json"
        }
    } else {
        if (com.evsarel.getUser()?.shop_type.equals("2")) {
            "jsons/customer_res/introducing/childen_customer.json"
        } else {
            "jsons/customer_res/introducing/wedding_customer.json"
        }
    }
    /**
     * Owns the full item list (getAllItems). Every submit, visibility and event-handler path reads
     * and changes these shared item objects in place.
     */
    private val formLoader = FormLoader(formPath)
    /**
     * Starts with the loader's shown items. Later refreshes replace its data with
     * refreshVisibleItems() or getVisibleItems().
     */
    val formAdapter = FormAdaputer(formLoader.getShownItems())

    /**
     * Choices for the zjs_from item, meaning "old customer" and "staff relatives and friends". The
     * chosen index plus one is stored, so they map to 1 and 2.
     */
    val guestTypes = arrayOf("老顾客", "员工亲友")
    /**
     * These fields are always marked not-null in refreshFormVisibility, whatever the server
     * returns.
     */
    var requiredFields = arrayListOf("shop_name") // default not nullable field
    /**
     * Field names from the server's customerAdd response. Holding a field's name here makes it
     * required or visible in refreshFormVisibility.
     */
    var formItems: List<Any> = arrayListOf()
    /**
     * Shared by every order-search dialog. showOrderSelectDialog refills it with the latest
     * searchResults before showing.
     */
    val orderAdapter: AlertDialogAdaputer<SearchIntroductoryEntity.DataBean> =
        IntroduceGuestInformationActivityOrderAdapterClosure()
    /**
     * Last result list from the introSearch request. It is replaced on each successful search.
     */
    var searchResults: List<SearchIntroductoryEntity.DataBean> = arrayListOf()
    /**
     * Built once on the first search and reused after that. Only the adapter contents change
     * between searches.
     */
    private var orderDialog: AlertDialog? = null

    /**
     * Stops at the first missing item and toasts "<label> cannot be empty". It re-enables the
     * submit button disabled by commintButtnClick and skips the upload and submit.
     */
    fun checkRequiredFields() {
        val allItmes = formLoader.getAllItems()
        allItmes?.forEach {
            // With several missing items, only the first in getAllItems order is reported.
            if (FormLoader.isMissing(it)) {
                ToastUtils.toastErrorInCenter("${FormLoader.getKey(it)}不能为空")
                val btn = findViewById<Button>(R.id.btn_submint_order)
                btn.isEnabled = true
                return
            }
        }
        uploadPicturesThenSubmit()
    }

    /**
     * Disables the button before any work so a second tap cannot start a second upload or submit.
     * Each exit path later turns it back on.
     */
    override fun commintButtnClick() {
        val btn = findViewById<Button>(R.id.btn_submint_order)
        btn.isEnabled = false
        checkRequiredFields()
    }

    /**
     * Counts the outstanding pictures in picLength and starts one upload per picture. It calls
     * submitCustomer when that count drops to zero, or at once when no picture item has any
     * entries.
     */
    fun uploadPicturesThenSubmit() {
        // An AtomicReference is used because the upload callbacks capture and change the count
        // from inside lambdas.
        val picLength = AtomicReference<Int?>(0)
        // Despite its name, this only shows the upload-failure dialog. Its button re-enables
        // submit and nothing is posted.
        val runSubmit: () -> Unit = {
            AlertDialog.newBuilder(this).setTitle("图片上传失败")
                .setMessage("可能是您当前服务器不支持 （请删除图片再试）")
                .setNegativeButton("重新填写信息") { _, _ ->
                    val btn = findViewById<Button>(R.id.btn_submint_order)
                    btn.isEnabled = true
                }
                .show()
        }
        // Called with the picture entry and the returned path when an upload fails but still
        // returns a urlPath.
        val endUploadPic = IntroduceGuestInformationActivityCommintPicClosure2(this, picLength)
        // Set only when some picture item holds at least one entry. Otherwise the form is
        // submitted synchronously below.
        var hasPic = false
        formLoader.getAllItems()?.forEach {
            // Item type 5 marks a picture item whose "Values" array holds one JSON object per
            // picture.
            if (it.itemType == 5) {
                // Adds at least 1 per picture item. For an empty item, the 1 is removed again in
                // the else branch, so only real pictures stay counted. Example: items holding 3
                // and 0 pictures leave the count at 3.
                picLength.set(picLength.get()!! + maxOf(1, it.getJSONArray("Values").size))
                val picArray = it.getJSONArray("Values")
                if (picArray.size > 0) {
                    hasPic = true
                    // Each successful upload takes one off the count. Only the callback that
                    // brings it to exactly 0 calls submitCustomer, so one post follows the last
                    // success.
                    uploadAllPics(it) { pics, index, success, urlPath ->
                        if (success) {
                            picLength.set(picLength.get()!! - 1)
                            if (picLength.get() == 0) {
                                submitCustomer()
                            }
                        } else {
                            // fail
                            if (urlPath == null) {
                                // A failure with no path shows the failure dialog. The count is
                                // not decreased, so submitCustomer is never reached from this
                                // attempt.
                                runSubmit()
                            } else {
                                val item = pics.getJSONObject(index)
                                // Passes the entry at the callback's index together with the
                                // returned path.
                                endUploadPic(item, urlPath)
                            }
                        }
                    }
                } else {
                    // Cancels the minimum of 1 added above for an item with no pictures.
                    picLength.set(picLength.get()!! - 1)
                }
            }
        }
        // With no pictures at all, no upload callback will ever fire, so the form is posted here.
        if (!hasPic) {
            submitCustomer()
        }
    }

    /**
     * Posts every item that has a form key, plus the user's staff id, token and brand class, to
     * addNewCustomer. Both callbacks re-enable submit and close the loading dialog. Only success
     * shows the server message.
     */
    fun submitCustomer() {
        val url = Contact.getFullUrl("__CRM__/index/App/addNewCustomer")
        val request = FastJsonRequest(url)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        request.add("brandclass", com.evsarel.getUser()?.brandclass)
        request.add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
        // Items without a form key, such as labels and group headers, are not sent.
        val shownItems = formLoader.getAllItems()?.filter {
            val key = FormLoader.getFormKey(it)
            key.isNullOrEmpty().not()
        }?.toList()
        // Keys sent in array form as "key[]". Each customer block added through the footer repeats
        // these fields, so each block adds one entry to the array.
        val isMuti = listOf(
            "customer_name",
            "customer_sex",
            "customer_tel",
            "customer_wechat",
            "customer_qq",
            "customer_remark",
            "baby_name",
            "baby_sex",
            "baby_birthday",
            "baby_address",
            "channel_plan_number",
            "marry_day",
            "img",
            "province",
            "province_id",
            "city",
            "city_id",
            "county",
            "county_id"
        )
        // normal value
        shownItems?.forEach {
            val key = FormLoader.getFormKey(it)
            // Keys outside this list are sent under their plain key with the item's value. A
            // repeated plain key is not grouped into an array.
            if (isMuti.contains(key)) {
                val value = FormLoader.getValue(it).run {
                    // When an item has no text value but holds a values array, such as the img
                    // picture list, the uploaded paths are joined with commas. Example: entries
                    // with urlPath "a" and "b" give "a,b".
                    if ((this.isNullOrBlank()) && it.containsKey(values)) {
                        val vals = it.getJSONArray(values)
                        val sb = StringBuffer()
                        vals.forEachIndexed { index, i ->
                            val json = vals.getJSONObject(index)
                            sb.append(json.getString("urlPath"))
                            if (index != vals.size - 1) {
                                sb.append(",")
                            }
                        }
                        sb.toString()
                    } else this
                }
                // Sent even when the value is null or empty, so each array key keeps one slot per
                // customer block.
                request.add("$key[]", value)
            } else request.add(FormLoader.getFormKey(it), FormLoader.getValue(it))
            // Extra key/value pairs attached to an item, such as hidden ids. They follow the array
            // or plain form of their main field's key so that multi-block entries stay aligned.
            if (it.containsKey(relevantValues)) {
                val relevants = FormLoader.getRelevantValues(it)
                // array form follows the main field's key
                relevants?.keys?.forEach { relevantKey ->
                    if (isMuti.contains(key)) request.add("$relevantKey[]", relevants.getString(relevantKey))
                    else request.add(relevantKey, relevants.getString(relevantKey))
                }
            }
        }
        // Shown only after all uploads have finished. uploadPic shows this same dialog with the
        // upload text.
        loadingDalog?.setText("提交中")
        loadingDalog?.show()
        // No failure message is shown. The button is re-enabled so the user can try again.
        request(request, object : ImplHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>) {
                val btn = findViewById<Button>(R.id.btn_submint_order)
                btn.isEnabled = true
                loadingDalog?.dismiss()
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                val btn = findViewById<Button>(R.id.btn_submint_order)
                btn.isEnabled = true
                loadingDalog?.dismiss()
                val arr = getMsg(response)
                // The server message may contain <br/> tags, which are turned into line breaks for
                // the plain-text dialog.
                val str = arr.replace("<br/>", "\n")
                AlertDialog.newBuilder(this@IntroduceGuestInformationActivity)
                    .setTitle("提报结果")
                    .setMessage(str)
                    .setNegativeButton("确定", null)
                    .show()
            }
        })
    }

    fun getFormPath(): String {
        return this.formPath
    }

    fun getFormLoader(): FormLoader {
        return this.formLoader
    }

    /**
     * Asks the customerAdd endpoint which fields this shop uses, with customer type 2. It then
     * reruns the required/visible rules and the channel setting on the existing items. The
     * optional refreshLayout is closed with the request's success flag.
     */
    fun loadFormData(refreshLayout: RefreshLayout? = null) {
        val url = Contact.getFullUrl("__CRM__/index/App/customerAdd")
        val request = FastJsonRequest(url)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("token", com.evsarel.getUser()?.token)
        // A fixed customer type is sent for this referral form.
        request.add("customer_type", 2)
        request.add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
        request(
            request,
            object : ImplHttpResults<JSONObject> {
                override fun onFailed(what: Int, response: Response<JSONObject>?) {
                    refreshLayout?.finishRefresh(false)
                }

                override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                    refreshLayout?.finishRefresh(true)
                    // When the server does not answer OK, the refresh still finishes and formItems
                    // keeps its previous contents.
                    if (isOK(response)) {
                        val jsonObject = response?.get() as JSONObject?
                        when (jsonObject?.get("data")) {
                            is JSONObject -> {
                                // "data" may come grouped as an object, in which case only its
                                // values are kept and the group keys are dropped, or it may come
                                // as a plain array. Any other shape leaves formItems unchanged.
                                val data = getDataJsonObject(response)
                                // remove group key
                                formItems = data.values.toList()
                            }
                            is JSONArray -> {
                                // Same result as the object case, but taken directly from the
                                // array.
                                val data = getDataJsonArray(response)
                                formItems = data.toList()
                            }
                        }
                        // Must run after formItems is set, because both the required flags and the
                        // visibility are read from it.
                        refreshFormVisibility()
                        // Receives the whole response object, since zjs_channel is read at the top
                        // level beside "data".
                        applyChannelSettings(response?.get() as JSONObject?)
                    }
                }
            }
        )
    }

    /**
     * Marks a keyed item not-null when the server lists its field, when it is in requiredFields,
     * or when the server lists the field named by its requiredByField entry. Example: with
     * formItems ["customer_tel"], both customer_tel and the default shop_name become required. The
     * item's visibilityByField is then applied, and the adapter gets the new visible list.
     */
    fun refreshFormVisibility() {
        formLoader.getAllItems()?.forEach { item ->
            val field = FormLoader.getFormKey(item)
            // Items with a blank form key keep their current required state. The visibility rule
            // below still applies to them.
            if (field.isBlank().not()) {
                // 必需参数判断
                if (item.containsKey(requiredByField)) {
                    // The companion field named here can make this item required even when its own
                    // field is not listed.
                    val required = item.getString(requiredByField)
                    FormLoader.setNotNull(
                        item,
                        formItems.contains(field) || requiredFields.contains(field) || formItems.contains(
                            required
                        )
                    )
                } else {
                    FormLoader.setNotNull(
                        item,
                        formItems.contains(field) || requiredFields.contains(
                            field
                        )
                    )
                }

            }
            // 显示参数判断
            val vis = item.getString(visibilityByField)
            // An item that names a controlling field is visible only while the server lists that
            // field. Items that name none keep their current visibility.
            if (vis.isNullOrBlank().not()) {
                FormLoader.setVisible(item, formItems.contains(vis))
            }
        }
        // Replaces the adapter's data, because the set of visible items may have changed.
        formAdapter.setNewData(formLoader.refreshVisibleItems())
    }

    /**
     * When zjs_channel is "1", the channel and department items that initForm filled from the user
     * are cleared so the user must pick them. The "来源渠道" (source channel) item is shown only in
     * that case. A null object or any other flag hides it.
     */
    fun applyChannelSettings(jsonObject: JSONObject?) {
        val flagChannel = jsonObject?.getString("zjs_channel")
        formLoader.getAllItems()?.forEach { item ->
            if (flagChannel == "1") {
                when (FormLoader.getFormKey(item)) {
                    "customer_channel", "department_name" -> item[value] = ""
                    "customer_channel_id", "department_id" -> item[value] = ""
                }
            }
            // This item is matched by its display label, not its form key.
            if (FormLoader.getKey(item) == "来源渠道") {
                FormLoader.setVisible(item, flagChannel == "1")
            }
        }
        formAdapter.setNewData(formLoader.refreshVisibleItems())
    }

    /**
     * Cache of the getSetting response. Once set, later tag dialogs open without another request.
     */
    var settingsData: CRMSettingsEntity.DataBean? = null
    /**
     * Runs show at once when settings are cached. Otherwise it fetches them and runs show only
     * after an OK response, so a failure or an unset backend never opens the dialog.
     */
    fun loadSettingsThen(show: () -> Unit) {
        // There is no refresh path: once settings load successfully, they are never fetched again
        // during this activity's life.
        if (settingsData != null) {
            show.invoke()
            return
        }
        val url = Contact.getFullUrl("__CRM__/index/App/getSetting")
        val request = JavaBeanRequest(url, CRMSettingsEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("token", com.evsarel.getUser()?.token)
        request(request, object : ImplHttpResults<CRMSettingsEntity> {
            override fun onFailed(what: Int, response: Response<CRMSettingsEntity>) {
                loadingDalog?.dismiss()
                ToastUtils.toastErrorInCenter("设定获取失败！")
            }

            override fun onSucceed(what: Int, response: Response<CRMSettingsEntity>) {
                // A successful HTTP call with a non-OK body toasts "options not set in the
                // backend" and leaves the cache empty, so the next tap tries again.
                if ((response.get() as CRMSettingsEntity).isOK()) {
                    settingsData = (response.get() as CRMSettingsEntity).data
                    show.invoke()
                } else {
                    ToastUtils.toastErrorInCenter("后台未设置选项")
                }
            }
        })
    }

    /**
     * Shows the sign list from the cached settings. Picking one writes its tracksign text into the
     * clicked item and its id into the item keyed sign_id.
     */
    fun showCustomerTagDialog(nobj: JSONobj?, position: Int, fa: FormAdaputer) {
        loadSettingsThen {
            if (settingsData != null) {
                // load sign list
                val adaputer = IntroduceGuestInformationActivityGetCustomerTagShowAdClosure1x1()
                // A null sign list passes null to setItems.
                adaputer.setItems(settingsData?.sign?.let { ArrayList<CRMSettingsEntity.DataBean.SignBean>(it) })
                AlertDialog.newBuilder(this)
                    .setTitle("客资标记")
                    .setSingleChoiceItems(adaputer, -1) { _, which ->
                        val selectItem = adaputer.getItem(which)
                        // The visible item gets the label, while the hidden sign_id item set below
                        // gets the id that is sent to the server.
                        nobj?.put(value, selectItem.tracksign)
                        val all = formLoader.getAllItems()
                        // Only the clicked row is redrawn. A sign_id item shown elsewhere would
                        // not be redrawn here.
                        FormLoader.setValueByFormKey(all, "sign_id", selectItem.id)
                        fa.notifyItemChanged(position)
                    }
                    .setNegativeButton("取消", null)
                    .create()
                    .show()
            }
        }
    }

    /**
     * FormActivity displays this adapter, so the same formAdapter instance must stay in place for
     * setNewData calls to reach the screen.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return formAdapter
    }

    /**
     * The toolbar and EventBus registration come before initForm, and refresh is enabled last.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        supportToolbar()
        useEventBus()
        initForm()
        setTitle("转介绍提报")
        isEnableRefresh(true)
    }

    /**
     * Index 0 of guestTypes ("old customer") shows the four introducer items: data, order, name
     * and phone. Any other index hides them. It then rebuilds and redraws the visible list.
     */
    fun setIntroducerFieldsEnabled(position: Int) {
        // Matched by display label, so a renamed label in the JSON template would drop out of this
        // toggle.
        if (position == 0) {
            formLoader.getAllItems()?.forEach { item ->
                val key = FormLoader.getKey(item)
                if (key == "介绍人资料"|| key =="介绍人订单" || key =="介绍人姓名" || key == "介绍人手机") {
                    FormLoader.setVisible(item, true)
                }
            }
        } else {
            formLoader.getAllItems()?.forEach { item ->
                val key = FormLoader.getKey(item)
                if (key == "介绍人资料"|| key =="介绍人订单" || key =="介绍人姓名" || key == "介绍人手机") {
                    FormLoader.setVisible(item, false)
                }
            }
        }
        // Hidden items must be filtered out of the adapter data. Changing their flags alone does
        // not remove them from the list.
        formAdapter.setNewData(formLoader.refreshVisibleItems())

        formAdapter.notifyDataSetChanged()
    }

    /**
     * Starts the async field-rule request, fills default channel, department and registrar values
     * from the refreshed user, then sets up the add-customer footer, the item click routing and
     * the adapter callbacks.
     */
    fun initForm() {
        // Runs asynchronously, and its refreshFormVisibility may replace the adapter data set
        // further down.
        loadFormData()
        useEventBus()
        // init value
        formLoader.getAllItems()?.forEach {
            // Each lookup calls reloadUser() again. Null department values become empty strings,
            // while a null staff name or id is stored as null.
            when (FormLoader.getFormKey(it)) {
                "customer_channel", "department_name" -> FormLoader.setValue(
                    it,
                    reloadUser()?.department_name ?: ""
                )
                "customer_channel_id", "department_id" -> FormLoader.setValue(
                    it,
                    reloadUser()?.department_id ?: ""
                )
                "dj_staff" -> FormLoader.setValue(it, reloadUser()?.staffname)
                "dj_staff_id" -> FormLoader.setValue(it, reloadUser()?.staff_id)
            }
        }
        // Uses getVisibleItems, while later refreshes use refreshVisibleItems.
        formAdapter.setNewData(formLoader.getVisibleItems())
        // load footer
        val footer = TextView(this)
        footer.text = "添加客资"
        footer.gravity = Gravity.CENTER
        val pad = DensityUtils.dp2px(this, 10f)
        footer.setPadding(pad, pad, pad, pad)
        footer.setCompoundDrawables(null, null, getSkinDrawable(R.drawable.icon_close_web), null)
        footer.setBackgroundResource(R.drawable.sp_circular_imaginary)
        // Tapping "添加客资" (add customer info) appends another copy of the customer block to the
        // same form.
        footer.setOnClickListener {
            // Reloads the template file to get fresh item objects, then keeps only those that
            // belong to a group. These are the repeatable customer fields, and they are later sent
            // as "key[]" arrays.
            val customerItems = formLoader.loadForms(formPath)?.filter {
                val groupName = FormLoader.getGroupById(it)
                groupName.isNullOrEmpty().not()
            }
            // The new items go into both the loader's full list and the adapter. That way submit,
            // the required check and the visibility rules all see them.
            if (customerItems != null) {
                formLoader.getAllItems()?.addAll(customerItems.toList())
            }
            if (customerItems != null) {
                formAdapter.addData(customerItems.toMutableList())
            }
            refreshFormVisibility()
        }
        // Margins are set after addFooterView and only when the resulting layout params are
        // LinearLayout params. Otherwise the footer keeps no margin.
        formAdapter.addFooterView(footer)
        // set layout margin
        if (footer.layoutParams is LinearLayout.LayoutParams) {
            (footer.layoutParams as LinearLayout.LayoutParams).setMargins(pad, pad, pad, pad)
        }
        // Routes a tap to a dialog by the item's form key or action. Items that match no branch
        // ignore the tap here.
        formAdapter.setOnItemClickListener { adapter, view, position ->
            val item = formAdapter.getItem(position)
            // Form keys beginning with "valid", in any letter case, open the five-state status
            // picker.
            if (item != null && item.getString(formKey)?.startsWith("valid", true) == true) {
                val choiceSelect = arrayOf("有效", "待定", "无效", "驳回", "反驳回")
                val current = FormLoader.getValue(item)
                // With no current value or an unknown one, lastIndexOf gives -1 and nothing is
                // preselected.
                val lastIndex = choiceSelect.lastIndexOf(current)
                AlertDialog.newBuilder(this).setTitle(FormLoader.getKey(item))
                    .setSingleChoiceItems(
                        choiceSelect, lastIndex
                    ) { d, w ->
                        item[value] = choiceSelect[w]
                        // The hidden is_valid item stores the 1-based choice. Example: picking
                        // "待定" (pending) at index 1 stores 2.
                        FormLoader.setValueByFormKey(
                            formLoader.getAllItems(),
                            "is_valid",
                            w + 1
                        )
                        adapter.notifyItemChanged(position)
                        d?.dismiss()
                    }
                    .create()
                    .show()
            } else if (item != null && FormLoader.getFormKey(item) == "op_signinfo") {
                showTrackTagDialog(item, position, formAdapter)
            } else if (item != null && FormLoader.getFormKey(item) == "sign_name"){
                showCustomerTagDialog(item, position, formAdapter)
            }else if (item != null && FormLoader.getAction(item) == "zjs_from") {
                val current = FormLoader.getValue(item)
                // Preselects the current choice. An empty value gives -1, so nothing is
                // preselected.
                val lastIndex = guestTypes.lastIndexOf(current)
                AlertDialog.newBuilder(this).setTitle(FormLoader.getKey(item))
                    .setSingleChoiceItems(guestTypes, lastIndex) { d, w ->
                        item[value] = guestTypes[w]
                        val all = formLoader.getAllItems()
                        // Example: "staff relatives and friends" at index 1 stores 2.
                        FormLoader.setValueByFormKey(all, "zjs_from", w + 1)
                        adapter.notifyItemChanged(position)
                        // Keeps the introducer fields in step with the type that was just chosen.
                        setIntroducerFieldsEnabled(w)
                        d?.dismiss()
                    }
                    .create()
                    .show()
            }
        }
        // Hooks the adapter calls back into this form: clearing the introducer, removing an item,
        // and searching orders.
        formAdapter.callBack = object : FormAdaputer.CallBack {
            override fun onAction() {
                // Empties the value of every item whose label contains "介绍人" (introducer),
                // including the order, name and phone that were filled from a search.
                formLoader.getAllItems()?.forEach { item ->
                    if (FormLoader.getKey(item).contains("介绍人")) {
                        FormLoader.setValue(item, "")
                    }
                }
                formAdapter.notifyDataSetChanged()
            }

            // Removes the item from the loader's list, so that it is neither validated nor
            // submitted.
            override fun onRemove(item: JSONobj) {
                formLoader.getAllItems()?.remove(item)
            }

            // Searches introducer orders by customer name. A non-empty result opens the order
            // picker, while an empty result or an error shows a toast.
            override fun onSearch(key: String) {
                // search info
                val url = Contact.getFullUrl("__CRM__/index/App/introSearch")
                val request = JavaBeanRequest(url, SearchIntroductoryEntity::class.java)
                request.add("staff_id", com.evsarel.getUser()?.staff_id)
                request.add("shop_code", com.evsarel.getUser()?.shop_code)
                request.add("token", com.evsarel.getUser()?.token)
                request.add("customer_name", key)
                loadingDalog?.setText("搜索中")
                loadingDalog?.show()
                request(request, object : ImplHttpResults<SearchIntroductoryEntity> {
                    override fun onFailed(what: Int, response: Response<SearchIntroductoryEntity>) {
                        loadingDalog?.dismiss()
                        ToastUtils.toastErrorInCenter("检索失败/未能找到数据！")
                    }

                    override fun onSucceed(what: Int, response: Response<SearchIntroductoryEntity>) {
                        loadingDalog?.dismiss()
                        // Both the HTTP success and the body's OK flag are needed. Otherwise the
                        // server message is toasted and the old searchResults stay.
                        if (response.isSucceed() && (response.get() as SearchIntroductoryEntity).isOK()) {
                            searchResults = (response.get() as SearchIntroductoryEntity?)?.data
                                ?: arrayListOf()
                            // An empty list toasts "no order found" instead of opening an empty
                            // dialog.
                            if (searchResults.isEmpty()) {
                                ToastUtils.toastErrorInCenter("未找到订单！")
                            } else
                                showOrderSelectDialog()
                        } else ToastUtils.toastErrorInCenter(getMsg(response))
                    }
                })
            }
        }
    }

    /**
     * Refills the shared adapter with the current searchResults and opens the reused dialog if it
     * is not already showing. Picking an order copies its order id, name, phone and number into
     * the introducer items.
     */
    fun showOrderSelectDialog() {
        // A copy of searchResults is passed, so later changes to searchResults do not alter the
        // adapter's list.
        orderAdapter.setItems(ArrayList<SearchIntroductoryEntity.DataBean>(searchResults))
        // The dialog and its click handler are created only once. The handler reads orderAdapter
        // at click time, so it always picks from the latest results.
        if (orderDialog == null) {
            orderDialog = AlertDialog.newBuilder(this@IntroduceGuestInformationActivity)
                .setTitle("订单选择")
                .setSingleChoiceItems(orderAdapter, -1) { _, i: Int ->
                    formLoader.getAllItems()?.forEach { item ->
                        val key = FormLoader.getKey(item)
                        // Looked up again for each item in the loop, but it always returns the
                        // same selected order.
                        val data = orderAdapter.getItem(i)
                        when (key) {
                            "介绍人资料" -> {
                                FormLoader.setValue(item, "清除介绍人")
                            }
                            "介绍人订单" -> FormLoader.setValue(item, data.orderId)
                            "介绍人姓名" -> FormLoader.setValue(item, data.customer_name)
                            "介绍人手机" -> FormLoader.setValue(item, data.customer_tel)
                            "转介绍人介绍编号" -> FormLoader.setValue(item, data.customer_number)
                            "接入店面" -> {
                                // For the Everlasting company only, the shop is filled from the
                                // order when the item is still empty. A shop the user already
                                // chose is kept.
                                if (FormLoader.getValue(item)
                                        .isNullOrEmpty() && matchesCompanyName(CompanyName.Everlasting)
                                ) FormLoader.setValue(item, data.shop_name)

                            }
                            "接入店面Code" -> {
                                if (FormLoader.getValue(item)
                                        .isNullOrEmpty() && matchesCompanyName(CompanyName.Everlasting)
                                ) FormLoader.setValue(item, data.shop_code)

                            }
                            "追踪人" -> {
                                // Unlike the shop fields, the tracker name and id are overwritten
                                // for every selection whenever the company is Everlasting.
                                if (matchesCompanyName(CompanyName.Everlasting))
                                    FormLoader.setValue(item, data.reception_name)
                            }
                            "追踪人ID" -> {
                                if (matchesCompanyName(CompanyName.Everlasting))
                                    FormLoader.setValue(item, data.reception_id)
                            }
                        }
                    }
                    formAdapter.notifyDataSetChanged()
                }
                .setNegativeButton("确定", null)
                .create()
        }
        // The isShowing check stops show() being called again on an open dialog when a search
        // finishes while it is visible.
        if (orderDialog != null && orderDialog?.isShowing() == false)
            orderDialog?.show()
    }


    /**
     * finishRefresh(3000) closes the spinner after 3 seconds as a fallback. loadFormData then
     * finishes it with the real result when the request returns.
     */
    override fun onRefresh(it: RefreshLayout) {
        super.onRefresh(it)
        it.finishRefresh(3000)
        loadFormData(it)
    }

    // select customer channel info
    @Subscribe
    fun persoSelect(msg: ChannelNameEntity.DataBean) {
        // Every handler below ignores the event unless App.instance.previousActivity() is this
        // activity. Only then is the chosen channel name and id written into the channel or
        // department items.
        if (App.instance.previousActivity() != this) return
        formLoader.getAllItems()?.forEach { item ->
            when (FormLoader.getFormKey(item)) {
                "customer_channel", "department_name" -> item[value] =
                    msg.channel_name
                "customer_channel_id", "department_id" -> item[value] = msg.id
            }

        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * A single staff picker serves three roles. The "data" extra on its request intent decides
     * whether the reception, sales or registrar (dj) items receive the chosen staff name and id.
     */
    @Subscribe
    fun personSelect(msg: EventMsgWrapper<StaffEntity.DataBean>) {
        if (msg.msgType !is StaffEntity.DataBean || App.instance.previousActivity() != this) return
        // An intent missing the extra, or carrying another flag, matches no branch, and the event
        // is dropped.
        if (msg.requestIntent?.getStringExtra("data")
                .equals(StaffActivity.Flag.reception.value)
        ) {
            val name = msg.msgType?.staffname
            val id = msg.msgType?.id
            formLoader.getAllItems()?.forEach { item ->
                when (FormLoader.getFormKey(item)) {
                    "reception_name" -> item[value] = name
                    "reception_id" -> item[value] = id
                }
            }
            formAdapter.notifyDataSetChanged()
        } else if (msg.requestIntent?.getStringExtra("data")
                .equals(StaffActivity.Flag.sales.value)
        ) {
            val name = msg.msgType?.staffname
            val id = msg.msgType?.id
            formLoader.getAllItems()?.forEach { item ->
                when (FormLoader.getFormKey(item)) {
                    "sales_staff" -> item[value] = name
                    "sales_staff_id" -> item[value] = id
                }
            }
            formAdapter.notifyDataSetChanged()
        } else if (msg.requestIntent?.getStringExtra("data")
                .equals(StaffActivity.Flag.dj.value)
        ) {
            val name = msg.msgType?.staffname
            val id = msg.msgType?.id
            formLoader.getAllItems()?.forEach { item ->
                when (FormLoader.getFormKey(item)) {
                    "dj_staff" -> item[value] = name
                    "dj_staff_id" -> item[value] = id
                }
            }
            formAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A second staff type, StaffBean, fills only the sales staff items. It uses name instead of
     * staffname.
     */
    @Subscribe
    fun personSelect2(msg: EventMsgWrapper<StaffBean>) {
        if (msg.msgType !is StaffBean || App.instance.previousActivity() != this) return
        val name = msg.msgType?.name
        val id = msg.msgType?.id
        formLoader.getAllItems()?.forEach { item ->
            when (FormLoader.getFormKey(item)) {
                "sales_staff" -> item[value] = name
                "sales_staff_id" -> item[value] = id
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Writes the picked intention name and id into the customer_intention pair.
     */
    @Subscribe
    fun postV(v: EventMsgWrapper<IntentionEntity.DataBean>) {
        if (v.msgType !is IntentionEntity.DataBean || App.instance.previousActivity() != this) return
        val name = v.msgType?.intention_name
        val id = v.msgType?.id
        formLoader.getAllItems()?.forEach { item ->
            when (FormLoader.getFormKey(item)) {
                "customer_intention" -> item[value] = name
                "customer_intention_id" -> item[value] = id
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * EventBus picks among the postsV overloads by parameter type. This one takes the consumption
     * type and fills the consultation_type pair.
     */
    @Subscribe
    fun postsV(v: EventMsgWrapper<ConsumptionTypeEntity.DataBean>) {
        if (v.msgType !is ConsumptionTypeEntity.DataBean || App.instance.previousActivity() != this) return
        val name = v.msgType?.consumption_name
        val id = v.msgType?.id
        formLoader.getAllItems()?.forEach { item ->
            when (FormLoader.getFormKey(item)) {
                "consultation_type" -> item[value] = name
                "consultation_type_id" -> item[value] = id
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * A picked belong-shop fills shop_name and shop_code. shop_name is required by default through
     * requiredFields.
     */
    @Subscribe
    fun postsst(v: EventMsgWrapper<BelongShopEntity.DataBean>) {
        if (v.msgType !is BelongShopEntity.DataBean || App.instance.previousActivity() != this) return
        val name = v.msgType?.shop_name
        val id = v.msgType?.shop_code
        formLoader.getAllItems()?.forEach { item ->
            when (FormLoader.getFormKey(item)) {
                "shop_name" -> item[value] = name
                "shop_code" -> item[value] = id
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * The shop is applied only for a pick launched with the intention flag, filling the
     * consulation_shop pair.
     */
    @Subscribe
    fun shopSelected(msg: EventMsgWrapper<ShopEntity.DataBean>) {
        // A failed type check short-circuits before requestIntent is read.
        if (msg.msgType is ShopEntity.DataBean && App.instance.previousActivity() == this && msg.requestIntent?.getStringExtra("data")
                .equals(PhotoShopActivity.Flag.intention.value)
        ) {
            val name = msg.msgType?.shop_name
            val id = msg.msgType?.shop_code
            formLoader.getAllItems()?.forEach { item ->
                when (FormLoader.getFormKey(item)) {
                    "consulation_shop" -> item[value] = name
                    "consulation_shop_code" -> item[value] = id
                }
            }
        }
        // Runs even when the event did not match, so the list is redrawn on every ShopEntity
        // event.
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Receives the bare AccessModelEntity.DataBean, with no wrapper and no requestIntent check. It
     * fills the access_model pair.
     */
    @Subscribe
    fun postsV(v: AccessModelEntity.DataBean) {
        if (App.instance.previousActivity() != this) return
        val name = v.accessmodel
        val id = v.id
        formLoader.getAllItems()?.forEach { item ->
            when (FormLoader.getFormKey(item)) {
                "access_model" -> item[value] = name
                "access_model_id" -> item[value] = id
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Receives the bare CustomerSourceEntity.DataBean and fills the customer_cource pair.
     */
    @Subscribe
    fun postsV(v: CustomerSourceEntity.DataBean) {
        if (App.instance.previousActivity() != this) return
        val name = v.cus_name
        val id = v.id
        formLoader.getAllItems()?.forEach { item ->
            when (FormLoader.getFormKey(item)) {
                "customer_cource" -> item[value] = name
                "customer_cource_id" -> item[value] = id
            }
        }
        formAdapter.notifyDataSetChanged()
    }

    /**
     * Starts one upload per entry in the item's "Values" array without waiting between them. Each
     * result reaches callBack with the array and that entry's index, so the caller can find the
     * entry.
     */
    fun uploadAllPics(
        item: JSONobj,
        callBack: (pics: JSONArray, index: Int, success: Boolean, path: String?) -> Unit
    ) {
        val valus = item.getJSONArray("Values")
        // Only the index is used from forEachIndexed. The entry is read again as a JSONObject so
        // that it can be passed on and updated.
        valus.forEachIndexed { index, _ ->
            val it = valus.getJSONObject(index)
            uploadPic(it, IntroduceGuestInformationActivityToUpInlinedForEachIndexedLambda1(index, this, valus, callBack))

        }
    }

    /**
     * Posts one picture, read from the entry's localPath, to the upload endpoint with the user's
     * token, position code and staff id. The result closure receives callBack and the entry.
     */
    fun uploadPic(item: JSONObject, callBack: (Boolean, String?) -> Unit) {
        // upload pic
        val request = FastJsonRequest(Contact.getFullUrl(Contact.upload_img))
        val valuePath = item.getString("localPath")
        // Sent as a multipart file part. A missing localPath gives File(null) here.
        request.add("file", FileBinary(File(valuePath)))
        // The token comes from reloadUser(), while the other fields come from getUser(). Missing
        // values are sent as empty strings.
        val tocken = reloadUser()?.token ?: ""
        request.add("token", tocken)
        val staffs =
            com.evsarel.getUser()?.main_position_code
                ?: ""
        request.add("main_position_code", staffs)
        request.add("staff_id", com.evsarel.getUser()?.staff_id ?: "")
        loadingDalog?.setText("图片上传中")
        loadingDalog?.show()
        request(request, IntroduceGuestInformationActivityToUpOneClosure(callBack, item))
    }

    /**
     * Shows the track list from the cached settings. The picked mark_name goes into the clicked
     * item, and its id into the item keyed op_signinfo_id.
     */
    fun showTrackTagDialog(nobj: JSONobj?, position: Int, fa: FormAdaputer) {
        loadSettingsThen {
            if (settingsData != null) {
                // load track list
                val adaputer = IntroduceGuestInformationActivityTrackTagShowAdClosure1x1()
                adaputer.setItems(settingsData?.track?.let { ArrayList<CRMSettingsEntity.DataBean.TrackBean>(it) })
                AlertDialog.newBuilder(this)
                    .setTitle("追踪标记")
                    .setSingleChoiceItems(adaputer, -1) { _, which ->
                        val selectItem = adaputer.getItem(which)
                        // The visible label is stored on the clicked item, while the id goes into
                        // the hidden field that is submitted.
                        nobj?.put(value, selectItem.mark_name)
                        fa.notifyItemChanged(position)
                        // set click item
                        val all = formLoader.getAllItems()
                        // Only the clicked row is redrawn before this id is set. If the
                        // op_signinfo_id item is displayed, it is not redrawn here.
                        FormLoader.setValueByFormKey(all, "op_signinfo_id", selectItem.id)
                    }
                    .setNegativeButton("取消", null)
                    .create()
                    .show()
            }
        }
    }

}
