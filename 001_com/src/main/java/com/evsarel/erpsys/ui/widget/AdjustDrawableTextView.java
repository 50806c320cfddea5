package com.evsarel.erpsys.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The left / right buttons of the search bars: text with drawables the screens size themselves; the right one is tappable. */
public class AdjustDrawableTextView extends TextViewDrawableClickView {
    public AdjustDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
