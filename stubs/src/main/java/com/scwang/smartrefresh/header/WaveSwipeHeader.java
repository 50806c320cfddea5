// Stand-in for SmartRefreshHeader 1.1's WaveSwipeHeader (not served): a header whose primary colour fills its background.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class WaveSwipeHeader extends InternalAbstract {
    public WaveSwipeHeader(Context context) {
        this(context, null);
    }

    public WaveSwipeHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
