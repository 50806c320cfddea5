/*
 * Shows photo-selection orders in three tabs (yesterday, today, last seven days), and each tab has
 * its own paged MFragemt list. The activity builds the three fragments with date arguments and
 * connects them to a ViewPager and TabLayout. It sends date-picker choices, search-box submissions
 * and tab (re)selections to the fragment at the current pager position. Each fragment fetches
 * pages through loadOrders and fills a QuickAdapter whose header TextView shows a running order
 * count. Per fragment, page, total, the date range, searchText and the generation counter loadGen
 * are shared by every load path, and page must be reset to 0 before a new first-page load.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.evsarel.erpsys.ui.widget.AdjustDrawableTextView
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.erpsys.ui.widget.TextViewDrawableClickView
import com.evsarel.getCurrentUser
import com.evsarel.reloadUser
import com.yanzhenjie.nohttp.rest.Response
import java.util.Date
import solid.ren.skinlibrary.utils.SkinResourcesUtils

/**
 * Owns the fragments list and routes every toolbar and tab event to fragments[currentItem], so
 * list position must match pager position.
 */
class MySelectPhotoOrder_V2_61Activity : TitleNavigationActivity() {

    /**
     * One tab's paged order list; its range starts from the start_date/end_date arguments and can
     * later be replaced by setDateRange or restored by refreshList.
     */
    class MFragemt : V2_61FragementCommnt() {
        /**
         * Generation of the current first-page load sequence; each callback compares the value it
         * captured, so a response from a load that a newer page-0 load has superseded is dropped
         * instead of overwriting the list.
         */
        private var loadGen: Int = 0
        /**
         * Created in setLayoutId and used as the adapter header, so anything that writes its text
         * must run after setLayoutId.
         */
        lateinit var countTextView: TextView
        override fun setLayoutId(): Int {
            // Sets the base-class orderType as a side effect of layout selection.
            orderType = OrderDetailActivity.getPosition("选片资料")
            countTextView = TextView(context).apply {
                textSize = 12f
                setTextColor(getSkinColor(R.color.text_sub3))
                // These padding values are raw pixels, not dp.
                setPadding(70, 30, 70, 20)
            }
            return R.layout.activity_myphoto_order_list
        }

        /**
         * The activity assigns arguments in apply after the constructor has run, so these
         * initializers read no bundle; refreshList reads the dates again before the first load.
         */
        private var startDate: String = DateUtil.String2String(
            arguments?.getString("start_date"),
            DateTemplate.ONLY_DAY,
            DateTemplate.ONLY_DAY
        )
        private var endDate: String =
            DateUtil.String2String(
                arguments?.getString("end_date"),
                DateTemplate.ONLY_DAY,
                DateTemplate.ONLY_DAY
            )
        /**
         * Set only by setSearchText and sent with every page request, including page loads for a
         * new date range.
         */
        private var searchText: String = ""
        /**
         * Zero-based index of the next page to fetch; 0 marks a first-page load, which resets the
         * total, replaces the adapter data and starts a new loadGen. It advances only after a full
         * page arrives.
         */
        var page = 0;


        /**
         * Running sum of ordercount over the pages loaded since the last page-0 response.
         */
        var total: Int = 0;

