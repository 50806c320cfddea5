/*
 * Shows one customer's details in a form and offers follow-up actions from the options menu, all
 * keyed by the customerId extra of the launching intent. Pull-to-refresh and the automatic first
 * refresh both call loadCustomerDetail, which fills each form row from the server reply. Marking a
 * loss takes two steps: the menu opens TextInputActivity, and the typed cause comes back as an
 * EventBus message that onMessageEvent turns into the loss request.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.TextInputActivity
import com.evsarel.erpsys.ui.activity.optin.FormBaseActivity
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class GuestInformationDetailsActivity : FormBaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so the form file is already chosen if the base class
        // reads it while it creates the screen.
        setFormFileName("crm_guest_informaion_details.json")
        var customerId = intent.getStringExtra ("customerId")
        super.onCreate(savedInstanceState)
        setTitle("$customerId 详情");
        useEventBus()
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableRefresh(true)
        var b = findViewById<Button>(R.id.btn_submint_order)
        b.visibility = View.GONE
        // Both a manual pull and the autoRefresh call below reach loadCustomerDetail through this
        // listener.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener (OnRefreshListener {
            loadCustomerDetail()
        });
        // Starts a refresh at once, so the details load as soon as the screen opens, without
        // waiting for the user to pull.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()

    }



    /**
     * 加载客户详情
     */
    fun loadCustomerDetail(){
        val request = FastJsonRequest(Contact.getFullUrl(Contact.customerDetail))
        request.add("id", intent.getStringExtra ("customerId"))
        request(request, object : IHttpResults<JSONObject?> {
            override fun onSucceed(what: Int, response: Response<JSONObject?>?) {
                // The indicator is stopped first, so it stops even when the reply has no data
                // object and the method returns early.
                findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                val guest = getDataJsonObject(response) ?: return
                val form = findViewById<RecyclerView>(R.id.recycler).adapter as BaseQuickAdapter<*, *>
                // Each row's formKey names a field of the customer object, and the row's value
                // takes that field's text. A key the customer object lacks gives null.
                form.data.forEach { (it as JSONObject)["value"] = guest.getString(it.getString("formKey")) }
                form.notifyDataSetChanged()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Each listener returns true so the click counts as handled. The ids 0 to 4 also fix the
        // display order.
        menu.add(0, 0, 0, "转订单").setOnMenuItemClickListener {
            val intent = Intent(this, GuestTransferOrderActivity::class.java)
            intent.putExtra("customerId", this.intent.getStringExtra("customerId"))
            startActivity(intent)
            true
        }
        menu.add(0, 1, 1, "预约进店").setOnMenuItemClickListener {

            this.startActivity(GuestAppointmentsActivity::class.java)

            true
        }
        menu.add(0, 2, 2, "标记流失").setOnMenuItemClickListener {
            // This only opens the input screen; onMessageEvent sends the loss request later, once
            // the cause comes back.
            val intent = Intent(this, TextInputActivity::class.java)
            intent.putExtra("title", "标记流失")

            startActivity(intent)
            true
        }
        menu.add(0, 3, 3, "标记有效").setOnMenuItemClickListener {
            val request = FastJsonRequest(Contact.getFullUrl(Contact.signValid))
            request.add("id", intent.getStringExtra ("customerId"))
            request.add("token",com.evsarel.getUser()?.token);
            request(request, object : IHttpResults<JSONObject?> {
                override fun onSucceed(what: Int, response: Response<JSONObject?>?) {
                }

            });
            true
        }
        menu.add(0, 4, 4, "标记无效").setOnMenuItemClickListener {
            true
        }
        return super.onCreateOptionsMenu(menu)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg : EventMsgWrapper<String>){
        // Only results from TextInputActivity that carry non-empty text are handled; any other
        // message on the bus is ignored.
        if(msg.requestIntent?.component?.className == TextInputActivity::class.java.name && !msg.msgType.isNullOrEmpty()){
            val missType =  msg.msgType
            if(missType != null){
                val request = FastJsonRequest(Contact.getFullUrl(Contact.loss))
                request.add("id", intent.getStringExtra ("customerId"))
                request.add("loss_cause", missType)
                request.add("token",com.evsarel.getUser()?.token);
                request(request,object : IHttpResults<JSONObject?>{
                    override fun onSucceed(what: Int, response: Response<JSONObject?>?) {
                        // A message with code 101 is posted to every subscriber once the server
                        // accepts the loss.
                        EventBus.getDefault().post(EventMsgWrapper<String>(exeCode = 101))
                    }

                })
                // The toast shows the cause right away, before the loss request has answered.
                ToastUtils.showImageToastCenter(missType)
            }
        }

    }
}
