/*
 * Skin attribute that retints a FloatingActionButton's background with the skin color for the
 * referenced resource.
 */
package com.evsarel.erpsys.ui.attrs;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class FloatingActionAttr extends SkinAttr {

    @Override
    protected void applySkin(View view) {
        // Views of any other type are left unchanged.
        if(view instanceof FloatingActionButton) {
            FloatingActionButton fab = (FloatingActionButton) view;
            ViewCompat.setBackgroundTintList(fab, ColorStateList.valueOf(SkinResourcesUtils.getColor(attrValueRefId)));
            // DARKEN keeps the darker of the tint and the background at each pixel.
            ViewCompat.setBackgroundTintMode( fab, PorterDuff.Mode.DARKEN);
        }
    }
}
