/*
 * Handles a tapped push notification, then finishes at once. onCreate reads the title and alert
 * from the launching Intent's extras and parses the extra JSON. JSON with a type key can call
 * Login's resignation. JSON with a url key instead opens that url through BrowserConfig.
 */
package com.evsarel.common.jpush

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.evsarel.App
import com.evsarel.common.BrowserConfig
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.ui.activity.login.Login

/**
 * 处理自定义消息Activity
 */
class JPushNoticeActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("极光推送:", "进入通知详情")
        var title: String? = null
        var content: String? = null
        val tv = TextView(this) as TextView
        tv.text = "用户自定义打开的Activity"
        val intent = intent
        val bundle = intent.extras
        if (getIntent() != null) {

            if (bundle != null) {
                title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")
                content = bundle.getString("cn.jpush.android.ALERT")
            }
            tv.append("\nTitle : $title  Content : $content")


        }

        // Without extras or this key, no routing happens and the activity just finishes.
        val bundleStr = bundle?.getString("cn.jpush.android.EXTRA")
        if (bundleStr != null) {
            val jsonObject = JSON.parseObject(bundleStr)
            // type wins over url: if both keys are present, the url is ignored, and any type other
            // than 9 does nothing.
            if (jsonObject.containsKey("type")) {
                val type = jsonObject.getInteger("type")
                if (type != null && type == 9) {
                    Log.e("极光推送:", "员工离职消息")
                    val login = Login.instance
                    // If Login.instance is null, resignation is skipped silently.
                    if (login != null) login.resignation(DefaultRequest(App.instance) )
                }
            } else if (jsonObject.containsKey("url")) {
                var url = jsonObject.getString("url")
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    url = "http://" + url
                }
                val config: BrowserConfig = BrowserConfig(false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false, false,
                        false, false,
                        url)
                config.go(this)
            }
        }

        tv.append(" \n  " + JSON.toJSONString(bundle))

        finish()
    }
}
