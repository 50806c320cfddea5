// Stand-in for AntiVA (not served): tells whether the app runs inside a virtual-app host or as a second ("clone") copy.
package com.ysrc.antiva;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Both checks read where the system put the app's private data. */
public class AntiVA {
    /** Packages of common multi-open / virtual-app hosts, which keep their guests' data under their own. */
    private static final String[] HOSTS = {"com.lody.virtual", "io.va.exposed", "com.bly.dkplat", "com.lbe.parallel",
            "com.excelliance.dualaid", "com.qihoo.magic", "com.dual.dualspace", "info.red.virtual"};
    private static final Pattern USER_DATA_DIR = Pattern.compile("^/data/user/(\\d+)/");

    /** True when the app runs as a second copy in another user (the system's "dual apps", user 999 and the like). */
    public static boolean checkMultiOpen(Context context) {
        Matcher m = USER_DATA_DIR.matcher(context.getApplicationInfo().dataDir);
        return m.find() && !m.group(1).equals("0");
    }

    /** True when the app's private data lies inside a virtual-app host's own directory. */
    public static boolean checkVirtualApp(Context context) {
        String dataDir = context.getApplicationInfo().dataDir;
        for (String host : HOSTS) {
            if (dataDir.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
