package com.evsarel.common.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * WiFi 工具
 */
public class WifiUtils {

    private WifiUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** networks of the last scan, one per name (the strongest), unnamed ones left out */
    public static List<ScanResult> getAvailableNetworks(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Map<String, ScanResult> bySsid = new LinkedHashMap<>();
        List<ScanResult> results = null;
        try {
            results = manager == null ? null : manager.getScanResults();
        } catch (SecurityException e) {
            // no location permission: no scan results
        }
        if (results != null) {
            for (ScanResult result : results) {
                if (result.SSID == null || result.SSID.isEmpty()) continue;
                ScanResult known = bySsid.get(result.SSID);
                if (known == null || known.level < result.level) bySsid.put(result.SSID, result);
            }
        }
        return new ArrayList<>(bySsid.values());
    }
}
