/*
 * Builds the CRM home screen: a toolbar with one menu item, a row of function shortcuts chosen by
 * company name, a pull-to-refresh area, and tabs of HomeDataFragment pages built from server data.
 * onViewCreated wires the shortcuts and starts a refresh. The refresh listener updates the
 * job-post label, calls refreshDomains and then loadHomePage. loadHomePage loads menu permissions,
 * and its callback rebuilds the menu, loads the tabs and loads counts. The menu item logs in to
 * the CRM web side through openWebUrl, which hands the login cookies to a browser page. Subclasses
 * can override loadTabs and loadCount.
 */
package com.evsarel.crmsys.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.LoadPermissionCallBack
import com.evsarel.ServerVersion
import com.evsarel.checkPermission
import com.evsarel.getCurrentUser
import com.evsarel.getJobPost
import com.evsarel.loadMenuPermissions
import com.evsarel.getLoginName
import com.evsarel.getLoginPassword
import com.evsarel.matchesCompanyName
import com.evsarel.refreshDomains
import com.evsarel.reloadUser
import com.evsarel.getUser
import com.evsarel.common.BrowserConfig
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.adapter.FunctionalAdapter
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.activity.login.Login
import com.evsarel.common.ui.base.BaseLazyFragment
import com.evsarel.common.utils.L
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.ui.actvity.ChannelsCostActivity
import com.evsarel.crmsys.ui.actvity.GuestInformationActivity
import com.evsarel.crmsys.ui.actvity.IntroduceGuestInformationActivity
import com.evsarel.crmsys.ui.actvity.SearchCustomerActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.JobPostEntity
import com.evsarel.erpsys.ui.activity.optin.JobPostActivity
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.NoHttp
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open so subclasses can replace loadTabs and the empty loadCount hook; the rest of the refresh
 * flow stays here.
 */
open class CrmHomeFragment : BaseLazyFragment() {
    /**
     * Set only in onCreateOptionsMenu, so refreshMenu calls made before then do nothing through
     * the safe-call chain.
     */
    private var optionsMenu: Menu? = null
    /**
     * titles and fragments are parallel lists: loadTabs fills both together, and the pager adapter
     * pairs title i with fragments[i].
     */
    val titles: ArrayList<String> = arrayListOf()

    val fragments: ArrayList<Fragment> = arrayListOf()

    /**
     * Chosen once when the fragment is constructed. Each entry's value ("0" to "3") is the code
     * the click listener in onViewCreated dispatches on, so a new entry needs a matching branch
     * there.
     */
    private val functions: ArrayList<FormEntity> = when {
        matchesCompanyName(CompanyName.qiren) ||
                matchesCompanyName(CompanyName.Xiamen6plus1) ||
               matchesCompanyName(CompanyName.Fee) ->
            arrayListOf(
                    FormEntity("客资提报", R.drawable.ic_crm_crm01, value = "0"),
                    FormEntity("客资管理", R.drawable.ic_crm_crm04, value = "2"),
                    FormEntity(" 渠道花费", R.drawable.ic_crm_crm05, value = "3")
            )
        matchesCompanyName(CompanyName.Color) ->
            arrayListOf(
                    FormEntity("转介绍提报", R.drawable.ic_crm_crm06, value = "1"),
                    FormEntity("客资管理", R.drawable.ic_crm_crm04, value = "2"),
                    FormEntity(" 渠道花费", R.drawable.ic_crm_crm05, value = "3")
            )
        else ->
            // 其他通用版本的CRM首页
            arrayListOf(
                    FormEntity("客资提报", R.drawable.ic_crm_crm01, value = "0"),
                    FormEntity("转介绍提报", R.drawable.ic_crm_crm06, value = "1"),
                    FormEntity("客资管理", R.drawable.ic_crm_crm04, value = "2"),
                    FormEntity(" 渠道花费", R.drawable.ic_crm_crm05, value = "3")
            )
    }

    /**
     * Shared by onViewCreated, which attaches it and its click listener, and setupFunctionGrid,
     * which fills it with functions.
     */
    val functionAdapter = FunctionalAdapter()
    override fun setLayoutId() = R.layout.fragment_crm_home

