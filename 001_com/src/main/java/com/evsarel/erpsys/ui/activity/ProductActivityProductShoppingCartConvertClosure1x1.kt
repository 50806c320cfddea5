/*
 * Click listener whose onClick does nothing with the clicked view.
 */
package com.evsarel.erpsys.ui.activity

import android.view.View

internal object ProductActivityProductShoppingCartConvertClosure1x1 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
