/*
 * Declares hooks for entering and leaving a fullscreen custom view, using the platform
 * WebChromeClient callback type.
 */
package com.evsarel.erpsys.ui.widget.web.permission;

import android.view.View;
import android.webkit.WebChromeClient;

public interface ProxyFullVideo {

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);

    void onHideCustomView();
}
