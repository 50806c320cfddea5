/*
 * Shows a customer check-in form for the CRM, built from a JSON form definition, and sends it to
 * the server in two steps. FormLoader holds the form items: formAdapter shows its shownItems, and
 * both requests read its allItems. Tapping an item whose action matches a known picker opens an
 * OptionHelp screen tagged with a UrlTag. The choice comes back through EventBus to
 * onMessageEvent, which writes it into allItems. On commit, empty required items are checked
 * first. Then a phone-verification request is sent, and only a verified result leads to
 * submitRegistration.
 */
package com.evsarel.erpsys.ui.activity.customer_registration

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.evsarel.common.eventmsg.BaseMsg
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.activity.FormActivity
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.FormLoader.Companion.setValuesByFormKeys
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.R
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.ConsumptionTypeEntity
import com.evsarel.erpsys.entity.CustomerIntentionEntity
import com.evsarel.erpsys.entity.CustomerSourceEntity
import com.evsarel.erpsys.entity.CustomerZoneEntity
import com.evsarel.erpsys.entity.OrderReceivingSiteEntity
import com.evsarel.erpsys.entity.OutletsReceptionEntity
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegisterToCRMActivity : FormActivity()
{
    /**
     * This JSON form definition is given to FormLoader. The loader and the adapter are field
     * initializers, so both exist before onCreate attaches the click listener.
     */
    private val jsonFileName = "registertocrm.json"
    private val formLoader = FormLoader(jsonFileName)
    /**
     * getAdapter returns this same instance, so the list that FormActivity shows is the one
     * refreshed in onMessageEvent.
     */
    val formAdapter = FormAdaputer(formLoader.shownItems)

    /**
     * This is the second step and is called only from the verification success callback. The
     * loading dialog shown here is dismissed in both onFailed and onSucceed, so it closes whatever
     * the outcome.
     */
    fun submitRegistration()
    {

        loadingDalog?.setText("提交中请耐心等待")
        loadingDalog?.show()
        request(
                FastJsonRequest(Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_CRMOpenGuestCRM?Token=%s", Contact.TOKEN))
                        .apply {
                            // Each form item is sent under its form key. If allItems is null, only
                            // the current-user fields below go into the body.
                            formLoader.allItems?.forEach {
                                addBodyJson(FormLoader.getFormKey(it), FormLoader.getValue(it))
                            }
                            // getCurrentUser() is called again for each field and may return null,
                            // so any of these values may be null.
                            addBodyJson("brandclass", getCurrentUser()?.brandclass)
                            addBodyJson("staff_id", getCurrentUser()?.staff_id)
                            addBodyJson("staff_name", getCurrentUser()?.staffname)
                            addBodyJson("brandclass_id", getCurrentUser()?.brandclass_id)
                            addBodyJson("shop_name", getCurrentUser()?.shop_name)
                            addBodyJson("shop_code", getCurrentUser()?.shop_code)
                            // This runs last, once every body field has been added.
                            param2Json()
                        },
                object : ImplHttpResults<JSONObject>
                {
                    override fun onFailed(what: Int, response: Response<JSONObject>?)
                    {
                        super.onFailed(what, response)
                        loadingDalog?.dismiss()
                    }

                    override fun onSucceed(what: Int, response: Response<JSONObject>)
                    {
                        // On a non-OK response the dialog shows the server's own message instead
                        // of the fixed success text.
                        val msg = getMsg(response)
                        val result = if (isOK(response)) "提交成功" else msg
                        AlertDialog.newBuilder(this@RegisterToCRMActivity).setTitle("提交结果").setNegativeButton("确定", null)
                                .setMessage(result).show()
                        loadingDalog?.dismiss()
                    }
                }
        )
    }

    /**
     * forEach is inline, so the return inside it exits commintButtnClick itself. The first missing
     * item, in allItems order, is named in a toast and no request is sent. If two items are empty,
     * only the first is reported.
     */
    override fun commintButtnClick()
    {
        formLoader.allItems?.forEach {
            if (FormLoader.isMissing(it))
            {
                ToastUtils.showImageToastCenter(FormLoader.getKey(it) + "不能为空")
                return
            }
        }
        // The verification body carries the same form and user fields as the submission, plus
        // dj_staff and dj_staff_id, both taken from the current user.
        request(
                FastJsonRequest(Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_CRMGuestVerificationPhone?Token=%s", Contact.TOKEN))
                        .apply {
                            formLoader.allItems?.forEach {
                                addBodyJson(FormLoader.getFormKey(it), FormLoader.getValue(it))
                            }
                            addBodyJson("brandclass", getCurrentUser()?.brandclass)
                            addBodyJson("staff_id", getCurrentUser()?.staff_id)
                            addBodyJson("staff_name", getCurrentUser()?.staffname)
                            addBodyJson("brandclass_id", getCurrentUser()?.brandclass_id)
                            addBodyJson("dj_staff", getCurrentUser()?.staffname)
                            addBodyJson("dj_staff_id", getCurrentUser()?.staff_id)
                            addBodyJson("shop_name", getCurrentUser()?.shop_name)
                            addBodyJson("shop_code", getCurrentUser()?.shop_code)
                            param2Json()
                        },
                object : ImplHttpResults<JSONObject>
                {
                    override fun onSucceed(what: Int, response: Response<JSONObject>)
                    {
                        // Only an OK verification leads to the actual registration. Otherwise the
                        // server's message is shown as a short toast.
                        if (isOk(response))
                        {
                            submitRegistration()
                        } else
                        {
                            toastShort(getMsg(response))
                        }
                    }
                }
        )
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = formAdapter

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportToolbar()
        setCenterTitle("进客登记CRM")
        // The toolbar's own title is cleared after it becomes the action bar, leaving only the
        // text set by setCenterTitle.
        toolbar.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This registration lets onMessageEvent, an EventBus subscriber, receive the values chosen
        // in the picker screens opened below.
        useEventBus()
        // The tapped item's action string selects which picker to open, and each picker's urlTag
        // matches a branch in onMessageEvent. A null item or any other action matches no branch,
        // because the when has no else, so nothing opens.
        formAdapter.setOnItemClickListener { _, _, position ->
            when (formAdapter.getItem(position)?.let { FormLoader.getAction(it) })
            {
                "接单点" -> startActivity(OptionHelp(this).apply {
                    title = getString(R.string.order_receiving_site)
                    urlTag = OptionHelp.UrlTag.ORDER_RECEIVING_SITE
                }.build());
                "客户分区" -> startActivity(OptionHelp(this).apply {
                    title = getString(R.string.customer_zone)
                    urlTag = OptionHelp.UrlTag.CUSTOMER_ZONE
                }.build());
                "客户意向" -> startActivity(OptionHelp(this).apply {
                    title = "客户意向"
                    urlTag = OptionHelp.UrlTag.CUSTOMER_INTENTION
                }.build());
                "客户来源" -> startActivity(OptionHelp(this).apply {
                    title = "客户来源"
                    urlTag = OptionHelp.UrlTag.CUSTOMER_SOURCE
                }.build());
                "消费类型" -> startActivity(OptionHelp(this).apply {
                    title = getString(R.string.consumption_type)
                    urlTag = OptionHelp.UrlTag.CONSUMPTION_TYPE
                }.build());
                "门市顾问" -> startActivity(OptionHelp(this).apply {
                    title = getString(R.string.outlets_reception)
                    urlTag = OptionHelp.UrlTag.OUTLETS_RECEPTION
                }.build())
            }
        }
    }

    /**
     * This handler runs on the main thread, so it can notify the adapter directly. singleChecked
     * is cast to the DataBean type tied to the message's urlTag, so whoever sends the message must
     * supply that type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseMsg<*>)
    {
        when (msg.urlTag)
        {
            OptionHelp.UrlTag.CUSTOMER_ZONE -> {
                val single = msg.singleChecked as CustomerZoneEntity.DataBean
                // Most branches write two form keys: the chosen record's id and its display name.
                formLoader.allItems.setValuesByFormKeys("customer_area_id" to single.id, "customer_area" to single.area_name)
            }
            OptionHelp.UrlTag.OUTLETS_RECEPTION -> {
                val single = msg.singleChecked as OutletsReceptionEntity.DataBean
                formLoader.allItems.setValuesByFormKeys("reception_name_id" to single.id, "reception_name" to single.staffName)
            }
            OptionHelp.UrlTag.CONSUMPTION_TYPE -> {
                val single = msg.singleChecked as ConsumptionTypeEntity.DataBean
                formLoader.allItems.setValuesByFormKeys("consultation_type_id" to single.id, "consultation_type" to single.consumption_name)
            }
            OptionHelp.UrlTag.CUSTOMER_SOURCE -> {
                val single = msg.singleChecked as CustomerSourceEntity.DataBean
                formLoader.allItems.setValuesByFormKeys("customer_cource_id" to single.id, "customer_cource" to single.cus_name)
            }
            OptionHelp.UrlTag.CUSTOMER_INTENTION -> {
                val single = msg.singleChecked as CustomerIntentionEntity.DataBean
                formLoader.allItems.setValuesByFormKeys("customer_intention_id" to single.id, "customer_intention" to single.intention_name)
            }
            OptionHelp.UrlTag.ORDER_RECEIVING_SITE -> {
                val single = msg.singleChecked as OrderReceivingSiteEntity.DataBean
                // The order-receiving-site branch writes only the address name. No id key is set
                // for it.
                formLoader.allItems.setValuesByFormKeys("customer_orderaddress" to single.acceptoraddress_name)
            }
            else -> {}
        }
        // This runs for every message, including tags that fall into the empty else branch, and
        // redraws the whole list.
        formAdapter.notifyDataSetChanged()
    }
}
