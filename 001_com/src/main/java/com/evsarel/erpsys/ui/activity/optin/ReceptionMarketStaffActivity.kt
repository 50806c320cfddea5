/*
 * Reception list screen that reuses OutletsReceptionActivity and overrides only the title and the
 * request URL, which is built for the intent's "shopCode" extra or, if that is absent, the current
 * user's shop code.
 */
package com.evsarel.erpsys.ui.activity.optin

import com.evsarel.common.nohttp.Contact
import com.evsarel.getCurrentUser

class ReceptionMarketStaffActivity:OutletsReceptionActivity() {
    override fun getTitleText(): String {
        return "网销门市"
    }

    override val requestUrl: String get() {

        var shopCode:String? = if (intent.hasExtra("shopCode")) {
            intent.getStringExtra("shopCode")
        } else {
            getCurrentUser()?.shop_code
        }
        return Contact.getFullUrl(Contact.RECEPTION_MARKET, Contact.TOKEN, shopCode)
    }
}
