/*
 * Dialog adapter that shows each SignBean's tracksign in the row's android.R.id.text1
 * CheckedTextView.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.entitys.CRMSettingsEntity

class IntroduceGuestInformationActivityGetCustomerTagShowAdClosure1x1:AlertDialogAdaputer<CRMSettingsEntity.DataBean.SignBean>(){
    override fun bindItemView(position: Int, view: View?, parent: ViewGroup?, items: List<CRMSettingsEntity.DataBean.SignBean>?) {
        val viewById: CheckedTextView? = view?.findViewById(android.R.id.text1)
        // A null list, null bean or null tracksign all end up as empty row text rather than an
        // exception.
        val bean: CRMSettingsEntity.DataBean.SignBean? = items?.get(position) as CRMSettingsEntity.DataBean.SignBean?
        viewById?.text = bean?.tracksign?:""
    }
}
