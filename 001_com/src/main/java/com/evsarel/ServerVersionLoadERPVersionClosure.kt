/*
 * Refreshes the stored ERP server version as a suspend function run on a coroutine scope. It first
 * launches a companion coroutine in the same scope. It then invokes the callback and stops when
 * there is no ERP address, no current user, or a matched children-version build. Otherwise it
 * loads the cached version values into ServerVersion and sends a token-bearing request, whose
 * response is handled by ServerVersionLoadERPVersionClosure1x2.
 */
package com.evsarel

import com.blankj.utilcode.util.SPUtils
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IRequst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ServerVersionLoadERPVersionClosure(
        val serverVersion: ServerVersion,
        val callBack: (() -> Unit)?,
        val iReques: IRequst
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This is launched before the early-exit check, so it starts even when no request follows.
        scope.launch(block = ServerVersionLoadERPVersionUserInfoClosure1x1(this))
        // No version request is made in these cases; the callback runs at once
        if (Contact.ERP.isNullOrEmpty() || getCurrentUser() == null || (ServerVersion.instance.isErpVersionMatched() == true && isVersionType(AppVersionType.ChildrenVersion))) {
            callBack?.invoke()
            return
        }
        val request = FastJsonRequest(
                Contact.getFullUrl(
                        "__EPR__/SXWebErpAppStaff/SX_BaseTakeVersion?Token=%s", Contact.TOKEN
                )
        )
        // These fields are filled from preferences before the request is sent, and each missing
        // key yields -1. A stored version such as "2.1.3" has its dots removed and becomes 213. A
        // non-numeric value makes toInt throw.
        serverVersion.releaseDate = SPUtils.getInstance().getString("erp_server_release_date", "-1").toInt()
        serverVersion.versionNumber = SPUtils.getInstance().getString("erp_server_version", "-1").replace(".", "").toInt()
        serverVersion.childrenReleaseDate = SPUtils.getInstance().getString("erp_server_release_date_ch", "-1").toInt()
        serverVersion.childrenVersionNumber = SPUtils.getInstance().getString("erp_server_version_ch", "-1").replace(".", "").toInt()
        iReques.request(request, ServerVersionLoadERPVersionClosure1x2(this))
    }
}
