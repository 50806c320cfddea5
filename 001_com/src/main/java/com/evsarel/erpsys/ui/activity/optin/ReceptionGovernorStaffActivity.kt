/*
 * Reuses the parent reception screen with its own title. It fetches reception staff for the shop
 * code from the intent extra or, without that extra, from the current user.
 */
package com.evsarel.erpsys.ui.activity.optin

import com.evsarel.common.nohttp.Contact
import com.evsarel.getCurrentUser

class ReceptionGovernorStaffActivity : OutletsReceptionActivity() {
    override val requestUrl: String
        get() {
            val shopCode: String? =
                if (intent.hasExtra("shopCode")) intent.getStringExtra("shopCode") else getCurrentUser()?.shop_code
            return Contact.getFullUrl(Contact.RECEPTION_MARKET, Contact.TOKEN, shopCode)
        }
    override fun getTitleText() = "门市主管"
}
