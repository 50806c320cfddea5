/*
 * A dialog button listener that passes a prepared delete request to the fragment's requestDelete,
 * with a block that clears the select-all checkbox and posts an event string on the default
 * EventBus.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface
import android.widget.CheckBox

import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.SimpleEntity

import org.greenrobot.eventbus.EventBus

class ProductDataNewFragmentDeletProducInlinedLetLambda1(private val request: JavaBeanRequest<SimpleEntity>, private val fragment: ProductDataNewFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.requestDelete(request){
            // requireView throws if the fragment has no view when this block runs.
            fragment.requireView().findViewById<CheckBox>(R.id.cb_one_all).isChecked=false
            EventBus.getDefault().post("remove_all_product_menu")
        }
    }
}
