// Stand-in for ThemeSkinning's SkinL (not served): the skin library's log.
package solid.ren.skinlibrary.utils;

import android.util.Log;

public class SkinL {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
