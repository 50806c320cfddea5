/*
 * Shows a static page: it loads the fragment_signindeclare layout, enables the toolbar and sets
 * the title, with no other logic.
 */
package com.evsarel.oasys.ui.activity

import android.os.Bundle
import com.evsarel.common.ui.base.TitleNavigationActivity

class SignInDeclareActivity : TitleNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.evsarel.erpsys.R.layout.fragment_signindeclare)
        this.supportToolbar()
        setTitle("打卡说明")
    }

}
