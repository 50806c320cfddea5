/*
 * Shows a per-shop ranking of order counts for a date range. reload() first clears the list and
 * converts the inherited start and end dates to the numeric day format. It then requests the
 * grouped counts, using the cxType taken from the "index" extra, sorts the returned rows by
 * Summary in descending order and hands them to orderAdapter. orderAdapter marks the top three
 * rows with medal icons and hides the divider under the last row. onCreate only styles the date
 * bar, toolbar and title and turns off pull-to-refresh, so loading is driven by reload().
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.ui.actvity.GuestLoadActivity
import com.evsarel.erpsys.R
import com.yanzhenjie.nohttp.rest.Response

class TodayOrderCoun_V2_61Activity : GuestLoadActivity() {

    /**
     * Each row takes its rank from its position in mData, found with lastIndexOf, so rows with
     * equal content all take the position of the last one.
     */
    val orderAdapter = object : QuickAdapter<JSONObject>(R.layout.item_today_order_coun_v2_61, null) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val tv = helper.getView<TextView>(R.id.tv)
            val imgIcon = helper.getView<ImageView>(R.id.img_icon)
            val tvValue = helper.getView<TextView>(R.id.tvValue)
            val lastIndexOf = this.mData.lastIndexOf(item)
            // Positions 0, 1 and 2 get the first, second and third icons. Every other row hides
            // the icon and clears the compound drawables on tv, because recycled views can still
            // carry them.
            if (lastIndexOf < 3) {
                var drawable: Drawable? = null
                when {
                    lastIndexOf == 0 -> drawable = getDrawable(R.drawable.icon_first)
                    lastIndexOf == 1 -> drawable = getDrawable(R.drawable.icon_second)
                    lastIndexOf == 2 -> drawable = getDrawable(R.drawable.icon_third)
                }
                imgIcon.setImageDrawable(drawable)
                imgIcon.visibility = View.VISIBLE
            } else {
                imgIcon.visibility = View.GONE
                tv.setCompoundDrawables(null, null, null, null)
            }

            // Only the last row hides sb_line, so rows are separated by this view rather than by a
            // list decoration (see onCreate).
            if (lastIndexOf == data.size - 1) {
                helper.getView<View>(R.id.sb_line).visibility = View.GONE //分割线设置
            } else {
                helper.getView<View>(R.id.sb_line).visibility = View.VISIBLE //分割线设置
            }

            tvValue.setTextColor(getSkinColor(R.color.highlight_text))
            tvValue.gravity = Gravity.RIGHT
            tvValue.isEnabled = false // 禁用点击效果和长点击弹出菜单
            tv.text = item.getString("shop_name")
            tv.setPadding(0, 10, 10, 10)
            // Summary is shown as it is, followed by the unit, so a row with Summary 15 reads
            // "15单".
            tvValue.text = "${item.getString("Summary")}单"

        }

        override fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener?) {
            super.setOnItemClickListener(listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val headerView = layoutInflater.inflate(R.layout.item_form, null)
        findViewById<View>(R.id.in_search_date).setBackgroundColor(getSkinColor(R.color.today_order_bar_bg))
        orderAdapter.emptyView = emptyView
        // The same 10dp value is converted to pixels once and pads all four sides of the date bar.
        with(DensityUtils.dip2px(this, 10f)) {
            findViewById<View>(R.id.in_search_date).setPadding(this, this, this, this)
        }
        getToolbar()?.setBackgroundColor(getSkinColor(R.color.today_order_bar_bg))
        val smartRefresh = findViewById<SmartRefreshLayout>(R.id.srl_fresh)
        // Pull-to-refresh is disabled, so new data arrives only through reload().
        smartRefresh.isEnabled = false
        // The activity must be started with extras, or the !! throws. "title" is optional, and the
        // default title stays when it is missing.
        if (intent.extras!!.containsKey("title")) {
            setTitle(intent.extras!!.getString("title"))
        }
        // Removes the list-wide itemDecoration so the per-row sb_line is the only divider.
        findViewById<RecyclerView>(R.id.recycler_view).removeItemDecoration(itemDecoration)
        val tvOrderStartDate = findViewById<TextView>(R.id.tv_order_start_date)
        DrawableCompatUtil.tintDrawable(tvOrderStartDate, getSkinColor(R.color.today_order_date_tint))
        val tvOrderEndDate = findViewById<TextView>(R.id.tv_order_end_date)
        DrawableCompatUtil.tintDrawable(tvOrderEndDate, getSkinColor(R.color.today_order_date_tint))
    }

    // 页面布局
    override fun getLayoutId(): Int {
        return R.layout.activity_today_order_coun_v2_61
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return orderAdapter
    }

    override fun reload() {
        // Clears any headers and rows first so that repeated reloads start from an empty list.
        if (orderAdapter.headerLayoutCount > 0) {
            orderAdapter.removeAllHeaderView()
        }
        orderAdapter.setNewData(null)
        // The dates are held in the ONLY_DAY format and sent in the JUST_DAY_NUMBER format, with
        // both ends going through the same conversion.
        val startDate = DateUtil.String2String(this.startDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        val endDate = DateUtil.String2String(this.endDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        // Bundle.getInt yields 0 when "index" is absent, and that 0 is then sent as cxType.
        val type = intent.extras!!.getInt("index")

        val address = Contact.getFullUrl("__EPR__/SX_ChildErpAppNew/SX_BossShopOrderGroupCount?Token=%s&StartDate=%s&EndDate=%s&cxType=%s",
                Contact.TOKEN, startDate, endDate, type)


        request(FastJsonRequest(address), object : ImplHttpResults<JSONObject> {

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                emptyView.hideLoading()
                if (isOK(response)) {
                    // The result is a single page: hasMore is false, so no load-more follows.
                    loadSucceed(isSucceed = true, hasMore = false)
                    val list = getListJSONObject(response)
                    // sortBy is ascending, and the reverse below makes the order descending.
                    // Summaries 3, 10, 7 end up as 10, 7, 3, and the shop with 10 gets the first
                    // icon.
                    if (list.size > 1) {
                        list.sortBy { it.getIntValue("Summary") } //排序
                    }
                    list.reverse()


                    var iummary = 0  // 求和
                    for (jsonObject: JSONObject in list) {
                        iummary += jsonObject.getIntValue("Summary")
                    }
                    var jsonObject: JSONObject = JSONObject()
                    jsonObject.put("Summary", iummary)
                    jsonObject.put("shop_name", "订单总数")

                    orderAdapter.setNewData(list)
                }
                emptyView.showError(getMsg(response))
                loadSucceed(isSucceed = true, hasMore = false)
            }

            // On a failed request the list is emptied and the empty view shows a retry message.
            override fun onFailed(what: Int, response: Response<JSONObject>) {
                orderAdapter.setNewData(null)
                showLoadFailure(true)
                emptyView.showError("加载失败请重试")
            }
        })
    }

    fun setVi(headerView: View) {
    }

}
