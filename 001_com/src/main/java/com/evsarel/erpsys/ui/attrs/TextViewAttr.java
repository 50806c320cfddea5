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
            if (isDrawable()) {
                TextView txtV = (TextView) view;
                Drawable drawable = SkinResourcesUtils.getDrawable(attrValueRefId);

                Drawable[] drawables = txtV.getCompoundDrawables();
                if (drawables[0] == txtV.getContext().getDrawable(attrValueRefId))
                    txtV.setCompoundDrawables(drawable, null, null, null);
                else if (drawables[1] == txtV.getContext().getDrawable(attrValueRefId))
                    txtV.setCompoundDrawables(null, drawable, null, null);
                else if (drawables[2] == txtV.getContext().getDrawable(attrValueRefId))
                    txtV.setCompoundDrawables(null, null, drawable, null);
                else if (drawables[3] == txtV.getContext().getDrawable(attrValueRefId))
                    txtV.setCompoundDrawables(null, null, null, drawable);
            }
        }
    }
}
