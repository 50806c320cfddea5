/*
 * Shows the conversation list layout. The Baidu map SDK is initialised first, so it has run before
 * the activity's own creation and view inflation.
 */
package com.evsarel.common.chat

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.baidu.mapapi.SDKInitializer
import com.evsarel.erpsys.R

class ConversationListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(applicationContext)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conversation_list_toolbar)
    }
}
