/*
 * When the SMS template request succeeds, this class binds the sp_sms spinner in the given dialog
 * view to the template adapter. It then adds the returned templates to that adapter. From then on,
 * text_check_display shows the content of whichever template is selected.
 */
package com.evsarel.crmsys.ui.actvity

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.erpsys.R
import com.evsarel.crmsys.entitys.SMSTemplateEntity
import com.yanzhenjie.nohttp.rest.Response

internal class CRMCustomerDetailsActivitySMSTemplateClosure(
        private val view: View,
        private val adapter: CRMCustomerDetailsActivitySMSTemplateAdaClosure
) : IHttpResults<SMSTemplateEntity> {


    override fun onSucceed(i: Int, response: Response<SMSTemplateEntity>) {
        val spinner = view.findViewById<AppCompatSpinner>(R.id.sp_sms)

        spinner.adapter = adapter
        // Each time a template is selected, the text_check_display text is replaced with that
        // template's full mtemplate_content, looked up by the selected position in the same
        // adapter.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                val temp = adapter.getItem(position) as SMSTemplateEntity.DataBean
                view.findViewById<TextView>(R.id.text_check_display).text = temp.mtemplate_content
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }


        val result = response.get() as SMSTemplateEntity
        run {

            // Unlike the reason and reject handlers, this one does not check isOK, so the result's
            // data is added whatever status the response reports.
            adapter.addAll(result.data)
        }
    }
}
