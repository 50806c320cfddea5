/*
 * Declares requestPermission, taking a permission name and an empty Callback interface.
 */
package com.evsarel.erpsys.ui.widget.web.permission;

public interface ProxyPermission {
    void requestPermission(String permission, Callback call);

    interface Callback {
    }
}
