/*
 * Builds its view in code rather than from a layout: one padded TextView that shows a fixed label
 * followed by the order note from the "data" argument.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.common.utils.DensityUtils
import com.evsarel.erpsys.entity.OrderDataBean

/**
 * A simple [Fragment] subclass.
 */
class CustomerRemarkFragment : BaseSupportFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val tvdescription = TextView(context)
        tvdescription.textSize = 15f;
        // Converts 10 dp to pixels so the padding keeps the same physical size on every screen
        // density and applies it to all four sides.
        val dp2px=DensityUtils.dp2px(context,10f)
        tvdescription.setPadding(dp2px,dp2px,dp2px,dp2px)
        tvdescription.text="客户备注:"
        if (arguments?.containsKey("data") == true) {
            val order = arguments?.getParcelable<OrderDataBean>("data")
            // A null order or note appends an empty string, so only the label is shown.
            tvdescription.append(order?.ordernote ?: "")
        }
        return tvdescription
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
