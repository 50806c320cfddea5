/*
 * Searches photo schemes one page at a time and forwards the typed result to the result callback.
 * search puts the date range, the key, the inherited page and pageSize, and the current user's
 * shop code into the URL. The response is parsed straight into PhotoSchemeSearchEntity. On success
 * the data list goes to searchDataSucceed with first-page and has-more flags, and page moves
 * forward only after a full page. When isOK fails, the data is still forwarded, but with has-more
 * false.
 */
package com.evsarel.erpsys.presenter.serch_order

import com.evsarel.getCurrentUser
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.erpsys.entity.PhotoSchemeSearchEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.yanzhenjie.nohttp.rest.Response

/**
 * 查询拍照方案
 */

class SearchPhotoSchemeOrder (requester: IRequst?, var result: ISearchOrderResult<PhotoSchemeSearchEntity, PhotoSchemeSearchEntity.DataBean>?): SearchOrderCommand<PhotoSchemeSearchEntity, PhotoSchemeSearchEntity.DataBean>(requester,result) {
    /**
     * Holds the constructor's requester in this overriding property, which search reads to send
     * the request.
     */
    override var requester: IRequst? = requester



    override fun search(key:String,startDate:String,endDate: String,fresh:Boolean,showLoading:Boolean) {
        val url = JavaBeanRequest<PhotoSchemeSearchEntity>(Contact.getFullUrl(Contact.PHOTO_SCHEME_SEARCH,Contact.TOKEN,startDate,endDate,key,page,pageSize,getCurrentUser()?.getShop_code()) ,PhotoSchemeSearchEntity::class.java)
        val listener = (object : ImplHttpResults<PhotoSchemeSearchEntity> {

            override fun onSucceed(code: Int, response: Response<PhotoSchemeSearchEntity>) {
                if ((response.get() as PhotoSchemeSearchEntity).isOK() ) {
                    result?.let {
                        it.searchDataSucceed((response.get() as PhotoSchemeSearchEntity).getData(),page == 0,(response.get() as PhotoSchemeSearchEntity).getData().size >= pageSize)
                    }
                    // With pageSize 10, ten items move page from 0 to 1, while nine leave it at 0,
                    // so the next search repeats that page.
                    if ((response.get() as PhotoSchemeSearchEntity).getData().size >= pageSize)
                        page++
                } else {
                    result?.let {
                        it.searchDataSucceed((response.get() as PhotoSchemeSearchEntity).getData(),page == 0,false)
                    }
                }
            }

            // Failures pass the raw response and the current page, which stays unchanged.
            override fun onFailed(code: Int, response: Response<PhotoSchemeSearchEntity>) {
                result?.let {
                    it.onSearchFailed(response,page)
                }
            }
        })
        requester?.let {
            it.request(url,listener,false, showLoading)
        }
    }
}
