/*
 * Dialog click listener that copies the clicked entry of the given array into the TextView, picked
 * by index. The array must have an entry for each dialog item.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.DialogInterface
import android.widget.TextView

class SearchCustomerActivityShowFixTypeWindowClosure : DialogInterface.OnClickListener {
    private val items: Array<String>
    private val textView: TextView

    constructor(textView: TextView, values: Array<String>) {
        this.textView = textView
        items = values
    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        textView.text = items[i]
    }
}
