// Stand-in for SmartRefreshHeader 1.1's PhoenixHeader (not served): a header whose primary colour fills its background.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class PhoenixHeader extends InternalAbstract {
    public PhoenixHeader(Context context) {
        this(context, null);
    }

    public PhoenixHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
