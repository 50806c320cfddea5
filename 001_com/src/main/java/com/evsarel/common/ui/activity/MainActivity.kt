package com.evsarel.common.ui.activity

import android.os.Bundle
import android.preference.PreferenceManager
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.evsarel.App
import com.evsarel.LoadPermissionCallBack
import com.evsarel.common.CoolAPKUpgrade
import com.evsarel.common.ui.base.BaseActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.Main
import com.evsarel.loadLoginPermissions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页：底部导航（办公 / CRM / ERP / 我的），标签由 Main 按公司域名与权限给出
 */
class MainActivity : BaseActivity(), BottomNavigationBar.OnTabSelectedListener {

    var main: Main? = null
        private set
    private var current = 0
    private var lastBackPressed = 0L
    private val bar by lazy { findViewById<BottomNavigationBar>(R.id.bottomNavigationBar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        setContentView(R.layout.activity_main)
        useEventBus()
        // ERP 标签要看登录岗位的权限: 权限到了再建标签
        loadLoginPermissions(this, object : LoadPermissionCallBack {
            override fun permisonCallBack() {
                initTabs()
            }
        })
        CoolAPKUpgrade.instance.coolApkUpgrade()
    }

    private fun initTabs() {
        val main = Main(this)
        this.main = main
        current = main.selectedIndex
        val transaction = supportFragmentManager.beginTransaction()
        main.fragments.forEachIndexed { i, fragment ->
            supportFragmentManager.findFragmentByTag(fragment.javaClass.name)?.let { transaction.remove(it) }
            transaction.add(R.id.main_content, fragment, fragment.javaClass.name)
            if (i != current) transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
        initBar()
    }

    private fun initBar() {
        val main = main ?: return
        bar.clearAll()
        bar.setMode(BottomNavigationBar.MODE_FIXED)
        bar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        main.navItems.forEach { bar.addItem(it) }
        bar.setTabSelectedListener(this)
        bar.setFirstSelectedPosition(current).initialise()
    }

    override fun onTabSelected(position: Int) {
        val fragments = main?.fragments ?: return
        if (position == current) return
        supportFragmentManager.beginTransaction().hide(fragments[current]).show(fragments[position]).commitAllowingStateLoss()
        current = position
    }

    override fun onTabUnselected(position: Int) {}

    override fun onTabReselected(position: Int) {}

    /** 换肤后重新着色图标；换岗位/操作店后权限重新读取 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: String) {
        when (msg) {
            "update_theme" -> refreshItems()
            "changeShop" -> loadLoginPermissions(this, object : LoadPermissionCallBack {
                override fun permisonCallBack() {
                    refreshItems()
                }
            })
        }
    }

    private fun refreshItems() {
        main?.refreshItems()
        initBar()
    }

    override fun onBackPressedSupport() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("exitHome", true)) {
            moveTaskToBack(true)
        } else if (System.currentTimeMillis() - lastBackPressed < 2000) {
            App.instance.exitApp()
        } else {
            lastBackPressed = System.currentTimeMillis()
            toastShort("再按一次退出程序")
        }
    }
}
