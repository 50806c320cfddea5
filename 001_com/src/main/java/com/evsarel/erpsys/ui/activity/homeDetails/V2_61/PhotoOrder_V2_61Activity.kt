/*
 * Presents orders in three tabbed pages, each an MFragemt that loads a date-ranged, paged order
 * list for the current user's shop and shows it with an order-count header. onCreate builds the
 * pages for yesterday, today and the last seven days, places them in a ViewPager tied to a
 * TabLayout, and sends nav-bar input to the visible page: a picked date becomes a one-day range
 * and a search-box keyword triggers a pull refresh. Inside each page, requestOrders fetches one
 * page of results, and onSucceed either replaces or appends the list and adds up the count.
 * pageIndex, orderCount and loadGen are the state that refresh, pull-refresh, load-more and the
 * response callbacks share.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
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
import solid.ren.skinlibrary.utils.SkinResourcesUtils

/**
 * 拍照单列表
 */

class PhotoOrder_V2_61Activity : TitleNavigationActivity() {

    /**
     * Indexed by the ViewPager's currentItem to find the visible page, so its order must match the
     * titles list built in onCreate (0 yesterday, 1 today, 2 last seven days).
     */
    val fragments = ArrayList<MFragemt>()

    /**
     * One tab page whose date range comes from its arguments Bundle (start_date and end_date in
     * DateTemplate.ONLY_DAY form), or from setDateRange. It loads orders page by page into
     * adapter.
     */
    class MFragemt : V2_61FragementCommnt() {
        // Besides returning the layout, creates countTextView here. refresh and onViewCreated
        // write to it, so this must run before either of them.
        override fun setLayoutId(): Int {
            orderType = OrderDetailActivity.getPosition("摄影资料")
            countTextView = TextView(context)
            countTextView.textSize = 12f
            countTextView.setTextColor(getSkinColor(R.color.text3_base_color))
            countTextView.setPadding(70, 30, 70, 20)
            return R.layout.layout_recylceview
        }

        // Zero-based page to request next; it is only advanced after a full page arrives, so
        // load-more asks for the following page.
        private var pageIndex = 0
        // Running total of the server's "ordercount" values summed over the pages loaded since the
        // last page-0 load.
        private var orderCount = 0

