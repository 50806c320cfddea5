/*
 * Form list adapter that first forwards each item click to the registered itemClickListener, if
 * one is set, and then reads the clicked item.
 */
package com.evsarel.erpsys.adapters

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.erpsys.ui.activity.optin.JSONobj

class ERPFormAdaputer protected constructor() : FormAdaputer(null) {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val action = itemClickListener
        if (action != null) {
            action.onItemClick(adapter, view, position)
        }
        val item: JSONobj? = getItem(position)
    }

}
