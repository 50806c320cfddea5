/*
 * Maps each AppBarLayout offset callback to EXPANDED, COLLAPSED or IDLE, and calls onStateChanged
 * only when that state differs from the last one seen. Tracking starts at IDLE, so a first offset
 * in the middle raises no callback.
 */
package com.evsarel.erpsys.ui

import com.google.android.material.appbar.AppBarLayout

/**
 * 监听AppBarLayout的展开、折叠和中间状态，仅在状态发生变化时回调
 */

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            if (currentState !== State.EXPANDED) onStateChanged(appBarLayout, State.EXPANDED)
            currentState = State.EXPANDED
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (currentState !== State.COLLAPSED) onStateChanged(appBarLayout, State.COLLAPSED)
            currentState = State.COLLAPSED
        } else {
            if (currentState !== State.IDLE) onStateChanged(appBarLayout, State.IDLE)
            currentState = State.IDLE
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
