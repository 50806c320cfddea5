/*
 * Opens from a tapped notification, shows a layout, passes the launching Intent's extras to
 * PlayloadDelegate and finishes.
 */
package com.evsarel.common.mobpush

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.evsarel.erpsys.R

class MobActivity : AppCompatActivity() {

    private fun dealPushResponse(intent: Intent?, requestCode: Int = 10) {
        Log.e("MobPush", "点击通知打开的" + requestCode)
        // A null Intent returns before finish, so the activity stays open.
        if (intent == null) {
            return
        }
        val extras = intent.extras
        PlayloadDelegate().playload(this, extras)

        finish()
    }


    /**
     * 在activity首次创建时，会执行一次该方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.polite_layou)
        val napkin = intent
        dealPushResponse(napkin, 0)
    }

    /**
     * 收到新的intent时替换当前intent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the stored Intent is replaced; dealPushResponse is not called here, so a
        // notification delivered while this activity lives is not dispatched.
        if (getIntent() != intent) {
            setIntent(intent)
        }
    }
}
