package com.evsarel.common.mobpush

import android.content.Context
import android.os.Bundle
import com.evsarel.common.BrowserConfig

/**
 * 推送附带的数据（点开通知时 intent 的 extras）：带 url 时用应用内浏览器打开该网址
 */
class PlayloadDelegate {
    fun playload(context: Context, extras: Bundle?) {
        var url = extras?.getString("url") ?: return
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://$url"
        }
        BrowserConfig(url = url).go(context)
    }
}
