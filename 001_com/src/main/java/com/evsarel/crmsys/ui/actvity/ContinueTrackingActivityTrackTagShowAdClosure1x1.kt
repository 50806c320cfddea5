/*
 * Binds each track entry of a dialog list to the standard text1 CheckedTextView, showing its
 * mark_name. A null list or item, or a null mark_name, shows empty text.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.entitys.CRMSettingsEntity

class ContinueTrackingActivityTrackTagShowAdClosure1x1 : AlertDialogAdaputer<CRMSettingsEntity.DataBean.TrackBean>() {


    override fun bindItemView(
        i: Int,
        view: View?,
        group: ViewGroup?,
        list: List<CRMSettingsEntity.DataBean.TrackBean>?
    ) {
        val itemView = view?.findViewById<CheckedTextView>(android.R.id.text1)

        // The cast to a nullable type lets a null list fall through to blank text. An index past
        // the list's end still throws.
        val item = list?.get(i) as CRMSettingsEntity.DataBean.TrackBean?

        itemView?.text = item?.mark_name ?: ""
    }

}
