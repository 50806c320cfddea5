/*
 * Shows an order board with three tabs (yesterday, today, last 7 days). Each tab is a paged
 * order-list fragment that loads from the look_board_V2_61 endpoint. The activity builds each
 * fragment with start/end date arguments and puts them in a ViewPager through
 * DefaultFragmentAdapter. It sends the top bar's date picker and search box to whichever fragment
 * is current. Each fragment keeps its own date range, keyword, page index and running order count.
 * A generation counter drops replies from requests made stale by a newer first-page load.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.getListObject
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
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.TextViewDrawableClickView
import com.evsarel.getCurrentUser
import com.evsarel.reloadUser
import com.yanzhenjie.nohttp.rest.Response
import java.util.Date
import kotlinx.android.synthetic.main.activity_look_board.*
import kotlinx.android.synthetic.main.activity_look_board_.*
import solid.ren.skinlibrary.utils.SkinResourcesUtils

/**
 * 看板
 */
class MyLookBoard_V2_61Activity : TitleNavigationActivity() {

    /**
     * Indexed like the ViewPager: position 0 is yesterday, 1 is today, 2 is the last 7 days. The
     * picker, search box and tab listener all look up fragments[view_pager.currentItem], so this
     * order must match titles.
     */
    val fragments = ArrayList<MFragemt>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_board_)
        tv_nav_search_left.setOnClickListener { onBackPressedSupport() }
        in_search_nav.setBackgroundColor(getSkinColor(R.color.color_app_theme))
        val drawable =
            DrawableCompatUtil.tintDrawable(getSkinDrawable(R.drawable.icon_date), getSkinColor(R.color.color_content_title))
        drawable.setBounds(
            0, 0, drawable.minimumWidth,
            drawable.minimumHeight
        )
        tv_nav_search_right.setCompoundDrawables(null, null, drawable, null)
        // Only a tap on the right-hand calendar icon opens the picker. The chosen day becomes both
        // start and end of the current tab's range.
        tv_nav_search_right!!.setDrawableRightClick(object :
            TextViewDrawableClickView.DrawableRightClickListener {
            override fun onDrawableRightClick(view: View?) {
                TimePickerDialog().let {
                    it.isDialog = true
                    it.mothSum = 120
                    it.title = "日期选择"
                    it.onTimeSelectListener = (object : TimePickerDialog.OnTimeSelectListener {
                        override fun onTimeSelect(date: Date, v: View) {
                            DateUtil.dateToString(date, DateTemplate.ONLY_DAY).let { time ->
                                val fragemts = fragments
                                // The picked range lasts only until that tab is selected or
                                // reselected. reload() then restores the dates from the fragment's
                                // arguments.
                                fragemts.get(view_pager.currentItem).setDateRange(time, time)
                            }
                        }
                    })
                    it.show(in_search_nav)
                }
            }
        })

        tiet_nav_search.setHint("请输入订单号")
        // Returns true only for the search action, so that key is consumed. Other editor actions
        // fall through to default handling.
        tiet_nav_search.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                val fragemts = fragments

                // The keyword goes only to the current tab. Other tabs keep whatever keyword they
                // last received.
                fragemts.get(view_pager.currentItem).setKeyword(tiet_nav_search.text.toString())
                true
            } else {
                false
            }
        }
        tableLayout.setSelectedTabIndicatorColor(getSkinColor(R.color.color_content_title))
        tableLayout.setTabTextColors(
            getSkinColor(R.color.normal),
            getSkinColor(R.color.color_content_title)
        )

        val titles = ArrayList<String>()
        titles.add("昨日")
        titles.add("今日")
        titles.add("近7天")

        // Keeps exactly three entries, so positions 0..2 line up with the three titles.
        fragments.clear()

        // If today is day D, the tabs cover D-1..D-1, D..D and D-7..D, all formatted with
        // ONLY_DAY.
        val now = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        val f1 = MFragemt().apply {
            arguments =
                Bundle().apply {
                    val s = DateUtil.dateToString(
                        DateUtil.getNextDay(
                            null,
                            -1
                        ), DateTemplate.ONLY_DAY
                    )
                    putString("start_date", s)
                    putString("end_date", s)
                }
        }
        val f2 = MFragemt().apply {
            arguments =
                Bundle().apply {
                    putString("start_date", now)
                    putString("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                }
        }
        val f3 = MFragemt().apply {
            arguments =
                Bundle().apply {
                    putString(
                        "start_date", DateUtil.dateToString(
                            DateUtil.getNextDay(
                                null,
                                -7
                            ), DateTemplate.ONLY_DAY
                        )
                    )
                    putString("end_date", now)
                }
        }
        fragments.add(f1)
        fragments.add(f2)
        fragments.add(f3)
        // The adapter hands out the prebuilt instances instead of creating new ones. The
        // activity's calls therefore reach the same fragments the pager shows.
        view_pager.adapter = DefaultFragmentAdapter(supportFragmentManager, titles, object :
            DefaultFragmentAdapter.FragmentShow {
            override fun getItemFragment(position: Int): MFragemt {
                return fragments.get(position)
            }

        })
        tableLayout.setupWithViewPager(view_pager)
        // Opens on the "today" tab. This is set before the tab listener is added, so it triggers
        // no reload. The first load comes from the fragment's own onViewCreated.
        view_pager.currentItem = 1
        // Selecting or reselecting a tab reloads that tab from its original date arguments.
        // Unselecting does nothing.
        tableLayout.addOnTabSelectedListener(object :
            TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab) {
                fragments.get(view_pager.currentItem).reload()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {

                fragments.get(view_pager.currentItem).reload()
            }

        })
    }

    /**
     * One tab's order list. Its query is built from startDate, endDate, page and keyword. Only the
     * reply to the latest page-0 request, or a later page of it, is applied.
     */
    class MFragemt : V2_61FragementCommnt() {
        /**
         * This initializer runs when the fragment is constructed, before the activity attaches
         * arguments in apply, so arguments is null here. reload() reads the real dates before the
         * first fetch.
         */
        private var startDate = DateUtil.String2String(
            arguments?.getString("start_date"),
            DateTemplate.ONLY_DAY,
            DateTemplate.ONLY_DAY
        )
        private var endDate = DateUtil.String2String(
            arguments?.getString("end_date"),
            DateTemplate.ONLY_DAY,
            DateTemplate.ONLY_DAY
        )
        /**
         * Raised at the start of every page-0 fetch. A reply whose captured generation differs is
         * ignored. For example, if a page-2 request from generation 3 is in flight and the user
         * picks a date, loadGen becomes 4 and the old reply is dropped.
         */
        private var loadGen: Int = 0
        /**
         * Created in setLayoutId. reload() and onViewCreated write to it, so an earlier access
         * would throw UninitializedPropertyAccessException.
         */
        lateinit var countTextView: TextView
        /**
         * Binds one order JSON object to an R.layout.item_order row. The bound fields are baby
         * names, birthday, order date, board end day, type, order id and total money.
         */
        val adapter = object :
            QuickAdapter<JSONObject>(R.layout.item_order, null) {
            override fun convert(helper: BaseViewHolder, item: JSONObject) {
                val order_number_tv: TextView = helper.getView(R.id.order_number_tv)
                val type_tv = helper.getView<TextView>(R.id.type_tv)
                val proudct_info_tv = helper.getView<TextView>(R.id.proudct_info_tv)
                val imte_week_tv = helper.getView<TextView>(R.id.tv_consumption_type2)
                imte_week_tv.visibility = View.GONE
                val money_tv = helper.getView<TextView>(R.id.money_tv)
                val released_iv = helper.getView<ImageView>(R.id.released_iv)
                order_number_tv.setCompoundDrawables(
                    SkinResourcesUtils.getDrawable(R.drawable.icon_order_file_24).apply {
                        this.setBounds(
                            0,
                            0,
                            this.getMinimumWidth(),
                            this.getMinimumHeight()
                        )
                    },
                    null,
                    null,
                    null
                )

                //设置产品信息
                proudct_info_tv.text = MyString(item.getString("package_name") ?: "")
                    .setTextColor(getSkinColor(R.color.color_product_norml))
                    .setSize(16)
                    .setBold()
                //设置宝宝信息
                StringUtils.childenNames(item.getString("wname"), item.getString("bbname"))
                    .let { bbnames ->
                        proudct_info_tv.setText(
                            MyString("宝宝姓名:${bbnames}")
                                .setTextColor(getSkinColor(R.color.info_Layout_color0))
                                .setSize(14)
                        )
                    }
                proudct_info_tv.append(
                    MyString("\n宝宝生日:${item.getString("bbithdate") ?: ""}")
                        .setTextColor(getSkinColor(R.color.info_Layout_color0))
                        .setSize(14)
                )
                proudct_info_tv.append(
                    MyString("\n订单日期:${item.getString("targetdate") ?: ""}")
                        .setTextColor(getSkinColor(R.color.info_Layout_color0))
                        .setSize(14)
                )

                proudct_info_tv.append(
                    MyString("\n看版时间:${item.getString("kanbanendday")}")
                        .setTextColor(getSkinColor(R.color.info_Layout_color0))
                        .setSize(14)
                )


                type_tv.text = item.getString("consumption_type")
                order_number_tv.text = "订单号:${item.getString("orderId")}"
                money_tv.text = "¥${item.getString("total_money")}"
                // The released marker shows only when kanbanstate is a non-blank string. Null,
                // empty or whitespace hides it.
                if (item.getString("kanbanstate").isNullOrBlank())
                    released_iv.visibility = View.GONE
                else
                    released_iv.visibility = View.VISIBLE
            }

        }
        /**
         * Zero-based index of the next page to request. It only advances after a full page of 20
         * rows.
         */
        var page = 0

        /**
         * Full reset to the tab's own range. The dates are re-read from arguments, discarding any
         * date picked in the activity. The page, count label and list are cleared before a new
         * page-0 fetch. The keyword is kept.
         */
        fun reload() {
            startDate = DateUtil.String2String(
                arguments?.getString("start_date"),
                DateTemplate.ONLY_DAY,
                DateTemplate.ONLY_DAY
            )
            endDate = DateUtil.String2String(
                arguments?.getString("end_date"),
                DateTemplate.ONLY_DAY,
                DateTemplate.ONLY_DAY
            )
            page = 0
            countTextView.text = "订单数量:0"
            adapter.clean()
            fetchOrders()
        }

        /**
         * Sum of each reply's "ordercount" since the last page-0 reply. For example, 12 on page 0
         * and then 5 on page 1 gives 17.
         */
        var orderCount = 0
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Passes the tapped row's orderId to orderSearch.freshSearch and shows the loading
            // dialog. Rows with no orderId still show the dialog.
            adapter.setOnItemClickListener { baseAdapter, view, position ->

                adapter.getItem(position)?.getString("orderId")?.let {
                    this.orderSearch.freshSearch(it, "", "", true)
                }
                getLoadingDalog()?.show()
            }
            // Pull-to-refresh restarts from page 0 and re-enables load-more. It keeps the current
            // dates and keyword, unlike reload().
            srl_fresh.setOnRefreshListener {
                page = 0
                countTextView.text = "订单数量:0"
                srl_fresh.setEnableLoadMore(true)
                fetchOrders()
            }
            srl_fresh.setOnLoadMoreListener {
                fetchOrders()
            }
            // Starts the first load before the RecyclerView is set up. The reply is handled
            // asynchronously, so the adapter is attached by the time rows arrive.
            reload()



            recycler_view.setBackgroundColor(getColor(R.color.background))
            recycler_view.layoutManager = LinearLayoutManager(context)
            recycler_view.setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))
            srl_fresh.setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))

            recycler_view.adapter = adapter
            recycler_view.addItemDecoration(
                BasicItemDecoration(
                    resources.getColor(R.color.background), 0,
                    DensityUtils.dp2px(context, 10f)
                ).apply { setOffset(0) })
            // The adapter is a field that outlives the view. Clearing headers first stops a second
            // count header if the view is created again.
            adapter.removeAllHeaderView()
            adapter.addHeaderView(countTextView)
            // Replaces the background colour set above with the skin colour.
            recycler_view.setBackgroundColor(getSkinColor(R.color.backgroupd_layout))
            countTextView.text = "订单数量:0"
        }

        /**
         * Also prepares the fragment: it sets orderType and builds the count header before the
         * layout id is returned.
         */
        override fun setLayoutId(): Int {
            orderType = OrderDetailActivity.getPosition("选片资料")
            countTextView = TextView(context)
            countTextView.textSize = 12f
            countTextView.setTextColor(getSkinColor(R.color.info_Layout_color0))
            countTextView.setPadding(70, 30, 70, 20)
            return R.layout.activity_look_board
        }


        private var keyword = ""
        /**
         * A page-0 call starts a new generation. The reply is handled against the current page
         * value, not the value at request time.
         */
        fun fetchOrders() {
            if (page == 0) {
                loadGen++
            }
            val gen = loadGen
            // Query values are spread into getFullUrl in this order: token, start date, end date,
            // page, shop code, keyword, staff name. A missing user gives an empty shop code or
            // staff name.
            request(FastJsonRequest(
                Contact.getFullUrl(
                    Contact.look_board_V2_61,
                    *arrayOf(
                        Contact.TOKEN,
                        startDate,
                        endDate,
                        page,
                        getCurrentUser()?.shop_code ?: "",
                        keyword,
                        reloadUser()?.staffname ?: ""
                    )
                )
            ), object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    if (gen != loadGen) return
                    if (isOK(response)) {
                        var dataJsonObject = getDataJsonObject(response)
                        var listObject = dataJsonObject.getListObject(
                            "mx",
                            JSONObject::class.java
                        )
                        // The count restarts only when this reply is for the first page.
                        if (page == 0)
                            orderCount = 0
                        orderCount += dataJsonObject.getIntValue("ordercount")
                        countTextView.text = "订单数量:${orderCount}"
                        listObject.let { list ->
                            if (page == 0) {
                                adapter.setNewData(list)
                                srl_fresh.finishRefresh()
                            } else {
                                srl_fresh.finishLoadMore()
                                adapter.apped(list)
                            }
                            //不足一页，没有更多数据
                            if (list.size < 20) srl_fresh.setEnableLoadMore(false)
                            else
                                page++
                        }
                    } else {
                        // A non-OK reply on page 0 empties the list. On later pages the rows
                        // already shown are kept. Either way load-more is turned off until a
                        // refresh or a new date range.
                        if (page == 0) {
                            adapter.setNewData(null)
                            srl_fresh.finishRefresh()
                        } else srl_fresh.finishLoadMore()
                        srl_fresh.setEnableLoadMore(false)

                    }
                }

                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    super.onFailed(what, response)
                    // The generation check comes after super.onFailed, so the base handling runs
                    // even for stale requests.
                    if (gen != loadGen) return
                    if (page == 0) {
                        adapter.setNewData(null)
                        srl_fresh.finishRefresh()
                    } else srl_fresh.finishLoadMore()
                    srl_fresh.setEnableLoadMore(false)
                }
            })
        }

        /**
         * Sets a custom range for this tab until its next reload(). Load-more is re-enabled here
         * because a previous short page may have disabled it. The page-0 reply replaces the list
         * and resets orderCount.
         */
        fun setDateRange(st: String, ends: String) {
            startDate = st
            endDate = ends
            page = 0
            srl_fresh.setEnableLoadMore(true)
            fetchOrders()
        }

        /**
         * Stores the keyword, which every later fetch includes, and calls srl_fresh.autoRefresh().
         * The keyword survives reload() and tab switches.
         */
        fun setKeyword(str: String) {
            keyword = str
            srl_fresh.autoRefresh()
        }
    }
}
