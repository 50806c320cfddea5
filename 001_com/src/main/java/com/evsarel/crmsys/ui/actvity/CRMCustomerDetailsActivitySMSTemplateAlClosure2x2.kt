/*
 * Handles an SMS template request response by showing the response's msg in a centered image
 * toast. Because isOK is never checked, the message appears for both success and failure results.
 */
package com.evsarel.crmsys.ui.actvity

import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.entitys.SMSTemplateEntity
import com.yanzhenjie.nohttp.rest.Response

internal object CRMCustomerDetailsActivitySMSTemplateAlClosure2x2 : IHttpResults<SMSTemplateEntity> {
    override fun onSucceed(i: Int, response: Response<SMSTemplateEntity>) {
        val result = response.get() as SMSTemplateEntity
        ToastUtils.showImageToastCenter(result.msg)
    }

}
