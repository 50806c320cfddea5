/*
 * Shows order records in three tabbed lists (yesterday, today, last seven days). Each tab is an
 * MFragemt that loads pages from the look_board_V2_61 endpoint for its date range and keyword. The
 * activity builds the three fragments with start_date/end_date arguments and hands them to a
 * ViewPager. It then sends the date picker, the search box and tab selection to whichever fragment
 * is current. Each fragment keeps its page index, a running order count and a generation counter.
 * requestData either replaces the list or appends to it, and turns off load-more when a page comes
 * back short.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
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
import com.evsarel.common.getListObject
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.erpsys.ui.widget.AdjustDrawableTextView
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.erpsys.ui.widget.TextViewDrawableClickView
import com.yanzhenjie.nohttp.rest.Response
import solid.ren.skinlibrary.utils.SkinResourcesUtils

class LookBoard_V2_61Activity : TitleNavigationActivity() {

    /**
     * One list tab: it holds paging state, a header TextView that shows the running count, and an
     * adapter that is refilled by requestData.
     */
    class MFragemt : V2_61FragementCommnt() {
        /**
         * Generation of the current first-page load. Each page-0 request increments it, and every
         * callback compares it with the value it captured, so a response from a superseded refresh
         * is ignored.
         */
        private var loadGen: Int = 0
        lateinit var countTextView: TextView
        var page = 0
        var orderCount = 0  // 接口里面返回的总量
        /**
         * Evaluated when the object is constructed, before the activity assigns the Bundle, so the
         * dates actually used come from reload(), which reads the same keys again.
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
         * Renders one JSONObject row per order; each field is read by key from the server record.
         */
        val adapter = object :
            QuickAdapter<JSONObject>(R.layout.item_look_board_v2_6, null) {
            override fun convert(helper: BaseViewHolder, item: JSONObject) {
                val tv_order_number = helper.getView<TextView>(R.id.tv_order_number)
                val tv_series = helper.getView<TextView>(R.id.tv_series)
                val tv_detail: TextView = helper.getView(R.id.tv_detail)
                val tv_picture: TextView = helper.getView(R.id.tv_consumption_type2)
                // The second consumption-type label is always hidden in this list.
                tv_picture.setVisibility(View.GONE)
                val tv_address: TextView = helper.getView(R.id.tv_address)
                val imgStatus: ImageView = helper.getView(R.id.iv_has_guid_book)
                val vertical_decorate = SkinResourcesUtils.getDrawable(R.drawable.right_mark_11)
                val bounds = 0
                // setCompoundDrawables needs explicit bounds; the mark is drawn at its intrinsic
                // minimum size to the left of the order number.
                vertical_decorate.setBounds(bounds, bounds, vertical_decorate.getMinimumWidth(), vertical_decorate.getMinimumHeight())
                tv_order_number.setCompoundDrawables(vertical_decorate, null, null, null)
                val series = item.getString("package_name") ?: ""
                tv_detail.setText(MyString(series).setTextColor(getSkinColor(R.color.app_black_89))
                    .setSize(16).setBold())
                val s =
                    StringUtils.childenNames(item.getString("wname"), item.getString("bbname"))
                // setText here replaces whatever tv_detail held, and the lines that follow append
                // to it, so the detail block is baby name, birthday, order date and board time,
                // each on its own line.
                tv_detail.setText(
                    MyString("宝宝姓名:$s").setTextColor(getSkinColor(R.color.app_black_64))
                        .setSize(14)
                )
                val s1 = item.getString("bbithdate") ?: ""
                tv_detail.append(
                    MyString("\n宝宝生日:$s1").setTextColor(getSkinColor(R.color.app_black_64))
                        .setSize(14)
                )
                val s2 = item.getString("targetdate") ?: ""
                tv_detail.append(
                    MyString("\n订单日期:$s2").setTextColor(getSkinColor(R.color.app_black_64))
                        .setSize(14)
                )
                tv_detail.append(
                    MyString("\n看版时间:" + item.getString("kanbanendday")).setTextColor(
                        getSkinColor(R.color.app_black_64)
                    ).setSize(14)
                )
                tv_series.setText(item.getString("consumption_type"))
                tv_order_number.setText("订单号:" + item.getString("orderId"))
                tv_address.setText("¥" + item.getString("total_money"))
                // The status icon is shown only when kanbanstate is present and not blank; null,
                // empty or whitespace hides it.
                val kanbans = item.getString("kanbanstate")
                if (kanbans == null || kanbans.isBlank()) {
                    imgStatus.setVisibility(View.GONE)
                } else {
                    imgStatus.setVisibility(View.VISIBLE)
                }
            }
        }

        /**
         * Also creates countTextView, which is lateinit. onViewCreated, reload and the request
         * callbacks all use it, so this must run before any of them.
         */
        override fun setLayoutId(): Int {
            orderType = OrderDetailActivity.getPosition("选片资料")
            countTextView = TextView(context)
            countTextView.textSize = 12f
            countTextView.setTextColor(getSkinColor(R.color.app_black_64))
            // Raw pixel padding; unlike the 10dp paddings below, it is not converted from dp.
            countTextView.setPadding(70, 30, 70, 20)
            return R.layout.fragemt_look_board_v2_6
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Tapping a row passes that row's orderId to orderSearch.freshSearch and then shows
            // the loading dialog if there is one; rows with no orderId only show the dialog.
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                    val bean = this@MFragemt.adapter.getItem(position)
                    val ordeid = bean?.getString("orderId")
                    if (ordeid != null) {
                        orderSearch.freshSearch(ordeid, "", "", true)
                    }
                    if (loadingDalog != null) {
                        loadingDalog!!.show()
                    }
                }
            })
            // Pull-to-refresh restarts from page 0. It re-enables load-more because an earlier
            // short page, failure or error may have turned it off.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                .setOnRefreshListener((OnRefreshListener { refreshLayout: RefreshLayout? ->
                    page = 0
                    countTextView.setText("订单数量:0")
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                        .setEnableLoadMore(true)
                    requestData()
                } as OnRefreshListener))
            // Load-more asks for the current page, which onSucceed has already advanced after a
            // full page.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                .setOnLoadMoreListener((OnLoadMoreListener { refreshLayout: RefreshLayout? -> requestData() } as OnLoadMoreListener))
            // Starts the first load for this tab as soon as the view exists; the activity's tab
            // listener only fires on later selections.
            reload()
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .setBackgroundColor(getColor(R.color.app_line))
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .setLayoutManager(LinearLayoutManager(context))
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setPadding(
                0,
                0,
                0,
                DensityUtils.dp2px(context, 10f)
            )
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setPadding(
                0,
                0,
                0,
                DensityUtils.dp2px(context, 10f)
            )
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setAdapter(adapter)
            val decoration = BasicItemDecoration(
                resources.getColor(R.color.app_line),
                0,
                DensityUtils.dp2px(context, 10f)
            )
            decoration.setOffset(0)
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .addItemDecoration(decoration)
            // The adapter is a field and outlives the view, so any old header is removed before
            // the new countTextView is added; otherwise recreated views would stack headers.
            adapter.removeAllHeaderView()
            adapter.addHeaderView(countTextView)
            // Replaces the app_line background set above, so the list ends up with the skin app_bg
            // color.
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .setBackgroundColor(getSkinColor(R.color.app_bg))
            countTextView.text = ("订单数量:0")
        }

        /**
         * Full reset: rereads the tab's argument dates, dropping any range picked with
         * setDateRange. It zeroes the page and count, empties the adapter and fetches page 0.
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
            countTextView.text = ("订单数量:0")
            adapter.clean()
            requestData()
        }

        /**
         * Builds the request from the token, the date range, the page, the user's shop code (empty
         * when there is no current user), the keyword and an empty final value. Example: two
         * refreshes in quick succession set loadGen to 1 and then 2, and the first response, which
         * carries gen 1, is discarded.
         */
        fun requestData() {
            if (page == 0) {
                loadGen++
            }
            val gen = loadGen
            request(
                FastJsonRequest(
                    Contact.getFullUrl(
                        Contact.look_board_V2_61,
                        Contact.TOKEN, startDate, endDate, page,
                        getCurrentUser()?.shop_code ?: "", keyword, ""
                    )
                ), object : ImplHttpResults<JSONObject> {
                    // On failure a first-page request empties the list and ends the refresh, while
                    // a later page only ends load-more. Either way load-more stays off until a
                    // refresh or setDateRange turns it back on.
                    override fun onFailed(what: Int, response: Response<JSONObject>?) {
                        super.onFailed(what, response)
                        if (gen != loadGen) return
                        when (page) {
                            0 -> {
                                adapter.setNewData(null)
                                requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                                    .finishRefresh();
                            }
                            else -> {
                                requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                                    .finishLoadMore();
                            }
                        }
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                            .setEnableLoadMore(false);
                    }

                    // Uses the response only when isOK accepts it and only for the latest
                    // generation; the "mx" array in the data object supplies the rows.
                    override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                        if (gen != loadGen) return
                        when {
                            isOK(response) -> {
                                val dts = getDataJsonObject(response)
                                val list =
                                    dts.getListObject("mx", JSONObject::class.java)
                                // A first page starts the total again before this page's count is
                                // added.
                                when (page) {
                                    0 -> {
                                        orderCount = 0
                                    }
                                }
                                // The count is summed over pages. Example: page 0 reports
                                // ordercount 20 and page 1 reports 5, so the header reads 25.
                                orderCount += dts.getIntValue("ordercount")
                                countTextView.text = ("订单数量:" + orderCount.toString())
                                when (page) {
                                    0 -> {
                                        // Page 0 replaces the list, which also discards rows from
                                        // an older range or keyword; later pages append.
                                        adapter.setNewData(list);
                                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                                            .finishRefresh();
                                    }
                                    else -> {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                                            .finishLoadMore();
                                        adapter.apped(list)
                                    }
                                }

                                // 20 rows counts as a full page. Example: 20 rows moves page from
                                // 0 to 1 for the next load-more, while 7 rows leaves page
                                // unchanged and turns load-more off.
                                if (list.size < 20) {
                                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                                        .setEnableLoadMore(false)
                                } else {
                                    page++
                                }
                            }
                            else -> {
                                // A response that isOK rejects is handled like a network failure.
                                when (page) {
                                    0 -> {
                                        adapter.setNewData(null);
                                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                                            .finishRefresh();
                                    }
                                    else -> {
                                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                                            .finishLoadMore();
                                    }
                                }
                                requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                                    .setEnableLoadMore(false);
                            }
                        }
                    }
                })
        }

        /**
         * Used by the date picker. It does not clear the adapter first; the page-0 response
         * replaces the rows through setNewData. The range lasts only until reload() restores the
         * argument dates.
         */
        fun setDateRange(st: String, ends: String) {
            startDate = st
            endDate = ends
            page = 0
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                .setEnableLoadMore(true)
            requestData()
        }

        /**
         * Sent with every request of this tab; an empty string is passed through as is.
         */
        private var keyword = ""
        fun setKeyword(str: String) {
            keyword = str
            // Goes through the pull-to-refresh listener, which resets the page and re-enables
            // load-more before fetching.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    /**
     * Indexed the same way as the ViewPager and the titles (0 yesterday, 1 today, 2 last seven
     * days). The picker, search and tab handlers use the pager's current item to pick the target
     * fragment.
     */
    public val fragments = ArrayList<MFragemt>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_look_board_v2_6)
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_left).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressedSupport()
            }

        })
        findViewById<View>(R.id.in_search_nav).setBackgroundColor(getSkinColor(R.color.app_orange))
        val skinDrawable = getSkinDrawable(R.drawable.icon_date)
        // The calendar icon is tinted with the skin color and given explicit bounds so that
        // setCompoundDrawables can draw it on the right.
        val d = DrawableCompatUtil.tintDrawable(skinDrawable, getSkinColor(R.color.app_orange_fe))
        d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right).setCompoundDrawables(
            null, null, d, null
        )
        // Tapping the right-hand calendar icon opens the date picker, anchored to the search bar.
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right).setDrawableRightClick(object :
            TextViewDrawableClickView.DrawableRightClickListener {
            override fun onDrawableRightClick(view: View?) {
                val timePickerDialog = TimePickerDialog()
                timePickerDialog.isDialog = true
                timePickerDialog.mothSum = 120
                timePickerDialog.title = ("日期选择")
                timePickerDialog.onTimeSelectListener = TimePickerDialog.OnTimeSelectListener { date, v ->
                    val dt = DateUtil.dateToString(
                        date!!,
                        DateTemplate.ONLY_DAY
                    )
                    // The chosen day becomes both start and end of the range, and only for the
                    // fragment on screen; the other tabs keep their own ranges.
                    fragments[findViewById<ViewPager>(R.id.view_pager).getCurrentItem()].setDateRange(
                        dt,
                        dt
                    )
                }
                timePickerDialog.show(findViewById<View>(R.id.in_search_nav));
            }

        })
        findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).setHint("请输入订单号")
        findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            // Only the keyboard's search action is consumed: it sends the current text to the
            // visible tab and returns true. Every other action returns false so that default
            // handling continues.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        fragments[findViewById<ViewPager>(R.id.view_pager).getCurrentItem()].setKeyword(
                            findViewById<AutoCompleteTextView>(
                                R.id.tiet_nav_search
                            ).getText().toString()
                        )
                        return true
                    }
                    else -> {

                        return false
                    }
                }
            }

        })

        findViewById<TabLayout>(R.id.tableLayout).setSelectedTabIndicatorColor(getSkinColor(R.color.app_orange_fe))
        findViewById<TabLayout>(R.id.tableLayout).setTabTextColors(
            getSkinColor(R.color.app_orange_6),
            getSkinColor(R.color.app_orange_fe)
        )
        // The title order must match the order in which fragments are added below, because
        // position maps to both.
        val titles = ArrayList<String>()
        titles.add("昨日")
        titles.add("今日")
        titles.add("近7天")
        // fragments is filled from empty, so onCreate always leaves exactly three entries at
        // positions 0 to 2.
        fragments.clear()
        // Today's date in the ONLY_DAY format, used as the start of the second tab and the end of
        // the third.
        val time = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        // First tab: start and end are both the day at offset -1.
        var myFragment = MFragemt()
        var args = Bundle().apply {
            putString(
                "start_date",
                DateUtil.dateToString(
                    DateUtil.getNextDay(null, -1), DateTemplate.ONLY_DAY
                )
            )
            putString(
                "end_date",
                DateUtil.dateToString(
                    DateUtil.getNextDay(null, -1), DateTemplate.ONLY_DAY
                )
            )
        }
        myFragment.arguments = args
        fragments.add(myFragment)
        // Second tab: start and end are both today.
        myFragment = MFragemt()
        args = Bundle().apply {
            putString(
                "start_date", time
            )
            putString(
                "end_date",
                DateUtil.getNowDate(
                    DateTemplate.ONLY_DAY
                )
            )
        }
        myFragment.arguments = args

        fragments.add(myFragment)
        // Third tab: from the day at offset -7 through today.
        myFragment = MFragemt()
        args = Bundle().apply {
            putString(
                "start_date",
                DateUtil.dateToString(
                    DateUtil.getNextDay(null, -7), DateTemplate.ONLY_DAY
                )
            )
            putString(
                "end_date",
                time
            )
        }
        myFragment.arguments = args

        fragments.add(myFragment)
        // The pager gets the prebuilt fragment for each position.
        findViewById<ViewPager>(R.id.view_pager).setAdapter(
            DefaultFragmentAdapter(supportFragmentManager,
                titles,
                object : DefaultFragmentAdapter.FragmentShow {
                    override fun getItemFragment(position: Int): MFragemt {
                        return fragments[position]
                    }
                })
        )
        findViewById<TabLayout>(R.id.tableLayout).setupWithViewPager(findViewById(R.id.view_pager))
        // Opens on the second tab (today).
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1);
        // Added after setCurrentItem(1), so the initial selection does not trigger a reload here;
        // each fragment's first load comes from its own onViewCreated.
        findViewById<TabLayout>(R.id.tableLayout).addOnTabSelectedListener(
            object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab?> {

                // Switching tabs reloads the newly shown fragment. This also throws away any date
                // picked earlier for it and restores its argument dates.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    fragments[findViewById<ViewPager>(R.id.view_pager).getCurrentItem()].reload()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Tapping the tab that is already selected forces the same full reload.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    fragments[findViewById<ViewPager>(R.id.view_pager).getCurrentItem()].reload()
                }

            })
    }
}
