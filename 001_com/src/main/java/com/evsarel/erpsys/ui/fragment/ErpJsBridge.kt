/*
 * Gives web pages one JavaScript-callable lookup: the ERP address, the current user info as JSON,
 * or a fixed fallback string for any other key.
 */
package com.evsarel.erpsys.ui.fragment

import com.alibaba.fastjson.JSON
import com.evsarel.common.nohttp.Contact
import com.evsarel.getUserInfo

class ErpJsBridge internal constructor()
{
    @android.webkit.JavascriptInterface
    fun getProperty(key: String): String = when(key)
    {
        "ERP_IP"->
        {
            Contact.ERP
        }
        "账号信息"->
        {
            JSON.toJSONString(getUserInfo())!!
        }
        else ->
        {
            "我来自Andorid"
        }
    }
}