        /**
         * Returns the range to the argument dates, discarding any range chosen with setDateRange,
         * and clears the rows at once rather than waiting for the response; searchText is kept.
         */
        fun refreshList() {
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
            page = 0;
            countTextView.text = "订单数量:0"
            this.quickAdapter.clean()
            loadOrders()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A click looks up the clicked order's id through orderSearch; the loading dialog is
            // shown even when the item has no orderId.
            quickAdapter.setOnItemClickListener { adapter, view, position ->
                quickAdapter.getItem(position)?.getString("orderId")?.let {
                    orderSearch.freshSearch(it, "", "", true)
                }
                getLoadingDalog()?.show()
            }
            // Pull-to-refresh starts over at page 0 and turns load-more back on, because a short
            // or failed page switches it off; old rows stay visible until the response replaces
            // them.
            view.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 0;
                    countTextView.text = "订单数量:0"
                    view.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)
                    loadOrders()
                }

            })
            // Uses the page already advanced by the last full response, so it fetches the
            // following page.
            view.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadOrders()
                }

            })

            // Starts the first load; countTextView already exists here because setLayoutId created
            // it.
            refreshList()
            view.findViewById<RecyclerView>(R.id.recycler_view)
                .setBackgroundColor(getColor(R.color.cl_default_gray_v2))
            view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(
                context
            )
            view.findViewById<RecyclerView>(R.id.recycler_view)
                .setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))
            view.findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                .setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))
            view.findViewById<RecyclerView>(R.id.recycler_view).adapter = quickAdapter
            view.findViewById<RecyclerView>(R.id.recycler_view)
                .addItemDecoration(
                    BasicItemDecoration(
                        resources.getColor(R.color.cl_default_gray_v2),
                        0,
                        DensityUtils.dp2px(context, 10f)
                    ).apply { setDividerMode(0) }
                )
            // The adapter is a fragment field that outlives the view, so old headers are removed
            // before the count header is added again; this keeps a recreated view from getting a
            // second header.
            quickAdapter.removeAllHeaderView()
            quickAdapter.addHeaderView(countTextView)
            // Replaces the gray background set earlier in this method, so the skin window color is
            // the one shown.
            view.findViewById<RecyclerView>(R.id.recycler_view)
                .setBackgroundColor(getSkinColor(R.color.window_normal))
            countTextView.text = "订单数量:0"
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * Binds each order JSONObject to one row; rows are supplied only by setNewData and apped
         * in loadOrders.
         */
        val quickAdapter: QuickAdapter<JSONObject> =
            object : QuickAdapter<JSONObject>(
                R.layout.list_v2_6_1_order_item,
                null
            ) {
                override fun convert(helper: BaseViewHolder, item: JSONObject) {
                    // Views are fetched from the holder on every bind because rows are recycled,
                    // so each visibility is set again for every item.
                    val tv_orderId = helper.getView<TextView>(R.id.tv_orderId)
                    val tv_consumption_type = helper.getView<TextView>(R.id.tv_consumption_type)
                    val tv_customer_name = helper.getView<TextView>(R.id.tv_customer_name)
                    val tv_consumption_type2 = helper.getView<TextView>(R.id.tv_consumption_type2)
                        .apply { visibility = View.GONE }
                    val tv_total_money = helper.getView<TextView>(R.id.tv_total_money)
                    val imgStatus = helper.getView<ImageView>(R.id.tv_flag).apply {
                        visibility = View.INVISIBLE
                    }
                    run {
                        val drawable = SkinResourcesUtils.getDrawable(
                            R.drawable.encryption
                        )
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tv_orderId.setCompoundDrawables(drawable, null, null, null)
                    }
                    tv_customer_name.text =
                        MyString(item.getString("package_name") ?: "")
                            .setTextColor(getSkinColor(R.color.select_photo_package_text))
                            .setSize(16).setBold()
                    // Combines the wname and bbname fields into the baby-name text shown in the
                    // row.
                    val sonName = StringUtils.childenNames(
                        item.getString("wname"),
                        item.getString("bbname")
                    )
                    // Builds a four-line block: baby name, birthday, order date, and selection day
                    // joined to time with a dash; missing fields show as empty text.
                    tv_customer_name.text =
                        MyString("宝宝姓名:${sonName}")
                            .setTextColor(getSkinColor(R.color.text_sub3))
                            .setSize(14)
                    tv_customer_name.append(
                        MyString("\n宝宝生日:${(item.getString("bbithdate") ?: "")}")
                            .setTextColor(getSkinColor(R.color.text_sub3))
                            .setSize(14)
                    )
                    tv_customer_name.append(
                        MyString("\n订单日期:${item.getString("targetdate") ?: ""}")
                            .setTextColor(getSkinColor(R.color.text_sub3))
                            .setSize(14)
                    )
                    tv_customer_name.append(
                        MyString("\n选片时间:${item.getString("selectday") ?: ""}-${item.getString("selectTime") ?: ""}")
                            .setTextColor(getSkinColor(R.color.text_sub3))
                            .setSize(13)
                    )
                    tv_consumption_type.text = item.getString("consumption_type")

                    tv_orderId.text = "订单号:${item.getString("orderId")}"
                    tv_total_money.text = ("¥" + item.getString("total_money"))
                    // The flag appears only when sptstate exactly equals this string; any other
                    // value, including null, hides it with GONE, which overrides the INVISIBLE set
                    // earlier.
                    if (item.getString("sptstate") == "已选完") {
                        imgStatus.visibility = View.VISIBLE
                    } else {
                        imgStatus.visibility = View.GONE
                    }
                }
            }

        /**
         * Fetches the page at index page for the current range, shop, search text and staff name,
         * then either replaces or extends the list depending on whether page is 0.
         */
        fun loadOrders() {
            // Only first-page loads start a new generation, so a refresh or a new date range
            // supersedes any load-more response still in flight.
            if (page == 0) {
                loadGen++
            }
            val gen = loadGen
            request(FastJsonRequest(
                Contact.getFullUrl(Contact.TODAY_OPTION_PANEL_V2_61,
                    Contact.TOKEN,
                    startDate, endDate,
                    getCurrentUser()?.shop_code ?: "",
                    page,
                    searchText,
                    (reloadUser()?.staffname ?: "")
                )
            ), object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    // Stale response from an earlier generation: no list, count or refresh state
                    // is touched.
                    if (gen != loadGen) return
                    if (isOK(response)) {
                        getDataJsonObject(response).let {
                            // The rows of this page come from the mx array of the data object.
                            val list = it.getListObject("mx", JSONObject::class.java)
                            if (page == 0)
                                total = 0;
                            // Adds this response's ordercount to the total; for example, responses
                            // with ordercount 20 and then 5 show 订单数量:25.
                            total += it.getIntValue("ordercount")
                            countTextView.text = "订单数量:${total}"
                            if (page == 0) quickAdapter.setNewData(list)
                            else quickAdapter.apped(list)
                            if (page == 0) view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                                .finishRefresh()
                            else view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                            // 20 is taken as the full page size: a page of 7 rows turns load-more
                            // off and leaves page unchanged, while a page of 20 advances page from
                            // 1 to 2 for the next load-more.
                            if (list.size < 20) {
                                view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                            } else {
                                page++
                            }
                        }
                    } else {
                        // A non-OK first page empties the list, a non-OK later page keeps the rows
                        // already shown, and both stop further load-more until a refresh.
                        if (page == 0) quickAdapter.setNewData(null)
                        if (page == 0) view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                            .finishRefresh()
                        else view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                        view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                    }
                }

                // The base handler runs before the stale check, so it also runs for superseded
                // requests; after that the handling matches the non-OK branch.
                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    super.onFailed(what, response)
                    if (gen != loadGen) return
                    if (page == 0) quickAdapter.setNewData(null)
                    if (page == 0) view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                        .finishRefresh()
                    else view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                    view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                }
            })
        }

        /**
         * Replaces the range and loads page 0; the current rows stay until the response replaces
         * them, and the view lookup tolerates a fragment that has no view.
         */
        fun setDateRange(start: String, end: String) {
            startDate = start
            endDate = end
            page = 0
            countTextView.text = "订单数量:0"
            view?.findViewById<SmartRefreshLayout>(R.id.srl_fresh)?.setEnableLoadMore(true)
            loadOrders()
        }

        /**
         * Does not fetch directly: autoRefresh triggers the refresh listener, which resets page
         * and loads with the new text. It requires the fragment's view to exist.
         */
        fun setSearchText(text: String) {
            searchText = text
            view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        }
    }

    /**
     * Positions 0, 1 and 2 hold yesterday, today and last seven days, matching the tab names; the
     * pager adapter returns these instances, so events reach the fragments that are shown.
     */
    val fragments = ArrayList<MFragemt>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myphoto_orders)
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_left).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<View>(R.id.in_search_nav).setBackgroundColor(getSkinColor(R.color.theme_color_primary))
        val icon = getSkinDrawable(R.drawable.icon_date)
        val drawable =
            DrawableCompatUtil.tintDrawable(icon, getSkinColor(R.color.cl_default_red))
        drawable.setBounds(
            0, 0, drawable.minimumWidth, drawable.minimumHeight
        )
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right)
            .setCompoundDrawables(null, null, drawable, null)
        // Only the drawable on the right opens the picker, and the single chosen day becomes both
        // the start and the end of the current tab's range.
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right)
            .setDrawableRightClick(object : TextViewDrawableClickView.DrawableRightClickListener {
                override fun onDrawableRightClick(view: View) {
                    val dialogDatePicker = TimePickerDialog()
                    dialogDatePicker.isDialog = true
                    dialogDatePicker.mothSum = 120
                    dialogDatePicker.title = "日期选择"
                    dialogDatePicker.onTimeSelectListener = (object : TimePickerDialog.OnTimeSelectListener {
                        override fun onTimeSelect(date: Date, view: View) {
                            val s =
                                DateUtil.dateToString(date, DateTemplate.ONLY_DAY)
                            // The fragment at the current pager position receives the range, so
                            // the same day can be applied to any of the three tabs.
                            fragments[findViewById<ViewPager>(R.id.view_pager).currentItem].setDateRange(
                                s,
                                s
                            )
                        }


                    })
                    dialogDatePicker.show(findViewById(R.id.in_search_nav))
                }

            })
        findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).hint = "请输入订单号"
        findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    textView: TextView,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // Only the keyboard search action is consumed; other actions return false so
                    // the text field handles them as usual.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        fragments[findViewById<ViewPager>(R.id.view_pager).currentItem].setSearchText(
                            findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).text.toString()
                        )
                        return true
                    } else {
                        return false
                    }
                }

            })
        findViewById<TabLayout>(R.id.tableLayout).setSelectedTabIndicatorColor(
            getSkinColor(
                R.color.cl_default_red
            )
        )
        findViewById<TabLayout>(R.id.tableLayout).setTabTextColors(
            getSkinColor(R.color.text_sub1),
            getSkinColor(R.color.cl_default_red)
        )
        val names = ArrayList<String>().apply {
            add("昨日")
            add("今日")
            add("近7天")

        }
        // Starts from an empty list so the three fragments added below take positions 0 to 2, in
        // the same order as names.
        fragments.clear()
        val nowDate =
            DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        // Yesterday as a day string, used as both ends of the first tab's range.
        val ydate =
            DateUtil.dateToString(
                DateUtil.getNextDay(null, -1),
                DateTemplate.ONLY_DAY
            )
        fragments.add(MFragemt().apply {
            arguments = Bundle().apply {
                putString("start_date", ydate)
                putString("end_date", ydate)
            }
        })
        fragments.add(MFragemt().apply {
            arguments = Bundle().apply {
                putString(
                    "start_date",
                    nowDate
                )
                putString(
                    "end_date",
                    DateUtil.getNowDate(
                        DateTemplate.ONLY_DAY
                    )
                )
            }
        })
        // The third tab runs from seven days before today up to today.
        fragments.add(MFragemt().apply {
            arguments = Bundle().apply {
                putString(
                    "start_date",
                    DateUtil.dateToString(DateUtil.getNextDay(null, -7), DateTemplate.ONLY_DAY)
                )
                putString("end_date", nowDate)
            }
        })
        findViewById<ViewPager>(R.id.view_pager).adapter =
            DefaultFragmentAdapter(
                supportFragmentManager,
                names,
                object : DefaultFragmentAdapter.FragmentShow {
                    override fun getItemFragment(position: Int): MFragemt {
                        return fragments[position]
                    }
                }
            )
        findViewById<TabLayout>(R.id.tableLayout).setupWithViewPager(findViewById(R.id.view_pager))
        // Opens on the today tab.
        findViewById<ViewPager>(R.id.view_pager).currentItem = 1;
        // Added after the initial selection, so only later user selections and reselections
        // trigger it; either one calls refreshList, which discards a date chosen in the picker for
        // that tab.
        findViewById<TabLayout>(R.id.tableLayout).addOnTabSelectedListener(
            object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    fragments[findViewById<ViewPager>(R.id.view_pager).currentItem].refreshList()
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    fragments[findViewById<ViewPager>(R.id.view_pager).currentItem].refreshList()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

            }
        )
    }
}
