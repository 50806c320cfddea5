package com.evsarel.crmsys.ui.actvity

import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.crmsys.entitys.CRMSettingsEntity
import com.yanzhenjie.nohttp.rest.Response

internal class CRMCustomerDetailsActivityRejectClosure<T>(
        private val adapter: CRMCustomerDetailsActivityRejectSplClosure
) : IHttpResults {
    override fun onSucceed(i: Int, response: Response<*>) {
        val result = response.get() as CRMSettingsEntity
        if (result.isOK) {
            val result = response.get() as CRMSettingsEntity
            run {
                val data = result.data
                adapter.addAll(data.reject)
            }
        }
    }
}
