/*
 * Shows the orders for a single day on a reused search screen, with the search box hidden and a
 * date picker in its place. A refresh of smart_refresh runs onRefresh, which asks the
 * SearchOrderByToay_V2_61 presenter for orders using the stored date as both start and end. The
 * presenter's callback fills orderAdapter and writes the count from the response header. Picking a
 * date from the right-hand nav drawable or from the options menu rewrites date and calls
 * autoRefresh, so the list follows the chosen day. onDestroy clears the presenter's references.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.adapters.order.OrderAdapter_V2_61
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.SearchOrderEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.erpsys.presenter.serch_order.SearchOrderByToay_V2_61
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.erpsys.ui.activity.search.SearchCommonActivity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration

import java.util.Calendar
import java.util.Date
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_search_common.*

class TodayOrder_V2_61Activity2 : SearchCommonActivity<OrderDataBean>(), com.evsarel.common.utils.TimePickerDialog.OnTimeSelectListener {


    // One picker instance is reused by the options menu, and its settings and listener are set
    // again on every click.
    val datePicker = com.evsarel.common.utils.TimePickerDialog()



    // The callback reaches orderAdapter, which is declared further down; this works because the
    // callbacks run only after construction has finished.
    private var searchOrder: SearchOrderByToay_V2_61 = SearchOrderByToay_V2_61(this, object : ISearchOrderResult<SearchOrderEntity, OrderDataBean> {
        override fun onSearchFailed(response: Response<SearchOrderEntity>?, what: Int) {
            // A failure with what 0 clears the list; other failures keep the rows already loaded.
            // Either way, refresh ends as failed and load-more is switched off.
            if (what == 0) {
                orderAdapter.clean()
            }
            smart_refresh.finishRefresh(false)
            smart_refresh.setEnableLoadMore(false)
        }

        override fun searchDataSucceed(list: List<OrderDataBean>?, isFresh: Boolean, isHaveMore: Boolean, wholeJsonObject: JSONObject?) {
            // The count falls back to "0" when Data or ordercount is missing; for example,
            // {"Data":{"ordercount":"5"}} shows 5.
            val ordercount = wholeJsonObject?.getJSONObject("Data")?.getString("ordercount")?:"0"
            tvListCount.text = "总订单:${ordercount}"
            if (isFresh) {
                // createAdapter hands back the same orderAdapter each time, so a fresh load
                // replaces that adapter's rows and a later page appends to them.
                createAdapter()?.setNewData(list)
            } else {
                createAdapter()?.apped(list)
            }
            finishRefresh(isFresh, isHaveMore)

        }

    }
    )

    // Held as a day string in JUST_DAY_NUMBER form and set to today at creation; both pickers
    // write it and onRefresh reads it.
    var date = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)

    val orderAdapter = OrderAdapter_V2_61()

    // Each call sets the item click listener again on the same field instance and returns that
    // instance.
    override fun createAdapter(): QuickAdapter<OrderDataBean>? {

        orderAdapter.setOnItemClickListener { adapter, view, position ->
            val item = orderAdapter.getItem(position)
            // getItem can give null, and in that case the tap opens nothing.
            item?.let {
                OrderDetailActivity.start(this@TodayOrder_V2_61Activity2, 0, it)
            }
        }
        return orderAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tv_nav_search_left.setOnClickListener { this.onBackPressedSupport() }
        in_search_nav.visibility = View.GONE
        supportToolbar()
        setTitle(title)
        val drawable = getSkinDrawable(R.drawable.icon_date)
        val drawable2 = DrawableCompatUtil.tintDrawable(drawable, getSkinColor(R.color.Skin_white2Day))
        // setCompoundDrawables draws nothing for a drawable with no bounds, so the bounds are set
        // to its minimum size first.
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
        tv_nav_search_right.setCompoundDrawables(null, null, drawable2, null)
        tv_nav_search_right.text = ""
        tv_nav_search_right.setDrawableRightClick { view ->
            KeyboardUtils.hideSoftInput(view)

            val builder = TimePickerView.Builder(
                    view?.context,
                    TimePickerView.OnTimeSelectListener { date, v ->
                        this.date = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
                        smart_refresh.autoRefresh()
                    })
            builder.isDialog(true)
            builder.setLayoutRes(R.layout.layout_pv_custom_tim)
            builder.setTitleText("日期选择")
            builder.setLineSpacingMultiplier(4.0F)
            // Only year, month and day can be picked.
            builder.setType(booleanArrayOf(true, true, true, false, false, false))
            builder.isCyclic(false)
            // selectable range: the last 12 months up to today
            builder.setRangDate(DateUtil.CalculateBefore(DateUtil.Calendar2Date(Calendar.getInstance()), 12), Calendar.getInstance())
            // The picker opens on the day currently shown.
            builder.setDate(DateUtil.string2Calendar(date, DateTemplate.JUST_DAY_NUMBER))
            builder.build().show(view, true)
        }
        tvListCount.visibility = View.VISIBLE
        // 15 dp is turned into pixels and used as padding on all four sides of the count header.
        val dp15 = DensityUtils.dip2px(this, 15F)
        tvListCount.setPadding(dp15, dp15, dp15, dp15)
        smr_history.setBackgroundColor(getSkinColor(R.color.SkinClassBGViewColor2Day))
        val basicItemDecoration = BasicItemDecoration(resources.getColor(R.color.SkinClassBGViewColor2Day), 0, DensityUtils.dp2px(this, 10f))
        basicItemDecoration.setOffset(0)
        basicItemDecoration.setDrawLast(true)
        smr_history.addItemDecoration(basicItemDecoration)
        smart_refresh.setBackgroundColor(getSkinColor(R.color.SkinClassBGViewColor2Day))
        smart_refresh.autoRefresh()


    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val drawable = resources.getDrawable(R.drawable.icon_date)
        val drawable2 = DrawableCompatUtil.tintDrawable(drawable, getSkinColor(R.color.Skin_white2Day))
        // The item is added with id 1 and a tinted date icon and is always shown in the toolbar.
        menu?.add(0, 1, 0, "")?.setIcon(drawable2)?.setOnMenuItemClickListener {
            datePicker.isDialog = true
            datePicker.mothSum = 120
            datePicker.title = "日期选择"
            datePicker.onTimeSelectListener = (object : com.evsarel.common.utils.TimePickerDialog.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {

                    this@TodayOrder_V2_61Activity2.date = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
                    smart_refresh.autoRefresh()
                }
            })
            datePicker.show(in_search_nav)
            return@setOnMenuItemClickListener true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)

    }


    // The presenter's requester and both callback references are nulled before the activity is
    // torn down.
    override fun onDestroy() {
        searchOrder.requester = null
        searchOrder.resultListener = null
        searchOrder.resultCallback = null
        super.onDestroy()
    }

    override fun onRefresh(layout: RefreshLayout?) {
        // Passing date twice limits the search to that single day.
        searchOrder.freshSearch("", date, date,true)
    }


    // This listener only stores the date and shows it in a toast; unlike the other pickers it does
    // not refresh the list.
    override fun onTimeSelect(date: Date, v: View) {
        this.date = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
        ToastUtils.showShort(this.date)
    }
}
