/*
 * Runs a form screen that records a further follow-up for the customer passed in the launching
 * intent's "data" extra. The FormLoader reads a JSON form file chosen by shop type, and the
 * adapter shows its visible items. onCreate prefills items from the customer and asks the server
 * which fields are hidden or required; that reply rewrites each item's visible and notNull flags.
 * Clicks on the "valid", "op_signinfo" and "sign_name" rows open single-choice dialogs, and
 * EventBus messages fill the intention and consultation fields. Submitting checks required items
 * and then posts every item as a form key/value pair.
 */
package com.evsarel.crmsys.ui.actvity

import com.evsarel.App
import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.evsarel.getCurrentUser
import com.evsarel.getUser
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.eventmsg.exeCode_Fresh
import com.evsarel.common.formKey
import com.evsarel.common.notNull
import com.evsarel.common.value
import com.evsarel.common.visible
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.ui.activity.FormActivity
import com.evsarel.common.utils.SmartDateUtil
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.crmsys.entitys.CRMSettingsEntity
import com.evsarel.crmsys.entitys.ConsumptionTypeEntity
import com.evsarel.crmsys.entitys.IntentionEntity
import com.evsarel.crmsys.ui.fragments.TrackingRecordFragment
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Form-based activity. It keeps the customer being tracked, the server's field rules and a lazily
 * fetched settings object. All form edits go into the JSON items held by formLoader.
 */
class ContinueTrackingActivity : FormActivity() {

    /**
     * Assigned once in onCreate from the intent. Every later read is null-safe: prefill falls back
     * to "", and submitTracking sends nothing when this is null.
     */
    private var customer: CRMCustmoerEntity.DataBean? = null
    fun getFormAdapter(): FormAdaputer = formAdapter
    fun getFormLoader(): FormLoader = formLoader
    /**
     * Whole JSON reply of getSalesMust; loadMustRules reads its "hidden" and "must" arrays.
     */
    private var rules: JSONObject? = null

    fun getRules(): JSONObject? {
        return rules
    }

    /**
     * Shows the customer tag list from the cached settings, with no option preselected. A pick
     * writes the tag's tracksign into the clicked row's value and the tag id into the separate
     * "sign_id" item, which is what gets submitted. Picking does not close the dialog; the
     * negative button does.
     */
    fun showCustomerTagDialog(itm: JSONobj?, position: Int, fa: FormAdaputer) {
        loadSettingsThen {
            if (getSettings() != null) {
                val adapter = ContinueTrackingActivityGetCustomerTagShowAdClosure1x1()
                adapter.setItems(getSettings()?.sign?.toList())
                AlertDialog.newBuilder(this@ContinueTrackingActivity)
                    .setTitle("客资标记")
                    .setSingleChoiceItems(
                        adapter,
                        -1
                    ) { dialog, which ->
                        val item = adapter.getItem(which) as CRMSettingsEntity.DataBean.SignBean
                        itm?.put(value, item.tracksign)
                        val list = getFormLoader().allItems
                        FormLoader.setValueByFormKey(list, "sign_id", item.id)
                        fa.notifyItemChanged(position)
                    }
                    .setNegativeButton("确定", null)
                    .create().show()
            }
        }
    }

    /**
     * Runs show at once when settings are already cached. Otherwise it fetches them first and
     * calls show only when the reply is OK. A failed or non-OK fetch leaves the cache null, so the
     * next dialog request tries the fetch again.
     */
    fun loadSettingsThen(show: () -> Unit) {
        if (getSettings() != null) {
            show()
            return
        }
        val r = JavaBeanRequest<CRMSettingsEntity>(
            Contact.getFullUrl("__CRM__/index/App/getSetting"),
            CRMSettingsEntity::class.java
        )
        r.add("staff_id", com.evsarel.getUser()?.staff_id)
        r.add("shop_code", com.evsarel.getUser()?.shop_code)
        r.add("id", customer?.id.toString())
        r.add("token", com.evsarel.getUser()?.token)
        request(r, object : IHttpResults<CRMSettingsEntity> {
            override fun onSucceed(what: Int, response: Response<CRMSettingsEntity>) {
                if ((response.get() as CRMSettingsEntity).isOK()) {
                    setSettings((response.get() as CRMSettingsEntity).data)
                    show()
                }
            }
        })
    }


