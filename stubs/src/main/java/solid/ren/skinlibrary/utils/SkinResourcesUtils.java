// Stand-in for ThemeSkinning's SkinResourcesUtils (not served): colours and drawables of the current skin.
package solid.ren.skinlibrary.utils;

import android.graphics.drawable.Drawable;

import solid.ren.skinlibrary.loader.SkinManager;

public class SkinResourcesUtils {
    public static int getColor(int resId) {
        return SkinManager.getInstance().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return SkinManager.getInstance().getDrawable(resId);
    }
}
