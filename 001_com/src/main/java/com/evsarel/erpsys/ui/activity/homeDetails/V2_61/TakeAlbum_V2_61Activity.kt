/*
 * Lists pickup orders in three date-range tabs (yesterday, today, last 7 days), and each tab is a
 * paged list fetched from the take_album_v2_61 endpoint. The activity builds one fragment per tab
 * and hands them to the pager by index. It sends the date picker, the search box and tab selection
 * to whichever fragment sits at view_pager.currentItem. Each fragment keeps its own date range,
 * keyword, page index and running order count. A generation counter lets a fragment ignore replies
 * from first-page loads that a newer one has replaced.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.common.getListObject
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.erpsys.ui.widget.AdjustDrawableTextView
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.erpsys.ui.widget.TextViewDrawableClickView
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_take_album.*
import java.util.Date
import solid.ren.skinlibrary.utils.SkinResourcesUtils

/**
 * Hosts the tab strip and search bar; it holds no order data itself and only forwards user actions
 * to the visible fragment.
 */
class TakeAlbum_V2_61Activity : TitleNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_album)
        tv_nav_search_left.setOnClickListener {
            onBackPressedSupport()
        }
        in_search_nav.setBackgroundColor(getSkinColor(R.color.baseBackground))
        // setCompoundDrawables draws nothing without bounds, so the tinted calendar icon gets its
        // own minimum size before it is placed at the right of the nav text.
        val calendar = getSkinDrawable(R.drawable.icon_date)
        val drawable = DrawableCompatUtil.tintDrawable(calendar, getSkinColor(R.color.themePrimary))
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv_nav_search_right.setCompoundDrawables(null, null, drawable, null)
        // Tapping the calendar icon opens a picker; a chosen day D becomes both start and end, so
        // the visible tab then lists only orders of day D, with its keyword kept.
        tv_nav_search_right.setDrawableRightClick(TextViewDrawableClickView.DrawableRightClickListener {
            TimePickerDialog().apply {
                isDialog = true
                mothSum = 120
                title = "日期选择"
                onTimeSelectListener = object : TimePickerDialog.OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View) {
                        val day = DateUtil.dateToString(date, DateTemplate.ONLY_DAY)
                        // This range lasts only until reloadData runs, for example on a tab tap,
                        // because reloadData reads the dates back from the fragment arguments.
                        fragments[view_pager.currentItem].filterByDate(day, day)
                    }
                }
                show(in_search_nav)
            }
        })
        tiet_nav_search.hint = "请输入订单号"
        //处理过滤事件
        tiet_nav_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // search stores the keyword and starts a pull-refresh, which reloads from page 0.
                fragments[view_pager.currentItem].search(tiet_nav_search.text.toString())
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        //tablayout
        tableLayout.setSelectedTabIndicatorColor(getSkinColor(R.color.themePrimary))
        tableLayout.setTabTextColors(getSkinColor(R.color.fontLv2),getSkinColor(R.color.themePrimary))
        // Titles are matched to the fragments list by index: 0 yesterday, 1 today, 2 last 7 days.
        val strings = arrayListOf(
            "昨日",
            "今日",
            "近7天"
        )
        // Cleared so the list holds exactly the three fragments added below, in tab order.
        fragments.clear()

        // nd is today as a day string; yes is the day given by a -1 day offset.
        val nd = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        val yes = DateUtil.dateToString(
            DateUtil.getNextDay(null, -1.toLong()),
            DateTemplate.ONLY_DAY
        )
        fragments.add(MFragemt().apply {
            arguments = Bundle().apply {
                putString("start_date", yes)
                putString("end_date", yes)
            }
        })
        fragments.add(MFragemt().apply {
            arguments = Bundle().apply {
                putString("start_date", nd)
                putString("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
            }
        })
        // Start is the day at a -7 day offset and end is today, so this tab spans the seven days
        // back through today.
        fragments.add(MFragemt().apply {
            arguments = Bundle().apply {
                putString(
                    "start_date",
                    DateUtil.dateToString(
                        DateUtil.getNextDay(null, -7.toLong()),
                        DateTemplate.ONLY_DAY
                    )
                )
                putString("end_date", nd)
            }
        })
        // The pager asks for fragments by position, so tab i always shows fragments[i].
        view_pager.adapter = DefaultFragmentAdapter(supportFragmentManager, strings, object: DefaultFragmentAdapter.FragmentShow{
            override fun getItemFragment(position: Int): MFragemt {
                return fragments[position]
            }
        })
        tableLayout.setupWithViewPager(view_pager)
        // Opens on the today tab; this is set before the listener is added, so it does not trigger
        // reloadData, and the fragment loads itself from onViewCreated.
        view_pager.currentItem = 1
        // Both selecting and reselecting a tab reload its fragment, so tapping the current tab
        // again acts as a refresh that also drops any picked day but keeps the keyword.
        tableLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>{
            override fun onTabReselected(tab: TabLayout.Tab) {
                fragments[view_pager.currentItem].reloadData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                fragments[view_pager.currentItem].reloadData()
            }

        })
    }

    /**
     * Filled in onCreate; every forwarded action indexes it with view_pager.currentItem.
     */
    val fragments = arrayListOf<MFragemt>()


    /**
     * One list page per tab; its date range comes from the start_date and end_date arguments.
     */
    class MFragemt : V2_61FragementCommnt() {
        // Row adapter; convert fills one order card from a JSONObject of the mx list.
        val adapter = object : QuickAdapter<JSONObject>(
            R.layout.item_take_album_v2_61,
            null
        ) {

            override fun convert(vh: BaseViewHolder, jobj: JSONObject) {
                val tv_packageName = vh.getView<TextView>(R.id.tv_package_name)
                val tv_status = vh.getView<TextView>(R.id.tv_order_status)
                val tv_body = vh.getView<TextView>(R.id.tv_body)
                vh.getView<TextView>(R.id.tv_consumption_type2).visibility = View.GONE
                val tv_total = vh.getView<TextView>(R.id.tv_total)
                // Bounds are set for the same reason as the calendar icon: without them the order
                // icon would not show.
                val dw = SkinResourcesUtils.getDrawable(R.drawable.icon_orderchild)

                dw.setBounds(0, 0, dw.minimumWidth, dw.minimumHeight)
                tv_packageName.setCompoundDrawables(dw, null, null, null)
                // The package name leads in bold at size 16, followed by lines at size 14 for baby
                // name, birthday, order date and pickup time.
                tv_body.text = MyString(jobj.getString("package_name") ?: "").setTextColor(getSkinColor(R.color.alertText)).setSize(16).setBold()
                val s = StringUtils.childenNames(jobj.getString("wname"), jobj.getString("bbname"))
                tv_body.append(MyString("\n宝宝姓名:${s}").setTextColor(getSkinColor(R.color.fontLv1)).setSize(14))
                val bborable = jobj.getString("bbithdate") ?: ""
                tv_body.append(MyString("\n宝宝生日:${bborable}").setTextColor(getSkinColor(R.color.fontLv1)).setSize(14))
                val orderable = jobj.getString("targetdate") ?: ""
                tv_body.append(MyString("\n订单日期:${orderable}").setTextColor(getSkinColor(R.color.fontLv1)).setSize(14))
                tv_body.append(MyString("\n取件时间:${jobj.getString("qj_getDate")}").setTextColor(getSkinColor(R.color.fontLv1)).setSize(14))
                tv_status.text = jobj.getString("consumption_type")
                tv_packageName.text = "订单号:${jobj.getString("orderId")}"
                tv_total.text = "¥${jobj.getString("total_money")}"
            }
        }

        // Bumped by each first-page load; a reply whose captured generation differs is ignored.
        private var loadGen: Int = 0
        // Built in setLayoutId and added as the list header, so it must exist before reloadData or
        // onViewCreated touch it.
        lateinit var countTextView : TextView
        // Next page to request; 0 means the reply replaces the list, and higher values append to
        // it.
        var pageIndex = 0
        // Sum of the ordercount values across the pages loaded since the last first page.
        var orderCount = 0
        private var startDate : String? = null
        private var endDate : String? = null
        // Set only by search; reloadData and filterByDate leave it as it is.
        private var keyword : String? = ""
        init {
            startDate = DateUtil.String2String(arguments?.getString("start_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
            endDate = DateUtil.String2String(arguments?.getString("end_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
        }

        // Restores the argument dates, clears rows and count at once so stale rows are not shown
        // while waiting, then loads page 0.
        fun reloadData(){
            startDate = DateUtil.String2String(arguments?.getString("start_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
            endDate = DateUtil.String2String(arguments?.getString("end_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
            pageIndex = 0
            countTextView.text = "订单数量:0"
            adapter.clean()
            loadOrders()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A tap looks up the row's orderId, passes it to orderSearch.freshSearch and shows the
            // loading dialog.
            adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    this@MFragemt.adapter.getItem(position)?.getString("orderId")?.let {
                        orderSearch.freshSearch(it, "", "", true)
                    }
                    loadingDalog?.show()
                }
            }

            // Pull-to-refresh restarts at page 0 and turns load-more back on, since a short page
            // or a failed request turns it off.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).run {
                setOnRefreshListener {
                    pageIndex = 0
                    countTextView.text = "订单数量:0"
                    findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)
                    loadOrders()
                }
                // Loads the current pageIndex, which moves on only after a full page arrived.
                setOnLoadMoreListener {
                    loadOrders()
                }
            }
            // First load of this tab; countTextView already exists because setLayoutId has built
            // it.
            reloadData()

            requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
                setBackgroundColor(getColor(R.color.colorWindow))
                layoutManager = LinearLayoutManager(context)
                setPadding(0,0,0, DensityUtils.dp2px(context, 10F))
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setPadding(0,0,0, DensityUtils.dp2px(context, 10F))
                adapter = this@MFragemt.adapter
                addItemDecoration(
                    BasicItemDecoration(
                        resources.getColor(R.color.colorWindow),
                        0,
                        DensityUtils.dp2px(context, 10f)
                    ).apply {
                        setOffset(0)
                    }
                )
                // Removing first keeps a single count header if this runs again on a recreated
                // view.
                this@MFragemt.adapter.removeAllHeaderView()
                this@MFragemt.adapter.addHeaderView(countTextView)
                requireView().findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getSkinColor(R.color.contentBackground))
            }
            countTextView.text = "订单数量:0"
        }

        // Besides giving the layout, this sets orderType and builds the count header used by the
        // other methods.
        override fun setLayoutId(): Int {
            orderType = OrderDetailActivity.getPosition("取件资料")
            countTextView = TextView(context).apply {
                textSize = 12F
                setTextColor(getSkinColor(R.color.fontLv1))
                setPadding(70,30,70,20)
            }
            return R.layout.layout_empty_recyclerview_refresh
        }

        fun loadOrders(){
            // Only first-page loads start a new generation. Example: a refresh takes gen 1, then a
            // search before its reply takes gen 2; the gen-1 reply sees 1 ≠ 2 and is dropped.
            if (pageIndex == 0) {
                loadGen++
            }
            val gen = loadGen
            // Sends the date range, page index, the current user's shop_code (empty if there is no
            // user) and the keyword.
            request(FastJsonRequest(Contact.getFullUrl(
                Contact.take_album_v2_61,
                Contact.TOKEN,
                startDate,
                endDate,
                pageIndex,
                getCurrentUser()?.shop_code ?: "",
                keyword,
                ""
            )), object : ImplHttpResults<JSONObject> {
                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    super.onFailed(what, response)
                    // Stale replies are ignored, so they cannot clear or stop the list of a newer
                    // load.
                    if (gen != loadGen) return
                    if (pageIndex == 0){
                        adapter.setNewData(null)
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                    }else{
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                    }
                    // After a failure, paging stays off until a refresh or filterByDate turns it
                    // back on.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                }
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    if (gen != loadGen) return
                    if (isOK(response)) {
                        // The data object carries the rows under mx and this page's count under
                        // ordercount.
                        val dts = getDataJsonObject(response)
                        val dataList = dts.getListObject("mx", JSONObject::class.java)

                        //第一页时重置订单总数量
                        if (pageIndex == 0) {
                            orderCount = 0
                        }
                        // Example: page 0 reports 20 and page 1 reports 5, so the header reads 20
                        // and then 25.
                        orderCount += dts.getIntValue("ordercount")
                        countTextView.text = "订单数量:$orderCount"
                        if (pageIndex == 0) {
                            adapter.setNewData(dataList)
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                            adapter.apped(dataList)
                        }
                        // A page of fewer than 20 rows is taken as the last one; a full page of 20
                        // moves pageIndex on, for example from 0 to 1.
                        if (dataList.size < 20) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                        }else{
                            pageIndex++
                        }
                    }else{
                        // A reply that is not OK is handled like a failure: page 0 empties the
                        // list, and paging stops.
                        if (pageIndex == 0){
                            adapter.setNewData(null)
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                        }else{
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                        }
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                    }

                }
            })

        }

        // Replaces the date range and reloads from page 0; the old rows stay until the reply, and
        // setNewData then replaces them.
        fun filterByDate(st: String, ends: String){
            startDate = st
            endDate = ends
            pageIndex = 0
            // Turned back on because an earlier short page or failure may have turned it off.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)
            loadOrders()
        }

        // The keyword applies from the next request on; autoRefresh goes through the refresh
        // listener, which resets pageIndex and the count.
        fun search(str: String){
            keyword = str
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        }
    }
}
