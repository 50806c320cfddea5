// Stand-in for ThemeSkinning's SkinManager (not served): loads a skin apk from the app's assets/skin.
package solid.ren.skinlibrary.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.ISkinUpdate;
import solid.ren.skinlibrary.SkinLoaderListener;
import solid.ren.skinlibrary.utils.SkinL;

/**
 * Looks resources up by the app resource's type and name in the skin (falling back to the app's own), remembers
 * the chosen skin across starts and tells the attached ISkinUpdate observers when the skin changes.
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    private static final String PREFS = "skin_config";
    private static final String KEY_SKIN = "skin_custom_path";

    private final List<ISkinUpdate> mSkinObservers = new ArrayList<>();
    private Context context;
    private Resources mResources;
    private String skinPackageName;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context and loads again the skin chosen last time, if any. */
    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        String skin = prefs().getString(KEY_SKIN, null);
        if (skin != null) loadSkin(skin, null);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isExternalSkin() {
        return mResources != null;
    }

    public void attach(ISkinUpdate observer) {
        if (!mSkinObservers.contains(observer)) mSkinObservers.add(observer);
    }

    public void detach(ISkinUpdate observer) {
        mSkinObservers.remove(observer);
    }

    public void notifySkinUpdate() {
        for (ISkinUpdate observer : new ArrayList<>(mSkinObservers)) observer.onThemeUpdate();
    }

    public void restoreDefaultTheme() {
        prefs().edit().remove(KEY_SKIN).apply();
        mResources = null;
        skinPackageName = null;
        notifySkinUpdate();
    }

    /**
     * Loads assets/skin/skinName (an apk of resources) on a worker thread; on the main thread then makes it the
     * current skin, calls back and notifies the observers.
     */
    public void loadSkin(final String skinName, final SkinLoaderListener callback) {
        if (callback != null) callback.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File file = copyFromAssets(skinName);
                AssetManager assets = AssetManager.class.newInstance();
                int cookie = (Integer) AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, file.getPath());
                if (cookie == 0) throw new IOException("not a skin apk: " + file);
                String pkg = manifestPackage(assets, cookie);
                Resources app = context.getResources();
                Resources skin = new Resources(assets, app.getDisplayMetrics(), app.getConfiguration());
                main.post(() -> {
                    mResources = skin;
                    skinPackageName = pkg;
                    prefs().edit().putString(KEY_SKIN, skinName).apply();
                    if (callback != null) callback.onSuccess();
                    notifySkinUpdate();
                });
            } catch (Exception e) {
                SkinL.e("SkinManager", "loadSkin " + skinName + ": " + e);
                main.post(() -> {
                    if (callback != null) callback.onFailed("没有获取到资源: " + e.getMessage());
                });
            }
        }).start();
    }

    private File copyFromAssets(String skinName) throws IOException {
        File file = new File(new File(context.getCacheDir(), "skin"), skinName);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("skin/" + skinName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    private static String manifestPackage(AssetManager assets, int cookie) throws Exception {
        try (XmlResourceParser parser = assets.openXmlResourceParser(cookie, "AndroidManifest.xml")) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "manifest".equals(parser.getName())) return parser.getAttributeValue(null, "package");
            }
        }
        throw new IOException("skin apk without a package name");
    }

    public int getColor(int resId) {
        int origin = ContextCompat.getColor(context, resId);
        int skinId = skinId(resId);
        return skinId == 0 ? origin : mResources.getColor(skinId, null);
    }

    public Drawable getDrawable(int resId) {
        int skinId = skinId(resId);
        return skinId == 0 ? ContextCompat.getDrawable(context, resId) : mResources.getDrawable(skinId, null);
    }

    /** The id in the skin of the resource that has the same type and name as the app's resId; 0 if none. */
    private int skinId(int resId) {
        if (mResources == null) return 0;
        Resources app = context.getResources();
        return mResources.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), skinPackageName);
    }
}
