/*
 * Dialog adapter that lists each SearchIntroductoryEntity.DataBean as name, phone and order number
 * on separate lines.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.entitys.SearchIntroductoryEntity

class IntroduceGuestInformationActivityOrderAdapterClosure : AlertDialogAdaputer<SearchIntroductoryEntity.DataBean>() {
    override fun bindItemView(position: Int, view: View?, parent: ViewGroup?, allData: List<SearchIntroductoryEntity.DataBean>) {
        val viewById: CheckedTextView? = view?.findViewById(android.R.id.text1)
        val bean: SearchIntroductoryEntity.DataBean? = allData[position] as SearchIntroductoryEntity.DataBean?
        viewById?.text = "姓名:${bean?.customer_name}"
        // A null field prints as the literal null through the string template, and the order line
        // ends with a newline, leaving a blank line under each row.
        viewById?.append("\n电话:${bean?.customer_tel}")
        viewById?.append("\n订单:${bean?.order_number}\n")
    }
}
