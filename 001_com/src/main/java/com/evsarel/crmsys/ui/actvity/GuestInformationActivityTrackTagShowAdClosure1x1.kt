/*
 * Binds one track option into a dialog list row by putting its mark_name text into the row's
 * CheckedTextView. A null list, a null entry or a null field leaves the row text empty.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.entitys.CRMSettingsEntity

class GuestInformationActivityTrackTagShowAdClosure1x1: AlertDialogAdaputer<CRMSettingsEntity.DataBean.TrackBean>() {
    override fun bindItemView(position: Int, view: View?, parent: ViewGroup?, data: List<CRMSettingsEntity.DataBean.TrackBean>?) {
        val bean= data?.get(position)
        val txt = view?.findViewById<CheckedTextView>(android.R.id.text1)
        txt?.text =bean?.mark_name?:""
    }
}
