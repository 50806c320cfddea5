/*
 * Runs a guest registration form whose fields come from a JSON-configured FormLoader and are shown
 * through one adapter. On creation it fills the current user's details into the matching items.
 * Event bus handlers write picker results into paired name and id items in place, then refresh the
 * adapter. Pressing submit disables the button and shows a loading dialog. It checks required
 * items, then checks groups of related optional items, and only then posts the registration; every
 * failure path and both response callbacks dismiss the dialog and re-enable the button.
 */
package com.evsarel.erpsys.ui.activity.customer_registration

import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.activity.FormActivity
import com.evsarel.common.utils.L
import com.evsarel.common.utils.ToastUtils
import com.evsarel.common.getAbout
import com.evsarel.common.getHintCalc
import com.evsarel.common.value
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.crmsys.entitys.IntentionEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.ConsumptionTypeEntity
import com.evsarel.erpsys.entity.CustomerSourceEntity
import com.evsarel.erpsys.entity.CustomerZoneEntity
import com.evsarel.erpsys.entity.GustRegistrationEntity
import com.evsarel.erpsys.entity.OrderReceivingSiteEntity
import com.evsarel.erpsys.entity.OutletsReceptionEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.Subscribe

class CustomerRegistrationActivity : FormActivity() {

    // 配置 JSON 文件名
    private val jsonFileName = "register_children.json"

    // 初始化 FormLoader
    private val formLoader = FormLoader(jsonFileName)

    // 初始化 Adapter，传入展示的表单项列表
    private val adapter: FormAdaputer = FormAdaputer(formLoader.getShownItems())


    /**
     * Matches items by their display key (getKey), not their form key; if there is no current
     * user, each of these items gets null.
     */
    private fun fillUserInfo() {
        formLoader.getAllItems()?.forEach { obj ->
            when (FormLoader.getKey(obj)) {
                "登录人id" -> FormLoader.setValue(obj, getCurrentUser()?.staff_id)
                "店面" -> FormLoader.setValue(obj, getCurrentUser()?.shop_name)
                "店面号" -> FormLoader.setValue(obj, getCurrentUser()?.shop_code)
                "登记人" -> FormLoader.setValue(obj, getCurrentUser()?.staffname)
                "品牌id" -> FormLoader.setValue(obj, getCurrentUser()?.brandclass_id)
            }
        }
        // 通知 adapter 数据已更新
        adapter.notifyDataSetChanged()
    }

    /**
     * 提交客户信息
     */
    fun submitRegistration() {
        // The request URL joins the guest registration endpoint with the token.
        val f = Contact.getFullUrl(
            Contact.GUEST_REGISTRATION,
            Contact.TOKEN
        )
        val bean: JavaBeanRequest<GustRegistrationEntity>? = JavaBeanRequest<GustRegistrationEntity>(
            f,
            GustRegistrationEntity::class.java
        )

        // Staff id and token go in as request parameters, apart from the JSON body built below.
        bean!!.add("staff_id", getCurrentUser()?.staff_id)
        bean!!.add("token", getCurrentUser()?.token)

        // Items with a null or empty form key are skipped, so they are never sent; every other
        // item's value is sent as it stands, even when empty.
        formLoader.getAllItems()?.filter { !FormLoader.getFormKey(it).isNullOrEmpty() }
            ?.forEach {
                val key = FormLoader.getFormKey(it)
                val value = FormLoader.getValue(it)
                bean.addBodyJson(key, value)
            }
        bean!!.param2Json()


        request(0, bean, object : ImplHttpResults<GustRegistrationEntity> {
            override fun onSucceed(what: Int, response: Response<GustRegistrationEntity>?) {
                val gustRegistrationEntity = response?.get() as GustRegistrationEntity?
                if (gustRegistrationEntity != null && gustRegistrationEntity.isOK()) {
                    // Only a response that parses and reports isOK is recorded, together with the
                    // sent request and the current title.
                    OperatingRecord.get().recordRequest(
                        (response!!.get() as GustRegistrationEntity?)?.data,
                        bean,
                        title.toString(),
                        1
                    )
                } else {
                    // If the response itself is null, the message passed to the toast is null.
                    ToastUtils.showShort((if (response == null) null else response!!.get() as GustRegistrationEntity?)?.msg)
                }
                // Both callbacks end here, so the button disabled in commintButtnClick is always
                // usable again once a reply arrives.
                loadingDalog?.dismiss()
                val button = findViewById<Button>(R.id.btn_submint_order)
                button.setEnabled(true)
            }

            override fun onFailed(what: Int, response: Response<GustRegistrationEntity>?) {
                ToastUtils.toastErrorInCenter("提交失败")
                loadingDalog?.dismiss()
                val button = findViewById<Button>(R.id.btn_submint_order)
                button.setEnabled(true)
            }
        }, false, true)
    }

