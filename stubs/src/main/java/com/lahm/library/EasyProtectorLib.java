// Stand-in for EasyProtector's EasyProtectorLib (not served): checks for root, Xposed, a tracer, a second copy and an emulator.
package com.lahm.library;

import android.content.Context;
import android.net.LocalServerSocket;
import android.os.Build;
import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;

/** Each check reads the device's own state: files, loaded classes, /proc, a named local socket, the Build fields. */
public class EasyProtectorLib {
    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";
    private static final String XPOSED_HELPERS = "de.robv.android.xposed.XposedHelpers";
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sbin/su", "/vendor/bin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    /** Held while the app runs, so that a second copy of the app cannot take the same name. */
    private static LocalServerSocket uniqueSocket;

    /** Switches Xposed's hooks off when Xposed is loaded; true if it did. */
    public static boolean checkXposedExistAndDisableIt() {
        try {
            Field disableHooks = Class.forName(XPOSED_BRIDGE).getDeclaredField("disableHooks");
            disableHooks.setAccessible(true);
            disableHooks.set(null, true);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** True when an su binary is present. */
    public static boolean checkIsRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkIsXposedExist() {
        try {
            Class.forName(XPOSED_HELPERS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** True when a debugger or tracer is attached to this process (TracerPid in /proc/self/status). */
    public static boolean checkIsBeingTracedByJava() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    return Integer.parseInt(line.substring("TracerPid:".length()).trim()) != 0;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    /**
     * True when another copy of the app (e.g. opened a second time inside a virtual-app host) already holds the
     * local socket named uniqueMsg (the name is taken: EADDRINUSE).
     */
    public static boolean checkIsRunningInVirtualApk(String uniqueMsg, VirtualCheckCallback callback) {
        if (uniqueSocket != null) {
            return false;
        }
        try {
            uniqueSocket = new LocalServerSocket(uniqueMsg);
            return false;
        } catch (IOException e) {
            boolean taken = e.getCause() instanceof ErrnoException
                    && ((ErrnoException) e.getCause()).errno == OsConstants.EADDRINUSE;
            if (taken && callback != null) {
                callback.findSuspect();
            }
            return taken;
        }
    }

    /** True when the Build fields name an emulator (Android SDK, Genymotion, VirtualBox images). */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.contains("vbox86") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("vbox86p");
        if (emulator && callback != null) {
            callback.findEmulator(Build.MANUFACTURER + " " + Build.MODEL + " " + Build.HARDWARE);
        }
        return emulator;
    }
}
