/*
 * Spinner adapter over SMS templates. It shows each template's mtemplate_name in the row's text1
 * TextView and ignores isDropDown, so the closed view and the drop-down list look the same.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evsarel.crmsys.adapters.SpnnerAdapter
import com.evsarel.crmsys.entitys.SMSTemplateEntity

class CRMCustomerDetailsActivitySMSTemplateAdaClosure(activity: CRMCustomerDetailsActivity, context: Context) : SpnnerAdapter<SMSTemplateEntity.DataBean>(context) {
    override fun bindView(vi: View, isDropDown: Boolean, t: SMSTemplateEntity.DataBean) {
        vi.findViewById<TextView>(android.R.id.text1).text = t.mtemplate_name
    }


}
