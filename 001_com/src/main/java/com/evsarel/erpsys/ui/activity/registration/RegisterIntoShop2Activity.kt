/*
 * Shows registration counts in a pull-to-refresh list for the chosen date range, and adds toolbar
 * actions to register a customer, search customers and pick the range. onCreate picks a CRM or ERP
 * RegisterShopCommand, which supplies the adapter and loads counts. The date dialog's callback and
 * the first autoRefresh lead to onRefresh, which passes the dialog's start and end dates to
 * loadCounts. Menu items are hidden whenever the launching intent carries a "title" extra.
 */
package com.evsarel.erpsys.ui.activity.registration

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evsarel.ServerVersion
import com.evsarel.common.CompanyName
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.DetailsListCommandActivity
import com.evsarel.erpsys.ui.activity.customer_registration.IntoGuestRegistrationActivity
import com.evsarel.erpsys.ui.activity.customer_registration.IntoGuestRegistrationBySYActivity
import com.evsarel.erpsys.ui.activity.customer_registration.RegisterToCRMActivity
import com.evsarel.erpsys.ui.activity.register.RegisterShopSearchActivity
import com.evsarel.erpsys.ui.activity.register.RegisterShopSearchCRMActivity
import com.evsarel.erpsys.ui.activity.registerShop.CRMRegisterShop
import com.evsarel.erpsys.ui.activity.registerShop.ERPRegisterShop
import com.evsarel.erpsys.ui.activity.registerShop.RegisterShopCommand
import com.evsarel.erpsys.ui.widget.DateIntervalCallBack
import com.evsarel.erpsys.ui.widget.DateIntervalDialog
import com.evsarel.hasAccess
import com.evsarel.matchesCompanyName

/**
 * Screen that lists registration counts through a RegisterShopCommand chosen by server mode.
 */
