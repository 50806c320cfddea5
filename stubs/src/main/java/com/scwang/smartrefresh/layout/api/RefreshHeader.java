// Stand-in for SmartRefreshLayout 1.1's RefreshHeader (not served): the view shown above the content while pulling/refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** The refresh ended; returns how long (ms) the header wants to show the result. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