    fun getFormLoader(): FormLoader {
        return formLoader
    }

    /**
     * Writes a value into each item whose form key appears among the pairs, then redraws. Items
     * not named keep their value, and a pair with a null value still overwrites, since containsKey
     * is true. If a key repeats, mapOf keeps the last pair, so ("a" to 1, "a" to 2) stores 2.
     */
    fun updateFormValues(vararg kv: Pair<String, Any?>) {
        val map = mapOf(*kv)
        formLoader.getAllItems()?.forEach { obj ->
            val key = FormLoader.getFormKey(obj)
            if (map.containsKey(key)) {
                obj.put(value, map[key])
            }
        }
        // 通知刷新界面
        adapter.notifyDataSetChanged()
    }

    override fun commintButtnClick() {
        // The dialog is shown and the button disabled before any check, so each early exit below
        // has to undo both.
        loadingDalog?.show()
        val button = findViewById<Button>(R.id.btn_submint_order)
        button.setEnabled(false)

        // Required check: the first missing item shows its display key followed by "不能为空" and
        // stops the submit.
        formLoader.getAllItems()?.forEach { obj ->
            if (FormLoader.isMissing(obj)) {
                ToastUtils.showImageToastCenter(FormLoader.getKey(obj) + "不能为空")
                loadingDalog?.dismiss()
                val button = findViewById<Button>(R.id.btn_submint_order)
                button.setEnabled(true)
                // Because forEach is inline, this return leaves commintButtnClick itself, not just
                // the loop.
                return
            }
        }


        // Cleared only when a related-field group fails; return@validation leaves the whole run
        // block, so only the first failing item is reported.
        var flag = true

        // 选填校验：自身有值或任一关联项有值即通过
        run validation@{
            formLoader.getAllItems()?.forEach { obj ->
                if (FormLoader.hasAbout(obj)) {
                    val key = FormLoader.getKey(obj)
                    L.d("${key}aa=============选填校验开始===========")
                    if (FormLoader.getValue(obj).length > 0) {
                        L.d("${key}aa==值不为空下一个:${FormLoader.getValue(obj)}")
                        L.d("${key}aa===============选填校验结束(自己ok)===========")
                    } else {
                        // The about array holds form keys, and it is compared against each item's
                        // getFormKey below.
                        val listArr = obj.getJSONArray(getAbout())
                        var relatedOk = false
                        formLoader.getAllItems()?.forEach { obj2 ->
                            if (!relatedOk && listArr.contains(FormLoader.getFormKey(obj2)) && FormLoader.getValue(obj2).length > 0) {
                                L.d("aa==${FormLoader.getKey(obj2)} 值不为空下一个${FormLoader.getValue(obj2)}")
                                L.d("${key}aa=============选填校验结束（关联的ok）===========")
                                relatedOk = true
                            }
                        }
                        if (!relatedOk) {
                            L.d("${key}aa=============选填校验结束(空了)===========")
                            flag = false
                            // The message shown is the item's own hint text, not a generated one.
                            ToastUtils.showImageToastCenter(obj.getString(getHintCalc()))
                            loadingDalog?.dismiss()
                            button.setEnabled(true)
                            return@validation
                        }
                    }
                }
            }
        }

        if (flag) {
            // submitRegistration leaves the button disabled until a response callback re-enables
            // it.
            submitRegistration()
        }
    }