    /**
     * Cache for the getSetting reply. It is filled by loadSettingsThen and read by both tag
     * dialogs.
     */
    private var settings: CRMSettingsEntity.DataBean? = null

    fun getSettings(): CRMSettingsEntity.DataBean? {
        return settings
    }
    private val formLoader: FormLoader
    private val formAdapter: FormAdaputer

    private val formFileName: String

    /**
     * Runs at construction, before onCreate, so the current user must already be available then. A
     * null shop_type makes equals return false and selects "continue_tracking.json". The adapter
     * is built over shownItems, so hidden items never reach the list.
     */
    init {
        formFileName = if (getCurrentUser()?.shop_type.equals("2"))
            "childen_continue_tracking.json"
        else "continue_tracking.json"
        this.formLoader = FormLoader(formFileName)
        this.formAdapter = FormAdaputer(formLoader.shownItems)

    }

    /**
     * Checks every item in allItems, not only the shown ones. It stops at the first item
     * FormLoader.isMissing reports and toasts that item's label, so only one missing field is
     * named per tap.
     */
    override fun commintButtnClick() {
        for (nobj in formLoader.allItems.orEmpty()) {
            if (FormLoader.isMissing(nobj)) {
                ToastUtils.showImageToastCenter("${FormLoader.getKey(nobj)}不能为空")
                return
            }
        }
        submitTracking()
    }

    /**
     * Builds the request only when customer is non-null. Every form item is added under its own
     * form key, so the hidden id items filled by the dialogs and event handlers ("sign_id",
     * "op_signinfo_id", "is_valid", the *_id fields) are sent too.
     */
    fun submitTracking() {
        val r: BaseRequest<SimpleEntity> =
            JavaBeanRequest<SimpleEntity>(
                Contact.getFullUrl("__CRM__/index/App/sales"), SimpleEntity::class.java
            )
        customer?.let {
            r.add("customer_tel", it?.customer_tel)
            r.add("customer_wechat", it?.customer_wechat)
            r.add("staff_id", com.evsarel.getUser()?.staff_id)
            r.add("shop_code", com.evsarel.getUser()?.shop_code)
            r.add("token", com.evsarel.getUser()?.token)
            r.add("noTrack", 1)
            getFormLoader().allItems?.let {
                for (nobj in it) {
                    r.add(
                        FormLoader.getFormKey(nobj),
                        FormLoader.getValue(nobj)
                    )
                }
            }
            request(r, object : IHttpResults<SimpleEntity> {
                override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                    // On any delivered reply, the message is toasted and a refresh event is
                    // posted, even when the reply is not OK. Only an OK reply closes the screen.
                    val msg = getMsg(response)
                    ToastUtils.showImageToastCenter(msg)
                    // The wrapper is tagged with TrackingRecordFragment's class name so that
                    // subscriber can recognise the refresh; exeCode_Fresh marks it as a refresh
                    // request.
                    val wrapper = EventMsgWrapper<Any>(TrackingRecordFragment::class.java.name)
                    wrapper.exeCode = exeCode_Fresh
                    EventBus.getDefault().post(wrapper)
                    if (isOK(response)) {
                        this@ContinueTrackingActivity.onBackPressedSupport()
                    }
                }
            })
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = formAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity is started without extras. A missing "data" parcelable
        // only leaves customer null.
        val customer1: CRMCustmoerEntity.DataBean? =
            intent.getExtras()!!.getParcelable<CRMCustmoerEntity.DataBean>("data")
        customer = customer1
        // Registers this activity for the two @Subscribe handlers below.
        useEventBus()
        loadMustRules()
        // Copies customer fields into the matching items by form key. A missing customer value
        // becomes an empty string.
        for (nobj in formLoader.allItems.orEmpty()) {
            val key = FormLoader.getFormKey(nobj)
            if (key == "customer_name") {
                FormLoader.setValue(nobj, customer?.customer_name ?: "")
            } else if (key == "customer_tel") {
                FormLoader.setValue(nobj, customer?.customer_tel ?: "")
            } else if (key == "customer_wechat") {
                FormLoader.setValue(nobj, customer?.customer_wechat ?: "")
            } else if (key == "add_friend_time") {
                FormLoader.setValue(nobj, customer?.add_friend_time ?: "")
            } else if (key == "customer_tel") {
                FormLoader.setValue(nobj, customer?.customer_tel ?: "")
            } else if (key == "customer_id") {
                FormLoader.setValue(nobj, customer?.id ?: "")
            } else if (key == "customer_intention") {
                FormLoader.setValue(nobj, customer?.customer_intention ?: "")
            } else if (key == "consultation_type") {
                FormLoader.setValue(nobj, customer?.consultation_type ?: "")
            } else if (key == "sign_name") {
                FormLoader.setValue(nobj, customer?.sign_name ?: "")
            } else if (key == "valid") {
                FormLoader.setValue(nobj, customer?.is_valid ?: "")
            } else if (key == "sales_remark") {
                FormLoader.setValue(nobj, customer?.customer_remark ?: "")
            } else if (key == "op_signinfo") {
                FormLoader.setValue(nobj, customer?.op_signinfo ?: "")
            } else if (key == "next_time") {
                // Date fields are reformatted with the pattern parsed from the item itself, so the
                // shown text follows the form file's template.
                FormLoader.setValue(
                    nobj,
                    SmartDateUtil.autoConvertString(customer?.next_time, FormLoader.parseDateTemplate(nobj))
                )
            } else if (key == "marry_day") {
                FormLoader.setValue(
                    nobj,
                    SmartDateUtil.autoConvertString(customer?.marry_day, FormLoader.parseDateTemplate(nobj))
                )
            }
        }
        setTitle("继续追踪")
        // Only the "valid", "op_signinfo" and "sign_name" rows react to clicks here. Any other row
        // does nothing in this listener.
        formAdapter.setOnItemClickListener { adapter, _, position ->
            val item = formAdapter.getItem(position)
            // The "valid" key is matched ignoring case, while the two tag rows need an exact form
            // key match.
            if (item?.getString(formKey)?.equals("valid", true) == true) {
                val strings = arrayOf(
                    "有效",
                    "待定",
                    "无效",
                    "驳回",
                    "反驳回"
                )
                AlertDialog.newBuilder(this@ContinueTrackingActivity)
                    .setTitle(FormLoader.getKey(item))
                    .setSingleChoiceItems(
                        strings,
                        strings.toList().lastIndexOf(FormLoader.getValue(item)),
                        DialogInterface.OnClickListener { dialog, which ->
                            item?.put(value, strings[which])
                            // The server code is the 1-based option index. For example, picking
                            // the third option (which = 2) stores 3 in "is_valid".
                            FormLoader.setValueByFormKey(formLoader.allItems, "is_valid", which + 1)
                            adapter.notifyItemChanged(position)
                            dialog?.dismiss()
                        })
                    .create().show()
            } else if (item != null && FormLoader.getFormKey(item) == "op_signinfo") {
                showTrackTagDialog(item, position, formAdapter)
            } else if (item != null && FormLoader.getFormKey(item) == "sign_name") {
                showCustomerTagDialog(item, position, formAdapter)
            }
        }
    }

