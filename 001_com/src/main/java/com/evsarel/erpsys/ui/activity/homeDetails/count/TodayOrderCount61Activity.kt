/*
 * Shows per-shop order counts for a date range as a list, under a header row that holds the
 * overall total. reload clears the header and rows, reformats the inherited startDate and endDate,
 * and requests the todayOrderCount endpoint with the token. On an isOK response, the first entry
 * of "allhz" fills the header view vi, and the "allmx" array becomes the adapter rows that convert
 * renders. vi is a lateinit inflated in onCreate, so onCreate must run before any reload reaches
 * the success path.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.count

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.crmsys.ui.actvity.GuestLoadActivity
import com.evsarel.erpsys.R
import com.yanzhenjie.nohttp.rest.Response

class TodayOrderCount61Activity : GuestLoadActivity() {

    /**
     * Row adapter: each JSONObject from "allmx" becomes one item_form row, with shop_name on the
     * left and count on the right.
     */
    val orderAdapter: QuickAdapter<JSONObject> = object :
        QuickAdapter<JSONObject>(R.layout.item_form, null) {

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val count = item.getString("count")
            val shopName = item.getString("shop_name")
            val tvLeft = helper.getView<TextView>(R.id.tv_info_name)
            val tvRight = helper.getView<TextView>(R.id.tv_info_count)
            // The right text is disabled, tinted with the skin's layer color and right-aligned;
            // the header row written in reload only gets the disabled state and texts.
            tvRight.isEnabled = false
            tvLeft.setText("${shopName}:")
            tvRight.setText("${count}单")
            tvRight.setTextColor(getSkinColor(R.color.app_color_layer))
            tvRight.setGravity(Gravity.RIGHT)
        }
    }

    /**
     * Header row inflated from the same item_form layout as the list rows; reload writes the
     * overall key and total into it.
     */
    lateinit var vi: View

    override fun reload() {
        // Dropping any existing header first keeps repeated reloads from stacking headers; the
        // success path adds it back only when none is present.
        if(orderAdapter.headerLayoutCount > 0) {
            orderAdapter.removeAllHeaderView()
        }
        orderAdapter.setNewData(null)
        // Both bounds go from the ONLY_DAY pattern to JUST_DAY_NUMBER, then into the URL after the
        // token in start, end order.
        val start = DateUtil.String2String(startDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        val end = DateUtil.String2String(endDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        val url = Contact.getFullUrl(
                Contact.todayOrderCount,
                Contact.TOKEN,
                start,
                end
                )
        request(FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                emptyView.showLoading()
                // Header and rows are filled only when isOK accepts the response.
                if (isOK(response)) {
                    if (orderAdapter.headerLayoutCount <= 0) {
                        orderAdapter.addHeaderView(vi)
                    }
                    loadSucceed( true, false)
                    // Only the first allhz entry is read: its value is the grand total shown on
                    // the right, and its key is the label on the left.
                    val all = getDataJsonObject(response).getJSONArray("allhz").getJSONObject(0).getString("value");
                    val who = getDataJsonObject(response).getJSONArray("allhz").getJSONObject(0).getString("key");
                    val details = getDataJsonObject(response).getJSONArray("allmx");
                    // allmx is serialized and parsed back into a List of JSONObject so it can be
                    // passed to setNewData.
                    val l = JSON.parseArray(details.toString(), JSONObject::class.java)
                        val tvLeft = vi.findViewById<TextView>(R.id.tv_info_name)
                        val tvRight = vi.findViewById<TextView>(R.id.tv_info_count)
                        tvRight.isEnabled = false
                        tvLeft.setText("$who:")
                        tvRight.setText("${all}单")
                    orderAdapter.setNewData(l)
                }
                emptyView.showError(getMsg(response))
                loadSucceed( true, false)
            }

            // On failure the rows are cleared and a retry message is shown; the header stays off
            // because reload removed it before the request.
            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                orderAdapter.setNewData(null)
                showLoadFailure(true)
                emptyView.showError("加载失败请重试")
            }
        })
    }

    /**
     * The base class uses this as the list's adapter, so the list shows orderAdapter's rows and
     * header.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return orderAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before any reload can write into it or add it as a header.
        vi = layoutInflater.inflate(R.layout.item_form, null)
        title = "今日订单量"
        // With no rows, the adapter shows the inherited emptyView, whose loading and error states
        // the request callbacks drive.
        orderAdapter.emptyView = emptyView
    }
}
