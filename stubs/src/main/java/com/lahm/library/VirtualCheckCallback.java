// Stand-in for EasyProtector's VirtualCheckCallback (not served): told when a second copy of the app is found.
package com.lahm.library;

public interface VirtualCheckCallback {
    void findSuspect();
}