    //====================================================事件总线===============================================

    @Subscribe
    fun erpEventMsg(msg: EventMsgWrapper<OutletsReceptionEntity.DataBean?>){
        // EventBus picks subscribers by parameter class, and generic arguments are erased, so
        // every EventMsgWrapper post reaches every handler here; this check drops payloads of
        // other types.
        if (msg.msgType !is OutletsReceptionEntity.DataBean) return
        // A null staff name or staff id is stored as an empty string, not null.
        updateFormValues("Sales_staff" to (msg.msgType?.staffName ?: ""),
            "Sales_staff_number" to (msg.msgType?.staffID.orEmpty()))
    }

    @Subscribe
    fun erpEventMsg1(v: EventMsgWrapper<ConsumptionTypeEntity.DataBean?>){
        if (v.msgType !is ConsumptionTypeEntity.DataBean) return

        val bean = v.msgType
        val name = bean?.consumption_name
        val id = bean?.id
        // Name and id are written to separate items, so the shown text and the id that is
        // submitted stay paired.
        formLoader.getAllItems()?.forEach { obj ->
            if (FormLoader.getFormKey(obj).equals("Consultation_type")) {
                obj.put(value, name)
            }
            else if (FormLoader.getFormKey(obj).equals("Consultation_type_id")) {
                obj.put(value, id)
            }
        }
        adapter.notifyDataSetChanged()
    }


    @Subscribe
    fun erpEventMsg2(msg: EventMsgWrapper<CustomerZoneEntity.DataBean?>){
        if (msg.msgType !is CustomerZoneEntity.DataBean) return

        val bean= msg.msgType
        val type= msg.requestIntent?.getStringExtra("request_TAG")

        formLoader.getAllItems()?.forEach { obj ->
            if (FormLoader.getFormKey(obj).equals("Customer_area")) {
                obj.put(value, bean?.area_name)
            } else if (FormLoader.getFormKey(obj).equals("Customer_area_id")) {
                obj.put(value, bean?.id)
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun eventMsg3(v: EventMsgWrapper<CustomerSourceEntity.DataBean?>){
        if (v.msgType !is CustomerSourceEntity.DataBean) return

        val bean= v.msgType
        val name = bean?.cus_name
        val id = bean?.id
        formLoader.getAllItems()?.forEach { obj ->
            if (FormLoader.getFormKey(obj).equals("Customer_cource")) {
                obj.put(value, name)
            } else if (FormLoader.getFormKey(obj).equals("Customer_cource_id")) {
                obj.put(value, id)
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun eventMsg4(v: EventMsgWrapper<IntentionEntity.DataBean?>){
        if (v.msgType !is IntentionEntity.DataBean) return

        val bean = v.msgType
        val id = bean?.id
        val name = bean?.intention_name


        formLoader.getAllItems()?.forEach { obj ->
            if (FormLoader.getFormKey(obj).equals("Customer_intention")) {
                obj.put(value, name)
            } else if (FormLoader.getFormKey(obj).equals("Customer_intention_id")) {
                obj.put(value, id)
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun eventMsg5(msg: OrderReceivingSiteEntity.DataBean){
        updateFormValues(
            "Customer_orderaddress" to msg.acceptoraddress_name,
            "acceptor_addressid" to msg.id
        )
    }
    //===========================================================================================


    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "进客登记"
        // Registers the subscribers above so that picker results can reach this form.
        useEventBus()
        // Runs after super.onCreate, so the adapter refresh at its end happens once the base
        // activity has been set up.
        fillUserInfo()
    }
}
