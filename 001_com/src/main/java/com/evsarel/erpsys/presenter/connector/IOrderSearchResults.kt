/*
 * Receives one found order, or a failure reason; failure handling defaults to nothing.
 */
package com.evsarel.erpsys.presenter.connector

import com.evsarel.erpsys.entity.OrderDataBean

interface IOrderSearchResults {
    fun onOrderFound(order:OrderDataBean)
    fun onSearchFailed(reson:String){

    }
}
