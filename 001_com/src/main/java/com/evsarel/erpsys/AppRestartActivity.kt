/*
 * Relaunches the app by opening the splash screen as a new task and closing itself, so the startup
 * flow runs again from the start.
 */
package com.evsarel.erpsys

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class AppRestartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 以新任务方式启动启动页
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish() // 结束当前 Activity
    }
}
