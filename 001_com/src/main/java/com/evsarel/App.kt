package com.evsarel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.anye.greendao.gen.DaoMaster
import com.anye.greendao.gen.DaoSession
import com.evsarel.common.CustomFileProvider
import com.evsarel.common.ui.activity.LoginActivity
import com.evsarel.common.ui.activity.login.Login
import com.evsarel.erpsys.AppRestartActivity
import com.evsarel.common.utils.L
import com.yanzhenjie.nohttp.NoHttp
import com.evsarel.erpsys.ui.attrs.SmartRefreshAttr
import solid.ren.skinlibrary.attr.base.AttrFactory
import solid.ren.skinlibrary.loader.SkinManager

class App : Application() {

    /** 打开中的 Activity，最后一个在最上面 */
    private val activities = mutableListOf<Activity>()

    /** 搜索历史的 greenDAO 会话 */
    var daoSession: DaoSession? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        NoHttp.initialize(this)
        SkinManager.getInstance().init(this)
        AttrFactory.addSupportAttr("smartview", SmartRefreshAttr())
        daoSession = DaoMaster(DaoMaster.DevOpenHelper(this, "erpsys.db").writableDb).newSession()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                activities.remove(activity)
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        loadCompanyData()
    }

    fun currentActivity(): Activity? = activities.lastOrNull()

    /** 当前页下面的一页: 选择页发出结果时, 就是打开它的那一页 */
    fun previousActivity(): Activity? = activities.getOrNull(activities.size - 2)

    fun findActivity(cls: Class<*>): Activity? = activities.lastOrNull { it.javaClass == cls }

    fun finishActivity(cls: Class<*>) {
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    fun removeActivity(cls: Class<*>) {
        finishActivity(cls)
        activities.removeAll { it.javaClass == cls }
    }

    fun back() {
        currentActivity()?.onBackPressed()
    }

    fun getUserInfo() = com.evsarel.getUserInfo()

    fun getLoginUser() = reloadUser()

    /** 安装的版本，由公司域名表给出 */
    fun getVersionType(): AppVersionType =
            getCompanyDomains()?.firstOrNull { it.appVersionType != null }?.appVersionType ?: AppVersionType.StandardVersion

    fun notifyCompanyChanged(code: Int) {
        L.d("company", "changed $code: ${getCompanyId()}")
    }

    fun notifyCompanyCleared(code: Int) {
        L.d("company", "cleared $code")
    }

    fun onUserInfoChanged() {
        L.d("user", "changed: ${getCurrentUser()?.staffname}")
    }

    fun onLoginUserLoaded() {
        L.d("user", "loaded")
    }

    fun onUserInfoCleared() {
        L.d("user", "cleared")
    }

    /** 回到登录页，关掉其它页面 */
    fun toLogin(showDialog: Boolean = true) {
        L.d("toLogin", "showDialog=$showDialog")
        // 还没有打开的页面(应用正在启动): 启动页自己会去登录或引导页
        if (currentActivity() == null) return
        startActivity(Intent(this, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** 退出登录 */
    fun logout() {
        Login.instance?.logOut()
        SPUtils.getInstance().put("auto_login", false)
        clearUserInfo()
        toLogin(false)
    }

    fun exitApp() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    fun restartApp() {
        exitApp()
        startActivity(Intent(this, AppRestartActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    class Config {
        fun isDebug() = SPUtils.getInstance().getBoolean("debug", false)
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @JvmField
        val config = Config()

        @JvmField
        val fileHelper = CustomFileProvider.Helper()

        @JvmStatic
        fun isVersionType(type: AppVersionType) = instance.getVersionType() == type

        /** 标准版的功能各版本都免费, 其它的版本相同时免费 */
        @JvmStatic
        fun isFree(current: AppVersionType, type: AppVersionType) = type == AppVersionType.StandardVersion || current == type

        /** 极光 IM 未接入 */
        @JvmStatic
        fun isJgEnabled() = false

        @JvmStatic
        fun isJgAvailable() = false

        @JvmStatic
        fun canForceChangeDomain() = true
    }
}
