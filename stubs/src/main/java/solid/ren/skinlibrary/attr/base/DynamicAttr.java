// Stand-in for ThemeSkinning's DynamicAttr (not served): an attribute name and resource id added to a view in code.
package solid.ren.skinlibrary.attr.base;

public class DynamicAttr {
    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
