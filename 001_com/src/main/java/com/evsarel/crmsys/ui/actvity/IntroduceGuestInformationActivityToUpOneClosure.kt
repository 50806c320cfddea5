/*
 * Network result handler for one picture upload that reports success plus url, or failure plus
 * message, to callback.
 */
package com.evsarel.crmsys.ui.actvity

import com.alibaba.fastjson.JSONObject
import com.evsarel.common.nohttp.ImplHttpResults
import com.yanzhenjie.nohttp.rest.Response

class IntroduceGuestInformationActivityToUpOneClosure(private val callback: (Boolean,String?)->Unit,val item: JSONObject) : ImplHttpResults<JSONObject> {

    override fun onFailed(what: Int, response: Response<JSONObject>?) {
        callback(false,null)
    }

    override fun onSucceed(what: Int, response: Response<JSONObject>?) {
        val body = response?.get() as JSONObject?
        if (isOK(response) ) {
            // urlPath is written into item before callback runs, so the callback already sees the
            // updated item; failures leave item untouched.
            item.put("urlPath", body?.getString("url"))
            callback(true,body?.getString("url"))
        } else {
            callback(false,getMsg(response))
        }
    }
}
