/*
 * Shows a three-tab screen (yesterday, today, last 7 days) in which each tab is an MFragemt that
 * lists orders for the current user's shop, fetched page by page for a date range. The activity
 * owns the search bar: the right-hand date icon sets a single-day range on the visible tab's
 * fragment, and the keyboard search action gives that fragment a keyword and triggers a refresh.
 * Inside the fragment, all loads go through requestOrders. It uses pageIndex for paging and
 * loadGen to drop responses from a load that a newer first-page request has replaced. Selecting or
 * reselecting a tab calls reload, which restores the tab's original range from its arguments.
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
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_wfpssort_v2_61.*
import java.util.Date

class SelectPhotoOrder_V2_61Activity : TitleNavigationActivity() {
    class MFragemt : V2_61FragementCommnt() {

        /**
         * Generation counter for first-page loads. requestOrders increments it whenever pageIndex
         * is 0, and each callback keeps the value it started with. For example, if a refresh
         * starts gen 1 and a date pick starts gen 2 before it answers, the gen 1 response is
         * ignored.
         */
        private var loadGen: Int = 0
        lateinit var countTextView: TextView
        /**
         * Zero-based page sent with the next request; it advances only after a full page arrives.
         */
        var pageIndex = 0
        /**
         * Running total of the "ordercount" values from each loaded page, reset when page 0
         * succeeds.
         */
        var orderCount = 0
        private var startDate:String? = null
        private var endDate:String?  = null
        /**
         * Sent with every request and kept until setSearchKeyword replaces it; reload and refresh
         * leave it unchanged.
         */
        private var searchKeyword:String = ""

        /**
         * Runs when the fragment is constructed; reload later reads the same arguments again and
         * overwrites both fields.
         */
        init {
            startDate = DateUtil.String2String(arguments?.getString("start_date"),
                DateTemplate.ONLY_DAY,
                DateTemplate.ONLY_DAY
            )
            endDate = DateUtil.String2String(arguments?.getString("end_date"),
                DateTemplate.ONLY_DAY,
                DateTemplate.ONLY_DAY
            )
        }

        /**
         * Restores the range from arguments, discarding any day chosen through setDateRange. It
         * then clears the list and counter and requests page 0, which also bumps loadGen.
         */
        fun reload(){
                startDate = DateUtil.String2String(arguments?.getString("start_date"),
                    DateTemplate.ONLY_DAY,
                    DateTemplate.ONLY_DAY
                )
                endDate = DateUtil.String2String(arguments?.getString("end_date"),
                    DateTemplate.ONLY_DAY,
                    DateTemplate.ONLY_DAY
                )
                pageIndex = 0
                countTextView.setText("订单数量:0")
                adapter.clean()
                requestOrders()
        }

        /**
         * The adapter is a fragment field, not tied to the view, so loaded rows and added headers
         * persist if the view is rebuilt.
         */
        val adapter = object :QuickAdapter<JSONObject>(R.layout.item_order_v2,null){
            override fun convert(helper: BaseViewHolder, item: JSONObject) {
                val tvOrderd = helper.getView<TextView>(R.id.tv_order_code)
                val tvCreateDate = helper.getView<TextView>(R.id.tv_order_state)
                val tvInfo = helper.getView<TextView>(R.id.tv_info)
                val bbwsh = helper.getView<TextView>(R.id.tv_consumption_type2)
                bbwsh.visibility = View.GONE
                val tvPrice = helper.getView<TextView>(R.id.tv_price)
                val finashImg = helper.getView<ImageView>(R.id.iv_done)

                DrawableCompatUtil.skinDrawable2View(tvOrderd,R.drawable.ic_clspddingd)

                // Fields read with ?: "" show as empty text when missing, so the row layout never
                // receives null for them.
                var packNam = item.getString("package_name")?:""
                tvInfo.setText(MyString(packNam).setTextColor(getSkinColor(R.color.colorTextPrimary)).setSize(16).setBold())
                var childName = StringUtils.childenNames(item.getString("wname"), item.getString("bbname"))
                tvInfo.append(MyString("\n宝宝姓名:"+childName).setTextColor(getSkinColor(R.color.colorTextHint)).setSize(14))
                var bbithdate = item.getString("bbithdate")?:""
                tvInfo.append(MyString("\n宝宝生日:"+bbithdate).setTextColor(getSkinColor(R.color.colorTextHint)).setSize(14))
                var yort = item.getString("targetdate")?:""
                tvInfo.append(MyString("\n订单日期:"+yort).setTextColor(getSkinColor(R.color.colorTextHint)).setSize(14))
                var selectday = item.getString("selectday")?:""
                var selectTime = item.getString("selectTime")?:""
                // When both selection fields are missing, this line ends in just "-".
                tvInfo.append(MyString("\n选片时间时间:${selectday}-${selectTime}").setTextColor(getSkinColor(R.color.colorTextHint)).setSize(14))



                tvCreateDate.setText(item.getString("consumption_type"))
                tvOrderd.setText("订单号:"+item.getString("orderId"))
                tvPrice.setText("¥"+item.getString("total_money"))
                // The done icon is shown only for this exact state text; any other value,
                // including null, hides it, which matters because views are recycled.
                if(item.getString("sptstate") == "已选完"){
                    finashImg.visibility = View.VISIBLE
                }else{
                    finashImg.visibility = View.GONE
                }
            }

        }

        /**
         * countTextView is lateinit and first assigned here; reload and the request callbacks
         * write to it, so they depend on this having run.
         */
        override fun setLayoutId(): Int {
            orderType = OrderDetailActivity.getPosition("选片资料")
            countTextView = TextView(context)
            countTextView.setTextSize(12f)
            countTextView.setTextColor(getSkinColor(R.color.colorTextHint))
            countTextView.setPadding(70,30,70,20)
            return R.layout.fragment_recycleview_refreshrecycleviewfragment
        }


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Only rows with an orderId are passed to orderSearch, but the loading dialog is shown
            // in either case.
            adapter.setOnItemClickListener { adapter, view, position ->
                val item = this@MFragemt.adapter.getItem(position)
                val orderid =   item?.getString("orderId")
                if (orderid != null){
                    orderSearch.freshSearch(orderid,"","",true)
                }
                loadingDalog?.show()
            }

            // Pull-to-refresh re-enables load more, which a short or failed page turns off, then
            // requests page 0. The old rows stay until that page replaces them through setNewData.
            view.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener {
                pageIndex = 0
                countTextView.setText("订单数量:0")
                view.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)
                requestOrders()
            }
            // Requests pageIndex as it stands; the last full page already advanced it.
            view.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnLoadMoreListener {
                requestOrders()
            }

            reload()

            view.findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getColor(R.color.layout_bg))
            view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
            view.findViewById<RecyclerView>(R.id.recycler_view).setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))
            view.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setPadding(0, 0, 0, DensityUtils.dp2px(context, 10f))

            view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            view.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                BasicItemDecoration(resources.getColor(R.color.layout_bg),
                    0, DensityUtils.dp2px(context, 10f)).apply { setOffset(
                    0) })

            // Removing headers first keeps the count header from being added twice when
            // onViewCreated runs again on the same fragment and adapter.
            adapter.removeAllHeaderView()
            adapter.addHeaderView(countTextView)
            view.findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getSkinColor(R.color.colorCardBG))
            countTextView.setText("订单数量:0")

        }

        /**
         * Builds the URL from the token, date range, shop code (empty when there is no current
         * user), page, keyword and an empty final argument. The callbacks then update the list,
         * the counter and the refresh layout's state.
         */
        fun requestOrders(){
            if (pageIndex == 0) {
                loadGen++
            }
            val gen = loadGen
            request(FastJsonRequest(Contact.getFullUrl(Contact.TODAY_OPTION_PANEL_V2_61,
                Contact.TOKEN, startDate,endDate,
                getCurrentUser()?.shop_code?:"",
                pageIndex,searchKeyword,""
            )),object :ImplHttpResults<JSONObject>{
                override fun onSucceed(code: Int, response: Response<JSONObject>?) {
                    // Drops stale responses, so an older request cannot overwrite or append to a
                    // newer list.
                    if (gen != loadGen) return
                    if (isOK(response)){
                        var jdata = getDataJsonObject(response)
                        var data =   jdata.getListObject("mx", JSONObject::class.java)
                        if (pageIndex==0) orderCount = 0
                        orderCount = orderCount + jdata.getIntValue("ordercount")
                        countTextView.setText("订单数量:${orderCount}")
                        // Page 0 replaces the rows and ends the refresh animation, while later
                        // pages append rows and end the load-more animation.
                        if (pageIndex==0){
                            adapter.setNewData(data)
                            view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                        }else{
                            view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                            adapter.apped(data)
                        }

                        // a page shorter than 20 rows is the last one
                        if (data.size<20){
                            view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                        }else{
                            // For example, page 0 returns 20 rows, so pageIndex becomes 1. Page 1
                            // then returns 7 rows, so load more is switched off and pageIndex
                            // stays 1.
                            pageIndex = pageIndex + 1
                        }

                    }else{
                        // A non-OK answer on the first page empties the list. On either page, load
                        // more stays off until a refresh or setDateRange turns it back on.
                        if (pageIndex==0) {
                            adapter.setNewData(null)
                            view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                        } else {
                            view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                        }
                        view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                    }
                }

                // Mirrors the non-OK branch after the base handling, and also ignores stale
                // generations.
                override fun onFailed(code: Int, response: Response<JSONObject>?) {
                    super.onFailed(code, response)
                    if (gen != loadGen) return
                    if (pageIndex==0){
                        adapter.setNewData(null)
                        view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                    }else{
                        view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                    }
                    view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                }
            })
        }



        /**
         * Overrides the range only until the next reload, for example on tab reselection. Paging
         * restarts at page 0 without clearing the list; the rows and the count are replaced when
         * page 0 answers.
         */
        fun setDateRange(st:String,ends:String){
            startDate = st
            endDate = ends
            pageIndex = 0
            view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)
            requestOrders()
        }

        /**
         * autoRefresh goes through the refresh listener set in onViewCreated, so the new keyword
         * is sent with a reset page 0.
         */
        fun setSearchKeyword(str:String){
            searchKeyword = str
            view!!.findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        }

    }

    /**
     * Index matches tab order: 0 yesterday, 1 today, 2 last 7 days. The handlers below look up the
     * visible fragment by view_pager.currentItem.
     */
    val fragments = ArrayList<MFragemt>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView( R.layout.activity_wfpssort_v2_61)
        tv_nav_search_left.setOnClickListener {
           onBackPressedSupport()
        }
        in_search_nav.setBackgroundColor(getSkinColor(R.color.colorBackgroundBright))
        var pic_btn = DrawableCompatUtil.tintDrawable(getSkinDrawable(R.drawable.icon_date),getSkinColor(R.color.colorPrimary))
        pic_btn.setBounds(0,0,pic_btn.minimumWidth,pic_btn.minimumHeight)
        tv_nav_search_right.setCompoundDrawables(null,null,pic_btn,null)

        // The chosen day becomes both start and end, and only the visible tab's fragment is
        // affected.
        tv_nav_search_right.setDrawableRightClick(
            object :TextViewDrawableClickView.DrawableRightClickListener{
            override fun onDrawableRightClick(view: View?) {
                var tp =  TimePickerDialog()
                tp.isDialog = true
                tp.mothSum = 120
                tp.title = "日期选择"
                tp.onTimeSelectListener = (object : TimePickerDialog.OnTimeSelectListener{
                    override fun onTimeSelect(date: Date, v: View) {
                        var time = DateUtil.dateToString(date,DateTemplate.ONLY_DAY)
                        var currentFragment = fragments.get(view_pager.currentItem)
                        currentFragment.setDateRange(time,time)
                    }

                })
                tp.show(in_search_nav)
            }

        })

        tiet_nav_search.setHint("请输入订单号")
        tiet_nav_search.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the search action; other IME actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    var currentFragment = fragments.get(view_pager.currentItem)
                    currentFragment.setSearchKeyword(tiet_nav_search.text.toString())

                    return true
                }
                return false
            }
        })

        tableLayout.setSelectedTabIndicatorColor(getSkinColor(R.color.colorPrimary))
        tableLayout.setTabTextColors(getSkinColor(R.color.colorTextDefault),getSkinColor(R.color.colorPrimary))
        var titles = ArrayList<String>()
        titles.add("昨日")
        titles.add("今日")
        titles.add("近7天")

        // The list is rebuilt on each onCreate so it holds exactly the three fragments given to
        // the pager.
        fragments.clear()

        var startDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)


        // Each fragment's range lives in its arguments Bundle, which reload reads whenever the tab
        // is selected.
        var yesterdayFragment = MFragemt()
        yesterdayFragment.setArguments( Bundle().apply {
            var yesterday = DateUtil.dateToString(DateUtil.getNextDay(null, -1),DateTemplate.ONLY_DAY)
            putString("start_date",yesterday)
            putString("end_date",yesterday)

        })
        var todayFragment = MFragemt()
        todayFragment.setArguments( Bundle().apply {
            putString("start_date",startDate)
            putString("end_date",DateUtil.getNowDate(DateTemplate.ONLY_DAY))
        })
        var sevintoWeek = MFragemt()
        sevintoWeek.setArguments( Bundle().apply {
            putString("start_date",DateUtil.dateToString(DateUtil.getNextDay(null, -7),
                DateTemplate.ONLY_DAY))
            putString("end_date",startDate)
        })
        fragments.add(yesterdayFragment)
        fragments.add(todayFragment)
        fragments.add(sevintoWeek)



        var adapter = DefaultFragmentAdapter(supportFragmentManager, titles, object : DefaultFragmentAdapter.FragmentShow {
            override fun getItemFragment(position: Int): MFragemt {
                return fragments.get(position)
            }
        })
        view_pager.adapter = adapter
        tableLayout.setupWithViewPager(view_pager)
        // Today is shown first. This happens before the tab listener is attached, so it does not
        // call reload; the first load comes from the fragment's onViewCreated.
        view_pager.currentItem = 1
        // Both selecting and reselecting a tab call reload, so a picked day is replaced by the
        // tab's default range when the tab is touched again.
        tableLayout.addOnTabSelectedListener(object :TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>{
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




}
