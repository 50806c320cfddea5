/*
 * Re-declares the com.tencent.smtt ValueCallback as a local type used by the proxy interfaces.
 */
package com.evsarel.erpsys.ui.widget.web.permission;

import com.tencent.smtt.sdk.ValueCallback;

public interface ProxyValueCallback<T> extends ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
