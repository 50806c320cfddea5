// Stand-in for the Baidu map SDK's SDKInitializer (not served): nothing to set up, no map service here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
