/*
 * Handles a successful settings request by passing the reject entries from its data to the spinner
 * adapter it was built with. The spinner therefore gets its rejections only after this response
 * arrives.
 */
package com.evsarel.crmsys.ui.actvity

import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.crmsys.entitys.CRMSettingsEntity
import com.yanzhenjie.nohttp.rest.Response

internal class CRMCustomerDetailsActivityRejectClosure(
        private val adapter: CRMCustomerDetailsActivityRejectSplClosure
) : IHttpResults<CRMSettingsEntity> {
    override fun onSucceed(i: Int, response: Response<CRMSettingsEntity>) {
        val result = response.get() as CRMSettingsEntity
        // If the result is not OK, nothing is added and the adapter keeps its current contents.
        if (result.isOK) {
            val result = response.get() as CRMSettingsEntity
            run {
                val data = result.data
                adapter.addAll(data.reject)
            }
        }
    }
}
