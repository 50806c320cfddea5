/*
 * Runs a form screen that books a CRM customer's visit to a shop. FormLoader builds the form items
 * from "appointment_store.json", and onCreate fills in the customer fields from the "data" extra.
 * Tapping an item opens a choice dialog, and EventBus subscribers write in picks made on other
 * screens. loadSettingsThen fetches the CRM settings once and caches them in settings, where the
 * sign and track dialogs read them. Submitting checks each item for a missing value before sales()
 * posts every item, then posts a refresh event and closes the screen.
 */
package com.evsarel.crmsys.ui.actvity

import com.evsarel.App
import android.content.DialogInterface
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.evsarel.getUser
import com.evsarel.common.formKey
import com.evsarel.common.value
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.eventmsg.getExeCode_Fresh
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.activity.FormActivity
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.FormLoader.Companion.formKey
import com.evsarel.crmsys.FormLoader.Companion.getKey
import com.evsarel.crmsys.FormLoader.Companion.isMissing
import com.evsarel.crmsys.FormLoader.Companion.setValueByFormKey
import com.evsarel.crmsys.FormLoader.Companion.value
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.crmsys.entitys.CRMSettingsEntity
import com.evsarel.crmsys.entitys.ConsumptionTypeEntity
import com.evsarel.crmsys.entitys.IntentionEntity
import com.evsarel.crmsys.entitys.ShopEntity
import com.evsarel.crmsys.entitys.StaffEntity
import com.evsarel.crmsys.ui.fragments.CustomerInformationFragment
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppointmentToShopActivity : FormActivity() {

    /**
     * Set once in onCreate from the intent extra. While it is null, sales() returns without
     * sending, and loadSettingsThen sends the text "null" as id, because toString on a null
     * receiver gives "null".
     */
    private var customer: CRMCustmoerEntity.DataBean? = null
    /**
     * Waits for the settings, then lists settings.sign. Picking an entry stores its tracksign as
     * the tapped row's shown value and its id in the "sign_id" item, then redraws only that row.
     */
    fun showSignDialog(nobj: JSONobj?, position: Int, fa: FormAdaputer) {
       // This check is still needed after loadSettingsThen, because a successful response can
       // carry null data.
       loadSettingsThen { if (settings != null) {
           val mAdapter=AppointmentToShopActivityGetCustomerTagShowAdClosure1x1()
           mAdapter.setItems(settings?.sign?.let { ArrayList(it) })
           AlertDialog.newBuilder(this)
                   .setTitle("客资标记")
                   .setSingleChoiceItems(mAdapter, -1, DialogInterface.OnClickListener { _, i ->
                       val item=mAdapter.getItem(i)!! as CRMSettingsEntity.DataBean.SignBean
                       nobj?.put(value, item.tracksign)
                       formLoader.getAllItems().setValueByFormKey("sign_id",item.id)
                       fa?.notifyItemChanged(position)
                   }).setNegativeButton("取消",null).create().show()
       } }
    }
    /**
     * Property initializers run in declaration order, so formLoader must stay above adapter, whose
     * initializer reads formLoader.getShownItems().
     */
    private val formLoader = FormLoader("appointment_store.json")
    /**
     * Read-only accessors that expose the private adapter, loader and settings to other code.
     */
    val formAdapter:FormAdaputer
        get() = adapter
    private val adapter = FormAdaputer(formLoader.getShownItems())
    private var settings: CRMSettingsEntity.DataBean? = null
    val formLoader1:FormLoader
        get() = formLoader
    // Runs show right away when the CRM settings are cached, otherwise after fetching them.
    fun loadSettingsThen(show: () -> Unit) {
        // A cached value skips the network, so only the first dialog opened pays for the request.
        if (settings != null) {
            show.invoke()
            return
        }
        val fullUrl = Contact.getFullUrl("__CRM__/index/App/getSetting")
        val mRequest = JavaBeanRequest(fullUrl, CRMSettingsEntity::class.java)
        mRequest.add("staff_id", com.evsarel.getUser()?.staff_id)
        mRequest.add("shop_code", com.evsarel.getUser()?.shop_code)
        // With no customer, this sends the text "null" rather than leaving the id out.
        mRequest.add("id", customer?.getId().toString())
        mRequest.add("token", com.evsarel.getUser()?.token)
        request(mRequest, object : IHttpResults<CRMSettingsEntity> {
            override fun onSucceed(what: Int, response: Response<CRMSettingsEntity>) {
                // Only an OK response caches the data and runs show. On any other result, nothing
                // is cached, no dialog appears, and the next call asks again.
                if ((response.get() as CRMSettingsEntity).isOK) {
                    settings = (response.get() as CRMSettingsEntity).data
                    show?.invoke()
                }
            }
        })
    }
    val settings1:CRMSettingsEntity.DataBean?
        get() = settings
    fun sales() {

        val fullUrl = Contact.getFullUrl("__CRM__/index/App/sales")
        val mRequest = JavaBeanRequest(fullUrl, SimpleEntity::class.java)
        // The request is built before this check but never sent when there is no customer.
        if (customer == null) {
            return
        }
        mRequest.add("customer_tel",customer?.getCustomer_tel() )

        mRequest.add("customer_wechat",customer?.getCustomer_wechat() )
        mRequest.add("staff_id", com.evsarel.getUser()?.staff_id)
        mRequest.add("shop_code", com.evsarel.getUser()?.shop_code)
        mRequest.add("token",com.evsarel.getUser()?.token)
        mRequest.add("noTrack",3)
        // Sends every form item, hidden ones included, under its formKey. The value goes as its
        // toString text, and a null value is sent as null.
        formLoader.getAllItems()?.forEach {
            mRequest.add(it.formKey,it.value?.toString())
        }
        request(mRequest, object : IHttpResults<SimpleEntity> {
            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                if (isOK(response)) {
                    ToastUtils.toastOkInCenter(getMsg(response))
                    // Tells the customer information page to refresh.
                    val wrapper = EventMsgWrapper<Any>(CustomerInformationFragment::class.java.name)
                    wrapper.exeCode = getExeCode_Fresh()
                    // The refresh is posted before onBackPressed, so the customer page is told to
                    // reload before this screen closes.
                    EventBus.getDefault().post(wrapper)
                    onBackPressed()
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }
        })

    }
    /**
     * Presetting the cache here lets loadSettingsThen skip its request.
     */
    fun setSettings(d: CRMSettingsEntity.DataBean?) {
        this.settings = d
    }
    /**
     * Same flow as showSignDialog, but over settings.track. The pick shows mark_name and stores
     * its id in the "op_signinfo_id" item.
     */
    fun showTrackDialog(nobj: JSONobj?, position: Int, fa: FormAdaputer) {
        loadSettingsThen {
            if (settings != null) {
                val mAdapter=AppointmentToShopActivityTrackTagShowAdClosure1x1()
                mAdapter.setItems(settings?.track?.let { ArrayList(it) })
                AlertDialog.newBuilder(this)
                        .setTitle("追踪标记")
                        .setSingleChoiceItems(mAdapter, -1, DialogInterface.OnClickListener { _, i ->
                            val item= mAdapter.getItem(i)!! as CRMSettingsEntity.DataBean.TrackBean
                            nobj?.put(value, item.mark_name)
                            fa?.notifyItemChanged(position)
                            formLoader.getAllItems().setValueByFormKey("op_signinfo_id",item.id)


                        }).setNegativeButton("取消",null).create().show()

            }


        }
    }
    /**
     * Stops at the first item that isMissing, showing a toast of its key followed by "不能为空".
     * sales() runs only when no item is missing.
     */
    override fun commintButtnClick() {

        formLoader.getAllItems()?.forEach {
            if (it.isMissing()) {
                ToastUtils.toastErrorInCenter("${it.getKey()}不能为空")
                return
            }
        }


       sales()
    }
    override fun getAdapter(): RecyclerView.Adapter<*>? {
       return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the intent has no extras. A missing "data" parcelable leaves customer
        // null, and the fields below are then filled with "".
        customer = intent.extras!!.getParcelable<CRMCustmoerEntity.DataBean>("data")
        useEventBus()
        // orEmpty lets a null item list skip prefilling. In a when, only the first matching branch
        // runs.
        for (item in formLoader.getAllItems().orEmpty()) {
            when (item.formKey) {
                "customer_name" -> {
                    item.value = (customer?.getCustomer_name() ?: "") as Any
                }
                "customer_tel" -> {
                    item.value = (customer?.getCustomer_tel() ?: "") as Any
                }
                "customer_wechat" -> {
                    item.value = (customer?.getCustomer_wechat() ?: "") as Any
                }
                "add_friend_time" -> {
                    item.value = (customer?.getAdd_friend_time() ?: "") as Any
                }
                "customer_tel" -> {
                    item.value = (customer?.getCustomer_tel() ?: "") as Any
                }
                "customer_id" -> {
                    // The value may be the id itself or "" when there is no customer, so its type
                    // varies.
                    item.value = (customer?.getId() ?: "") as Any
                }
            }
        }
        setTitle("预约进店")
        // Items whose formKey starts with "valid", in any case, get the fixed five-option dialog.
        // The others fall through to the formKey switch below.
        adapter.setOnItemClickListener { baseQuickAdapter, _, position ->

            val item = formAdapter.getItem(position)
            if (item?.getString(formKey)?.startsWith("valid",true) == true){
                val options= arrayOf("有效","待定","无效","驳回","反驳回")
                AlertDialog.newBuilder(this)
                        .setTitle(item?.getKey())
                        .setSingleChoiceItems(options, if (item != null) options.toList().lastIndexOf(item.value) else -1,
                                DialogInterface.OnClickListener { dialog, which ->
                                    item?.put(value,options[which])
                                    // The 1-based position of the option is stored. For example,
                                    // picking "无效" at index 2 stores 3 in "is_valid".
                                    formLoader.getAllItems().setValueByFormKey("is_valid",which+1)
                                    baseQuickAdapter?.notifyItemChanged(position)
                                    dialog?.dismiss()
                                }
                        )
                        .create()
                        .show()
                // Returning here keeps a "valid" item from also reaching the when below.
                return@setOnItemClickListener
            }
            // Only these two keys open a dialog. Tapping any other row does nothing here.
            when (item?.formKey) {
                "op_signinfo" -> {
                   showTrackDialog(item,position,formAdapter)

                }
                "sign_name" ->{
                    showSignDialog(item,position,formAdapter)
                }

            }

        }
    }
    /**
     * EventBus matches subscribers by the runtime class, so every EventMsgWrapper post reaches all
     * four handlers. Each one checks msgType's type to pick its own events. This one also requires
     * App.instance.previousActivity() to be this activity and the request intent's "data" extra to
     * equal the reception flag.
     */
    @Subscribe
    fun personSelect(msg: EventMsgWrapper<StaffEntity.DataBean>) {

        if (msg.msgType is StaffEntity.DataBean && App.instance.previousActivity() == this && msg.requestIntent?.getStringExtra("data").equals(StaffActivity.Flag.reception.value)) {
            val name = msg.msgType?.getStaffname()
            val id=msg.msgType?.getId()
            formLoader.getAllItems()?.forEach {

                // Writes the staff name and id into their paired form items. Keys that are not in
                // the form are left alone.
                when(it.formKey){
                    "reception_name"-> it.put(value,name)
                    "reception_id"->it.put(value,id)

                }

            }
            // Redraws the whole list, because the two changed rows' positions are not tracked.
            formAdapter.notifyDataSetChanged()
        }


    }
    @Subscribe
    fun postV(v: EventMsgWrapper<IntentionEntity.DataBean>) {
        // Ignores wrappers that carry other payloads or arrive while previousActivity() is another
        // screen.
        if (v.msgType !is IntentionEntity.DataBean || App.instance.previousActivity() != this) return

        val name = v.msgType?.intention_name
        val id=v.msgType?.id
        // Copies the chosen intention's name and id into the "customer_intention" pair.
        formLoader.getAllItems()?.forEach {

            when(it.formKey){
                "customer_intention"-> it.put(value,name)
                "customer_intention_id"->it.put(value,id)

            }

        }
        formAdapter.notifyDataSetChanged()

    }
    @Subscribe
    fun postsV(v: EventMsgWrapper<ConsumptionTypeEntity.DataBean>) {
        // Same guard as postV, for consumption-type picks.
        if (v.msgType !is ConsumptionTypeEntity.DataBean || App.instance.previousActivity() != this) return


        val name = v.msgType?.consumption_name
        val id=v.msgType?.id
        // Copies the chosen type's name and id into the "consultation_type" pair.
        formLoader.getAllItems()?.forEach {

            when(it.formKey){
                "consultation_type"-> it.put(value,name)
                "consultation_type_id"->it.put(value,id)

            }

        }
        formAdapter.notifyDataSetChanged()

    }

    @Subscribe
    fun shopSelected(msg: EventMsgWrapper<ShopEntity.DataBean>) {

        // Acts only on shop picks whose request intent's "data" extra equals the intention flag of
        // PhotoShopActivity.
        if (msg.msgType is ShopEntity.DataBean && App.instance.previousActivity() == this && msg.requestIntent?.getStringExtra("data").equals(PhotoShopActivity.Flag.intention.value)) {
            val name = msg.msgType?.getShop_name()
            // The shop code, not a numeric id, goes into "consulation_shop_code".
            val id=msg.msgType?.getShop_code()
            formLoader.getAllItems()?.forEach {

                when(it.formKey){
                    "consulation_shop"-> it.put(value,name)
                    "consulation_shop_code"->it.put(value,id)

                }

            }
        }
        // This redraw sits outside the check, so it runs for every ShopEntity wrapper that reaches
        // this handler, matched or not.
        formAdapter.notifyDataSetChanged()

    }
}
