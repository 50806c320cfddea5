/*
 * Holds a prepared delete request and the fragment that sends it. On click it hands the request to
 * sendDeleteRequest together with a follow-up block, and that block unchecks cb_one_all and posts
 * the string remove_all_product_menu on the default EventBus.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface
import android.widget.CheckBox
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.SimpleEntity
import org.greenrobot.eventbus.EventBus

/**
 * 用来对话框的确认按钮删除所有的商品service的OnClickListener
 */
internal class ProductDataNew61FragmentDeletProducInlinedLetLambda1 (
        private val request: JavaBeanRequest<SimpleEntity>,
        private val fragment: ProductDataNew61Fragment
    ) :
        DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.sendDeleteRequest(request) {
            val cbOneAll =
                fragment.requireView().findViewById<CheckBox>(R.id.cb_one_all)
            cbOneAll.isChecked = false
            EventBus.getDefault().post("remove_all_product_menu")
        }
    }
}
