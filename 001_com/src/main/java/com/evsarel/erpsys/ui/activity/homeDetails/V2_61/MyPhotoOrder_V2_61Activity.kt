/*
 * Shows a tabbed, paged list of photo orders and lets staff start and finish a shoot from each
 * order's row. The activity gives three MFragemt pages their date ranges through arguments, binds
 * them to a ViewPager and TabLayout, and forwards the search box, the calendar picker and tab taps
 * to whichever page is current. Each fragment fetches pages from Contact.Today_TakePhoto_V2_61,
 * keeps a running order total in a header row, and drops late replies with a generation counter.
 * Row buttons chain the in-store, start and end calls. A success marks the row locally and rebinds
 * it instead of reloading the list.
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
import com.evsarel.common.utils.ToastUtils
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
 * Hosts the search bar, the calendar icon and the three date tabs; all list work is handed to the
 * MFragemt instances held in fragments.
 */
class MyPhotoOrder_V2_61Activity : TitleNavigationActivity() {
    /**
     * One tab's order list. Its date range comes from the start_date and end_date arguments, while
     * keyword and pageIndex change as the user searches and pages.
     */
    class MFragemt : V2_61FragementCommnt() {

        /**
         * Advanced only after a full page arrives, so it always names the next page to request;
         * every fresh load puts it back to 0.
         */
        var pageIndex: Int = 0// 当前页码，从0开始
        /**
         * Sum of the ordercount values of the pages loaded so far; zeroed when a page-0 reply is
         * accepted.
         */
        var orderCount: Int = 0//订单数量
        /**
         * Generation of the current fresh load. loadData bumps it only for page 0, and callbacks
         * holding an older value return at once. For example, a refresh sent as gen 3 whose reply
         * arrives after a date change started gen 4 is ignored, so it cannot overwrite the newer
         * list.
         */
        private var loadGen: Int = 0
        /**
         * Header row for the running total; it is created in setLayoutId, and reload and
         * onViewCreated write to it.
         */
        lateinit var countTextView: TextView
        /**
         * Assigned once in init, so the same adapter and its rows live as long as the fragment
         * instance.
         */
        val adapter: QuickAdapter<JSONObject>
        /**
         * Day strings in the ONLY_DAY format, sent with every list request.
         */
        private var startDate: String
        private var endDate: String
        //内容筛选
        private var keyword: String
        /**
         * Replaces the range with the calendar pick and starts a fresh page-0 load. The old rows
         * stay on screen until the reply replaces or clears them.
         */
        fun setDateRange(st: String, ends: String) {

            this.startDate = st
            this.endDate = ends
            pageIndex = 0
            // Paging is turned back on because the last page of the previous range may have
            // switched it off.
            view?.findViewById<SmartRefreshLayout>(R.id.srl_fresh)?.setEnableLoadMore(true)
            loadData()
        }

        /**
         * Stores the filter, then autoRefresh fires the refresh listener set in onViewCreated,
         * which resets the page and loads. The keyword stays set for all later page loads and
         * reloads.
         */
        fun search(str: String) {
            keyword = str
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        }

