/*
 * Holds the optional handlers a web client reads. Any field may be null, and AndroidChromeClient
 * then falls back to the platform default or does nothing for that event.
 */
package com.evsarel.erpsys.ui.widget.web

import com.evsarel.erpsys.ui.widget.web.permission.ProxyFileChooce
import com.evsarel.erpsys.ui.widget.web.permission.ProxyFullVideo
import com.evsarel.erpsys.ui.widget.web.permission.ProxyPermission

class WebViewConfig2 {
  var loadingUrlMonitor: WebViewLoadingUrlMonitor? = null
  var onScrollChangeListener: WebViewOnScrollChangeListener? = null
  var fileChooser: ProxyFileChooce? = null
  var permission: ProxyPermission? = null
  var fullVideo: ProxyFullVideo? = null
  var pageStates: WebViewPageStates? = null
  var downloadListener: ProxyDownloadListener? = null
}
