/*
 * Registration search screen that builds a search box, a date-range dialog and a pull-to-refresh
 * list of RegisterEntity.DataBean, while subclasses do the loading in loadData and loadMoreData.
 * Choosing dates, tapping the error view and tapping the add icon each call
 * refreshLayout.autoRefresh; its listener clears the adapter and calls loadData. Subclasses read
 * the query through getSearchText, getStartDate and getEndDate and fill the shared adapter.
 * Tapping a row opens customer details, and the register button picks a registration screen by
 * access, server mode and company.
 */
package com.evsarel.erpsys.ui.activity.register

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.ServerVersion
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.erpsys.R
import com.evsarel.erpsys.adapters.RegisterAdapter
import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.ui.activity.customer_registration.IntoGuestRegistrationActivity
import com.evsarel.erpsys.ui.activity.customer_registration.IntoGuestRegistrationBySYActivity
import com.evsarel.erpsys.ui.activity.customer_registration.RegisterToCRMActivity
import com.evsarel.erpsys.ui.activity.newregistertype.SourceCRMCustomerDetailsActivity
import com.evsarel.erpsys.ui.widget.DateIntervalCallBack
import com.evsarel.erpsys.ui.widget.DateIntervalDialog
import com.evsarel.erpsys.ui.widget.ErrorView
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.hasAccess
import com.evsarel.matchesCompanyName

/**
 * 入店登记
 */
abstract class RegisterIntoShopSearchCommandActivity:TitleNavigationActivity() {

    /**
     * Called on every refresh after the adapter has been emptied, so the results fill a blank
     * list.
     */
    abstract fun loadData()
    /**
     * Load more is switched off during setup, so this runs only if a subclass turns it back on.
     */
    abstract fun loadMoreData()

    private var searchView: OneKeyClearAutoCompleteText? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Created in onCreate; because the property is lateinit, the date getters throw if they are
     * called earlier.
     */
    private  lateinit var dateDialog: DateIntervalDialog
    private var errorView: ErrorView? = null
    private var titleText: String = ""
    private val adapter: QuickAdapter<RegisterEntity.DataBean> = RegisterAdapter()
    fun getAdapter() = adapter
    fun getErrorView() = errorView
    fun getSearchView() = searchView


    fun getDateDialog() = dateDialog
    fun getStartDate():String = dateDialog.startDate
    fun getEndDate():String = dateDialog.endDate


    fun getSearchText():String {
        return searchView?.text.toString()
    }
    fun getRefreshLayout() = refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard keeps one dialog per instance. Choosing a range triggers a refresh, so
        // loadData sees the new dates.
        if (!::dateDialog.isInitialized) {
            dateDialog = DateIntervalDialog(this)
            dateDialog.callBack = object : DateIntervalCallBack {
                override fun onDateSelected(startDate: String, endDate: String) {
                    refreshLayout?.autoRefresh()
                }
            }
        }
        errorView = ErrorView(this)
        // Tapping the error view shows its loading state and starts a refresh.
        errorView?.setOnClickListener {
            errorView?.setLoading( true)
            refreshLayout?.autoRefresh()
        }
        // The layout must be set before initViews, because its findViewById calls need these
        // views.
        setContentView(R.layout.activity_register_into_shop_search_command)
        supportToolbar()
        // The launching intent must carry a "title" extra; without it, this line throws.
        titleText= intent.getStringExtra("title")!!
        initViews()
    }
    fun initViews() {
        setCenterTitle(titleText)
        searchView = findViewById(R.id.ocact_search)
        val ivAdd = idSetOnClick<ImageView>(R.id.iv_add)
        val tvRegister = idSetOnClick<TextView>(R.id.tv_register)
        recyclerView = findViewById(R.id.rv)
        refreshLayout = findViewById(R.id.srl)
        // Clearing before loadData stops a refresh from appending to old rows. Hiding the keyboard
        // afterwards requires the search view to have been found.
        refreshLayout?.setOnRefreshListener { refreshlayout ->
            adapter?.let {
                it.data.clear()
                it.notifyDataSetChanged()
            }
            loadData()
            KeyboardUtils.hideSoftInput(searchView!!)
        }
        refreshLayout?.setOnLoadMoreListener { refreshlayout ->
            loadMoreData()
        }
        refreshLayout?.setEnableLoadMore(false)
        recyclerView?.layoutManager = LinearLayoutManager(baseContext)
        recyclerView?.adapter = adapter
        // Puts the row's customer_number as "order_id", together with the whole item, into a
        // "bundle" extra, so the details screen gets both.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = getAdapter().data[position] as RegisterEntity.DataBean
            val intent = Intent(baseContext, SourceCRMCustomerDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("order_id", item.customer_number)
            bundle.putParcelable("data", item)
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu item's title is today's date and its tinted calendar icon always shows in the
        // toolbar. Tapping it opens the range dialog.
        val calenderIcon = resources.getDrawable(R.drawable.ic_calender).constantState.newDrawable()
        val newDrawable = DrawableCompatUtil.tintDrawable(calenderIcon, getSkinColor(R.color.black))
        menu?.add(DateUtil.getNowDate( DateTemplate.ONLY_DAY))?.setIcon(newDrawable)?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                getDateDialog().showDialog()
                return true
            }
        })?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun widgetClick(v: View?) {
        super.widgetClick(v)
        // A null view throws here.
        when (v!!.id) {
            R.id.iv_add -> {
                refreshLayout?.autoRefresh()
            }
            R.id.tv_register ->{
                // Registration needs the K3 access right. With it, the new CRM guest mode is
                // checked before the company, and only company SY gets its own form.
                if (!hasAccess("K3"))
                    toastShort("无权登记")
                else {
                    //客户登记 已获取筛选权限就能进行客户登记，否为提示无权限
                    if (ServerVersion.instance.isNewCrmGuestMode()) {
                        startActivity(RegisterToCRMActivity::class.java)
                    }else{
                        if (matchesCompanyName(CompanyName.SY)) {
                            startActivity(IntoGuestRegistrationBySYActivity::class.java)
                        }else {
                            startActivity(IntoGuestRegistrationActivity::class.java)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

}
