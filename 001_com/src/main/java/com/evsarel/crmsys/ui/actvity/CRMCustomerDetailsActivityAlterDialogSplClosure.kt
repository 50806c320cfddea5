/*
 * Spinner adapter over ReasonBean entries. It writes each entry's reason into the row's text1
 * TextView and ignores isDropDown, so the closed spinner and its drop-down look the same.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evsarel.crmsys.adapters.SpnnerAdapter
import com.evsarel.crmsys.entitys.CRMSettingsEntity

class CRMCustomerDetailsActivityAlterDialogSplClosure(activity: CRMCustomerDetailsActivity, context: Context) : SpnnerAdapter<CRMSettingsEntity.DataBean.ReasonBean>(context) {


    override fun bindView(vi: View, isDropDown: Boolean, t: CRMSettingsEntity.DataBean.ReasonBean) {
        vi.findViewById<TextView>(android.R.id.text1).text = t.reason
    }
}
