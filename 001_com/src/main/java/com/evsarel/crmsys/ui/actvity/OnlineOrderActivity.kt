/*
 * Builds and submits an online order form: a FormLoader reads a JSON form definition chosen from
 * the current user's shop type, and its items feed the FormAdaputer shown by the FormActivity
 * base. onCreate fills items from the customer passed in the intent and from the current user,
 * sets which amount fields are visible, and wires item clicks to choice dialogs. Picker screens
 * send results back through the EventBus subscribers, which write into the matching form items and
 * refresh the adapter. Submitting checks the items, posts all keys and values, and on success
 * broadcasts refresh messages and closes the screen.
 */
package com.evsarel.crmsys.ui.actvity

import com.evsarel.App
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.evsarel.common.CompanyName
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.eventmsg.exeCode_Fresh
import com.evsarel.common.formKey
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.activity.FormActivity
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.ToastUtils
import com.evsarel.common.value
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
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.getCurrentUser
import com.evsarel.getUser
import com.evsarel.matchesCompanyName
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OnlineOrderActivity : FormActivity() {

    /**
     * The path is chosen when the activity is constructed: a shop_type of "2" gives the child
     * form, and anything else gives the default path. A null user takes the default path too,
     * because equals on a null String? returns false. Property initializers run in declaration
     * order, so formPath must stay above formLoader, and formLoader must stay above adapter.
     */
    private val formPath: String = let {
        val c = getCurrentUser()
        if (c?.shop_type.equals("2"))
            return@let "childen_online_order.json"
        return@let "jsons/online_orders/online_order.json"
    }
    /**
     * Set in onCreate from the "data" parcelable. Every prefill and the settings request read it
     * with ?., so a missing customer yields empty or null values rather than a crash.
     */
    private var customerData: CustomerAllInformationEntity.DataBean? = null
    val formLoader: FormLoader = FormLoader(formPath)
    /**
     * The adapter is built over shownItems, so onCreate calls refreshVisibleItems after it changes
     * visibility.
     */
    val adapter: FormAdaputer = FormAdaputer(formLoader.shownItems)
    override fun getAdapter(): RecyclerView.Adapter<*> = adapter
    /**
     * The button is disabled first so that a repeated tap cannot start a second submit while one
     * is pending. Each exit path turns it back on: a missing field here, or either callback in
     * submitOrder.
     */
    override fun commintButtnClick() {
        findViewById<Button>(R.id.btn_submint_order).isEnabled = false
        // Items are checked in form order and only the first missing one is reported. The return
        // inside the inline forEach leaves commintButtnClick itself, so submitOrder runs only when
        // no item is flagged. A null allItems skips the checks entirely.
        formLoader.allItems?.forEach {
            with(FormLoader) {
                if (isMissing(it)) {
                    findViewById<Button>(R.id.btn_submint_order).isEnabled = true
                    ToastUtils.toastErrorInCenter("${getKey(it)}不能为空")
                    return
                }
            }
        }

        submitOrder()
    }

    fun submitOrder() {

        // The body carries staff_id, shop_code and token from getUser(), followed by one parameter
        // per form item.
        val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/onlineOrder"), SimpleEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("token", com.evsarel.getUser()?.token)
        // allItems is iterated, not shownItems, so fields hidden in onCreate are still sent with
        // whatever value they hold.
        formLoader.allItems?.forEach {
            request.add(FormLoader.getFormKey(it), FormLoader.getValue(it))
        }
        loadingDalog?.setText("提交中")
        loadingDalog?.show()
        // On failure the button is re-enabled and the loading dialog dismissed. On success both
        // happen whatever the outcome, the server message is shown, and the rest runs only when
        // isOK passes.
        this.request(request, object : ImplHttpResults<SimpleEntity> {
            override fun onFailed(what: Int, response: Response<SimpleEntity>?) {
                super.onFailed(what, response)
                findViewById<Button>(R.id.btn_submint_order).isEnabled = true
                loadingDalog?.dismiss()
            }

            override fun onSucceed(what: Int, response: Response<SimpleEntity>?) {
                ToastUtils.showImageToastCenter(getMsg(response))
                findViewById<Button>(R.id.btn_submint_order).isEnabled = true
                loadingDalog?.dismiss()
                if (isOK(response)) {
                    // Each refresh message is tagged with a fragment's class name and
                    // exeCode_Fresh, so the two fragments receive separate messages.
                    EventBus.getDefault().post(EventMsgWrapper(HistoryOrderFragment::class.java.name).apply {
                        exeCode = exeCode_Fresh
                    })
                    EventBus.getDefault().post(EventMsgWrapper(CustomerInformationFragment::class.java.name).apply {
                        exeCode = exeCode_Fresh
                    })
                    // Closes the form only after a successful submit; on a rejected response the
                    // user stays on the form and can edit and retry.
                    this@OnlineOrderActivity.onBackPressed()
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // intent.extras is dereferenced directly, so the launching intent must carry extras.
        // customerData is still null if "data" is absent.
        customerData = intent.extras.getParcelable("data")
        useEventBus()
        formLoader.allItems?.forEach {
            with(FormLoader) {
                // Under CompanyName.JJ the consultation shop, photo shop and reception fields are
                // filled from the current user, target_time from the clock, and customer_channel
                // from the customer. setAction(it, "") also clears the channel item's action.
                val isJj = matchesCompanyName(CompanyName.JJ)
                val k: String = getFormKey(it)
                if (isJj) {
                    if (k == "consulation_shop_code") {
                        setValue(it, getCurrentUser()?.shop_code)
                    } else if (k == "consulation_shop_sn") {
                        setValue(it, getCurrentUser()?.sn)
                    } else if (k == "consulation_shop") {
                        setValue(it, getCurrentUser()?.shop_name)
                    } else if (k == "reception_name") {
                        setValue(it, getCurrentUser()?.staffname)
                    } else if (k == "target_time") {
                        setValue(it, DateUtil.getNowDate(parseDateTemplate(it)))
                    } else if (k == "photo_shop_code") {
                        setValue(it, getCurrentUser()?.shop_code)
                    } else if (k == "photo_shop_name") {
                        setValue(it, getCurrentUser()?.shop_name)
                    } else if (k == "customer_channel") {
                        setValue(it, customerData?.customer_channel)
                        setAction(it, "")
                    } else if (k == "customer_channel_id") {
                        setValue(it, customerData?.customer_channel_id)
                    }
                }

                // This chain runs for every company, so for JJ target_time and customer_channel
                // are written a second time from the same sources. Customer text fields fall back
                // to "", but the channel fields may receive null.
                if (k == "customer_name") {
                    setValue(it, customerData?.customer_name ?: "")
                } else if (k == "customer_tel") {
                    setValue(it, customerData?.customer_tel ?: "")
                } else if (k == "customer_wechat") {
                    setValue(it, customerData?.customer_wechat ?: "")
                } else if (k == "add_friend_time") {
                    setValue(it, customerData?.add_friend_time ?: "")
                } else if (k == "customer_tel") {
                    setValue(it, customerData?.customer_tel ?: "")
                } else if (k == "customer_id") {
                    setValue(it, customerData?.id ?: "")
                } else if (k == "target_time") {
                    // The item's own date template is parsed and the current time is formatted
                    // with it, so each date field keeps its configured format.
                    setValue(it, DateUtil.getNowDate(parseDateTemplate(it)))
                } else if (k == "customer_channel") {
                    setValue(it, customerData?.customer_channel)
                } else if (k == "customer_channel_id") {
                    setValue(it, customerData?.customer_channel_id)
                }
                // The four amount fields are shown only when Contact.ERP is null or empty, and are
                // hidden otherwise.
                if (k == "order_amount" || k == "order_fact" || k == "two_pin_amount" || k == "two_pin_fact") {
                    if (Contact.ERP.isNullOrEmpty()) {
                        setVisible(it, true)
                    } else {
                        setVisible(it, false)
                    }
                }
            }
        }
        // This must follow the setVisible calls so that shownItems and the adapter match the new
        // visibility.
        formLoader.refreshVisibleItems()
        setTitle("网付订单")
        // Clicks are dispatched in this order: form key "valid" (case-insensitive), form key
        // "op_signinfo", form key "sign_name", and then action "order_type". The last branch
        // matches on the action, not on the form key. Other items do nothing here.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            val item = adapter.getItem(position)
            if (item?.getString(formKey)?.equals("valid", true) == true) {
                val c = arrayOf("有效", "待定", "无效", "驳回", "反驳回")
                // The current value is looked up among the options to preselect one. A value that
                // is not in the list gives -1, so no option is checked.
                val defIndex = c.lastIndexOf(item?.let { FormLoader.getValue(it) })
                AlertDialog.newBuilder(this@OnlineOrderActivity)
                        .setTitle(item?.let { FormLoader.getKey(it) })
                        .setSingleChoiceItems(c, defIndex, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                // The label goes into the clicked item, and its position plus one
                                // goes into the "is_valid" item. For example, picking the third
                                // option (index 2) stores 3.
                                item?.put(value, c[which])
                                FormLoader.setValueByFormKey(formLoader.allItems, "is_valid", which + 1)
                                quickAdapter.notifyItemChanged(position)
                                dialog?.dismiss()
                            }
                        })
                        .create()
                        .show()
            } else if (item?.let { FormLoader.getFormKey(it) } == "op_signinfo") {
                trackTag(item, position, adapter)

            } else if (item?.let { FormLoader.getFormKey(it) } == "sign_name") {
                getCustomerTag(item, position, adapter)


            } else if (item?.let { FormLoader.getAction(it) } == "order_type") {
                val c = arrayOf("线上", "线下")
                val defIndex = c.lastIndexOf(item?.let { FormLoader.getValue(it) })
                AlertDialog.newBuilder(this@OnlineOrderActivity)
                        .setTitle(item?.let { FormLoader.getKey(it) })
                        .setSingleChoiceItems(c, defIndex, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                item?.put(value, c[which])
                                // Same scheme: the label goes into the clicked item and which + 1
                                // goes into the item with form key "order_type", so picking the
                                // second option stores 2.
                                FormLoader.setValueByFormKey(formLoader.allItems, "order_type", which + 1)
                                quickAdapter.notifyItemChanged(position)
                                dialog?.dismiss()
                            }
                        })
                        .create()
                        .show()
            }
        }

    }

    /**
     * EventBus picks a subscriber by the event's class, so this overload and the ChannelNameEntity
     * one below do not collide despite sharing a name. The handler returns unless
     * App.instance.previousActivity() is this activity.
     */
    @Subscribe
    fun persoSelect(msg: OrderSourceEntity.DataBean) {
        if (App.instance.previousActivity() != this) return
        formLoader.allItems?.forEach {
            if (FormLoader.getFormKey(it) == "order_source") {
                it.put(value, msg.source)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Acts only on staff picks whose request intent carries "data" equal to the reception flag. It
     * then writes the staff name into reception_name and the id into reception_id.
     */
    @Subscribe
    fun personSelect(msg: EventMsgWrapper<StaffEntity.DataBean>) {
        if (msg.msgType is StaffEntity.DataBean && App.instance.previousActivity() == this && msg?.requestIntent?.hasExtra("data") == true && msg?.requestIntent?.getStringExtra("data").equals(StaffActivity.Flag.reception.value)) {
            val st = msg.msgType?.staffname
            val sid = msg?.msgType?.id
            formLoader.allItems?.forEach {
                val k: String? = FormLoader.getFormKey(it)
                if (k == "reception_name") {
                    it.put(value, st)
                } else if (k == "reception_id") {
                    it.put(value, sid)
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Writes the picked intention's name and id into customer_intention and customer_intention_id;
     * other message types are ignored.
     */
    @Subscribe
    fun postV(v: EventMsgWrapper<IntentionEntity.DataBean>) {
        if (v.msgType !is IntentionEntity.DataBean || App.instance.previousActivity() != this) return
        val st = v.msgType?.intention_name
        val sid = v.msgType?.id
        formLoader.allItems?.forEach {
            val k: String? = FormLoader.getFormKey(it)
            if (k == "customer_intention") {
                it.put(value, st)
            } else if (k == "customer_intention_id") {
                it.put(value, sid)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Writes the picked consumption type's name and id into consultation_type and
     * consultation_type_id.
     */
    @Subscribe
    fun postsV(v: EventMsgWrapper<ConsumptionTypeEntity.DataBean>) {
        if (v.msgType !is ConsumptionTypeEntity.DataBean || App.instance.previousActivity() != this) return
        val st = v.msgType?.consumption_name
        val sid = v.msgType?.id
        formLoader.allItems?.forEach {
            val k: String? = FormLoader.getFormKey(it)
            if (k == "consultation_type") {
                it.put(value, st)
            } else if (k == "consultation_type_id") {
                it.put(value, sid)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * A request flagged with the intention value fills the consultation shop's name, code and sn.
     * Any other request, including one with no "data", fills only the photo shop's name and code.
     */
    @Subscribe
    fun shopSelected(msg: EventMsgWrapper<ShopEntity.DataBean>) {
        if (msg.msgType !is ShopEntity.DataBean || App.instance.previousActivity() != this) return
        //来自意向
        if (msg?.requestIntent?.hasExtra("data") == true
                && msg?.requestIntent?.getStringExtra("data").equals(PhotoShopActivity.Flag.intention.value)) {
            val st = msg.msgType?.shop_name
            val code = msg?.msgType?.shop_code
            val sn = msg?.msgType?.sn
            formLoader.allItems?.forEach {
                val k: String? = FormLoader.getFormKey(it)
                if (k == "consulation_shop") {
                    it.put(value, st)
                } else if (k == "consulation_shop_code") {
                    it.put(value, code)
                } else if (k == "consulation_shop_sn") {
                    it.put(value, sn)
                }
            }
            adapter.notifyDataSetChanged()
        }//来自晒图
        else {
            val st = msg.msgType?.shop_name
            val code = msg?.msgType?.shop_code
            formLoader.allItems?.forEach {
                val k: String? = FormLoader.getFormKey(it)
                if (k == "photo_shop_name") {
                    it.put(value, st)
                } else if (k == "photo_shop_code") {
                    it.put(value, code)
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only the customer_channel text is updated; customer_channel_id keeps the value set in
     * onCreate.
     */
    @Subscribe
    fun persoSelect(msg: ChannelNameEntity.DataBean) {
        if (App.instance.previousActivity() != this) return
        formLoader.allItems?.forEach {
            if (FormLoader.getFormKey(it) == "customer_channel") {
                it.put(value, msg.channel_name)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs through loadSettings, so the first click may wait for a network round trip. The list
     * starts with nothing checked (-1). A pick stores the tracksign text in the clicked item and
     * the sign's id in the "sign_id" item.
     */
    fun getCustomerTag(itm: JSONobj?, position: Int, fa: FormAdaputer) {
        loadSettings {

            if (settings != null) {
                val ad = OnlineOrderActivityGetCustomerTagShowAdClosure1x1()
                ad.setItems(settings?.sign?.toList())
                AlertDialog.newBuilder(this@OnlineOrderActivity)
                        .setTitle("客资标记")
                        .setSingleChoiceItems(ad, -1, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                val data = ad.getItem(which) as CRMSettingsEntity.DataBean.SignBean
                                itm?.put(value, data.tracksign)
                                FormLoader.setValueByFormKey(formLoader.allItems, "sign_id", data.id)
                                fa.notifyItemChanged(position)
                                dialog.dismiss()
                            }
                        })
                        .create()
                        .show()

            }
        }
    }

    /**
     * Cached server settings shared by both tag dialogs. It stays null until a successful load,
     * and nothing here clears it.
     */
    var settings: CRMSettingsEntity.DataBean? = null
    /**
     * Runs show() at once when the settings are cached. Otherwise it fetches them with the user
     * credentials and the customer id, and calls show() only on an OK response. A failed or
     * rejected load caches nothing, so the next click retries. An OK response with null data still
     * calls show(), which is why both callers check settings != null.
     */
    fun loadSettings(show: () -> (Unit)) {
        settings?.let {
            show()
            return
        }
        val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/getSetting"), CRMSettingsEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("id", customerData?.id.toString())
        request.add("token", com.evsarel.getUser()?.token)
        this.request(request, object : ImplHttpResults<CRMSettingsEntity> {
            override fun onSucceed(what: Int, response: Response<CRMSettingsEntity>?) {
                if ((response?.get() as CRMSettingsEntity?)?.isOK ?: false) {
                    settings = (response?.get() as CRMSettingsEntity?)?.data
                    show()
                } else {
                    // The server's msg is preferred, and the fixed text with code 101 is used only
                    // when msg is null; transport failures use code 102 below.
                    ToastUtils.toastErrorInCenter((response?.get() as CRMSettingsEntity?)?.msg
                            ?: "code:101 暂无选项数据")

                }
            }

            override fun onFailed(what: Int, response: Response<CRMSettingsEntity>?) {
                ToastUtils.toastErrorInCenter("code:102 暂无选项数据！")
            }

        })
    }

    /**
     * Mirrors getCustomerTag over the track list: the picked mark_name goes into the clicked item
     * and the track's id goes into "op_signinfo_id".
     */
    fun trackTag(itm: JSONobj?, position: Int, fa: FormAdaputer) {
        loadSettings {

            if (settings != null) {
                val ad = OnlineOrderActivityTrackTagShowAdClosure1x1()
                ad.setItems(settings?.track?.toList())
                AlertDialog.newBuilder(this@OnlineOrderActivity)
                        .setTitle("追踪标记")
                        .setSingleChoiceItems(ad, -1, object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                val data = ad.getItem(which) as CRMSettingsEntity.DataBean.TrackBean
                                itm?.put(value, data.mark_name)
                                fa.notifyItemChanged(position)
                                FormLoader.setValueByFormKey(formLoader.allItems, "op_signinfo_id", data.id)
                                dialog.dismiss()
                            }
                        })
                        .create()
                        .show()

            }
        }
    }
}
