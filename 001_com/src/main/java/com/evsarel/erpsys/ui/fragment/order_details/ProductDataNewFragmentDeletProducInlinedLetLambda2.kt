/*
 * A dialog button listener that sends a prepared delete request through the fragment's
 * requestDelete and passes an empty follow-up block.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface

import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.erpsys.entity.SimpleEntity

class ProductDataNewFragmentDeletProducInlinedLetLambda2(private val request: JavaBeanRequest<SimpleEntity>, private val fragment: ProductDataNewFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.requestDelete(request){}
    }
}
