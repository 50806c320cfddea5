/*
 * Spinner adapter for employee types that shows each entry's typename in both the closed view and
 * the drop-down list.
 */
package com.evsarel.erpsys.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.evsarel.erpsys.entity.EmployeeTypeEntity

class EmployeeTypeAdaputer(context: Context, @LayoutRes private val layoutResId: Int, vararg d: EmployeeTypeEntity.DataBean) : ArrayAdapter<EmployeeTypeEntity.DataBean>(context, layoutResId, d) {

    /**
     * Drop-down rows use the platform single-choice layout until setDropDownViewResource replaces
     * it.
     */
    private var dropDownLayoutResId: Int = android.R.layout.simple_list_item_single_choice


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call inflates a fresh row and ignores convertView, so the layout must contain a
        // CheckedTextView with id text1.
        val dropDownView = LayoutInflater.from(context).inflate(dropDownLayoutResId, null)
        val textView = dropDownView.findViewById<CheckedTextView>(android.R.id.text1)
        val item = getItem(position)
        textView.text= item!!.typename
        return dropDownView
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        val view = LayoutInflater.from(context).inflate(layoutResId, null)
        val vtextview: TextView = view.findViewById(android.R.id.text1)
        vtextview.text=item!!.typename
        return  view
    }


    /**
     * The id is also kept locally because getDropDownView inflates from this field, not from the
     * superclass.
     */
    override fun setDropDownViewResource(@LayoutRes layoutRes: Int) {
        dropDownLayoutResId = layoutRes
        super.setDropDownViewResource(layoutRes)
    }
}
