/*
 * Skin attribute that sets a SmartRefreshLayout's primary colors from the skin color, but only for
 * specific header types.
 */
package com.evsarel.erpsys.ui.attrs;

import android.view.View;

import com.scwang.smartrefresh.header.PhoenixHeader;
import com.scwang.smartrefresh.header.WaveSwipeHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import solid.ren.skinlibrary.attr.base.SkinAttr;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class SmartRefreshAttr extends SkinAttr {

    @Override
    protected void applySkin(View view) {
        if (view instanceof SmartRefreshLayout) {
            SmartRefreshLayout refresh= (SmartRefreshLayout) view;
            // The colors change only when the first child is a PhoenixHeader or a WaveSwipeHeader.
            // If there is no child at index 0, instanceof is false and nothing changes.
            if ((refresh.getChildAt(0) != null && refresh.getChildAt(0) instanceof PhoenixHeader) || refresh.getChildAt(0) instanceof WaveSwipeHeader)
                refresh.setPrimaryColors(SkinResourcesUtils.getColor(attrValueRefId));
        }
    }
}
