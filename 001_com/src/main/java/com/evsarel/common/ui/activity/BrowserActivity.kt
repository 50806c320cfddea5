package com.evsarel.common.ui.activity

import android.os.Bundle
import com.evsarel.common.ui.base.BaseActivity
import com.evsarel.erpsys.ui.fragment.WebFragment

/**
 * 应用内浏览器：extra "data" 为 BrowserConfig 的 JSON，由 WebFragment 按其设定显示
 */
class BrowserActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, WebFragment().apply { arguments = intent.extras })
                    .commit()
        }
    }
}
