/*
 * Lists the orders of one chosen day and shows their total count above the list. selectedDate
 * starts at today. onCreate wires a date picker to the right side of the search bar; picking a
 * date updates selectedDate and triggers an auto-refresh. onRefresh passes selectedDate to
 * searchCommand as both start and end date. searchCommand reports back through its listener, which
 * replaces or appends rows in orderAdapter and updates the count label, and onDestroy clears the
 * command's callbacks.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.evsarel.erpsys.ui.widget.AdjustDrawableTextView
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.TextViewDrawableClickView
import com.yanzhenjie.nohttp.rest.Response

import java.util.Calendar
import java.util.Date

class TodayOrder_V2_61Activity : SearchCommonActivity<OrderDataBean>(), TimePickerDialog.OnTimeSelectListener {

    /**
     * The listener reads orderAdapter, which is declared further down. This works because the
     * callbacks run only after construction has finished.
     */
    private var searchCommand = SearchOrderByToay_V2_61(this, object : ISearchOrderResult<SearchOrderEntity, OrderDataBean> {

        override fun onSearchFailed(response: Response<SearchOrderEntity>?, curPage: Int) {
            // Only a failure on the first page (curPage 0) empties the list, so a failed later
            // page keeps the rows already shown. The refresh is then ended as failed and load-more
            // is turned off.
            if (curPage == 0) {
                orderAdapter.clean()
            }
            findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh(false)
            findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(false)
        }

        override fun searchDataSucceed(data: List<OrderDataBean>?, isRefresh: Boolean, hasMore: Boolean, resultObject: JSONObject?) {
            // ordercount falls back to "0" when resultObject, its Data object or the field is
            // missing, so the label reads "总订单:0" instead of showing null.
            var r = resultObject?.getJSONObject("Data")
            var orderCount= r?.getString("ordercount") ?:"0"
            findViewById<TextView>(R.id.tvListCount).setText("总订单:"+orderCount)
            if (isRefresh) {
                //                重置数据
                createAdapter()?.setNewData(data)
            } else {
                //                追加数据
                createAdapter()?.apped(data)
            }
            finishRefresh(isRefresh, hasMore)
        }

    })

    /**
     * Re-assigns the item click listener on every call. A tap opens OrderDetailActivity for the
     * tapped order, and a position with no item does nothing.
     */
    override fun createAdapter(): QuickAdapter<OrderDataBean> {
        orderAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                orderAdapter.getItem(position)?.let { OrderDetailActivity.start(this@TodayOrder_V2_61Activity, 0, it) }
            }
        }
        return orderAdapter
    }

    /**
     * Kept in the JUST_DAY_NUMBER format. The picker writes back in the same format, so the value
     * can be parsed again as the preselected date.
     */
    var selectedDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
    val orderAdapter = OrderAdapter_V2_61()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_left).setOnClickListener {
            onBackPressedSupport()
        }


            val cal = getSkinDrawable(R.drawable.icon_date)
            val mcal = DrawableCompatUtil.tintDrawable(cal, getSkinColor(R.color.highlight_text))
            // setCompoundDrawables draws with the bounds as they are set, so the drawable is first
            // sized to its minimum width and height.
            mcal.setBounds(0, 0, mcal.minimumWidth, mcal.minimumHeight)
            findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right).setCompoundDrawables(null, null, mcal, null)

        var tvNavSearchRightView = findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right)
        // The right view shows only the tinted date icon, with no text.
        tvNavSearchRightView.setText("")
                findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right).setDrawableRightClick(object : TextViewDrawableClickView.DrawableRightClickListener {
                    override fun onDrawableRightClick(v: View?) {
                        // v must be non-null here, and the keyboard is hidden before the picker
                        // opens.
                        KeyboardUtils.hideSoftInput(v!!)
                        // The picker offers year, month and day only, ends at today, and opens on
                        // the current selectedDate.
                        val pvTime = TimePickerView.Builder(v?.context, object : TimePickerView.OnTimeSelectListener {
                            override fun onTimeSelect(date: Date?, vx: View?) {
                                // Storing the date and then auto-refreshing makes onRefresh run a
                                // new search for that day.
                                selectedDate = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
                                R.id.smart_refresh.let {
                                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
                                }
                            }
                        })
                                .isDialog(true)
                                .setLayoutRes(R.layout.layout_pv_custom_tim)
                                .setTitleText("日期选择")
                                .setLineSpacingMultiplier(4.0f)
                                .setCancelColor(getSkinColor(R.color.highlight_text))
                                .setSubmitColor(getSkinColor(R.color.highlight_text))
                                .setType(booleanArrayOf(true, true, true, false, false, false))
                                .isCyclic(false)
                                .setRangDate(DateUtil.CalculateBefore(DateUtil.Calendar2Date(Calendar.getInstance()), 12), Calendar.getInstance())// 可选日期范围
                                .setDate(DateUtil.string2Calendar(selectedDate, DateTemplate.JUST_DAY_NUMBER)) // 设置选中时间
                                .build()
                        pvTime.show(v, true)
                    }
                })
        findViewById<TextView>(R.id.tvListCount).setVisibility(View.VISIBLE)
        with(DensityUtils.dip2px(this@TodayOrder_V2_61Activity, 15f)) {
            findViewById<TextView>(R.id.tvListCount).setPadding(this, this, this, this)
        }

        findViewById<RecyclerView>(R.id.smr_history).setBackgroundColor(getSkinColor(R.color.today_order_list_bg))
        // A 10dp gap in the list background colour is drawn between items and, with setDrawLast,
        // after the last item too.
        val decoration = BasicItemDecoration(resources.getColor(R.color.today_order_list_bg), 0, DensityUtils.dp2px(this, 10f))
        decoration.setOffset(0)
        decoration.setDrawLast(true)
        findViewById<RecyclerView>(R.id.smr_history).addItemDecoration(decoration)
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setBackgroundColor(getSkinColor(R.color.today_order_list_bg))
        // Starts the first load, for today's date, as soon as the screen is built.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()


    }

    /**
     * Before the base teardown, drops the command's references to the requester and to both
     * callbacks, including the listener above that captures this activity.
     */
    override fun onDestroy() {
        searchCommand.requester = null
        searchCommand.resultListener = null
        searchCommand.resultCallback = null
        super.onDestroy()
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Passes selectedDate as both start and end date, with an empty first argument.
        searchCommand.freshSearch("", selectedDate, selectedDate, true)
    }

    /**
     * Only stores and toasts the date. The picker opened in onCreate uses its own listener, which
     * also starts a refresh.
     */
    override fun onTimeSelect(date: Date, v: View) {
        selectedDate = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
        ToastUtils.showShort(selectedDate)
    }

}
