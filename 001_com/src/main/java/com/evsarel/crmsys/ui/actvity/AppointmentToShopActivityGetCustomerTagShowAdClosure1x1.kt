/*
 * Fills one checkable row of a dialog list with the tracksign text of the SignBean at position i.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.crmsys.entitys.CRMSettingsEntity

class AppointmentToShopActivityGetCustomerTagShowAdClosure1x1 : AlertDialogAdaputer<CRMSettingsEntity.DataBean.SignBean>() {
    override fun bindItemView(i: Int, itemView: View?, parent: ViewGroup?, list: List<CRMSettingsEntity.DataBean.SignBean>?) {
        val view = itemView?.findViewById<CheckedTextView>(android.R.id.text1)
        // If the list, the entry or its tracksign is null, the row shows an empty string; a row
        // without text1 is left untouched.
        val signverion = list?.get(i) as CRMSettingsEntity.DataBean.SignBean?
        view?.text = signverion?.tracksign ?: ""
    }
}
