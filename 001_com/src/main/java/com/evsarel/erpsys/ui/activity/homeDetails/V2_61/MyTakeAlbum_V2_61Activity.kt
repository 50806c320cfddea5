/*
 * Shows order records fetched from the server in three tabs: yesterday, today and a span ending
 * today. The activity builds one MFragemt per tab, gives each a start and end date through its
 * arguments, and connects them to a ViewPager and TabLayout. The search box, the calendar icon and
 * tab taps all look up the fragment at the pager's current index and call setKeyword, setDateRange
 * or resetAndLoad on it. Each fragment pages through results 20 rows at a time and uses a
 * generation counter so that responses from superseded loads are dropped.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.evsarel.getCurrentUser
import com.evsarel.reloadUser
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.getListObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.ui.dialog.MumLoaddingDialog
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.erpsys.ui.widget.AdjustDrawableTextView
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.erpsys.ui.widget.TextViewDrawableClickView
import com.yanzhenjie.nohttp.rest.Response
import java.util.Date
import solid.ren.skinlibrary.utils.SkinResourcesUtils

/**
 * Hosts the search bar, date picker and tabbed pager; all list state lives in the fragments it
 * creates.
 */
class MyTakeAlbum_V2_61Activity: TitleNavigationActivity(){

    /**
     * Indexed by ViewPager position, in the same order as the tab titles, so
     * fragments[currentItem] is always the fragment on screen.
     */
    val fragments = ArrayList<MFragemt> ()
  override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myfind_album_v2_61)
      findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_left).setOnClickListener {
          onBackPressedSupport()
      }

      findViewById<View>(R.id.in_search_nav).setBackgroundColor(getSkinColor(R.color.today_order_bar_bg))

      var drawable:Drawable  = getSkinDrawable(R.drawable.ic_calendar)
      drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight()) //必须设置图片大小，否则不显示
      findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right).setCompoundDrawables(null,null,drawable,null)
      // Tapping the right-hand calendar icon opens a date picker anchored under the search bar.
      findViewById<AdjustDrawableTextView>(R.id.tv_nav_search_right).setDrawableRightClick(object : TextViewDrawableClickView.DrawableRightClickListener{
          override fun onDrawableRightClick(view: View?) {

              val timePickerDialog = TimePickerDialog()
              timePickerDialog.isDialog = true
                timePickerDialog.mothSum = 4*30
                timePickerDialog.title = "日期选择"
                timePickerDialog.onTimeSelectListener = (object : TimePickerDialog.OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View) {
                        // Start and end are built from the same picked date, so the visible tab is
                        // narrowed to that single day.
                        val star = DateUtil.dateToString(date, DateTemplate.ONLY_DAY)
                        val end = DateUtil.dateToString(date, DateTemplate.ONLY_DAY)
                        // Only the current tab's fragment gets the new range; the other tabs keep
                        // their own dates.
                        val fragemt = fragments[findViewById<ViewPager>(R.id.view_pager).currentItem]
                        fragemt.setDateRange(star,end)

                    }
                })
                timePickerDialog.show(findViewById<View>(R.id.in_search_nav))



          }
      })
      findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).setHint("请输入订单号")

      findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
          override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
              // Only the keyboard's search action is handled; returning false for other actions
              // leaves them to the default handling.
              if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                  val fragemt = fragments[findViewById<ViewPager>(R.id.view_pager).currentItem]
                  // setKeyword triggers the fragment's pull-to-refresh, which reloads from page 0
                  // with the new keyword.
                  fragemt.setKeyword( findViewById<OneKeyClearAutoCompleteText>(R.id.tiet_nav_search).getText().toString())
                  return true
              }
              return false
          }
      })


      findViewById<TabLayout>(R.id.tableLayout).setSelectedTabIndicatorColor(getSkinColor(R.color.theme))
      findViewById<TabLayout>(R.id.tableLayout).setTabTextColors(getSkinColor(R.color.colorTextGeay),getSkinColor(R.color.theme))
      // Tab titles in order: yesterday, today, last 7 days; their indexes must match the fragments
      // added below.
      val tags = ArrayList<String>()
      tags.add("昨日")
      tags.add("今日")
      tags.add("近7天")


      // Clears the list so the three fragments below sit at indexes 0 to 2 even if onCreate runs
      // again.
      fragments.clear()
      val fm_1 = MFragemt()
      val fm_2 = MFragemt()
      val fm_3 = MFragemt()

        val temp = DateTemplate.ONLY_DAY
      val today = DateUtil.getNowDate(temp)


      val last_1 =  DateUtil.getNextDay(null,-1)



      // Yesterday's tab uses the same day string as both start and end.
      val s = DateUtil.dateToString(last_1,temp)
      var xBundle = Bundle()
      xBundle.putString("start_date",s)
      xBundle.putString("end_date",s)
      fm_1.arguments = xBundle


      // Today's tab spans from today to today.
      xBundle= Bundle()
      xBundle.putString("start_date",today)
      xBundle.putString("end_date",DateUtil.getNowDate(temp))
      fm_2.arguments = xBundle

      xBundle = Bundle()
      // The third tab starts at the day offset by -7 from getNextDay and ends today.
      val last_2 =  DateUtil.getNextDay(null,-7)
      xBundle.putString("start_date",DateUtil.dateToString(last_2,temp))
      xBundle.putString("end_date",today)
      fm_3.arguments = xBundle

      fragments.add(fm_1)
      fragments.add(fm_2)
      fragments.add(fm_3)
      // The adapter pulls fragments from the list by position rather than creating new ones.
      val  adapter = DefaultFragmentAdapter(supportFragmentManager,tags,object : DefaultFragmentAdapter.FragmentShow {
          override fun getItemFragment(position: Int): MFragemt {
              return fragments[position]
          }


      })


      findViewById<ViewPager>(R.id.view_pager).adapter = adapter
      findViewById<TabLayout>(R.id.tableLayout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
      // Opens on the "today" tab.
      findViewById<ViewPager>(R.id.view_pager).currentItem = 1


      // Registered only after the pager is set to tab 1, so that initial selection does not reach
      // this listener and call resetAndLoad before the fragment's view exists.
      findViewById<TabLayout>(R.id.tableLayout).addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
          override fun onTabReselected(tab: TabLayout.Tab) {
              val fragemt = fragments[findViewById<ViewPager>(R.id.view_pager).currentItem]
              // Tapping the already-selected tab reloads it from its original argument dates.
              fragemt.resetAndLoad()
          }

          override fun onTabUnselected(tab: TabLayout.Tab) {
          }

          override fun onTabSelected(tab: TabLayout.Tab) {

              val fragemt = fragments[findViewById<ViewPager>(R.id.view_pager).currentItem]
              // Switching tabs resets the newly shown fragment to its argument dates, discarding
              // any date picked with the calendar.
              fragemt.resetAndLoad()
          }
      })
    }

    /**
     * One tab's order list: it loads pages from the take_album_v2_61 endpoint for a date range and
     * keyword and shows a running order count as a list header.
     */
    class MFragemt: V2_61FragementCommnt() {

        /**
         * Zero-based page to request next; loadData advances it only after a full page of 20 rows.
         */
        private var  pageIndex = 0
        /**
         * Running total of the server's "ordercount" values, reset to 0 on each page-0 success.
         */
        private var  orderCount = 0
        /**
         * resetAndLoad reads both dates again from arguments, so the values set when this field is
         * initialized are overwritten before the first request.
         */
        private var  startDate = DateUtil.String2String(arguments?.getString("start_date"),DateTemplate.ONLY_DAY,DateTemplate.ONLY_DAY)
        private var endDate = DateUtil.String2String(arguments?.getString("end_date"),DateTemplate.ONLY_DAY,DateTemplate.ONLY_DAY)

        /**
         * Load generation: each page-0 load increments it, and a response whose captured
         * generation no longer matches is ignored.
         */
        private var loadGen: Int = 0
        /**
         * Created in setLayoutId and added as the adapter's header in onViewCreated; resetAndLoad
         * must not run before setLayoutId.
         */
        lateinit var countTextView:TextView
        /**
         * Renders one order row from the server JSON; obj is asserted non-null with !!.
         */
        val adapter: QuickAdapter<JSONObject> = object : QuickAdapter<JSONObject>(R.layout.item_myfind_album_v2_61, null) {
            override fun convert(helper: BaseViewHolder?, obj: JSONObject?) {


                var orderId = helper?.getView<TextView>(R.id.tv_orderid)
                var status = helper?.getView<TextView>(R.id.tv_status)
                var tv_content = helper?.getView<TextView>(R.id.tv_content) as TextView
                var tv_right = helper?.getView<View>(R.id.tv_consumption_type2)  as TextView
                var tv_date = helper?.getView<View>(R.id.tv_date)  as TextView
                // The secondary type label is always hidden in this list.
                tv_right.visibility = View.GONE


                val   drawable:Drawable =  SkinResourcesUtils.getDrawable(R.drawable.bm_ic_bzhappy)
                drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight) //必须设置图片大小，否则不显示
                orderId?.setCompoundDrawables(drawable,null,null,null)

                // Builds a multi-line styled block: the package name in bold 16, then child name,
                // birthday, order date and pickup time in smaller text.
                tv_content.setText(MyString(obj!!.getString("package_name") ?: "")
                        .setTextColor(getSkinColor(R.color.textColorPrimary)).setSize(16).setBold())

                // The child name is built from the "wname" and "bbname" fields by
                // StringUtils.childenNames.
                val child = StringUtils.childenNames(obj!!.getString("wname"),obj!!.getString("bbname"))
                tv_content.append(MyString("\n宝宝姓名:${child}")
                        .setTextColor(getSkinColor(R.color.textColorMoreDeep)).setSize(14))


                tv_content.append(MyString("\n宝宝生日:${obj!!.getString("bbithdate") ?: ""}")
                        .setTextColor(getSkinColor(R.color.textColorMoreDeep)).setSize(14))


                tv_content.append(MyString("\n订单日期:${obj!!.getString("targetdate") ?: ""}")
                        .setTextColor(getSkinColor(R.color.textColorMoreDeep)).setSize(14))


                tv_content.append(MyString("\n取件时间:${obj!!.getString("qj_getDate")}")
                        .setTextColor(getSkinColor(R.color.textColorMoreDeep)).setSize(14))



                // The status shows "consumption_type", and the right-hand text view shows
                // "total_money" after a yuan sign.
                status?.setText(obj!!.getString("consumption_type"))
                orderId?.setText("订单号:" + obj!!.getString("orderId"))
                tv_date?.setText("¥"+obj!!.getString("total_money"))

            }
        }


        /**
         * Restores the argument dates, clears the list and counter, and loads page 0; the keyword
         * is kept.
         */
        fun resetAndLoad(){
            startDate = DateUtil.String2String(arguments?.getString("start_date"),DateTemplate.ONLY_DAY,DateTemplate.ONLY_DAY)
            endDate = DateUtil.String2String(arguments?.getString("end_date"),DateTemplate.ONLY_DAY,DateTemplate.ONLY_DAY)
            pageIndex = 0
            countTextView.setText("订单数量:0")
            adapter.clean()
            loadData()
        }

        fun getPageIndex(): Int {
            return pageIndex
        }

        fun setPageIndex(pageIndex: Int) {
            this.pageIndex = pageIndex
        }


        fun getOrderCount(): Int {
            return orderCount
        }

        fun setOrderCount(pageIndex: Int) {
            this.orderCount = pageIndex
        }

        /**
         * Search keyword sent with every request; empty until setKeyword is called.
         */
        private var keyword = ""

        /**
         * Runs before onViewCreated, so countTextView exists by the time the header is attached
         * and resetAndLoad runs.
         */
        override fun setLayoutId(): Int {
            orderType = OrderDetailActivity.getPosition("取件资料")

            countTextView = TextView(getContext())
            countTextView.setTextSize(12f)

            countTextView.setTextColor(getSkinColor(R.color.textColorMoreDeep))
            // Padding values are raw pixels, not dp.
            countTextView.setPadding(70,30,70,20)
          return  R.layout.f_find_list_v2_61
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Tapping a row passes its orderId to the base class's orderSearch and shows the
            // loading dialog; the dialog is shown even when orderId is null.
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    val orderId = (this@MFragemt.adapter.getItem(position) as JSONObject?)?.getString("orderId")
                    orderId?.let { this@MFragemt.orderSearch.freshSearch(it, "","",true) };
                    (this@MFragemt.getLoadingDalog() as MumLoaddingDialog?)?.show()
                }
            })

            // Pull-to-refresh returns to page 0 and turns load-more back on, because earlier short
            // or failed pages may have disabled it.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    setPageIndex(0)
                    countTextView.setText("订单数量:0")
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)



                    loadData()
                }
            })
            // Load-more requests pageIndex as it stands; onSucceed advanced it after the last full
            // page.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {

                    loadData()
                }
            })

            // First load happens here, before the RecyclerView gets its adapter; the results land
            // in the adapter either way.
            resetAndLoad()

            requireView().findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getColor(R.color.toolbar))
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(LinearLayoutManager(getContext()))
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 10f));
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 10f));
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setAdapter(adapter)

            requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(BasicItemDecoration(resources.getColor(R.color.toolbar), 0, DensityUtils.dp2px(getContext(), 10f)).apply { setOffset(0) })
            // Removing headers first keeps a single count header when the view is created again
            // with a new countTextView.
            adapter!!.removeAllHeaderView()
            adapter!!.addHeaderView(countTextView)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getSkinColor(R.color.colorBkGray))
            countTextView.setText("订单数量:0")



        }


        /**
         * Replaces the dates until the next resetAndLoad and reloads from page 0 without clearing
         * the list; the response replaces the rows.
         */
        fun setDateRange(st:String, ends:String){
            this.startDate = st
            this.endDate = ends
            pageIndex = 0
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(true)
            loadData()
        }

        /**
         * autoRefresh fires the OnRefreshListener above, which resets to page 0 and calls
         * loadData.
         */
        fun setKeyword(str:String){
            this.keyword = str
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        }

        /**
         * Requests one page and, on response, replaces or appends rows, updates the count and
         * decides whether more pages can be loaded.
         */
        fun loadData(){
            // Only page-0 loads start a new generation. For example, two quick refreshes set
            // loadGen to 1 and then 2, so the first response is dropped. A load-more started
            // before a refresh is also dropped.
            if (pageIndex == 0) {
                loadGen++
            }
            val gen = loadGen

            // Shop code and staff name fall back to empty strings when there is no current user.
            var url = Contact.getFullUrl(Contact.take_album_v2_61, Contact.TOKEN, this.startDate,endDate,pageIndex,getCurrentUser()?.shop_code ?: "",keyword,reloadUser()?.staffname ?: "");
            request(FastJsonRequest(url), object : ImplHttpResults<JSONObject> {


                override fun onFailed(what: Int, response: Response<JSONObject>?) {
                    super.onFailed(what, response)
                    // A stale failure must not finish or disable the refresh state of the load
                    // that replaced it.
                    if (gen != loadGen) return

                    // A failed page 0 empties the list and ends the refresh spinner; a failed
                    // later page keeps the rows and ends only the load-more spinner.
                    if(getPageIndex() == 0){
                        adapter?.setNewData(null)
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh();
                    }else{
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                    }
                    // Load-more stays off after any failure until a pull-to-refresh or
                    // setDateRange turns it on again.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)

                }

                override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                    if (gen != loadGen) return
                    if (isOK(response)) {
                        val data = getDataJsonObject(response)
                        val mx = data.getListObject("mx", JSONObject::class.java)
                        // Page 0 restarts the total before adding, so a refresh never adds to the
                        // previous total.
                        if (getPageIndex() == 0){
                            setOrderCount(0)
                        }



                        // For example, page 0 with ordercount 35 shows "订单数量:35"; each later page
                        // adds its own ordercount to that total.
                        setOrderCount(getOrderCount() + data.getIntValue("ordercount"))
                        countTextView.setText("订单数量:" + getOrderCount().toString())
                        // Page 0 replaces all rows; later pages append.
                        if (getPageIndex() == 0) {
                            adapter.setNewData(mx)
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh();
                        } else {

                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore();
                            adapter.apped(mx)
                        }


                        // 20 is taken as the page size. For example, a page of 20 rows moves
                        // pageIndex to the next page, and a page of 7 rows turns load-more off.
                        if (mx.size < 20){
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                        }else{
                            setPageIndex(getPageIndex()+1)
                        }

                    } else {
                        // A response that isOK rejects is handled the same way as a network
                        // failure.
                        if(getPageIndex() == 0){
                            adapter?.setNewData(null)
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh();
                        }else{
                            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                        }
                        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
                    }

                }
            })
        }
    }
}