    override fun initImmersionBar() {
        // The immersion bar is only set up while attached to an activity. The later
        // mImmersionBar!! throws if the base class left it null.
        if (activity != null) {
            super.initImmersionBar()

            val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
            toolbar.visibility = View.VISIBLE
            val tvToolbarCenterTitle: TextView = requireView().findViewById(R.id.tv_toolbar_center_title)
            tvToolbarCenterTitle.text = "CRM"
            toolbar.title = ""
            // The toolbar title is blanked so that only the centred TextView shows "CRM".
            toolbar.setBackgroundColor(getColor(R.color.bg_red_240_35_22))
            with(mImmersionBar!!) {
                titleBar(toolbar)
                statusBarDarkFont(true, 0.15f)
                navigationBarColor(R.color.colorPrimaryDark)
                init()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called, optionsMenu stays null and the menu
        // item never appears.
        setHasOptionsMenu(true)
        useEventBus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        val recyclerView: RecyclerView = requireView().findViewById(R.id.rv_crm_function)
        recyclerView.adapter = functionAdapter
        // Dispatches on the tapped entry's value code. Only "0" checks a permission first. A null
        // item or an unknown code does nothing.
        functionAdapter.setOnItemClickListener { _, _, pos ->
            val item = functionAdapter.getItem(pos)
            when (item?.value) {
                "0"->{
                    val hasPermission = checkPermission("新增客资")
                    if (hasPermission) {
                        startActivity(Intent(context, GuestInformationActivity::class.java))
                    } else {
                        ToastUtils.toastErrorInCenter("新增客资无权限")
                    }
                }
                "1"->{
                    startActivity(Intent(context, IntroduceGuestInformationActivity::class.java))
                }
                "2"->{
                    startActivity(Intent(context, SearchCustomerActivity::class.java))
                }
                "3"->{
                    startActivity(Intent(context, ChannelsCostActivity::class.java))
                }
            }
        }
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srl_crm_home)
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableLoadMore(false)
        // Every pull or autoRefresh comes through here, so the label, domains and home data all
        // reload together.
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            // Ends the refresh animation after a fixed 2000 ms, whether or not the requests below
            // have finished.
            it.finishRefresh(2000)
            // 下拉刷新
            requireView().findViewById<TextView>(R.id.tvCurrentPost).text = getJobPost()?.shop_name
            // With no job post the label reads empty, then "->null->null", because the string
            // templates print null.
            requireView().findViewById<TextView>(R.id.tvCurrentPost).append("->${getJobPost()?.department_name}" + "->${getJobPost()?.position_name}")
            refreshDomains()
            loadHomePage()
        })
        // Triggers the listener above, so the first home load goes through the refresh path.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_crm_home).autoRefresh()
        setupFunctionGrid()
        // Runs with empty lists, so the pager starts blank until loadTabs refills them and calls
        // setupViewPager again.
        setupViewPager()
        requireView().findViewById<TextView>(R.id.tvCurrentPost).text = getJobPost()?.shop_name
        requireView().findViewById<TextView>(R.id.tvCurrentPost).append("->${getJobPost()?.department_name}" + "->${getJobPost()?.position_name}")
        requireView().findViewById<TextView>(R.id.tvCurrentPost).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(JobPostActivity::class.java)
            }
        })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventMsgWrapper<JobPostEntity.DataBean>) {
        // The cast through Any? allows a runtime type check. Only messages whose msgType is a
        // JobPostEntity.DataBean cause a reload and a label update.
        if ((msg.msgType as Any?) !is JobPostEntity.DataBean) return
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_crm_home).autoRefresh()
        requireView().findViewById<TextView>(R.id.tvCurrentPost).text = getJobPost()?.shop_name
        requireView().findViewById<TextView>(R.id.tvCurrentPost).append("->${getJobPost()?.department_name}" + "->${getJobPost()?.position_name}")
    }

    fun refreshMenu() {
        // Clearing first keeps repeated calls from adding the same item again.
        optionsMenu?.clear()
        // For one company the item opens a chooser. Everyone else goes straight to the big-screen
        // page.
        if (matchesCompanyName(CompanyName.成都天使印象)){
            optionsMenu?.add("大屏")?.run {
                setIcon(R.drawable.ic_menu_screen_full)?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        AlertDialog.newBuilder(context).setTitle("类型选择").setItems(arrayOf("大屏","报表")) { dialog, which->
                            if (which == 0){
                                // Choice 0 opens the big-screen URL with the current staff id, or
                                // an empty id when there is no user. Any other choice opens the
                                // report URL with the token and staff id from reloadUser.
                                openWebUrl(Contact.getFullUrl(Contact.CRM_BIG_SCREEN, getCurrentUser()?.staff_id ?: ""))
                            }else{
                               openWebUrl(Contact.getFullUrl(Contact.报表,reloadUser()?.token,reloadUser()?.staff_id))
                            }
                        }.show()
                        return true
                    }
                })?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

        }else{
            optionsMenu?.add("大屏")?.run {
                setIcon(R.drawable.ic_menu_screen_full)?.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        openWebUrl(Contact.getFullUrl(Contact.CRM_BIG_SCREEN, getCurrentUser()?.staff_id ?: ""))
                        return true
                    }

                })?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }

    }

    /**
     * 加载CRM首页的各种数据
     */
    fun loadHomePage(forceRefresh: Boolean = false) {
        // 1. 菜单
        Login.instance?.resignation(this)
        // Permissions load asynchronously. The menu, tabs and counts are built only in the
        // callback, so they see the loaded permissions. forceRefresh is passed on, but this
        // class's loadTabs does not read it.
        loadMenuPermissions(DefaultRequest(context),object :LoadPermissionCallBack{
            override fun permisonCallBack() {
                refreshMenu()
                // 2. 加载 Fragment 里面所有的数据
                loadTabs(forceRefresh)
                loadCount(false)
            }

        })



        // 3. 渲染界面
        val tablayout: TabLayout = requireView().findViewById(R.id.tablayout)
        // Tab colours are applied at once, before the permission callback runs, and use the
        // current skin colours.
        tablayout.setSelectedTabIndicatorColor(getSkinColor(R.color.colorAccent))
        tablayout.setTabTextColors(
                getSkinColor(R.color.colorPrimary),
                getSkinColor(R.color.colorAccent)
        )
    }

    /**
     * No-op here; subclasses override it to load counts after the tabs.
     */
    open fun loadCount(isShowDialog: Boolean) {}

    open fun loadTabs(forceRefresh: Boolean) {
        // Sends staff_id, shop_code and token from getUser. The two boolean flags are passed
        // through to the base request method.
        val request = FastJsonRequest(Contact.getFullUrl("__CRM__/index/App/index"))
        request.add("staff_id",getUser()?.staff_id)
        request.add("shop_code",getUser()?.shop_code)
        request.add("token", getUser()?.token)
        request(request,object :IHttpResults<JSONObject>{
            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                val result: JSONObject? = if (response != null){ response.get() as JSONObject?  }else null
                result?.let {
                    // When the response has no "data" key, the existing tabs stay as they are.
                    if (it.containsKey("data")){
                        val data= it.getJSONObject("data")
                        val version = data.getString("version")
                        // Stores the server's version string globally as a side effect of loading
                        // the tabs.
                        ServerVersion.instance.versionName=version
                        val time = data.getJSONObject("time")
                        val values = time?.values
                        val keys = time?.keys
                        // Both lists are cleared together so they stay the same length. Stale tabs
                        // are dropped.
                        titles.clear()
                        fragments.clear()
                        var index = 0
                        // Each value of "time" becomes a tab title, and the key at the same index
                        // becomes the fragment's "key" argument. For example, time
                        // {"a":"Day","b":"Week"} gives tabs Day and Week, where the Week page gets
                        // key "b". This pairing relies on the map's keys and values iterating in
                        // the same order.
                        values?.forEach {
                            titles.add(it.toString())
                            val fragment = HomeDataFragment()
                            val bundle = Bundle()
                            bundle.putString("title",it.toString())
                            bundle.putString("key",keys?.toList()?.get(index).toString())
                            fragment.arguments = bundle
                            fragments.add(fragment)
                            index++
                        }
                        // Rebuilt after the lists change, so the pager picks up the new pages.
                        setupViewPager()

                    }
                }

            }

        },false,true)

    }

    fun setupViewPager() {

        // A new adapter is made on every call. It reads the current lists by position, so titles
        // and fragments must be the same length.
        val adapter = DefaultFragmentAdapter(childFragmentManager, titles, object : DefaultFragmentAdapter.FragmentShow {
            override fun getItemFragment(position: Int): Fragment {
                return fragments[position]
            }
        })

        val viewPager: ViewPager = requireView().findViewById(R.id.vp)
        viewPager.adapter = adapter
        val tablayout: TabLayout = requireView().findViewById(R.id.tablayout)
        tablayout.setupWithViewPager(viewPager)
        // Selects the second tab. ViewPager limits the index to its page count, so with one page
        // the first is shown.
        viewPager.currentItem = 1
        // Four or more tabs scroll; three or fewer stay fixed-width.
        if (fragments.size > 3) {
            tablayout.tabMode = TabLayout.MODE_SCROLLABLE
        }

    }

    /**
     * 初始化功能列表
     */
    fun setupFunctionGrid() {
        // Up to four functions sit in a single grid row with one column each, so three entries
        // give three columns. The size-zero case falls back to one column. More than four switch
        // to a horizontal list.
        if (functions.size <= 4) {
            val recyclerView1: RecyclerView = requireView().findViewById(R.id.rv_crm_function)
            recyclerView1.layoutManager = GridLayoutManager(context, if (functions.size >= 1) functions.size else 1)

        } else {
            val recyclerView2: RecyclerView = requireView().findViewById(R.id.rv_crm_function)
            recyclerView2.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        }
        functionAdapter.updateAll(functions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keeps the menu so that refreshMenu, called here and after each permission load, can rebuild
     * it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionsMenu = menu
        refreshMenu()

    }

    /**
     * Runs each time the fragment becomes visible, so the toolbar and status-bar styling are
     * reapplied after other screens change them.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        L.d("IMM---CRM --onSupportVisible")
        initImmersionBar()
    }

    /**
     * A theme change reloads the home data. It also rewrites the job-post label, with extra spaces
     * before the last arrow, and rebinds its click listener.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        loadHomePage()
        requireView().findViewById<TextView>(R.id.tvCurrentPost).text = getJobPost()?.shop_name
        requireView().findViewById<TextView>(R.id.tvCurrentPost).append("->${getJobPost()?.department_name}" + "   ->${getJobPost()?.position_name}")
        requireView().findViewById<TextView>(R.id.tvCurrentPost).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(JobPostActivity::class.java)
            }
        })
    }

    fun openWebUrl(url:String){
        // Logs in to the CRM web side before opening the page. Every NoHttp cookie is removed
        // first, so the browser gets only the cookies from this login.
        val request = FastJsonRequest(Contact.getFullUrl(Contact.crm_login))
        val cookieManager = NoHttp.getInitializeConfig().cookieManager
        cookieManager.cookieStore.removeAll()
        // Sends the stored login name and password as form fields, along with "five"=0.
        request.add("staffname", getLoginName())
        request.add("password", getLoginPassword())
        request.add("five", 0)
        request.addHeader("X-Requested-With", "XMLHttpRequest")
        request.addHeader("Content-Type", "application/x-www-form-urlencoded")
        loadingDalog?.show()
        // Request id 188. The loading dialog shown above is dismissed on both success and failure.
        request(188, request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                // isOK is read before the dialog is dismissed. On failure the server's message
                // from getMsg is shown instead.
                val ok = isOK(response)
                loadingDalog?.dismiss()
                if (ok) {
                    val headers = response.headers
                    val cookies = headers.cookies
                    val config = BrowserConfig(url = url)
                    // Copies the login response's cookies into the web view config for the target
                    // URL, so the page opens already signed in.
                    config.getWebViewConfig()?.addCookies(url, cookies)
                    // The browser only opens if the weakly held activity still exists. Otherwise
                    // the login result is dropped.
                    weakActivity?.let {
                        config.go(it)
                    }
                } else {
                    ToastUtils.toastErrorInCenter(
                            getMsg(response)
                    )
                }

            }

            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                // A network failure shows a generic message instead of the server's text.
                ToastUtils.toastErrorInCenter("请求失败")
                loadingDalog?.dismiss()
            }
        }, true, true)


    }
}
