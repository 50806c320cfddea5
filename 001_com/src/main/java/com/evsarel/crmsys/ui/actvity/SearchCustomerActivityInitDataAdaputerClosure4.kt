/*
 * Drawer listener that hides the soft keyboard for the drawer view once the drawer has opened.
 * Closing, sliding and state changes do nothing.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.blankj.utilcode.util.KeyboardUtils

class SearchCustomerActivityInitDataAdaputerClosure4 : DrawerLayout.DrawerListener {
    override fun onDrawerOpened(view: View) {
        KeyboardUtils.hideSoftInput(view)
    }

    override fun onDrawerClosed(view: View) {}
    override fun onDrawerSlide(view: View, v: Float) {}
    override fun onDrawerStateChanged(i: Int) {}
}
