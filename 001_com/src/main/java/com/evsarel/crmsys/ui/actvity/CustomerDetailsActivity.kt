/*
 * Screen that only inflates the customer details layout on top of the title navigation base
 * activity.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R

class CustomerDetailsActivity:TitleNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_details)
    }
}