        private var start_date: String
        private var end_date: String
        // Binds one order JSON object per row. Missing string fields show as empty text through
        // the ?: "" fallbacks.
        private val adapter: QuickAdapter<JSONObject> = object : QuickAdapter<JSONObject>(R.layout.item_orderlist_layout, null) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: JSONObject) {
                var typeText = helper.getView<TextView>(R.id.tv_order_item_type)
                var statusText = helper.getView<TextView>(R.id.tv_order_item_status)
                var desText = helper.getView<TextView>(R.id.tv_order_item_des)
                var moneyText = helper.getView<TextView>(R.id.tv_order_item_money)
                var color = helper.getView<ImageView>(R.id.iv_order_item_color)
                var selIcon = helper.getView<TextView>(R.id.tv_order_item_right_icon)
                var zhipaiTimeText = helper.getView<TextView>(R.id.tv_order_item_zhipai_time)


                // setCompoundDrawables uses the drawable's existing bounds, so bounds are set to
                // its intrinsic minimum size first; without this the icon would have zero size.
                var drawable = SkinResourcesUtils.getDrawable(R.drawable.order_icon_zhipaishijian)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                statusText.setCompoundDrawables(drawable, null, null, null)

                // Overwritten below by the pz_enddate check, which always sets the indicator to
                // GONE or VISIBLE.
                color.visibility = View.INVISIBLE

                var packagename = item.getString("package_name") ?: ""

                desText.text = MyString(packagename)
                        .setTextColor(getSkinColor(R.color.hyber_text_color))
                        .setSize(16)
                        .setBold()

                var childname = StringUtils.childenNames(item.getString("wname"), item.getString("bbname"))

                desText.append(MyString("\n宝宝姓名:$childname")
                        .setTextColor(getSkinColor(R.color.text3_base_color))
                        .setSize(14))

                var bbithdate = item.getString("bbithdate") ?: ""
                desText.append(MyString("\n宝宝生日:$bbithdate")
                        .setTextColor(getSkinColor(R.color.text3_base_color))
                        .setSize(14))

                var targetdate = item.getString("targetdate") ?: ""
                desText.append(MyString("\n订单日期:$targetdate")
                        .setTextColor(getSkinColor(R.color.text3_base_color))
                        .setSize(14))

                // The shown photo time prefers the end date. For example, pz_startdate
                // "2020-01-01" with a blank pz_enddate shows the start date, and a non-blank
                // pz_enddate replaces it.
                var pz_startdate = item.getString("pz_startdate") ?: ""
                var pz_enddate = item.getString("pz_enddate") ?: ""
                selIcon.isSelected = false
                selIcon.visibility = View.GONE
                if (pz_enddate.isNullOrBlank())
                    zhipaiTimeText.text = "拍照时间:${pz_startdate}"
                else
                    zhipaiTimeText.text = "拍照时间:${pz_enddate}"
                typeText.text = item.getString("consumption_type")
                statusText.text = "订单号:" + item.getString("orderId")

                // The colour indicator appears only for rows whose pz_enddate is non-blank, so it
                // matches the rows whose time text shows the end date.
                var yp_time = item.getString("pz_enddate")
                if (yp_time.isNullOrBlank()) {
                    color.visibility = View.GONE
                } else {
                    color.visibility = View.VISIBLE
                }
                moneyText.text = "¥" + item.getString("total_money")
            }


        }
        // Load generation counter. Each page-0 request bumps it, and callbacks holding an older
        // value are dropped, so a slow response from an earlier refresh cannot overwrite newer
        // data.
        private var loadGen: Int = 0
        lateinit var countTextView: TextView
        private var keyword = ""

        // Resolves the initial date range from the arguments Bundle through
        // DateUtil.String2String, keeping the ONLY_DAY format.
        init {
            start_date = DateUtil.String2String(arguments?.getString("start_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
            end_date = DateUtil.String2String(arguments?.getString("end_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)

        }

        // Full reload: re-reads the range from arguments, which discards any range set by
        // setDateRange, then resets paging and the count text, empties the list and requests page
        // 0.
        fun refresh() {
            start_date = DateUtil.String2String(arguments?.getString("start_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
            end_date = DateUtil.String2String(arguments?.getString("end_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
            pageIndex = 0
            countTextView.text = "订单数量:0"
            adapter.clean()
            requestOrders()
        }

        fun setPageIndex(i: Int) {
            pageIndex = i
        }

        fun setOrderCount(i: Int) {
            orderCount = i
        }

        // Wires the click, refresh and load-more listeners before the first refresh() so that
        // later callbacks are handled. It then attaches the adapter, decoration and count header
        // to the RecyclerView.
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Tapping a row passes its orderId to orderSearch.freshSearch and shows loadingDalog;
            // rows without an orderId only show the dialog.
            adapter.setOnItemClickListener { _, _, position ->
                var jsonObject = adapter.getItem(position)

                var order_id = jsonObject?.getString("orderId")
                if (order_id != null) {
                    orderSearch.freshSearch(order_id, "", "", true)
                }

                loadingDalog?.show()
            }
            // A pull refresh re-enables load-more, which failures or short pages may have turned
            // off, and restarts from page 0 without clearing the list first; the list is replaced
            // on success.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    pageIndex = 0
                    countTextView.text = "订单数量:0"
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)
                    requestOrders()
                }
            })
            // Load-more reuses the current pageIndex, which onSucceed already advanced after the
            // last full page.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    requestOrders()
                }
            })

            refresh()

            requireView().findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getColor(R.color.backgrount_color))

            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)

            requireView().findViewById<RecyclerView>(R.id.recycler_view).setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            val decoration = BasicItemDecoration(resources.getColor(R.color.backgrount_color), 0, DensityUtils.dp2px(context, 10f))
            decoration.setOffset(0)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(decoration)

            // Removing existing headers first keeps a single count header if the view is created
            // again for the same fragment.
            adapter.removeAllHeaderView()
            adapter.addHeaderView(countTextView)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getSkinColor(R.color.bottm_line_color))
            countTextView.text = "订单数量:0"
        }

        fun getAdapter(): QuickAdapter<JSONObject> {
            return adapter
        }

        fun getPageIndex(): Int {
            return pageIndex
        }

        fun getOrderCount(): Int {
            return orderCount
        }

        // Requests page pageIndex of orders for start_date..end_date, the user's shop_code (empty
        // when there is no current user) and keyword. A page-0 response replaces the list and a
        // later page is appended.
        fun requestOrders() {
            // Only page-0 loads start a new generation, so load-more requests keep the generation
            // of the refresh they continue and their responses are still accepted.
            if (pageIndex == 0) {
                loadGen++
            }
            val gen = loadGen
            val url = Contact.getFullUrl(Contact.Today_TakePhoto_V2_61, Contact.TOKEN, start_date, end_date, getCurrentUser()?.shop_code ?: "", pageIndex, keyword, "")
            request(FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
                override fun onFailed(what: Int, response: Response<JSONObject>?) {
                    super.onFailed(what, response)
                    // Stale response from an older generation; it is ignored without touching the
                    // list or the refresh layout.
                    if (gen != loadGen) return
                    if (pageIndex == 0) {
                        adapter.setNewData(null)
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()

                    } else
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                    // After a failure, load-more stays off until a pull refresh or setDateRange
                    // turns it on again.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)

                }

                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    if (gen != loadGen) return
                    if (isOK(response)) {
                        var jsonObject = getDataJsonObject(response)
                        var list = jsonObject.getListObject("mx", JSONObject::class.java)
                        // The count restarts on page 0 and adds up across pages. For example,
                        // pages reporting ordercount 20 and 5 show a total of 25.
                        if (pageIndex == 0) {
                            orderCount = 0
                        }
                        orderCount += jsonObject.getIntValue("ordercount")

                        countTextView.text = "订单数量:${orderCount}"
                        if (pageIndex == 0) {
                            adapter.setNewData(list)
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                            adapter.apped(list)
                        }

                        // A page with fewer than 20 rows is taken as the last one and stops
                        // load-more. A full page of 20 advances pageIndex for the next load-more.
                        if (list.size < 20) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                        } else {
                            pageIndex++
                        }

                    } else {
                        // A response that isOK rejects is handled like a network failure: page 0
                        // clears the list, and any page ends its spinner and disables load-more.
                        if (pageIndex == 0) {
                            adapter.setNewData(null)
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                        } else
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                    }
                }

            })
        }

        // Applies a new range and reloads from page 0. The old rows stay until the response
        // replaces them, and the count text is not reset here.
        fun setDateRange(start: String, end: String) {
            start_date = start
            end_date = end
            pageIndex = 0
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)
            requestOrders()
        }
        // Stores the keyword and starts an animated refresh, whose onRefresh callback resets
        // paging and calls requestOrders with the new keyword.
        fun setKeyword(keyword:String) {
            this.keyword = keyword
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        }
    }

    /**
     * Builds the nav bar, the three date pages and the tabs. The page listeners are created before
     * the ViewPager adapter is set so that the fragments list is complete when pages are
     * requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_commit_title_base)
        val SearchLeftTextView = findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_left)
        SearchLeftTextView.setOnClickListener { onBackPressedSupport() }

        findViewById<View>(R.id.in_search_nav).setBackgroundColor(getSkinColor(R.color.basic_color))

        var rightDrabbleColor = getSkinColor(R.color.text_base_zhu_color)

        var mDrawable1: Drawable = getSkinDrawable(R.drawable.icon_date
        )
        val tintDrawable1 = DrawableCompatUtil.tintDrawable(
                mDrawable1,
                rightDrabbleColor
        )
        tintDrawable1.setBounds(0, 0, tintDrawable1.minimumWidth, tintDrawable1.minimumHeight)
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right).setCompoundDrawables(null, null, tintDrawable1, null)
        // The date icon opens a picker. The chosen day becomes both start and end of the visible
        // page's range, formatted as ONLY_DAY.
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right).setDrawableRightClick(object : TextViewDrawableClickView.DrawableRightClickListener{
            override fun onDrawableRightClick(view: View) {
                TimePickerDialog().apply {
                    isDialog = true
                    mothSum = 120
                    title = "日期选择"

                    onTimeSelectListener = TimePickerDialog.OnTimeSelectListener { time, v ->
                       var start= DateUtil.dateToString(time,DateTemplate.ONLY_DAY)
                        var currentFragement=fragments[findViewById<ViewPager>(R.id.view_pager).currentItem]
                        currentFragement.setDateRange(start,start)
                    }
                }.show(findViewById(R.id.in_search_nav))
            }

        })
        findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).setHint("请输入订单号")
        findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // 3 is the IME search action (EditorInfo.IME_ACTION_SEARCH). Only that action
                // sends the typed text to the visible page as its keyword and consumes the event.
                if (actionId == 3) {
                    var currentFragement=fragments[findViewById<ViewPager>(R.id.view_pager).currentItem]
                    val mSearectAutoCompleteTextView=findViewById<AutoCompleteTextView>(R.id.tiet_nav_search)
                    currentFragement.setKeyword(mSearectAutoCompleteTextView.text.toString())
                    return true
                } else {
                    return false
                }
            }
        })

        findViewById<TabLayout>(R.id.tableLayout).setSelectedTabIndicatorColor(getSkinColor(R.color.text_base_zhu_color))
        findViewById<TabLayout>(R.id.tableLayout).setTabTextColors(getSkinColor(R.color.text2_base_color),
                getSkinColor(R.color.text_base_zhu_color))
        // Tab titles follow the same order as the fragments list, and DefaultFragmentAdapter maps
        // positions through both.
        val titles = ArrayList<String>()
        titles.add("昨日")
        titles.add("今日")
        titles.add("近7天")
        fragments.clear()

        // Dates are taken once in onCreate as ONLY_DAY strings, so the ranges stay fixed while the
        // activity lives even if the day changes.
        var today=DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        var yesterday = DateUtil.dateToString(DateUtil.getNextDay(null, -1), DateTemplate.ONLY_DAY)
        var fragement = MFragemt().apply {
            arguments = Bundle().apply {
                putString("start_date", yesterday)
                putString("end_date", yesterday)
            }
        }
        var fragement2 = MFragemt().apply {
            arguments = Bundle().apply {
                putString("start_date", today)
                putString("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
            }
        }
        // The last-seven-days page spans from seven days before today through today.
        var fragement3 = MFragemt().apply {
            arguments = Bundle().apply {
                putString("start_date", DateUtil.dateToString(DateUtil.getNextDay(null, -7), DateTemplate.ONLY_DAY)
                )
                putString("end_date", today)
            }
        }
        fragments.add(fragement)
        fragments.add(fragement2)
        fragments.add(fragement3)
        val adapter = DefaultFragmentAdapter(supportFragmentManager, titles, object : DefaultFragmentAdapter.FragmentShow {
            override fun getItemFragment(position: Int): MFragemt {
                return fragments[position] as MFragemt
            }
        })
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        findViewById<TabLayout>(R.id.tableLayout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        // Selecting the today page is done before the tab listener is added, so this first
        // selection does not call refresh; the page loads through its own onViewCreated.
        findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // Each tab change reloads the newly visible page from its arguments, which also drops any
        // date picked for it earlier.
        findViewById<TabLayout>(R.id.tableLayout).addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab) {
                var currentFragement=fragments[findViewById<ViewPager>(R.id.view_pager).currentItem]
                currentFragement.refresh()
            }


            // Tapping the already selected tab also forces a full reload of that page.
            override fun onTabReselected(tab: TabLayout.Tab) {
                var currentFragement=fragments[findViewById<ViewPager>(R.id.view_pager).currentItem]
                currentFragement.refresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
    }
}
