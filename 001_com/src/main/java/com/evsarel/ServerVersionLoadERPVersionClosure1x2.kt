/*
 * Handles the ERP server version response: it reads the first Data entry, turns the dotted version
 * into an integer, and stores version and date both in SPUtils and in the ServerVersion fields of
 * the branch matching the app version type. When the stored number is higher than the new one, it
 * first shows the version-change dialog with the old values. Success and failure both end by
 * invoking the closure's callback.
 */
package com.evsarel

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.evsarel.common.nohttp.ImplHttpResults
import com.yanzhenjie.nohttp.error.URLError
import com.yanzhenjie.nohttp.rest.Response

class ServerVersionLoadERPVersionClosure1x2 internal constructor(private val closure: ServerVersionLoadERPVersionClosure) : ImplHttpResults<JSONObject> {

    override fun onSucceed(i: Int, response: Response<JSONObject>) {
        if (isOK(response)) {
            val json = response.get() as JSONObject
            val array = json.getJSONArray("Data")
            // Only the first Data entry is read, so the array must hold at least one.
            val jsObj = array.getJSONObject(0)
            val date = jsObj.getString("VersionDate")
            val version = jsObj.getString("VersionNumber")
            if (jsObj.containsKey("isnewcrmguest")) {
                closure.serverVersion.isNewCrmGuest = jsObj.getIntValue("isnewcrmguest")
            }

            if (isVersionType(AppVersionType.ChildrenVersion)) {
                // The dialog needs a previously loaded number above 0, so the first load, or one
                // after a reset to -1, never shows it.
                if (closure.serverVersion.childrenVersionNumber > 0 && closure.serverVersion.childrenReleaseDate.equals("-1").not()) {
                    // Dots are removed before parsing, e.g. "6.1.2" becomes 612; the dialog shows
                    // only when the stored number exceeds that, meaning the server version went
                    // down.
                    if (closure.serverVersion.childrenVersionNumber > Integer.parseInt(version.replace(".", ""))) {
                        // Preferences still hold the previous version text here because the writes
                        // come after this block.
                        val oldVersion = SPUtils.getInstance().getString("erp_server_version_ch", "-1")
                        val localReleaseDate = closure.serverVersion.childrenReleaseDate.toString()
                        closure.serverVersion.popWindow(oldVersion = oldVersion, newVersion = version, oldReleaseDate = localReleaseDate, newReleaseDate = date)

                    }
                }
                SPUtils.getInstance().put("erp_server_version_ch", version)
                SPUtils.getInstance().put("erp_server_release_date_ch", date)
                // Both date and the dot-free version must be plain digits, or parseInt throws.
                closure.serverVersion.childrenReleaseDate = Integer.parseInt(date)
                closure.serverVersion.childrenVersionNumber = Integer.parseInt(version.replace(".", ""))
            } else {
                if (closure.serverVersion.versionNumber > 0 && closure.serverVersion.releaseDate.equals("-1").not()) {
                    if (closure.serverVersion.versionNumber > Integer.parseInt(version.replace(".", ""))) {
                        val oldVersion = SPUtils.getInstance().getString("erp_server_version", "-1")
                        val localReleaseDate = closure.serverVersion.releaseDate.toString()
                        closure.serverVersion.popWindow(oldVersion = oldVersion, newVersion = version, oldReleaseDate = localReleaseDate, newReleaseDate = date)

                    }
                }
                SPUtils.getInstance().put("erp_server_version", version)
                SPUtils.getInstance().put("erp_server_release_date", date)
                closure.serverVersion.releaseDate = Integer.parseInt(date)
                closure.serverVersion.versionNumber = Integer.parseInt(version.replace(".", ""))
            }
        }
        closure.callBack?.invoke()
    }

    override fun onFailed(i: Int, response: Response<JSONObject>) {
        super.onFailed(i, response)
        // The callback runs before the reset below, so it still sees the previous values.
        closure.callBack?.invoke()
        //避免没网的时候, 服务版本信息是以前的
        if (response.exception is URLError) {
            closure.serverVersion.releaseDate = -1
            closure.serverVersion.versionNumber = -1
            closure.serverVersion.childrenReleaseDate = -1
            closure.serverVersion.childrenVersionNumber = -1
        }


    }
}
