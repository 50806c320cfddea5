/*
 * Screen for switching the app's skin. A click on the red button plays a two-second ripple from
 * that button and asks the skin manager to load a named skin file, logging each loader callback.
 * Every click that reaches the click handler, whatever the view, then posts the "update_theme"
 * event on the default event bus for subscribers to react to.
 */
package com.evsarel.common.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.RippleAnimation
import org.greenrobot.eventbus.EventBus
import solid.ren.skinlibrary.SkinLoaderListener
import solid.ren.skinlibrary.loader.SkinManager

class ThemeActivity : TitleNavigationActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theme)

        supportToolbar()
        setTitle("主题风格")

        // idSetOnClick registers this activity as the click handler and returns the button, so its
        // visibility can be set on the same call.
        idSetOnClick<Button>(R.id.btn_red)
        idSetOnClick<Button>(R.id.btn_default)
        idSetOnClick<Button>(R.id.btn_default).visibility = View.GONE
        idSetOnClick<Button>(R.id.btn_red).visibility = View.GONE
    }
    override fun widgetClick(v: View?) {
        super.widgetClick(v)

        when(v?.id){
            R.id.btn_red -> {
                // The ripple starts from the clicked button's position.
                val rippleAnimation = RippleAnimation.create(v)
                rippleAnimation.setDuration(2000)
                rippleAnimation.start()
                SkinManager.getInstance().loadSkin("children_purpletheme_theme.skin", object : SkinLoaderListener {
                    override fun onSuccess() {
                        Log.d("Skin", "切换成功")
                    }

                    override fun onFailed(errMsg: String) {
                        Log.d("Skin", "切换失败:" + errMsg)
                    }
                    fun onProgress(progress: Int) {
                        Log.d("Skin", "皮肤文件下载中:$progress")
                    }
                    override fun onStart() {
                        Log.d("Skin", "正在切换中")
                    }
                })
            }
        }

        // This runs after the id check, so it is posted for any clicked view, and right after the
        // skin load is requested rather than when it succeeds.
        EventBus.getDefault().post("update_theme")
    }
}
