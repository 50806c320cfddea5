package com.evsarel.erpsys.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import org.greenrobot.eventbus.EventBus

/**
 * 输入一段文字 (标题为 extra title), 确定后以 EventMsgWrapper<String>(msgType = 文字, requestIntent = 本页 intent) 发回
 */
class TextInputActivity : TitleNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_input)
        supportToolbar()
        title = intent.getStringExtra("title")
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            EventBus.getDefault().post(EventMsgWrapper(msgType = findViewById<EditText>(R.id.et_text).text.toString(), requestIntent = intent))
            finish()
        }
    }
}
