/*
 * Binds each TrackBean in an alert-dialog list by writing its mark_name into the row's standard
 * text1 CheckedTextView.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.entitys.CRMSettingsEntity

class OnlineOrder6Plus1ActivityTrackTagShowAdClosure1x1 internal constructor() : AlertDialogAdaputer<CRMSettingsEntity.DataBean.TrackBean>() {

    override fun bindItemView(i: Int, view: View?, group: ViewGroup?, list: MutableList<CRMSettingsEntity.DataBean.TrackBean>?) {
        val checked_text_view : CheckedTextView? = view?.findViewById(android.R.id.text1)

        // A null list, a null bean or a null mark_name all end up as empty text. An index beyond
        // the list still throws.
        val trackBean = list?.get(i) as CRMSettingsEntity.DataBean.TrackBean?
        checked_text_view?.text = trackBean?.mark_name?:""
    }
}
