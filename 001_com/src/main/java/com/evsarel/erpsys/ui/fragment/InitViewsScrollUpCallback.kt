/*
 * Scroll-up callback that always reports false, so swipe-to-refresh can start at any scroll
 * position.
 */
package com.evsarel.erpsys.ui.fragment

import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object InitViewsScrollUpCallback : SwipeRefreshLayout.OnChildScrollUpCallback {
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        return false
    }
}
