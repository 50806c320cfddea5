/*
 * Binds one search result into a dialog list row as three lines: customer name, phone and order
 * number, followed by a trailing line break. A null field appears as the text null, because Kotlin
 * string templates print null that way.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.entitys.SearchIntroductoryEntity

class GuestInformationActivityOrderAdapterClosure : AlertDialogAdaputer<SearchIntroductoryEntity.DataBean>() {
    override fun bindItemView(position: Int, view: View?, parent: ViewGroup?, data: List<SearchIntroductoryEntity.DataBean>) {
        val txt = view?.findViewById<CheckedTextView>(android.R.id.text1)
        val bean  = data[position]
        txt?.text = "姓名:${bean?.customer_name}";
        txt?.append("\n电话:${bean?.customer_tel}");
        txt?.append("\n订单:${bean?.order_number}\n");
    }
}
