/*
 * Builds the function grid for an ERP screen and routes taps on its entries to screens or CRM web
 * pages. refresh() rebuilds the visible entries from a fixed catalogue, using staff role, company
 * and permission codes, and pushes them into the one adapter that getFunctionAdapter() hands to
 * the host. Taps are matched on each entry's value string, not on its grid position. Web entries
 * go through loginAndOpen, which logs in to the CRM first and passes the returned cookies to the
 * browser before it opens the target URL.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.fun_module

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.evsarel.AppVersionType
import com.evsarel.ServerVersion
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.isBelongStaff
import com.evsarel.isBossPageAvailable
import com.evsarel.isVersionType
import com.evsarel.getLoginName
import com.evsarel.getLoginPassword
import com.evsarel.matchesCompanyName
import com.evsarel.common.BrowserConfig
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.FunctionalAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.ui.activity.CreateOrderActivity
import com.evsarel.erpsys.ui.activity.OutletsOrderActivity
import com.evsarel.erpsys.ui.activity.OutletsOrderByShenyangActivity
import com.evsarel.erpsys.ui.activity.ScheduleTypeActivity
import com.evsarel.erpsys.ui.activity.drunken_tang_style.OrderHistoryActivity
import com.evsarel.erpsys.ui.activity.registration.RegisterIntoShop2Activity
import com.evsarel.erpsys.ui.activity.search.SearchOrder2Activity
import com.evsarel.erpsys.ui.activity.search.SearchOrder_V2_61Activity
import com.evsarel.erpsys.ui.fragment.erpfragment.IFuctionAdapter
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.NoHttp
import com.yanzhenjie.nohttp.rest.Response

class FunctionModle(val context: Context) :IFuctionAdapter{
    /**
     * refresh() picks entries from this list by index. Changing the order changes which entries
     * appear, but the click handling still follows each entry's value.
     */
    private val allFunctions = arrayListOf(
        FormEntity("进店登记", R.drawable.icon_jiesuan2, value = "0"),
        FormEntity("门市开单", R.drawable.icon_paidan2, value = "1"),
        FormEntity("订单查询", R.drawable.icon_dingdan, value = "2"),
        FormEntity(" 排  程", R.drawable.icon_icon_time, value = "3"),
        FormEntity("客资提报", R.drawable.kezi2, value = "4"),
        FormEntity("电商战报", R.drawable.jiesuan, value = "5"),
        FormEntity("店内统计", R.drawable.jiesuan, value = "6")
    )
    /**
     * refresh() clears and refills this same list instance each time, then passes it to
     * setNewData.
     */
    private val visibleFunctions = arrayListOf<FormEntity>()

    private val adapter = FunctionalAdapter().apply {
        // The listener switches on the tapped item's value and returns silently if there is no
        // item at that position. For example, if the visible list is [entry 5, entry 3], tapping
        // position 0 gives value "5" and opens the big-screen page.
        this.setOnItemClickListener { _, _, i ->
            when (getItem(i)?.value ?: return@setOnItemClickListener) {
                "0" -> {
                    // Visibility was decided by hasPermission, which returns true for every
                    // company except CityGarden. So this entry can be on screen and still show the
                    // no-permission snackbar when hasAccess("K1") is false.
                    if (hasAccess("K1")) {
                        context.startActivity(
                            Intent(
                                context,
                                RegisterIntoShop2Activity::class.java
                            )
                        )
                    } else {
                        ToastUtils.snackbarShort("您没有进客登记权限", "确定")
                    }
                }
                "2" -> {
                    // A reachable server opens the newer search screen. Otherwise the older one
                    // opens.
                    if (ServerVersion.instance.serverReachable)
                        context.startActivity(
                            Intent(
                                context,
                                SearchOrder_V2_61Activity::class.java
                            )
                        )
                    else
                        context.startActivity(
                            Intent(
                                context,
                                SearchOrder2Activity::class.java
                            )
                        )
                }
                "3" ->
                    if (hasAccess("M1")) {
                        // Opens only when hasAccess("M1") holds, whatever permission made the
                        // entry visible, and passes "排程" as the screen title.
                        context.startActivity(
                            Intent(
                                context,
                                ScheduleTypeActivity::class.java
                            ).apply {
                                putExtra("title", "排程")
                            })
                    } else {
                        ToastUtils.snackbarShort("您没有排程管控权限", "确定")
                    }
                "1" -> {
                    if (hasAccess("A3")) {
                        // Branch order matters. The SY company always gets its own screen. Only
                        // after that does the children version screen apply, and it needs both the
                        // server flag and the app version type. Everything else opens the standard
                        // outlet order screen.
                        if (matchesCompanyName(CompanyName.SY)
                        ) {
                            context.startActivity(
                                Intent(
                                    context,
                                    OutletsOrderByShenyangActivity::class.java
                                )
                            )
                        } else if (ServerVersion.instance.isChildrenVersion && isVersionType(
                                AppVersionType.ChildrenVersion
                            )
                        ) {
                            context.startActivity(
                                Intent(
                                    context,
                                    CreateOrderActivity::class.java
                                )
                            )
                        } else {
                            context.startActivity(
                                Intent(
                                    context,
                                    OutletsOrderActivity::class.java
                                )
                            )
                        }
                    } else {
                        ToastUtils.snackbarShort("无权开单", "确定")
                    }
                }
                "4" -> {
                    // In the chooser, item 0 opens the new-customer CRM page and any other item
                    // opens the referral page. Both go through the CRM login first.
                    val arrNewCustomerType = arrayOf("新客资", "转介绍")
                    AlertDialog.newBuilder(context).apply {
                        setTitle("客资类型")
                        setItems(
                            arrNewCustomerType
                        ) { _, which ->
                            if (which == 0)
                                loginAndOpen(
                                    this@FunctionModle.context,
                                    Contact.getFullUrl(Contact.crm_new_customer)
                                )
                            else
                                loginAndOpen(
                                    this@FunctionModle.context,
                                    Contact.getFullUrl(Contact.crm_referral_customer)
                                )
                        }
                    }.show()
                }
                "5" -> {
                    val def = Contact.CRM_BIG_SCREEN
                    // The current user's staff_id fills the URL template. With no current user, an
                    // empty string is passed.
                    loginAndOpen(
                        context,
                        Contact.getFullUrl(
                            def,
                            *arrayOf(getCurrentUser()?.staff_id ?: "")
                        )
                    )
                }
                "6" -> {
                    context.startActivity(
                        Intent(
                            context,
                            OrderHistoryActivity::class.java
                        ).apply {
                            putExtra("title", "排程")
                        })
                }
            }
        }
    }

    override fun getFunctionAdapter(): RecyclerView.Adapter<*> = adapter

    /**
     * Entries are appended in a fixed order, so the grid order follows the order of the checks
     * below. The callback runs synchronously after the adapter has been given the new list.
     */
    override fun refresh(ir: IRequst, function: (() -> Unit)?) {
        // Clearing first keeps repeated refreshes from adding the same entries twice.
        visibleFunctions.clear()
        // Staff accounts see only the e-commerce report and the schedule, in that order, and only
        // for the Orange company. Any other company's staff get an empty grid.
        if (isBelongStaff()) {
            if (matchesCompanyName(CompanyName.Orange)) {
                visibleFunctions.apply {
                    add(allFunctions[5])
                    add(allFunctions[3])
                }
            }
        } else {
            // The shop-entry registration entry is offered only when the ERP version check fails.
            if (!ServerVersion.instance.isErpVersionMatched()) {
                if (hasPermission("I46")) {
                    //进店登记
                    visibleFunctions.add(allFunctions[0])
                }
            }
            if (hasPermission("I47")) {
                //门市开单
                visibleFunctions.add(allFunctions[1])
            }
            if (hasPermission("I48")) { // 订单查询
                visibleFunctions.add(allFunctions[2])
            }
            if (hasPermission("I49")) { // 排程
                visibleFunctions.add(allFunctions[3])
            }
            // The in-store statistics entry needs both boss-page availability and the Color
            // company.
            if (isBossPageAvailable()) {
                if (matchesCompanyName(CompanyName.Color)) {
                    visibleFunctions.apply {
                        add(allFunctions[6])
                    }
                }
            }
        }
        // Worked case: a non-staff user at a company other than CityGarden, with a matched ERP
        // version and no boss page, gets [开单, 订单查询, 排程].
        adapter.setNewData(
            visibleFunctions
        )
        // A null callback is skipped.
        function?.invoke()
    }


    // 先登录CRM获取Cookie，再带上Cookie打开url
    fun loginAndOpen(context: Context, url: String) {
        // Builds the CRM login URL. The target url is only opened after this login succeeds.
        val loginUrl = Contact.getFullUrl(Contact.crm_login)
        val request = FastJsonRequest(loginUrl).apply {
            // The shared NoHttp cookie store is emptied while the request is being built, before
            // it is sent. This means the cookies read from the login response belong only to that
            // new session. It also drops cookies that any other NoHttp request depends on.
            NoHttp.getInitializeConfig().cookieManager.apply {
                cookieStore.removeAll()
            }
            add("staffname", getLoginName())
            add("password", getLoginPassword())
            // The form sends the stored login name and password with a fixed "five" flag of 0,
            // posted as an AJAX-style URL-encoded form.
            add("five", 0)
            addHeader("X-Requested-With", "XMLHttpRequest")
            addHeader("Content-Type", "application/x-www-form-urlencoded")
        }
        // 188 is the request's what code, and the callbacks receive it back.
        DefaultRequest(context).request(
            188,
            request,
            object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    if (isOK(response)) {
                        // Cookies come from the login response headers and are attached to the
                        // target url before the browser opens. If getWebViewConfig() returns null,
                        // the page still opens, but without those cookies.
                        val cookies = response.headers.cookies
                        BrowserConfig(
                            url = url
                        ).apply {
                            getWebViewConfig()?.addCookies(url, cookies)
                        }.go(
                            context
                        )
                    } else {
                        // A response that is not OK shows the server's message instead of opening
                        // the page.
                        ToastUtils.showImageToastCenter(getMsg(response))
                    }
                }

                override fun onFailed(what: Int, response: Response<JSONObject>?) {
                    // Transport failures only show a generic toast, and no page opens.
                    ToastUtils.toastErrorInCenter("请求失败")
                }
            }
            , true
            , true
        )
    }

    /**
     * For CityGarden the result is exactly hasAccess(title). Every other company always gets true,
     * so all permission-gated entries show for them.
     */
    fun hasPermission(title: String): Boolean {
        if (matchesCompanyName(CompanyName.CityGarden)) {
            if (hasAccess(title)) {
                return true
            } else {
                return false
            }
        } else {
            return true
        }
    }
}
