package com.evsarel.crmsys.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

/**
 * Row text comes from ArrayAdapter first, then bindView adjusts the view.
 */
abstract class SpnnerAdapter<T>(context: Context, resource: Int = android.R.layout.simple_spinner_item) : ArrayAdapter<T>(context, resource) {

    /**
     * Implement this to bind your data to the view.
     *
     * @param view         The view created for the current position.
     * @param isDropDown   True if the view being bound is in the dropdown list. False if it is displayed in the main
     * selector.
     * @param item         The T object in the list corresponding the current view.
     */
    abstract fun bindView(view: View, isDropDown: Boolean, item: T)

    /**
     * Dropdown rows use the single-choice list layout, while the closed spinner uses the resource
     * passed in.
     */
    init {
        this.setDropDownViewResource(android.R.layout.simple_list_item_single_choice)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super fills in the row using the item's text, so bindView only needs to change what
        // differs.
        val view = super.getDropDownView(position, convertView, parent)
        val item = getItem(position)
        // isDropDown is true here and false in getView, so one bindView serves both.
        bindView(view, true, item)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val item = getItem(position)
        bindView(view, false, item)
        return view
    }
}
