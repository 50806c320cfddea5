/*
 * Fetches one page of option panel schemes for the current user's shop between two dates and
 * reports it to the inherited listener. It works the same way as the dress-order search: page and
 * pageSize from SearchOrderCommand shape the URL, and page increments only after a full page.
 */
package com.evsarel.erpsys.presenter.serch_order

import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.erpsys.entity.SearchOptionPanelEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class SearchOptionPanelSchemeOrder  (ire: IRequst, result: ISearchOrderResult<SearchOptionPanelEntity, SearchOptionPanelEntity.DataBean>?)
    : SearchOrderCommand<SearchOptionPanelEntity, SearchOptionPanelEntity.DataBean>(ire, result) {
    override fun search(key: String, startDate: String, endDate: String,isFresh:Boolean,showDialog:Boolean) {
        var url = Contact.getFullUrl(Contact.OPTION_PANEL_SCHEME, Contact.TOKEN,startDate,endDate,key,page,pageSize,getCurrentUser()?.shop_code)
        var r = JavaBeanRequest(url, SearchOptionPanelEntity::class.java)
        var lr = object : ImplHttpResults<SearchOptionPanelEntity> {
            override fun onFailed(what: Int, response: Response<SearchOptionPanelEntity>) {
                resultListener?.let {
                    // Failures carry the current page in place of the what code.
                    it.onSearchFailed(response as Response<SearchOptionPanelEntity>?,page)
                }
            }

            override fun onSucceed(what: Int, response: Response<SearchOptionPanelEntity>) {
                // hasMore is data.size >= pageSize. For example, with pageSize 10, 10 rows give
                // true and page 0 becomes 1. 3 rows give false and the counter is kept, so a later
                // call asks for the same page again.
                if ((response.get() as SearchOptionPanelEntity).isOK()) {
                    resultListener?.let {
                        it.searchDataSucceed((response.get() as SearchOptionPanelEntity).data,page==0,(response.get() as SearchOptionPanelEntity).data.size>=pageSize)
                    }
                    if ((response.get() as SearchOptionPanelEntity).data.size>=pageSize){
                        page++
                    }
                } else {
                    // A body that is not OK still reaches searchDataSucceed, with hasMore forced
                    // to false.
                    resultListener?.let {
                        it.searchDataSucceed((response.get() as SearchOptionPanelEntity).data,page==0,false)
                    }
                }
            }
        }
        // With no requester, no request is made and the listener hears nothing.
        requester?.let {
            it.request(r,lr,false,showDialog)
        }
    }
}
