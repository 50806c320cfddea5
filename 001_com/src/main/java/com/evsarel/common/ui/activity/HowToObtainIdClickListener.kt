/*
 * Opens a fixed help page on obtaining an ID. It builds a BrowserConfig for that page and launches
 * it from the application instance.
 */
package com.evsarel.common.ui.activity

import android.view.View
import com.evsarel.App
import com.evsarel.common.BrowserConfig

internal object HowToObtainIdClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        BrowserConfig(url = "https://help.example/mysite/erp_how_obtain_ID.html")
                .go(App.instance)
    }
}
