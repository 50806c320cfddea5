/*
 * Shows the current user's orders for one day as three tabbed pages (all, valid, invalid), each a
 * MyOrderFragment whose arguments carry the date and its tab index. onCreate turns off the refresh
 * layout's gestures, builds the pager, and then requests the per-tab counts that go into the tab
 * titles. The toolbar menu item shows selectedDate, and tapping it opens a day picker. When a new
 * day is picked, selectedDate changes, the counts are reloaded, the new date is written into every
 * fragment's arguments, each fragment's adapter is cleared, and the visible page is handed its
 * arguments again.
 */
package com.evsarel.erpsys.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.TimePickerView
import com.google.android.material.tabs.TabLayout
import com.alibaba.fastjson.JSONObject
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.fragment.MyOrderFragment
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_refresh_with_title.*
import me.yokeyword.fragmentation.SupportFragment
import java.util.Calendar

class MyOrdersActivity : TitleNavigationActivity() {
    /**
     * Holds one fragment per tab title, in the same order, so a pager position is also an index
     * into this list.
     */
    lateinit var fragments: ArrayList<SupportFragment>
    lateinit var defaultFragmentAdapter: DefaultFragmentAdapter
    /**
     * Stays null until onCreateOptionsMenu runs, which is why the picker callback updates it with
     * a safe call.
     */
    var menuItem: MenuItem? = null
    /**
     * Serves as both the menu title and the start and end date of the count request, so counts
     * always cover a single day.
     */
    var selectedDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
    /**
     * loadOrderCounts overwrites entries 0 to 2 in place, so setupViewPager must have added all
     * three first.
     */
    val tabTitles = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refresh_with_title)
        supportToolbar()
        setTitle("我的订单")

        // Pull-to-refresh and load-more are all disabled, so this layout only hosts the tabs and
        // pager.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)

        setupViewPager()
        // Must come after setupViewPager, because the response handler uses the lateinit adapter
        // and writes tabTitles[0..2].
        loadOrderCounts()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true from the click listener consumes the tap.
        menuItem = menu.add(selectedDate).setOnMenuItemClickListener {
            showTimePicker("订单时间")
            true
        }
        menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    private fun setupViewPager() {
        fragments = ArrayList()

        tabTitles.add("全部(0)")
        tabTitles.add("有效(0)")
        tabTitles.add("无效(0)")

        for (i in 0 until tabTitles.size) {
            val myOrderFragment = MyOrderFragment()
            val bundle = Bundle()
            bundle.putString("date", selectedDate)
            // The index matches the tab position, for example 1 for "有效".
            bundle.putInt("index", i)
            myOrderFragment.arguments = bundle
            fragments.add(myOrderFragment)
        }
        defaultFragmentAdapter = DefaultFragmentAdapter(supportFragmentManager, tabTitles,
                DefaultFragmentAdapter.FragmentShow { i -> fragments[i] })

        // Each time a page is selected, it gets its own arguments through onNewBundle, so a page
        // that becomes visible picks up whatever date is stored in them.
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                val tempFragment = fragments[position]
                tempFragment.onNewBundle(fragments[position].arguments)
            }
        }

        vp.addOnPageChangeListener(pageChangeListener)
        vp.adapter = defaultFragmentAdapter
        tablayout.setupWithViewPager(vp)
        if (fragments.size > 3) {
            tablayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        //默认为第一个
        pageChangeListener.onPageSelected(0)
    }

    /**
     * A response that is not OK leaves the titles unchanged. The first object in the data array
     * must contain allcount, yxcount and wxcount. For example, 12, 9 and 3 give "全部(12)", "有效(9)"
     * and "无效(3)". staffname and shop_code are passed as null when there is no current user.
     */
    fun loadOrderCounts() {
        val orderCountsUrl = Contact.getFullUrl(Contact.myOrderCount, Contact.TOKEN, selectedDate, selectedDate, getCurrentUser()?.staffname, getCurrentUser()?.shop_code)
        val orderCounts = FastJsonRequest(orderCountsUrl)

        request(orderCounts, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    val infoArray = getDataJsonArray(response)!!
                    val am = infoArray.getJSONObject(0).getInteger("allcount")!!
                    val yxam = infoArray.getJSONObject(0).getInteger("yxcount")!!
                    val wxam = infoArray.getJSONObject(0).getInteger("wxcount")!!

                    tabTitles[0] = "全部($am)"
                    tabTitles[1] = "有效($yxam)"
                    tabTitles[2] = "无效($wxam)"

                    defaultFragmentAdapter.notifyDataSetChanged()
                }
            }
        })
    }


    fun showTimePicker(title: String) {
        val startTimeSelectListener = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, v ->
            selectedDate = DateUtil.dateToString(date, DateTemplate.JUST_DAY_NUMBER)
            menuItem?.title = selectedDate
            loadOrderCounts()
            // The cast holds because setupViewPager only creates MyOrderFragment instances.
            fragments.forEach { it.arguments?.putString("date", selectedDate); (it as MyOrderFragment).adapter.clean() }
            fragments[vp.currentItem].onNewBundle(fragments[vp.currentItem].arguments)

        })

        startTimeSelectListener.setTitleText(title)
        startTimeSelectListener.setLineSpacingMultiplier(4f)
        // Only year, month and day are shown; hour, minute and second are hidden.
        startTimeSelectListener.setType(booleanArrayOf(true, true, true, false, false, false))
        startTimeSelectListener.setTitleColor(resources.getColor(R.color.colorAccent))
        startTimeSelectListener.setTitleBgColor(resources.getColor(R.color.md_grey_700))
        val pvStartTime = startTimeSelectListener.build()
        // The picker always opens on today, not on selectedDate.
        pvStartTime.setDate(Calendar.getInstance())

        pvStartTime.show()
    }

}
