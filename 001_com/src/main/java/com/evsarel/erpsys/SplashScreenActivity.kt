/*
 * Startup screen that applies the user's theme, loads the server version, handles any push payload
 * and, after a delay, routes the user onward. Each onResume schedules one delayed job on a private
 * single-thread dispatcher, and onPause cancels it, so navigation only happens if the screen stays
 * visible for the full 2.5 seconds. The job opens the guide screen when the current version's flag
 * is not set. Otherwise it opens login or the main screen, depending on auto-login and a saved
 * company id.
 */
package com.evsarel.erpsys

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.evsarel.App
import com.evsarel.ServerVersion
import com.evsarel.common.mobpush.PlayloadDelegate
import com.evsarel.common.ui.activity.GuideActivity
import com.evsarel.common.ui.activity.LoginActivity
import com.evsarel.common.ui.activity.MainActivity
import com.evsarel.common.ui.base.BaseActivity
import com.evsarel.common.utils.AppUtil
import com.evsarel.common.utils.L
import com.evsarel.getCompanyId
import com.evsarel.isAutoLogin
import com.evsarel.reloadUser
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

class SplashScreenActivity : BaseActivity() {
    /**
     * Coroutine work for the delayed navigation runs on this one named thread rather than on the
     * main thread.
     */
    private val dispatcher: ExecutorCoroutineDispatcher = newSingleThreadContext("CommonPool")
    private var navigateJob: Job? = null

    private fun handlePushPayload(intent: Intent?) {
        if (intent != null) {
            val bundle = intent.extras
            val delegate = PlayloadDelegate()
            delegate.playload(this, bundle)
        }
    }

    private fun navigateAfterDelay(delayMillis: Long) {
        // Cancelling first keeps at most one pending navigation, so repeated resumes don't open
        // two screens.
        navigateJob?.cancel()
        navigateJob = GlobalScope.launch(dispatcher) {
            delay(delayMillis)
            // The flag key joins version name and version code, e.g. "2.1.0-35"; a missing or
            // false flag sends the user to the guide.
            if (SPUtils.getInstance().getBoolean(AppUtil.getVersionName(applicationContext) + "-" + AppUtil.getVersionCode(applicationContext))) {
                if (!isAutoLogin()) {
                    startActivity(Intent(applicationContext, LoginActivity::class.java))
                    finish()
                } else {
                    val saveCId = getCompanyId()
                    // With auto-login but no saved company id, the app logs out instead of opening
                    // the main screen, and this activity is not finished on that path.
                    if (saveCId.isNullOrEmpty()) {
                        App.instance.logout()
                    } else {
                        App.instance.removeActivity(LoginActivity::class.java)
                        val launchIntent = Intent(applicationContext, MainActivity::class.java)
                        startActivity(launchIntent)
                        finish()
                    }
                }
            } else {
                startActivity(Intent(applicationContext, GuideActivity::class.java))
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        L.d("运算", "5or3=7")
        L.d("运算", "5and3=1")
        L.d("运算", "(5and3)or3=3")
        L.d("运算", "((5and3)or6)=7")
        // Converts bytes to megabytes, e.g. 268435456 / 1048576 = 256.
        val maxMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024)
        Log.d("最大内存", maxMemory.toString())
        super.onCreate(savedInstanceState)
        val userEntity = reloadUser()
        //设置风格主题,切换风格主题
        if (userEntity?.shop_type == "2") {
            setTheme(R.style.AppTheme2)
        }
        ServerVersion.instance.loadErpVersion(this)
        setSwipeBackEnable(false)

        // 处理推送
        handlePushPayload(intent)
        ImmersionBar.hideStatusBar(this.window)
    }

    //接收新的intent
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val start = System.currentTimeMillis() / 1000
        Log.e("onNewIntent", "是我SplashScreenActivity的onNewIntent")
        // Replacing the stored intent makes later getIntent calls see the new push data.
        setIntent(intent)
        Log.e("onNewIntent", "是我SplashScreenActivity的onNewIntent" + (System.currentTimeMillis() / 1000 - start))
        handlePushPayload(intent)
        Log.e("onNewIntent", "是我SplashScreenActivity的onNewIntent" + (System.currentTimeMillis() / 1000 - start))
    }

    override fun onResume() {
        super.onResume()
        // 延迟跳转
        navigateAfterDelay(2500)
    }

    override fun onPause() {
        // Leaving before the delay ends skips navigation; the next resume restarts the full wait.
        navigateJob?.cancel()
        navigateJob = null
        super.onPause()
    }
}
