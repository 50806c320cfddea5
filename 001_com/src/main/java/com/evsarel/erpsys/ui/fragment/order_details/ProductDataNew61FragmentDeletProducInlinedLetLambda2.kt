/*
 * Confirm listener that passes its stored request to sendDeleteRequest with an empty follow-up
 * block. Unlike the delete-all listener, it touches no views and posts no event.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.erpsys.entity.SimpleEntity

/**
 * 用来对话框的确认按钮删除一个service的OnClickListener
 */
internal class ProductDataNew61FragmentDeletProducInlinedLetLambda2 (
    private val request: JavaBeanRequest<SimpleEntity>,
    private val fragment: ProductDataNew61Fragment
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.sendDeleteRequest(request) {
        }
    }
}
