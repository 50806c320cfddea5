// Stand-in for ThemeSkinning's AttrFactory (not served): the registry of skinnable attribute names.
package solid.ren.skinlibrary.attr.base;

import java.util.HashMap;

/**
 * The app registers its own SkinAttr subclasses with addSupportAttr (e.g. "smartview" -> SmartRefreshAttr).
 */
public class AttrFactory {
    private static final HashMap<String, SkinAttr> sSupportAttr = new HashMap<>();

    public static void addSupportAttr(String attrName, SkinAttr skinAttr) {
        sSupportAttr.put(attrName, skinAttr);
    }

    public static boolean isSupportedAttr(String attrName) {
        return sSupportAttr.containsKey(attrName);
    }

    /** A fresh copy of the attribute registered under attrName, pointing at the given resource; null if none. */
    public static SkinAttr get(String attrName, int attrValueRefId, String attrValueRefName, String typeName) {
        SkinAttr prototype = sSupportAttr.get(attrName);
        if (prototype == null) return null;
        SkinAttr attr = prototype.clone();
        attr.attrName = attrName;
        attr.attrValueRefId = attrValueRefId;
        attr.attrValueRefName = attrValueRefName;
        attr.attrValueTypeName = typeName;
        return attr;
    }
}
