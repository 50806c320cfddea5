/*
 * Fills one checkable row of a dialog list with the mark_name text of the TrackBean at position i.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.entitys.CRMSettingsEntity

class AppointmentToShopActivityTrackTagShowAdClosure1x1 : AlertDialogAdaputer<CRMSettingsEntity.DataBean.TrackBean>() {
    override fun bindItemView(i: Int, itemView: View?, parent: ViewGroup?, list: List<CRMSettingsEntity.DataBean.TrackBean>?) {
        val view = itemView?.findViewById<CheckedTextView>(android.R.id.text1)
        // If the list, the entry or its mark_name is null, the row shows an empty string; a row
        // without text1 is left untouched.
        val trackverion = list?.get(i) as CRMSettingsEntity.DataBean.TrackBean?
        view?.text = trackverion?.mark_name ?: ""
    }
}
