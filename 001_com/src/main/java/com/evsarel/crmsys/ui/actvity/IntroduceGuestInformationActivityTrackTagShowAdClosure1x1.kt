/*
 * Dialog adapter that shows each TrackBean's mark_name in the row's android.R.id.text1
 * CheckedTextView.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.entitys.CRMSettingsEntity

class IntroduceGuestInformationActivityTrackTagShowAdClosure1x1:AlertDialogAdaputer<CRMSettingsEntity.DataBean.TrackBean>(){
    override fun bindItemView(position: Int, view: View?, parent: ViewGroup?, items: List<CRMSettingsEntity.DataBean.TrackBean>?) {
        val viewById: CheckedTextView? = view?.findViewById(android.R.id.text1)
        // A null list, bean or mark_name each fall back to empty row text.
        val bean: CRMSettingsEntity.DataBean.TrackBean? = items?.get(position) as CRMSettingsEntity.DataBean.TrackBean?
        viewById?.text = bean?.mark_name?:""
    }
}
