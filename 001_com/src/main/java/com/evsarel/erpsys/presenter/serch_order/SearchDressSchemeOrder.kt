/*
 * Runs one page of the dress-order search for the current user's shop and date range, and feeds
 * the results to the listener inherited from SearchOrderCommand. The inherited page counter goes
 * into the URL and sets the first-page flag. It advances only after a full page.
 */
package com.evsarel.erpsys.presenter.serch_order

import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.erpsys.entity.SearchDressOrderEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class SearchDressSchemeOrder  (ire: IRequst, result: ISearchOrderResult<SearchDressOrderEntity, SearchDressOrderEntity.DataBean>?)
    : SearchOrderCommand<SearchDressOrderEntity, SearchDressOrderEntity.DataBean>(ire, result) {
    override fun search(key: String, startDate: String, endDate: String,isFresh:Boolean,showDialog:Boolean) {
        var url = Contact.getFullUrl(Contact.SEARCH_DRESS_ORDER, Contact.TOKEN,startDate,endDate,key,page,pageSize,getCurrentUser()?.shop_code)
        var r = JavaBeanRequest(url, SearchDressOrderEntity::class.java)
        var lr = object : ImplHttpResults<SearchDressOrderEntity> {
            override fun onFailed(what: Int, response: Response<SearchDressOrderEntity>) {
                resultListener?.let {
                    // The listener receives the current page in the slot for the what code.
                    it.onSearchFailed(response as Response<SearchDressOrderEntity>?,page)
                }
            }

            override fun onSucceed(what: Int, response: Response<SearchDressOrderEntity>) {
                // A page counts as full, meaning more may follow, when its size is at least
                // pageSize. With pageSize 20, 20 items on page 0 report first page and more pages,
                // and page moves to 1. 7 items report no more pages, and page stays where it is.
                if ((response.get() as SearchDressOrderEntity).isOK()) {
                    resultListener?.let {
                        it.searchDataSucceed((response.get() as SearchDressOrderEntity).data,page==0,(response.get() as SearchDressOrderEntity).data.size>=pageSize)
                    }
                    if ((response.get() as SearchDressOrderEntity).data.size>=pageSize){
                        page++
                    }
                } else {
                    resultListener?.let {
                        it.searchDataSucceed((response.get() as SearchDressOrderEntity).data,page==0,false)
                    }
                }
            }
        }
        // Nothing is sent when requester is null, so no callback fires.
        requester?.let {
            it.request(r,lr,false,showDialog)
        }
    }
}
