/*
 * Shows a shop's collected-payment summary in three swipeable tabs. Each tab is an MFragemt that
 * queries one date range and lists the rows for each payment type. onCreate gives each fragment
 * start_date/end_date arguments, stores the fragments in tab order and opens on the middle tab.
 * The fragments list is shared state: the tab listener and the date-dialog callback both pick the
 * entry at the ViewPager's current position. The tab listener resets that fragment to its argument
 * range, the dialog applies a picked range, and both end in load(). load builds the URL from the
 * intent's shopCode and the range, then fills the two summary TextViews and the list, or writes
 * zero totals and clears the list when the response is not OK or the request fails.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.getListObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.BaseLazyFragment
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.DateIntervalCallBack
import com.evsarel.erpsys.ui.widget.DateIntervalDialog
import com.evsarel.erpsys.ui.widget.ErrorView
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.fragment_receipts72.*

class ReceiptsDetails_V2_61Activity : TitleNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipts_details_72)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBarV))
        findViewById<Toolbar>(R.id.toolBarV).setTitleTextColor(getSkinColor(R.color.titleColor))
        supportToolbar()
        setCenterTitleColor(getSkinColor(R.color.titleColor))
        // The title uses the shopName extra when present; intent.extras is force-unwrapped, so
        // starting this screen with no extras at all throws here.
        title =
            if (intent.extras!!.containsKey("shopName")) (intent.extras!!.getString("shopName") + "实收汇总") else "实收数据汇总"
        dateDialog = DateIntervalDialog(this@ReceiptsDetails_V2_61Activity)
        dateDialog.callBack = (object : DateIntervalCallBack {
            override fun onDateSelected(startDate: String, endDate: String) {
                // A picked range applies only to the fragment now visible; the other tabs keep
                // their own ranges.
                fragments[findViewById<ViewPager>(R.id.view_pager)!!.currentItem].setDateRange(
                    startDate,
                    endDate
                )
            }
        })
        val titles1 = findViewById<TabLayout>(R.id.tableLayout)
        titles1!!.setTabTextColors(getSkinColor(R.color.titleColor), getSkinColor(R.color.titleColor))
        val titles = ArrayList<String>()
        titles.add("昨日")
        titles.add("今日")
        titles.add("近7天")
        // The list is emptied before filling so that positions 0, 1 and 2 line up with the three
        // titles added above.
        fragments.clear()
        val now = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        val mFragemt = MFragemt()
        // Start and end are the same single day, the date at offset -1 from the base that
        // getNextDay uses.
        val format0 = DateUtil.dateToString (DateUtil.getNextDay (null, -1), DateTemplate.ONLY_DAY )
        val args0 = Bundle ()
        args0.putString("start_date", format0)
        args0.putString("end_date", format0)
        mFragemt.setArguments(args0)
        val mFragemt1 = MFragemt()
        val args1 = Bundle ()
        args1.putString("start_date", now)
        args1.putString("end_date", DateUtil.getNowDate (DateTemplate.ONLY_DAY ))
        mFragemt1.setArguments(args1)
        val mFragemt2 = MFragemt()
        // The start is 7 days back and the end is today, so if today is the 10th the range runs
        // from the 3rd to the 10th.
        val format = DateUtil.dateToString (DateUtil.getNextDay (null, -7), DateTemplate.ONLY_DAY )
        val args = Bundle ()
        args.putString("start_date", format)
        args.putString("end_date", now)
        mFragemt2.setArguments(args)
        fragments.add(mFragemt)
        fragments.add(mFragemt1)
        fragments.add(mFragemt2)
        val defaultFragmentAdapter =
            DefaultFragmentAdapter(supportFragmentManager, titles, object : DefaultFragmentAdapter.FragmentShow {
                override fun getItemFragment(position: Int): MFragemt {
                    return fragments[position]
                }
            })
        findViewById<ViewPager>(R.id.view_pager)!!.adapter = defaultFragmentAdapter
        findViewById<TabLayout>(R.id.tableLayout)!!.setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        // Position 1 is the second fragment, whose range is today. The tab listener is added only
        // after this line, so this first selection does not call resetDates.
        findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
        findViewById<TabLayout>(R.id.tableLayout)!!.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Switching tabs drops any range picked in the dialog and reloads the newly shown
                // fragment with its original argument range.
                fragments[findViewById<ViewPager>(R.id.view_pager)!!.currentItem].resetDates()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Tapping the current tab again also restores its argument range, which undoes a
                // dialog-picked range.
                fragments[findViewById<ViewPager>(R.id.view_pager)!!.currentItem].resetDates()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val d = resources.getDrawable(R.drawable.icon_date)
        val white = DrawableCompatUtil.tintDrawable(d, getSkinColor(R.color.titleColor))
        // A single always-visible calendar icon, tinted to the title colour, with item id 1 and an
        // empty title; tapping it opens the interval dialog.
        menu?.add(0, 1, 0, "")?.setIcon(white)?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem): Boolean {
                dateDialog.showDialog()
                return true
            }
        })?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    // Assigned in onCreate before any menu tap or dialog callback can reach it.
    lateinit var dateDialog : DateIntervalDialog
    // Index equals tab position; the adapter, the tab listener and the dialog callback all read it
    // by the ViewPager's current item.
    val fragments: ArrayList<MFragemt> = ArrayList<MFragemt>()
    class MFragemt() : BaseLazyFragment() {
        // Asks the immersion bar for light status-bar text instead of dark.
        override fun initImmersionBar() {
            super.initImmersionBar()
            mImmersionBar?.statusBarDarkFont(false)
            mImmersionBar?.init()
        }
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val errorView = ErrorView(getContext())
            // Pull-to-refresh reloads whatever range is current, including a range picked in the
            // dialog.
            srl_fresh.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    load()
                }
            })
            // Copies the argument range into startDate/endDate and starts the first load for this
            // tab.
            resetDates()
            recycler_view.layoutManager = LinearLayoutManager(context)
            recycler_view.setBackgroundColor(getColor(R.color.windowBackground))
            val itemDecoration = BasicItemDecoration(getSkinColor(R.color.windowBackground), DensityUtils.dp2px(getContext(), 15f), DensityUtils.dp2px(getContext(), 15f))
            itemDecoration.setDrawLast(true)
            recycler_view.addItemDecoration(itemDecoration)
            // The ErrorView is shown whenever the adapter has no rows, including after
            // setNewData(null) in the failure paths.
            adapter.setEmptyView(errorView)
            recycler_view.adapter = adapter
        }

        protected override fun setLayoutId(): Int {
            return (R.layout.fragment_receipts72)
        }

        // The range that load() sends; resetDates and setDateRange overwrite it, and the summary
        // text prints it.
        var startDate: String
        var endDate: String


        val adapter: QuickAdapter<JSONObject> = object : QuickAdapter<JSONObject>(R.layout.item_receipts_pay_70,null) {
            override fun convert(helper: BaseViewHolder, item: JSONObject) {

                val tvValues1: TextView = helper.getView(R.id.tvValues1)
                val tvClass: TextView = helper.getView(R.id.tvClass)
                val customView: View = helper.getView(R.id.customView)
                tvClass.setText(item.getString("paytype"))
                tvValues1.setText(item.getString("payment_money"))
                // The row's index is found by searching mData for an equal object, so with two
                // equal rows both get the later index.
                val ite = mData!!.lastIndexOf(item)
                // the last row hides its divider line
                if (ite == mData!!.size - 1) {
                    customView.visibility = View.GONE
                } else {
                    customView.visibility = View.VISIBLE
                }
                // the top three rows get a rank icon and bold text
                if (ite < 3) {
                    var drawable: Drawable? = null
                    if (ite == 0) {
                        drawable = getDrawable(R.mipmap._71)
                    } else if (ite == 1) {
                        drawable = getDrawable(R.mipmap._58)
                    } else if (ite == 2) {
                        drawable = getDrawable(R.mipmap._80)
                    }
                    // setCompoundDrawables draws nothing without bounds, so the icon's intrinsic
                    // minimum size is set first.
                    drawable?.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvClass.setCompoundDrawables(drawable, null, null, null)
                    tvClass.setCompoundDrawablePadding(5)
                    tvClass.setTextSize(16f)
                    tvClass.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    tvValues1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                } else {
                    tvClass.setCompoundDrawables(null, null, null, null)
                    tvClass.setTextSize(16f)
                    tvValues1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    tvClass.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        // Runs at construction, before the activity calls setArguments; the range is read again
        // from the arguments in resetDates once the view exists.
        init {
            startDate = DateUtil.String2String(arguments?.getString("start_date"),DateTemplate.ONLY_DAY,DateTemplate.ONLY_DAY)
            endDate = DateUtil.String2String(arguments?.getString("end_date"),DateTemplate.ONLY_DAY,DateTemplate.ONLY_DAY )
        }

        fun load() {
            // shopCode is null if the fragment is detached or the extra is missing, and it is
            // passed on as is.
            val shopCode: String? = activity?.intent?.getStringExtra("shopCode")
            val url: String = Contact.getFullUrl(Contact.ShopPayInDetails_V2_61, Contact.TOKEN, shopCode, startDate, endDate)
            request(FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    if (isOK(response)) {
                        val data: JSONObject = getDataJsonObject(response)
                        val allhzL: MutableList<JSONObject?>? = data.getListObject("allhz", JSONObject::class.java).toMutableList()
                        val allhzMap: HashMap<String?, JSONObject?>? = LinkedHashMap<String?, JSONObject?>()
                        // Summary entries are keyed by their "key" field; with duplicate keys the
                        // later entry wins, and the LinkedHashMap keeps first-insertion order.
                        for (allhz in allhzL!!) {
                            allhzMap!!.put(allhz!!.getString("key"), allhz)
                        }
                        // A missing summary key shows as empty text instead of a number.
                        val p1text: String = allhzMap!!["总收金额"]?.getString("value") ?: ""
                        val p2text: String = allhzMap!!["总收款笔数"]?.getString("value") ?: ""
                        tvSumMone.text = (MyString("总实收金额(元)\n").setTextSize(13))
                        tvSumMone.append(MyString(p1text).setTextSize(28).setTextColor(getSkinColor(R.color.goodsCountColor)))
                        // Every hyphen in both dates becomes a dot; the size passed here is a
                        // pixel count from dip2px, not a plain text size.
                        tvSumMone.append(MyString("\n收款日期:" + startDate.replace("-", ".") + " - ".toString() + " " + endDate.replace("-", ".") + " ").setTextSize(DensityUtils.dip2px(getContext(), 5f)))
                        tvSum.text = (MyString("总收款笔数\n").setTextSize(13))
                        tvSum.append(MyString(p2text).setTextSize(28).setTextColor(getSkinColor(R.color.goodsCountColor)))
                        val listObject: MutableList<JSONObject?>? = data.getListObject("allmx", JSONObject::class.java).toMutableList()

                        // Sorting is skipped for empty or single-row lists; otherwise the rows are
                        // ordered by the comparator class, which sets the top-three ranks in
                        // convert.
                        if (listObject!!.size > 1) {
                            listObject.sortWith(ReceiptsDetailsV261ActivityMFragemtLoadOnSucceedInlinedSortByDescendingClosure1x1<JSONObject?>())
                        }
                        // Replaces all rows; an empty allmx list brings up the error view as the
                        // empty view.
                        adapter.setNewData(listObject)
                    } else {
                        // A response that is not OK shows the server message, then the same zero
                        // totals and empty list as a network failure.
                        ToastUtils.toastErrorInCenter(getMsg(response))
                        tvSumMone.text = (MyString("总实收金额(元)\n").setTextSize(13))
                        tvSumMone.append(MyString("0.0").setTextSize(28).setTextColor(getSkinColor(R.color.goodsCountColor)))
                        tvSumMone.append(MyString("\n收款日期:" + startDate.replace("-", ".") + " - ".toString() + " " + endDate.replace("-", ".") + " ").setTextSize(DensityUtils.dip2px(getContext(), 5f)))
                        tvSum.text = (MyString("总收款笔数\n").setTextSize(13))
                        tvSum.append(MyString("0").setTextSize(28).setTextColor(getSkinColor(R.color.goodsCountColor)))
                        adapter.setNewData(null)
                    }
                    // Stops the pull-to-refresh spinner for both OK and not-OK responses.
                    srl_fresh.finishRefresh()
                }

                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    // Passing false ends the refresh marked as failed, unlike finishRefresh() in
                    // onSucceed.
                    srl_fresh.finishRefresh(false)
                    tvSumMone.text = (MyString("总实收金额(元)\n").setTextSize(13))
                    tvSumMone.append(MyString("0.0").setTextSize(28).setTextColor(getSkinColor(R.color.goodsCountColor)))
                    tvSumMone.append(MyString("\n收款日期:" + startDate.replace("-", ".") + " - ".toString() + " " + endDate.replace("-", ".") + " ").setTextSize(DensityUtils.dip2px(getContext(), 5f)))
                    tvSum.text = (MyString("总收款笔数\n").setTextSize(13))
                    tvSum.append(MyString("0").setTextSize(28).setTextColor(getSkinColor(R.color.goodsCountColor)))
                    adapter.setNewData(null)
                }
            })
        }
        // Used by the date dialog; the new range lasts until resetDates or another dialog pick.
        fun setDateRange(startDate: String, endDate: String) {
            this.startDate = startDate
            this.endDate = endDate
            load()
        }

        // Reverts to the range from the fragment arguments and reloads, discarding any range set
        // with setDateRange.
        fun resetDates() {
            startDate = DateUtil.String2String(arguments?.getString("start_date"),DateTemplate.ONLY_DAY,DateTemplate.ONLY_DAY)
            endDate = DateUtil.String2String(arguments?.getString("end_date"),DateTemplate.ONLY_DAY,DateTemplate.ONLY_DAY )
            load()
        }

    }

}
