package com.evsarel.common.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 模拟定位检测
 */
public class SimulatorDetectionUtils {

    private SimulatorDetectionUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** mock locations allowed, or the last GPS fix came from a mock provider */
    public static boolean isGPSSimulation(Context context) {
        String allowMock = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        if (allowMock != null && !"0".equals(allowMock)) return true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return false;
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null && location.isFromMockProvider();
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
