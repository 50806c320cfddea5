/*
 * Helpers for Java callers: turning a Double into a BigDecimal through its printed form, and
 * detaching a view from its parent.
 */
package com.evsarel.common

import android.view.View
import android.view.ViewGroup

import java.math.BigDecimal

object JavaCallKTinline {
    fun toBigDecimal(d: Double): BigDecimal {
        return BigDecimal(d.toString())
    }

    fun removeParent(d: View) {
        if (d.parent != null) {
            (d.parent as ViewGroup).removeView(d)
        }
    }

}
