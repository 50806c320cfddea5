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

class TodayOrder_V2_61Activity2 : SearchCommonActivity<OrderDataBean>(), com.evsarel.common.utils.TimePickerDialog.OnTimeSelectListener {


    val datePicker = com.evsarel.common.utils.TimePickerDialog()



    private var searchOrder: SearchOrderByToay_V2_61 = SearchOrderByToay_V2_61(this, object : ISearchOrderResult<SearchOrderEntity, OrderDataBean> {
        override fun onSearchFinished(response: Response<SearchOrderEntity>?, what: Int) {
            if (what == 0) {
                orderAdapter.clean()
            }
            smart_refresh.C(false)
            smart_refresh.N(false)
        }

        override fun onSearchSuccess(list: List<OrderDataBean>?, isFresh: Boolean, isHaveMore: Boolean, wholeJsonObject: JSONObject?) {
            val ordercount = wholeJsonObject?.getJSONObject("Data")?.getString("ordercount")?:"0"
            tvListCount.text = "总订单:${ordercount}"
            if (isFresh) {
                createAdapter()?.setNewData(list)
            } else {
                createAdapter()?.apped(list)
            }
            finishRefresh(isFresh, isHaveMore)

        }

    }
    )

    var date = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)

    val orderAdapter = OrderAdapter_V2_61()

    override fun createAdapter(): QuickAdapter<in OrderDataBean>? {

        orderAdapter.setOnItemClickListener { adapter, view, position ->
            val item = orderAdapter.getItem(position)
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
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight())
        tv_nav_search_right.setCompoundDrawables(null, null, drawable2, null)
        tv_nav_search_right.text = ""
        tv_nav_search_right.setDrawableRightClick { view ->
            KeyboardUtils.a(view)

            val builder = TimePickerView.Builder(
                    view?.context,
                    TimePickerView.OnTimeSelectListener { date, v ->
                        this.date = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
                        smart_refresh.d()
                    })
            builder.V(true)
            builder.X(2131231324)
            builder.e0("日期选择")
            builder.Z(4.0F)
            builder.f0(booleanArrayOf(true, true, true, false, false, false))
            builder.U(false)
            // selectable range: the last 12 months up to today
            builder.a0(DateUtil.CalculateBefore(DateUtil.Calendar2Date(Calendar.getInstance()), 12), Calendar.getInstance())
            builder.Y(DateUtil.string2Calendar(date, DateTemplate.JUST_DAY_NUMBER))
            builder.T().z(view, true)
        }
        tvListCount.visibility = View.VISIBLE
        val dp15 = DensityUtils.dip2px(this, 15F)
        tvListCount.setPadding(dp15, dp15, dp15, dp15)
        smr_history.setBackgroundColor(getSkinColor(R.color.SkinClassBGViewColor2Day))
        val basicItemDecoration = BasicItemDecoration(resources.getColor(R.color.SkinClassBGViewColor2Day), 0, DensityUtils.dp2px(this, 10f))
        basicItemDecoration.setMargin(0)
        basicItemDecoration.setDrawEdge(true)
        smr_history.addItemDecoration(basicItemDecoration)
        smart_refresh.setBackgroundColor(getSkinColor(R.color.SkinClassBGViewColor2Day))
        smart_refresh.d()


    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val drawable = resources.getDrawable(R.drawable.icon_date)
        val drawable2 = DrawableCompatUtil.tintDrawable(drawable, getSkinColor(R.color.Skin_white2Day))
        menu?.add(0, 1, 0, "")?.setIcon(drawable2)?.setOnMenuItemClickListener {
            datePicker.setDialog(true)
            datePicker.setMothSum(120)
            datePicker.setTitle("日期选择")
            datePicker.setOnTimeSelectListener(object : com.evsarel.common.utils.TimePickerDialog.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {

                    this@TodayOrder_V2_61Activity2.date = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
                    smart_refresh.d()
                }
            })
            datePicker.show(in_search_nav)
            return@setOnMenuItemClickListener true
        }?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)

    }


    override fun onDestroy() {
        searchOrder.setRequester(null)
        searchOrder.setResultListener(null)
        searchOrder.setResultCallback(null)
        super.onDestroy()
    }

    override fun onRefresh(layout: RefreshLayout?) {
        searchOrder.freshSearch("", date, date,true)
    }


    override fun onTimeSelect(date: Date, v: View) {
        this.date = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
        ToastUtils.showShort(this.date)
    }
}