class RegisterIntoShop2Activity : DetailsListCommandActivity() {
    /**
     * Must be set before anything calls getAdapter, which reads it directly.
     */
    lateinit var registerShopCommand: RegisterShopCommand
    private var optionsMenu: Menu? = null
    /**
     * Holds the selected start and end dates that onRefresh sends to loadCounts.
     */
    lateinit var dialog: DateIntervalDialog
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return registerShopCommand.getAdapter()
    }

    override fun initImmersionBar() {
        setStatusBarFollow(findViewById<AppBarLayout>(R.id.appbar))
        super.initImmersionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the command exists when the base activity asks for the
        // adapter.
        registerShopCommand =
            if (ServerVersion.instance.isNewCrmGuestMode()) CRMRegisterShop(
                this,
                baseContext
            ) else ERPRegisterShop(this, baseContext)
        super.onCreate(savedInstanceState)
        // Builds the dialog only once, so an existing dialog keeps its callback and its selected
        // dates.
        if (!::dialog.isInitialized) {
            dialog = DateIntervalDialog(this)
            dialog.callBack = object : DateIntervalCallBack {
                // Choosing a new range triggers a refresh, so counts reload for the new dates.
                override fun onDateSelected(startDate: String, endDate: String) {
                    this@RegisterIntoShop2Activity
                        .findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        ?.autoRefresh()
                }
            }
        }
        // Loads the counts once on open, using the dialog's current dates.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
        (idGetView(R.id.appbar) as AppBarLayout).setExpanded(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.register_into_shop_options_menu, menu)
        optionsMenu = menu

        // The icon is scaled to a third of its minimum width, so a 72-pixel icon gets 24 by 24
        // bounds.
        val dayDrawable = resources?.getDrawable(R.drawable.ic_baseline_today_24)
        dayDrawable?.setBounds(
            0,
            0,
            dayDrawable.minimumWidth / 3,
            dayDrawable.minimumWidth / 3
        )
        val addDrawable: Drawable =
            resources.getDrawable(R.drawable.ic_action_add_user)


        // The magnifier is scaled to five times its minimum width, so 24 pixels become 120 by 120.
        val drawable = resources?.getDrawable(R.drawable.ic_magnifier)
        drawable?.setBounds(
            0, 0,
            drawable.minimumWidth * 5,
            drawable.minimumWidth * 5
        )

        // The tint goes onto a new instance built from the constant state, not onto the loaded
        // drawable.
        val newDrawable = addDrawable.constantState!!.newDrawable()
        val copyByOwner =
            DrawableCompatUtil.tintDrawable(
                newDrawable,
                resources.getColor(R.color.color_main)
            )

        // All three actions are hidden when the intent has a "title" extra.
        optionsMenu?.findItem(R.id.registerIntoShop)?.setIcon(copyByOwner)?.isVisible =
            !intent.hasExtra("title")
        optionsMenu?.findItem(R.id.searchCustomer)?.setIcon(drawable)?.isVisible =
            !intent.hasExtra("title")
        optionsMenu?.findItem(R.id.interval)?.setVisible(true)
            ?.setIcon(dayDrawable)?.setVisible(!intent.hasExtra("title"))
            ?.setOnMenuItemClickListener {
                dialog.showDialog()
                // Returning false leaves the click unconsumed, so it still reaches
                // onOptionsItemSelected.
                false
            }
        return true
    }


    /**
     * Each branch only starts an activity or shows a toast, and every path then returns the result
     * of super.onOptionsItemSelected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            onBackPressed()
        } else if (R.id.registerIntoShop == item.itemId) {
            // Registering needs K3 access. CRM guest mode wins over the SY company check, and
            // other cases use the default form.
            when {
                hasAccess("K3") -> when {
                    ServerVersion.instance.isNewCrmGuestMode() -> {
                        startActivity(RegisterToCRMActivity::class.java)
                    }
                    matchesCompanyName(CompanyName.SY) -> {
                        startActivity(IntoGuestRegistrationBySYActivity::class.java)
                    }
                    else -> {
                        startActivity(IntoGuestRegistrationActivity::class.java)
                    }
                }
                else -> toastShort("无权登记")
            }
        } else if (R.id.searchCustomer == item.itemId) {
            // CRM mode passes its extras in a Bundle with hideSearch set to false. The other mode
            // passes only a title extra on the Intent.
            if (ServerVersion.instance.isNewCrmGuestMode()) {
                val bundle = Bundle().apply {
                    putBoolean("hideSearch", false)
                    putString("title","客资搜索")
                }
                startActivity(
                    RegisterShopSearchCRMActivity::class.java,
                    bundle
                )
            } else {
                startActivity(Intent(baseContext, RegisterShopSearchActivity::class.java)
                    .apply {
                        putExtra("title","客资搜索")
                    })
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs each time the menu is prepared and swaps in the white calendar icon. It goes through
     * optionsMenu, which stays null until onCreateOptionsMenu has run.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val drawable = resources?.getDrawable(R.drawable.ic_baseline_today_white_24)
        drawable?.setBounds(0, 0, drawable.minimumWidth / 3, drawable.minimumWidth / 3)
        optionsMenu?.findItem(R.id.interval)?.setVisible(true)
            ?.setIcon(drawable)?.setVisible(!intent.hasExtra("title"))
            ?.setOnMenuItemClickListener {
                dialog.showDialog()
                false
            }
        return super.onPrepareOptionsMenu(menu)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Counts need K2 access. The refresh finishes with the success flag given to the
        // loadCounts callback.
        if (hasAccess("K2")) {
            registerShopCommand.loadCounts(
                dialog.startDate,
                dialog.endDate
            ) { succ: Boolean -> refreshLayout.finishRefresh(succ) }
        } else {
            // Finishes the refresh with success even without access so the spinner stops, then
            // shows a snackbar instead of loading.
            refreshLayout.finishRefresh(true)
            ToastUtils.snackbarShort(
                "无权限获取登记统计数据",
                "确定"
            )
        }
    }
}
