/*
 * Opens the base form screen set to one JSON form file, with a fixed title.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import com.evsarel.erpsys.ui.activity.optin.FormBaseActivity

open class GuestAppointmentsActivity : FormBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class has it during creation.
        setFormFileName("crm_guest_informaion_details.json")
        super.onCreate(savedInstanceState)
        title = " 客资预约进店"
    }
}
