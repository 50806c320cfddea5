package com.evsarel.crmsys.ui.actvity

import com.evsarel.App
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.evsarel.common.Values
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.activity.FormActivity
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.crmsys.entitys.ChannelNameEntity
import com.evsarel.crmsys.entitys.ConsumptionTypeEntity
import com.evsarel.crmsys.entitys.IntentionEntity
import com.evsarel.crmsys.entitys.StaffEntity
import com.evsarel.erpsys.R
import com.evsarel.reloadUser
import com.yanzhenjie.nohttp.FileBinary
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * 客资提报: 新客资的表单; 渠道、消费类型、意向、追踪人从选择页带回. 提交时先逐张上传照片, 全部上传后提交客资
 */
class GuestInformationActivity : FormActivity() {
    private val formLoader = FormLoader("jsons/customer_res/customer.json")
    private val formAdapter = FormAdaputer(formLoader.getShownItems())

    override fun getAdapter(): RecyclerView.Adapter<*> = formAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useEventBus()
        setTitle("客资提报")
        FormLoader.setValuesByFormKeys(formLoader.getAllItems(),
                "dj_staff" to (reloadUser()?.staffname ?: ""), "dj_staff_id" to (reloadUser()?.staff_id ?: ""))
    }

    override fun commintButtnClick() {
        formLoader.getAllItems()?.forEach {
            if (FormLoader.isMissing(it)) {
                ToastUtils.toastErrorInCenter("${FormLoader.getKey(it)}不能为空")
                return
            }
        }
        findViewById<Button>(R.id.btn_submint_order).isEnabled = false
        val pictures = formLoader.getAllItems().orEmpty().filter { it.itemType == 5 }.mapNotNull { it.getJSONArray(Values) }
        val count = AtomicReference<Int?>(pictures.sumOf { it.size })
        if (count.get() == 0) return onAllPicUploaded()
        val failed = GuestInformationActivityCommintPicClosure2(this, count)
        pictures.forEach { pics ->
            for (i in 0 until pics.size) {
                toUpOne(pics.getJSONObject(i), GuestInformationActivityToUpInlinedForEachIndexedLambda1(i, this, pics) { all, index, ok, msg ->
                    if (!ok) {
                        failed(all.getJSONObject(index), msg ?: "上传中断异常")
                    } else {
                        count.set(count.get()!! - 1)
                        if (count.get() == 0) onAllPicUploaded()
                    }
                })
            }
        }
    }

    /** 上传一张照片, 成功后照片的 urlPath 为服务器地址 */
    fun toUpOne(item: JSONObject, callBack: (Boolean, String?) -> Unit) {
        val request = FastJsonRequest(Contact.getFullUrl(Contact.upload_img))
        request.add("file", FileBinary(File(item.getString("localPath"))))
        request.add("token", com.evsarel.getUser()?.token)
        request.add("main_position_code", com.evsarel.getUser()?.main_position_code)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request(request, GuestInformationActivityToUpOneClosure(callBack, item))
    }

    /** 照片都已上传: 提交客资 */
    fun onAllPicUploaded() {
        val request = FastJsonRequest(Contact.getFullUrl("__CRM__/index/App/addNewCustomer"))
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("brandclass", com.evsarel.getUser()?.brandclass)
        request.add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
        request.add("customer_type", 1)
        formLoader.getAllItems()?.forEach {
            val key = FormLoader.getFormKey(it)
            if (key.isEmpty()) return@forEach
            val pictures = it.getJSONArray(Values)
            request.add(key, if (it.itemType == 5) pictures?.joinToString(",") { p -> (p as JSONObject).getString("urlPath") } ?: ""
                    else FormLoader.getValue(it))
        }
        request(request, object : ImplHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                findViewById<Button>(R.id.btn_submint_order).isEnabled = true
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                findViewById<Button>(R.id.btn_submint_order).isEnabled = true
                if (isOK(response)) {
                    ToastUtils.toastOkInCenter(getMsg(response).replace("<br/>", "\n"))
                    finish()
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }
        })
    }

    /** 选择页带回的渠道 */
    @Subscribe
    fun channelSelected(msg: ChannelNameEntity.DataBean) {
        if (App.instance.previousActivity() != this) return
        setValues("customer_channel" to msg.channel_name, "customer_channel_id" to msg.id)
    }

    /** 选择页带回的消费类型、客户意向、追踪人 */
    @Subscribe
    fun picked(msg: EventMsgWrapper<Any>) {
        if (App.instance.previousActivity() != this) return
        when (val v = msg.msgType) {
            is ConsumptionTypeEntity.DataBean -> setValues("consultation_type" to v.consumption_name, "consultation_type_id" to v.id)
            is IntentionEntity.DataBean -> setValues("customer_intention" to v.intention_name, "customer_intention_id" to v.id)
            is StaffEntity.DataBean -> if (msg.requestIntent?.getStringExtra("data") == StaffActivity.Flag.sales.value)
                setValues("sales_staff" to v.staffname, "sales_staff_id" to v.id)
        }
    }

    private fun setValues(vararg values: Pair<String, Any?>) {
        FormLoader.setValuesByFormKeys(formLoader.getAllItems(), *values.map { it.first to (it.second ?: "") }.toTypedArray())
        formAdapter.notifyDataSetChanged()
    }
}
