/*
 * Loads today's shop summary from the server into four tiles and opens a detail screen when a tile
 * is tapped. refresh builds the shopSUM URL and passes the first JSON object of a successful
 * response to loadItems. createDataList defines the tiles, and onItemClick2 routes taps by each
 * item's key field.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.erpsys.ui.activity.homeDetails.TodayCollectionMoney_Childen_Activity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.TodayOrder_V2_61Activity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.TodayOrder_V2_61Activity2
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ImplERPStatistical
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class ERPStatistical_Children_V2_61(context: Context) : ImplERPStatistical(context) {
    override fun refresh(erp: IRequst, function: (()->Unit)?) {
        // The same JUST_DAY_NUMBER date is passed as both range bounds, so the query covers today
        // only.
        val todayDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        // A missing user or missing fields fall back to empty strings, so the URL is built even
        // with no current user.
        val url =  Contact.getFullUrl(
            Contact.shopSUM,
            Contact.TOKEN,
            todayDate,
            todayDate,
            getCurrentUser()?.shop_code ?: "",
            getCurrentUser()?.shop_name ?: "",
                getCurrentUser()?.staffname ?: ""

        )
        erp.request(FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>) {
                // On failure the items are still loaded, from an empty JSONObject.
                loadItems(JSONObject())
            }
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if(isOK(response)){
                    // Only element 0 of the response list is used. The qualified
                    // this@ERPStatistical_Children_V2_61 calls the outer class's loadItems from
                    // inside the callback object.
                    val jsonObject = getListJSONObject(response)[0] as JSONObject
                    (this@ERPStatistical_Children_V2_61).loadItems(jsonObject)
                }else{
                    // A response that does not pass isOK is handled the same way as a failed
                    // request.
                    loadItems(JSONObject())
                }
            }
        }, false, false)
    }

    override fun createDataList(): MutableList<JSONobj> {
        val all= mutableListOf<JSONobj>()
        all.add(createJSON("今日新单","ddcount","I21",""))
        all.add(createJSON("今日新单营收","yxmoney","I3","¥"))
        all.add(createJSON("今日实收","ssmoney","I3","¥"))
        all.add(createJSON("今日卡扣","vipkxmoney","I3","¥"))
        return all
    }



    override fun onItemClick2(i: Int , view: View ) {
        // Unlike the other variants, this reads the item's key field directly with getString
        // rather than through FormLoader.getKey. A null item matches no branch.
        when(statisticalAdapter.getItem(i)?.getString("key")) {
            "今日新单"-> context.startActivity(Intent(context, TodayOrder_V2_61Activity::class.java))
            "今日新单营收"-> context.startActivity(Intent(context,TodayOrder_V2_61Activity2::class.java))
            "今日实收"->{
                var intent = Intent(context, TodayCollectionMoney_Childen_Activity::class.java)
                var bundle = Bundle()
                // The title here is 收款明细, not the 今日收款 used by the other children variants.
                bundle.putString("title", "收款明细")
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            "今日卡扣"->{
                // Card deduction opens the same collection screen, with the same title, as the
                // paid-in tile.
                var intent = Intent(context, TodayCollectionMoney_Childen_Activity::class.java)
                var bundle = Bundle()
                bundle.putString("title", "收款明细")
                intent.putExtras(bundle)
                context.startActivity(intent)
            }

        }
    }
}
