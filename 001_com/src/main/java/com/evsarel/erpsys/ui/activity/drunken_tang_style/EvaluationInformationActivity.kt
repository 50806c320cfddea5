/*
 * Opens the evaluation information screen: after the base class's onCreate, it inflates its layout
 * and sets up the toolbar.
 */
package com.evsarel.erpsys.ui.activity.drunken_tang_style

import android.os.Bundle
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R

class EvaluationInformationActivity : TitleNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation_information)
        supportToolbar()
    }
}
