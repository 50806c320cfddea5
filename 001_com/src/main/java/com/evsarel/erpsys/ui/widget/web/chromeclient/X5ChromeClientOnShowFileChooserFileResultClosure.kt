/*
 * Adapts an X5 ValueCallback to ProxyValueCallback, passing the chosen URI array, or null, through
 * unchanged.
 */
package com.evsarel.erpsys.ui.widget.web.chromeclient

import android.net.Uri

import com.evsarel.erpsys.ui.widget.web.permission.ProxyValueCallback
import com.tencent.smtt.sdk.ValueCallback

internal class X5ChromeClientOnShowFileChooserFileResultClosure(
    private val callback: ValueCallback<Array<Uri>>
) : ProxyValueCallback<Array<Uri>> {
    override fun onReceiveValue(uri: Array<Uri>?) {
        callback.onReceiveValue(uri)
    }
}
