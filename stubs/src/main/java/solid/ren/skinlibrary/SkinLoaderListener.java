// Stand-in for ThemeSkinning's SkinLoaderListener (not served): the outcome of SkinManager.loadSkin.
package solid.ren.skinlibrary;

/**
 * Skins come from the app's assets, not downloaded, so there is no progress callback.
 */
public interface SkinLoaderListener {
    void onStart();

    void onSuccess();

    void onFailed(String errMsg);
}
