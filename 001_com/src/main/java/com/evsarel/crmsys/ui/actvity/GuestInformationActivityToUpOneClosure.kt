/*
 * Handles the HTTP result of uploading one image and reduces it to a (success, message) call. A
 * request that fails outright reports no message.
 */
package com.evsarel.crmsys.ui.actvity

import com.alibaba.fastjson.JSONObject
import com.evsarel.common.nohttp.ImplHttpResults
import com.yanzhenjie.nohttp.rest.Response

class GuestInformationActivityToUpOneClosure(private val callback: (boolean: Boolean, msg: String?) -> Unit, private val item: JSONObject) : ImplHttpResults<JSONObject> {

    override fun onFailed(what: Int, response: Response<JSONObject>?) {
        super.onFailed(what, response)
        callback(false, null)
    }

    override fun onSucceed(what: Int, response: Response<JSONObject>?) {
        var json =  response?.get()
        if (this.isOK(response)){
            var url = json?.getString("url")
            // The url is written into the caller's own item under urlPath, so that item carries
            // the uploaded path afterwards. A response without a url stores null.
            item.put("urlPath", url)
            callback(true, url)
        }else{
            callback(false, this.getMsg(response))
        }
    }

}
