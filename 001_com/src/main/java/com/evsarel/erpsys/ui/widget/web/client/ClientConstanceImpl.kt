/*
 * Hands special URLs from a web page to other Android apps. Each helper returns true only when it
 * started an activity, and false otherwise, so a caller can fall back to loading the URL itself.
 */
package com.evsarel.erpsys.ui.widget.web.client

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

import java.net.URISyntaxException

class ClientConstanceImpl {
    companion object {
        /**
         * Only tel:, sms:, mailto: and URLs beginning exactly with "geo:0,0?q=" qualify, so
         * "geo:1,2" returns false. A missing handler is caught and also returns false.
         */
        fun launchSpecialScheme(mActivity: Activity, url: String): Boolean {
            if (url.startsWith("tel:")
                || url.startsWith("sms:")
                || url.startsWith("mailto:")
                || url.startsWith("geo:0,0?q=")
            ) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    mActivity.startActivity(intent)
                    return true
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            return false
        }

        /**
         * 用于处理intent协议
         */
        fun launchIntentUri(activity: Activity, url: String): Boolean {
            //对 intent协议的处理
            try {
                // Parses an intent: URI into a full Intent. A URISyntaxException is caught and
                // returns false.
                val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector leaves only implicit resolution, and the
                // BROWSABLE category added above must be matched as well.
                intent.component = null
                intent.selector = null
                val resolves: ResolveInfo? =
                    activity.packageManager
                        .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // Starts the activity only if some activity resolves with MATCH_DEFAULT_ONLY;
                // otherwise it returns false.
                if (resolves != null) {
                    activity.startActivity(intent)
                    return true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
            return false
        }
    }
}
