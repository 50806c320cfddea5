/*
 * Shows a list of labelled work figures. The rows come from a form definition loaded from
 * "mywork.json", and their values come from a summary object fetched from the server. reload()
 * posts the start and end dates with the current user's staff id, shop code and token. On an OK
 * response it stores the data in summary and re-submits the same rows to the adapter. Each row
 * then looks up its value in summary by its own "tag" key.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.form.JsonFormImpl
import com.evsarel.erpsys.ui.activity.form.JsonFormInterface
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response

class MyWorkActivity : GuestLoadActivity() {
    /**
     * Replaced only by a successful, OK response in reload. While it is null, every value cell is
     * set to null text.
     */
    var summary: JSONObject? = null
    /**
     * The form is loaded when the activity is constructed, before onCreate. This lets items and
     * the adapter below be built from it during field initialisation.
     */
    private val form: JsonFormInterface = JsonFormImpl().apply { loadForm("mywork.json") }
    val items: List<JSONobj> = form.items.orEmpty()
    /**
     * The adapter is seeded with the form rows, so labels can appear before any summary arrives.
     */
    private val adapter = object : QuickAdapter<JSONObject>(R.layout.item_my_work, items) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val tvKey = helper.getView<TextView>(R.id.tvKey)
            val tvValue = helper.getView<TextView>(R.id.tvValue)
            val layoutParams = helper.getView<View>(R.id.content_layout)
                    .layoutParams as RecyclerView.LayoutParams

            // Optional top spacing taken from the form definition
            if (item.containsKey("offsetTop")) {
                // setMargins takes pixels, so an offsetTop of 16 gives 16px of space above this
                // row only.
                layoutParams.setMargins(0, item.getIntValue("offsetTop"), 0, 0)
            } else {
                // Recycled holders keep their old LayoutParams, so rows without offsetTop must
                // reset the margin explicitly.
                layoutParams.setMargins(0, 0, 0, 0)
            }

            tvKey.text = item.getString("key")
            // For example, a row whose tag is "orders" shows summary["orders"], or nothing if that
            // key is absent.
            tvValue.text = summary?.getString(item.getString("tag"))
        }
    }

    override fun getAdapter() = adapter

    override fun reload() {
        val url = Contact.getFullUrl(Contact.myWork)

        val request = FastJsonRequest(url).apply {
            add("start", startDate)
            add("end", endDate)
            add("staff_id", com.evsarel.getUser()?.staff_id)
            add("shop_code", com.evsarel.getUser()?.shop_code)
            add("token", com.evsarel.getUser()?.token)
        }

        // Failure shows the load-failure state and leaves summary untouched.
        request(request, object : ImplHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                showLoadFailure(true)
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                loadSucceed(true, true)
                // A non-OK response keeps the previous summary and only ends the loading state.
                if (isOK(response)) {
                    summary = getDataJsonObject(response)
                    // The row list does not change here; re-submitting it forces every row to
                    // rebind against the new summary.
                    workAdapter.updateAll(items)
                    loadSucceed(true, false)
                } else {
                    loadSucceed(true, false)
                }
            }
        })
    }

    /**
     * This returns the same instance as getAdapter(), so callbacks can reach the adapter by this
     * name.
     */
    val workAdapter: QuickAdapter<JSONObject>
        get() = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportToolbar()
        findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getSkinColor(R.color.windowBackgroundDark))
        title = "我的工作"

        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = workAdapter.data[position]
            }
        }
    }
}
