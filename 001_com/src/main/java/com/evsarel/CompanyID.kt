package com.evsarel

import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.erpsys.entity.CompanyDomainEntity
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.Response

/**
 * 按公司 ID 向域名服务器查询公司各子系统的地址
 */
class CompanyID(private val iRequst: IRequst) {

    interface CompanyDomainResult {
        fun onFailed()

        /** res 为公司名称 */
        fun onSucceed(com: List<CompanyDomainEntity.DataBean>, res: String)
    }

    fun fetchCompanyDomain(companyId: String, showDialog: Boolean, result: CompanyDomainResult) {
        val request = JavaBeanRequest(Contact.domainServer() + "/company/domain", RequestMethod.GET, CompanyDomainEntity::class.java)
        request.add("company_id", companyId)
        iRequst.request(0, request, object : IHttpResults<CompanyDomainEntity> {
            override fun onSucceed(what: Int, response: Response<CompanyDomainEntity>) {
                val entity = response.get()
                if (entity.isOK) result.onSucceed(entity.data ?: listOf(), entity.msg ?: "") else result.onFailed()
            }

            override fun onFailed(what: Int, response: Response<CompanyDomainEntity>) {
                result.onFailed()
            }
        }, showDialog, false)
    }
}
