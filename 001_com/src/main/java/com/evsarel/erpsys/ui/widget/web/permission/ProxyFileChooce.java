/*
 * Declares file-chooser hooks for both the com.tencent.smtt WebView and the android.webkit
 * WebView; implementations deliver the chosen Uri arrays through a ProxyValueCallback.
 */
package com.evsarel.erpsys.ui.widget.web.permission;

import android.net.Uri;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public interface ProxyFileChooce {
    boolean onShowFileChooser(WebView webView, WebChromeClient.FileChooserParams fileChooserParams, ProxyValueCallback<Uri[]> valueCallback);

    boolean onShowSystemFileChooser(android.webkit.WebView view, ProxyValueCallback<Uri[]> valueCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams);
}