    /**
     * Works the same way as showCustomerTagDialog but uses the settings' track list. It writes
     * mark_name into the clicked row and the track id into "op_signinfo_id".
     */
    fun showTrackTagDialog(item: JSONobj?, position: Int, formAdapter: FormAdaputer) {
        loadSettingsThen {
            if (getSettings() != null) {
                val adapter = ContinueTrackingActivityTrackTagShowAdClosure1x1()
                adapter.setItems(getSettings()?.track?.toList())
                AlertDialog.newBuilder(this@ContinueTrackingActivity)
                    .setTitle("追踪标记")
                    .setSingleChoiceItems(
                        adapter,
                        -1
                    ) { dialog, which ->
                        val item1 = adapter.getItem(which) as CRMSettingsEntity.DataBean.TrackBean
                        item?.put(value, item1.mark_name)
                        formAdapter.notifyItemChanged(position)
                        val list = formLoader.allItems
                        FormLoader.setValueByFormKey(list, "op_signinfo_id", item1.id)
                    }
                    .create().show()
            }

        }
    }

    /**
     * Fetches the staff member's field rules. The reply is applied only when the HTTP call
     * succeeded and isOK accepts the body.
     */
    fun loadMustRules() {
        val r = FastJsonRequest(Contact.getFullUrl("__CRM__/index/App/getSalesMust"))
        r.add("staff_id", com.evsarel.getUser()?.staff_id)
        r.add("shop_code", com.evsarel.getUser()?.shop_code)
        r.add("token", com.evsarel.getUser()?.token)
        r.add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
        request(r, object : IHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                if (response?.isSucceed() == true && isOK(response)) {
                    setRules(response?.get() as JSONObject?)
                    val hiddens = getRules()?.getJSONArray("hidden")
                    val must = getRules()?.getJSONArray("must")
                    // Hide fields listed as hidden and mark fields listed as must as required
                    for (nobjct in getFormLoader().allItems?.toList().orEmpty()) {
                        if (nobjct.containsKey(formKey)) {
                            val strin = nobjct.getString(formKey)
                            // Items named in "hidden" are set invisible. Nothing here sets visible
                            // back to true.
                            if ((strin?.length!! > 0 && hiddens?.contains(nobjct.getString(formKey)) == true)) {
                                nobjct.put(visible, false)
                            }
                        }

                        // Every item gets notNull set here: true when its form key is in "must",
                        // false otherwise. This overrides whatever the form file declared.
                        if (nobjct.containsKey(formKey) && nobjct.getString(formKey)
                                ?.length!! > 0 && must?.contains(nobjct.getString(formKey)) == true
                        ) {
                            nobjct.put(
                                notNull,
                                true
                            )
                        } else {
                            nobjct.put(
                                notNull,
                                false
                            )
                        }
                        // The "valid" row is required only when "is_valid" is in "must", which
                        // replaces the result of the step above for that row.
                        if (nobjct.containsKey(formKey) && "valid" ==
                            nobjct.getString(
                                formKey
                            )
                        ) {
                            if (must?.contains("is_valid") == true) {
                                nobjct.put(notNull, true)
                            } else {
                                nobjct.put(notNull, false)
                            }
                        }

                        // In the same way, the "sign_name" row follows "sign_id" in "must",
                        // because the id is the value the server checks.
                        if (nobjct.containsKey(formKey) &&
                            "sign_name" == nobjct.getString(
                                formKey
                            )
                        ) {
                            if (must?.contains("sign_id") == true) {
                                nobjct.put(notNull, true)
                            } else {
                                nobjct.put(notNull, false)
                            }
                        }
                    }

                    // refreshVisibleItems rebuilds the shown list after the visibility changes,
                    // and setNewData swaps it into the adapter.
                    getFormAdapter().setNewData(getFormLoader().refreshVisibleItems())

                }
            }
        })
    }

    fun setRules(rules: JSONObject?) {
        this.rules = rules
    }

    fun setSettings(settings: CRMSettingsEntity.DataBean?) {
        this.settings = settings
    }

    /**
     * Accepts an intention selection only when App.instance.previousActivity() returns this
     * activity. It writes intention_name into "customer_intention" and the id into
     * "customer_intention_id", then redraws the whole list.
     */
    @Subscribe
    fun postV(v: EventMsgWrapper<IntentionEntity.DataBean>) {
        if (v.msgType !is IntentionEntity.DataBean || App.instance.previousActivity() != this) return
        val v1 = v.msgType
        val vstr = v1?.intention_name
        val vvalbe = v.msgType?.id

        val al = formLoader.allItems
        for (jobbj in al.orEmpty()) {
            val kk = FormLoader.getFormKey(jobbj)
            if (kk == "customer_intention") {
                jobbj.put(value, vstr);
            } else if (kk == "customer_intention_id") {
                jobbj.put(value, vvalbe);
            }
        }
        getFormAdapter().notifyDataSetChanged()
    }

    /**
     * Same flow as postV for a consumption type. The name goes to "consultation_type" and the id
     * goes to "consultation_type_id".
     */
    @Subscribe
    fun postsV(v: EventMsgWrapper<ConsumptionTypeEntity.DataBean>) {
        if (v.msgType !is ConsumptionTypeEntity.DataBean || App.instance.previousActivity() != this) return
        val v1 = v.msgType
        val vstr = v1?.consumption_name
        val vvalbe = v.msgType?.id

        val al = formLoader.allItems
        for (jobbj in al.orEmpty()) {
            val kk = FormLoader.getFormKey(jobbj)
            if (kk == "consultation_type") {
                jobbj.put(value, vstr);
            } else if (kk == "consultation_type_id") {
                jobbj.put(value, vvalbe);
            }
        }
        getFormAdapter().notifyDataSetChanged()
    }
}
