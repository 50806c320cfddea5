// Stand-in for ThemeSkinning's ISkinUpdate (not served): told when the skin changes.
package solid.ren.skinlibrary;

public interface ISkinUpdate {
    void onThemeUpdate();
}
