// Stand-in for ThemeSkinning's SkinAttr (not served): one skinnable attribute of a view.
package solid.ren.skinlibrary.attr.base;

import android.view.View;

/**
 * Holds the attribute name and the resource's id, entry name and type name; subclasses set it on the view
 * from the current skin (SkinResourcesUtils).
 */
public abstract class SkinAttr implements Cloneable {
    protected static final String RES_TYPE_NAME_COLOR = "color";
    protected static final String RES_TYPE_NAME_DRAWABLE = "drawable";
    protected static final String RES_TYPE_NAME_MIPMAP = "mipmap";

    protected String attrName;
    protected int attrValueRefId;
    protected String attrValueRefName;
    protected String attrValueTypeName;

    public void apply(View view) {
        applySkin(view);
    }

    protected abstract void applySkin(View view);

    protected boolean isDrawable() {
        return RES_TYPE_NAME_DRAWABLE.equals(attrValueTypeName) || RES_TYPE_NAME_MIPMAP.equals(attrValueTypeName);
    }

    @Override
    public SkinAttr clone() {
        try {
            return (SkinAttr) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
