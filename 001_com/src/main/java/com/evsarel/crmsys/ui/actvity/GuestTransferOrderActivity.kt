/*
 * Form screen for turning a customer lead into an order: it names its form definition file before
 * super.onCreate and sets the title after.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import com.evsarel.erpsys.ui.activity.optin.FormBaseActivity

//客资转定单
open class GuestTransferOrderActivity : FormBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setFormFileName("crm_transfer_order.json")
        intent.getStringExtra("customerId")
        super.onCreate(savedInstanceState)
        title = "客资转订单"


    }
}
