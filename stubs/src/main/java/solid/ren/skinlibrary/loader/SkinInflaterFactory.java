// Stand-in for ThemeSkinning's SkinInflaterFactory (not served): records skinnable views and applies skins.
package solid.ren.skinlibrary.loader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.attr.base.AttrFactory;
import solid.ren.skinlibrary.attr.base.DynamicAttr;
import solid.ren.skinlibrary.attr.base.SkinAttr;

/**
 * A LayoutInflater.Factory2 for an AppCompatActivity: records views marked skin:enable="true" with their
 * registered skin attributes (plus views added in code) and applies the current skin to them.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    private static final String NAMESPACE = "http://schemas.android.com/android/skin";
    private final Map<View, List<SkinAttr>> mSkinItemMap = new HashMap<>();
    private final AppCompatActivity mAppCompatActivity;

    public SkinInflaterFactory(AppCompatActivity appCompatActivity) {
        mAppCompatActivity = appCompatActivity;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = mAppCompatActivity.getDelegate().createView(parent, name, context, attrs);
        if (!attrs.getAttributeBooleanValue(NAMESPACE, "enable", false)) return view;
        if (view == null) view = createViewFromTag(parent, name, context, attrs);
        if (view != null) parseSkinAttr(context, attrs, view);
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    private static View createViewFromTag(View parent, String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            return name.indexOf('.') == -1 ? inflater.onCreateView(context, parent, name, attrs) : inflater.createView(context, name, null, attrs);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private void parseSkinAttr(Context context, AttributeSet attrs, View view) {
        Resources res = context.getResources();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (!AttrFactory.isSupportedAttr(attrName) || !value.startsWith("@")) continue;
            int id = Integer.parseInt(value.substring(1));
            if (id == 0) continue;
            add(view, AttrFactory.get(attrName, id, res.getResourceEntryName(id), res.getResourceTypeName(id)));
        }
    }

    private void add(View view, SkinAttr attr) {
        if (attr == null) return;
        List<SkinAttr> attrs = mSkinItemMap.get(view);
        if (attrs == null) mSkinItemMap.put(view, attrs = new ArrayList<>());
        attrs.add(attr);
        attr.apply(view);
    }

    public void applySkin() {
        for (Map.Entry<View, List<SkinAttr>> item : mSkinItemMap.entrySet()) {
            for (SkinAttr attr : item.getValue()) attr.apply(item.getKey());
        }
    }

    public void dynamicAddSkinEnableView(Context context, View view, String attrName, int attrValueResId) {
        Resources res = context.getResources();
        add(view, AttrFactory.get(attrName, attrValueResId, res.getResourceEntryName(attrValueResId), res.getResourceTypeName(attrValueResId)));
    }

    public void dynamicAddSkinEnableView(Context context, View view, List<DynamicAttr> pDAttrs) {
        for (DynamicAttr attr : pDAttrs) dynamicAddSkinEnableView(context, view, attr.attrName, attr.refResId);
    }

    /** Skins here change colours and drawables only, not fonts: nothing to record. */
    public void dynamicAddFontEnableView(Activity activity, TextView textView) {
    }

    public void removeSkinView(View view) {
        mSkinItemMap.remove(view);
    }

    public void clean() {
        mSkinItemMap.clear();
    }
}
