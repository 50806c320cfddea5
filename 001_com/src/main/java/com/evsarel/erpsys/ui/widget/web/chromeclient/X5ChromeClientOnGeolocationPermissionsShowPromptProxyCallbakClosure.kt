/*
 * Adapts an X5 geolocation callback, which may be null, to the ProxyPermission.Callback type.
 */
package com.evsarel.erpsys.ui.widget.web.chromeclient

import com.evsarel.erpsys.ui.widget.web.permission.ProxyPermission
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback

internal class X5ChromeClientOnGeolocationPermissionsShowPromptProxyCallbakClosure(callback: GeolocationPermissionsCallback?) :
    ProxyPermission.Callback