        /**
         * Returns the list to the tab's own range from arguments, which undoes any calendar pick.
         * It clears the rows and the total, then loads page 0. It runs on view creation and on
         * every tab select or reselect.
         */
        fun reload() {
            val arguments = arguments
            this.startDate =
                DateUtil.String2String(arguments?.getString("start_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
            this.endDate = DateUtil.String2String(
                arguments?.getString("end_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY
            )
            pageIndex = 0
            view?.findViewById<SmartRefreshLayout>(R.id.srl_fresh)?.setEnableLoadMore(true)
            countTextView.setText("订单数量:0")
            adapter.clean()
            loadData()
        }

        /**
         * Besides giving the layout, this sets orderType and builds the count header with fixed
         * pixel padding.
         */
        override fun setLayoutId(): Int {
            orderType = OrderDetailActivity.getPosition("摄影资料")
            countTextView = TextView(getContext())
            countTextView.setTextSize(12f)
            countTextView.setTextColor(getSkinColor(R.color.text_three))
            countTextView.setPadding(70, 30, 70, 20)
            return R.layout.mfragment_main_list
        }

        override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A row tap passes its orderId to orderSearch.freshSearch and shows loadingDalog. The
            // dialog is shown even when the row has no orderId.
            adapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as JSONObject?
                val orderId = item?.getString("orderId")
                orderId?.let { orderSearch.freshSearch(orderId, "", "", true) }
                loadingDalog?.show()

            }
            val srl_fresh = requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
            // Pull-to-refresh and search both end up here. The handler goes back to page 0, zeroes
            // the header and re-enables paging before loading.
            srl_fresh.setOnRefreshListener { refreshlayout ->
                pageIndex = 0
                countTextView.setText("订单数量:0")
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)

                loadData()
            }
            // Load more asks for pageIndex, which the last full page already advanced.
            srl_fresh.setOnLoadMoreListener { refreshlayout -> loadData() }
            // The listeners are in place before this first load, so a later autoRefresh or
            // load-more reaches them.
            reload()
            val recycle_view = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            recycle_view.setBackgroundColor(getColor(R.color.iphoneBgColor))
            recycle_view.setLayoutManager(LinearLayoutManager(context))
            recycle_view.setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))
            srl_fresh.setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))
            // The adapter gets the header view below after it is attached.
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setAdapter(adapter)
            val itemdecoration =
                BasicItemDecoration(resources.getColor(R.color.iphoneBgColor), 0, DensityUtils.dp2px(context, 10f))
            itemdecoration.setOffset(0)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(itemdecoration)
            // Removing the headers first keeps the count row from being added twice when the view
            // is created again for the same adapter.
            adapter.removeAllHeaderView()
            adapter.addHeaderView(countTextView)
            requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .setBackgroundColor(getSkinColor(R.color.common_bg))
            countTextView.setText("订单数量:0")
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * Builds the list URL from the token, range, shop code, page, keyword and staff name, then
         * applies the reply to the refresh layout and adapter. Only a page-0 call starts a new
         * generation, so a load-more reply is kept as long as no fresh load has begun since it was
         * sent.
         */
        fun loadData() {
            if (pageIndex == 0) {
                loadGen++
            }
            // Captured here so the callbacks can compare it with loadGen when the reply arrives.
            val gen = loadGen
            val url = Contact.Today_TakePhoto_V2_61
            val request = FastJsonRequest(
                Contact.getFullUrl(
                    url, *arrayOf<Any?>(
                        Contact.TOKEN, startDate, endDate,
                        getCurrentUser()?.shop_code?:"",
                        pageIndex,
                        keyword,
                        reloadUser()?.staffname ?: ""
                    )
                )
            )

            request(request, object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    // A reply from an older generation is dropped without touching the views.
                    if (gen != loadGen) return
                    if (isOK(response)) {
                        val jsonObject = getDataJsonObject(response)
                        val data = jsonObject.getListObject("mx", JSONObject::class.java)
                        if (pageIndex == 0) {
                            orderCount = 0
                        }
                        // For example, pages reporting ordercount 20 and then 7 show 订单数量:27.
                        orderCount += jsonObject.getIntValue("ordercount")
                        countTextView.text = "订单数量:" + orderCount.toString()
                        // Page 0 replaces the rows and ends the refresh spinner. Later pages end
                        // the load-more spinner and append.
                        if (pageIndex == 0) {
                            adapter.setNewData(data)
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                            adapter.apped(data)
                        }
                        // Twenty rows count as a full page. A reply of 20 rows moves pageIndex
                        // from 0 to 1 and keeps paging on. A reply of 7 rows switches load more
                        // off and leaves pageIndex as it is.
                        if (data.size < 20) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                        } else {
                            pageIndex++
                        }
                    } else {
                        // When the server refuses, page 0 empties the list and later pages keep
                        // the loaded rows. Either way, paging stops until the next fresh load.
                        if (pageIndex == 0) {
                            adapter.setNewData(null)
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                        }
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                    }
                }

                // A transport failure follows the same rules as a refusal, after the base handling
                // in super.onFailed.
                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    super.onFailed(what, response)
                    if (gen != loadGen) return
                    if (pageIndex == 0) {
                        adapter.setNewData(null)
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)

                }
            })
        }

        /**
         * Posts the order id, photo id and staff name as a JSON body. On success it stores 刚刚 in
         * pz_startdate and rebinds, so the row switches to its end button without reloading the
         * list.
         */
        fun startTakingPictures(item: JSONObject) {
            val request = FastJsonRequest(Contact.getFullUrl(Contact.StartTakingPictures_V2_61, Contact.TOKEN))
            request.addBodyJson("Orderid", item.getString("orderId"))
            request.addBodyJson("Photoid", item.getString("id"))
            request.addBodyJson("Staffname", reloadUser()?.staffname ?: "")
            request.addBodyJson("Todain", "是")
            request.param2Json()
            request(request, object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    if (isOK(response)) {
                        item.put("pz_startdate", "刚刚")
                        adapter.notifyDataSetChanged()
                    } else {
                        // A refusal shows the server's message and leaves the row unchanged.
                        ToastUtils.toastErrorInCenter(getMsg(response))
                    }

                }

                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    super.onFailed(what, response)
                    ToastUtils.toastErrorInCenter("未能开始拍照")
                }
            })

        }

        /**
         * Same request shape as startTakingPictures, but it sets pz_enddate. The next bind then
         * hides the action button and shows iv_now.
         */
        fun endTakingPictures(item: JSONObject) {
            val request =
                FastJsonRequest(Contact.getFullUrl(Contact.ENDTakingPictures_V2_61, Contact.TOKEN))
            request.addBodyJson("Orderid", item.getString("orderId"))
            request.addBodyJson("Photoid", item.getString("id"))
            request.addBodyJson("Staffname", reloadUser()?.staffname ?: "")
            request.addBodyJson("Todain", "是")
            request.param2Json()
            request(request, object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    if (isOK(response)) {
                        item.put("pz_enddate", "刚刚")
                        adapter.notifyDataSetChanged()

                    } else {
                        ToastUtils.toastErrorInCenter(getMsg(response))
                    }
                }

                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    super.onFailed(what, response)
                    ToastUtils.toastErrorInCenter("未能完成拍照")

                }
            })

        }

        /**
         * First step of a shoot. Only when this call is accepted does it go on to
         * startTakingPictures for the same item, so a refusal or failure leaves the row unstarted.
         */
        fun inStorePhotoTaking(item: JSONObject) {
            val request = FastJsonRequest(
                Contact.getFullUrl(
                    Contact.InStorePhotoTaking_V2_61, Contact.TOKEN
                )
            )
            request.addBodyJson("Orderid", item.getString("orderId"))
            request.addBodyJson("Photoid", item.getString("id"))
            request.addBodyJson("Staffname", reloadUser()?.staffname ?: "")
            request.addBodyJson("Todain", "是")
            request.param2Json()
            request(request, object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    if (isOK(response)) {
                        // Chained here so the start call is only made after the in-store call has
                        // been accepted.
                        startTakingPictures(item)
                    } else {
                        ToastUtils.toastErrorInCenter(getMsg(response))
                    }
                }

                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    super.onFailed(what, response)
                    ToastUtils.toastErrorInCenter("到店调用失败")
                }
            })

        }

        /**
         * Builds the row adapter and clears the keyword. The dates read here are replaced by
         * reload once the view exists.
         */
        init {
            startDate = DateUtil.String2String(arguments?.getString("start_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
            endDate = DateUtil.String2String(arguments?.getString("end_date"), DateTemplate.ONLY_DAY, DateTemplate.ONLY_DAY)
            adapter = object : QuickAdapter<JSONObject>(R.layout.item_main_list, null) {
                // Runs on every bind, including recycled rows, so each view state it touches is
                // set on every path.
                override fun convert(helper: BaseViewHolder, item: JSONObject) {
                    val tv_status_name = helper.getView<TextView>(R.id.tv_status_name)
                    val tv_name1 = helper.getView<TextView>(R.id.tv_name1)
                    val tv_name3 = helper.getView<TextView>(R.id.tv_name3)
                    val tv_demo1 = helper.getView<TextView>(R.id.tv_demo1)
                    val iv_now = helper.getView<ImageView>(R.id.iv_now)
                    val tv_time_info = helper.getView<TextView>(R.id.tv_time_info)
                    val tv_time1 = helper.getView<TextView>(R.id.tv_time1)
                    val tag_drawable = SkinResourcesUtils.getDrawable(R.drawable.ic_tag_blue)
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first.
                    tag_drawable.setBounds(0, 0, tag_drawable.minimumWidth, tag_drawable.minimumHeight)
                    tv_status_name.setCompoundDrawables(tag_drawable, null, null, null)

                    iv_now.setVisibility(View.INVISIBLE)
                    // Builds one styled text: the package name in bold at size 16, then baby
                    // names, birthday and order date at size 14, with null fields shown as empty.
                    tv_name3.text =
                        MyString(item.getString("package_name") ?: "").setTextColor(getSkinColor(R.color.text_one))
                                .setSize(16).setBold()
                    val wName = item.getString("wname")
                    val ebName = item.getString("bbname")
                    tv_name3.append(
                        MyString(
                            "\n宝宝姓名:" + StringUtils.childenNames(
                                wName, ebName
                            )
                        ).setTextColor(getSkinColor(R.color.text_three)).setSize(14)
                    )
                    val birth_date = item.getString("bbithdate")
                    tv_name3.append(
                        MyString("\n宝宝生日:" + (birth_date ?: "")).setTextColor(getSkinColor(R.color.text_three))
                            .setSize(14)
                    )
                    val order_date = item.getString("targetdate")
                    tv_name3.append(
                        MyString("\n订单日期:" + (order_date ?: "")).setTextColor(getSkinColor(R.color.text_three))
                            .setSize(14)
                    )

                    // Missing times become empty strings; the button label and the click action
                    // below are chosen from these two values.
                    var pz_startdate: String? = item.getString("pz_startdate")
                    if (pz_startdate == null) {
                        pz_startdate = ""
                    }
                    var pz_enddate: String? = item.getString("pz_enddate")
                    if (pz_enddate == null) {
                        pz_enddate = ""
                    }
                    // Selection, visibility and colour are reset first, so a recycled row from a
                    // finished order does not keep its hidden red state.
                    tv_time_info.setSelected(false)
                    tv_time_info.setVisibility(View.VISIBLE)
                    tv_time_info.setTextColor(getSkinColor(R.color.theme_color))
                    // The listener captures this bind's times. No end and no start goes through
                    // inStorePhotoTaking, and a start without an end ends the shoot. After a
                    // success the item is changed and rebound, so a new listener sees the new
                    // values.
                    tv_time_info.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            //未完成时
                            if (pz_enddate.isNullOrBlank()) {

                                //当未开始时
                                if (pz_startdate.isNullOrBlank()) {
                                    //点击正式拍照
                                    inStorePhotoTaking(item)
                                } else {

                                    //点击结束拍照
                                    endTakingPictures(item)
                                }
                            } else {
                                endTakingPictures(item)
                            }
                        }
                    })
                    // Example: a start of 刚刚 with no end shows 拍照时间:刚刚 and the 结束拍照 button. With
                    // an end time, the button is hidden and the end time is shown.
                    if (pz_enddate.isNullOrBlank()) {
                        tv_time1.text = "拍照时间:${pz_startdate ?: ""}"
                        if (pz_startdate.isNullOrBlank()) {
                            tv_time_info.setText("开始拍照")
                        } else {
                            tv_time_info.setText("结束拍照")
                        }
                    } else {
                        tv_time_info.setTextColor(getSkinColor(R.color.font_red))
                        tv_time_info.setSelected(true)
                        tv_time_info.setText("已完成")
                        tv_time_info.setVisibility(View.GONE)
                        tv_time1.text = "拍照时间:${pz_enddate ?: ""}"
                    }


                    tv_name1.setText(item.getString("consumption_type"))
                    tv_status_name.setText("订单号:" + item.getString("orderId"))
                    // iv_now is shown only for rows with a non-blank end time, which overrides the
                    // INVISIBLE set earlier.
                    val pz_enddate1 = item.getString("pz_enddate")
                    if (pz_enddate1 == null || pz_enddate1.isBlank()) {
                        iv_now.setVisibility(View.GONE)
                    } else {
                        iv_now.setVisibility(View.VISIBLE)
                    }
                    tv_demo1.setText("¥" + item.getString("total_money"))

                }
            }
            keyword = ""
        }
    }

    //用于存放三个fragment
    val fragments = ArrayList<MFragemt>()
    /**
     * Builds the nav bar, search box and tabs, then three fragments. Their positions in fragments
     * match the tab titles and the ViewPager index that every handler below uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_photo_v2_61)
        //更改一下导航栏的颜色
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_left)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onBackPressedSupport()
                }
            })
        findViewById<View>(R.id.in_search_nav).setBackgroundColor(getSkinColor(R.color.nav_bg))
        val img_calender = getSkinDrawable(R.drawable.icon_date)
        // The calendar icon is tinted with the theme colour and given bounds so
        // setCompoundDrawables can draw it.
        val drawable = DrawableCompatUtil.tintDrawable(img_calender, getSkinColor(R.color.theme_color))
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        //设置日历选择图标
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right).setCompoundDrawables(
            null,
            null,
            drawable,
            null
        )
        // Tapping the calendar icon opens a date picker. The chosen day becomes both start and end
        // of the current tab's range, so only that day is listed until the tab is selected again.
        findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right)
            .setDrawableRightClick(object :
                TextViewDrawableClickView.DrawableRightClickListener {
                override fun onDrawableRightClick(view: View?) {
                    val dialog = TimePickerDialog()
                    dialog.isDialog = true
                    dialog.mothSum = 120
                    dialog.title = "日期选择"
                    dialog.onTimeSelectListener = (object :
                        TimePickerDialog.OnTimeSelectListener {
                        override fun onTimeSelect(date: Date, v: View) {
                            val time = DateUtil.dateToString(date, DateTemplate.ONLY_DAY)
                            fragments.get(findViewById<ViewPager>(R.id.view_pager).getCurrentItem())
                                .setDateRange(time, time)
                        }
                    })
                    dialog.show(findViewById<View>(R.id.in_search_nav))
                }
            })
        findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).setHint("请输入订单号")
        findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                // Only the keyboard search action is consumed, and the typed text goes to the
                // current tab. Other actions return false so default handling still applies.
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        fragments.get(findViewById<ViewPager>(R.id.view_pager).getCurrentItem())
                            .search(findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).text.toString())
                        return true
                    }
                    return false
                }
            })
        //设置tab的颜色
        findViewById<TabLayout>(R.id.tableLayout)
            .setSelectedTabIndicatorColor(getSkinColor(R.color.theme_color))
        findViewById<TabLayout>(R.id.tableLayout).setTabTextColors(
            getSkinColor(R.color.font_color_blue_gray_2),
            getSkinColor(R.color.theme_color)
        )

        //初始化标题
        val titles = ArrayList<String>()
        titles.add("昨日")
        titles.add("今日")
        titles.add("近7天")
        //初始化3个fragment
        fragments.clear()
        // Each tab gets its ONLY_DAY range in its arguments before it is added: the day at offset
        // -1 alone, today alone, and the day at offset -7 through today.
        val today = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        val mFragemt = MFragemt()
        val yesterday = DateUtil.dateToString(DateUtil.getNextDay(null, -1), DateTemplate.ONLY_DAY)
        val b1 = Bundle()
        b1.putString("start_date", yesterday)
        b1.putString("end_date", yesterday)
        mFragemt.setArguments(b1)
        val mFragemt2 = MFragemt()
        val b2 = Bundle()
        b2.putString("start_date", today)
        b2.putString("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
        mFragemt2.setArguments(b2)
        val mFragemt3 = MFragemt()
        val seventh = DateUtil.dateToString(DateUtil.getNextDay(null, -7), DateTemplate.ONLY_DAY)
        val b3 = Bundle()
        b3.putString("start_date", seventh)
        b3.putString("end_date", today)
        mFragemt3.setArguments(b3)
        fragments.add(mFragemt)
        fragments.add(mFragemt2)
        fragments.add(mFragemt3)
        //接下来开始制造对应的adapter
        val adapter =
            DefaultFragmentAdapter(getSupportFragmentManager(), titles, object : DefaultFragmentAdapter.FragmentShow {
                override fun getItemFragment(position: Int): MFragemt {
                    return fragments.get(position)
                }
            })
        findViewById<ViewPager>(R.id.view_pager).setAdapter(adapter)
        findViewById<TabLayout>(R.id.tableLayout)
            .setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        // Opens on the middle tab. The selection listener is added after this, so this switch does
        // not reload; the first load comes from the fragment's own onViewCreated.
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
        findViewById<TabLayout>(R.id.tableLayout)
            .addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                // Any tab selection or reselection calls reload, which returns the tab to its
                // argument range and drops a calendar pick. The search keyword is kept.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    fragments.get(findViewById<ViewPager>(R.id.view_pager).getCurrentItem())
                        .reload()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    //进行刷新功能的工作
                    fragments.get(findViewById<ViewPager>(R.id.view_pager).getCurrentItem())
                        .reload()
                }
            })

    }
}
