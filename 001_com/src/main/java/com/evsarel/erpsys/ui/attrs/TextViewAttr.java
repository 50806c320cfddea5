/*
 * Skin attribute that swaps a TextView's compound drawable for its skinned version. It finds which
 * of the four slots currently shows the drawable this attribute refers to and puts the skin
 * drawable there.
 */
package com.evsarel.erpsys.ui.attrs;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class TextViewAttr extends SkinAttr {

    @Override
    protected void applySkin(View view) {
        if (view instanceof TextView) {
            // Only drawable-valued attributes are handled; color or other attributes on a TextView
            // do nothing here.
            if (isDrawable()) {
                TextView txtV = (TextView) view;
                Drawable drawable = SkinResourcesUtils.getDrawable(attrValueRefId);

                // The array order is left, top, right, bottom. The first slot matching the app's
                // own drawable for attrValueRefId gets the skin drawable. setCompoundDrawables
                // also clears the other three slots. If no slot matches, the view is untouched.
                Drawable[] drawables = txtV.getCompoundDrawables();
                if (sameDrawable(drawables[0], txtV.getContext().getDrawable(attrValueRefId)))
                    txtV.setCompoundDrawables(drawable, null, null, null);
                else if (sameDrawable(drawables[1], txtV.getContext().getDrawable(attrValueRefId)))
                    txtV.setCompoundDrawables(null, drawable, null, null);
                else if (sameDrawable(drawables[2], txtV.getContext().getDrawable(attrValueRefId)))
                    txtV.setCompoundDrawables(null, null, drawable, null);
                else if (sameDrawable(drawables[3], txtV.getContext().getDrawable(attrValueRefId)))
                    txtV.setCompoundDrawables(null, null, null, drawable);
            }
        }
    }

    /**
     * Compares drawables by identity, then by ConstantState, since two loads of one resource give
     * different objects that share an equal state. Two nulls count as the same; one null does not.
     */
    private static boolean sameDrawable(Drawable a, Drawable b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        Drawable.ConstantState state = a.getConstantState();
        return state != null && state.equals(b.getConstantState());
    }
}
