/*
 * Builds the list of today-statistics tiles for this variant and sends a tap on a tile to its
 * detail screen. createDataList builds the ordered tiles. onItemClick2 gets the tapped item's key
 * through FormLoader.getKey and matches it against the same label strings passed as the first
 * createJSON argument, so a label must be changed in both places at once. Most receipt tiles open
 * TodayReceiptDtail_Wedding_Activity with a ReceiptType and a one-day date range. The revenue and
 * paid-in tiles choose their screen by company, app version or server checks.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.evsarel.AppVersionType
import com.evsarel.ServerVersion
import com.evsarel.common.CompanyName
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.crmsys.FormLoader
import com.evsarel.erpsys.ui.activity.TodayOrderCustomerActivity
import com.evsarel.erpsys.ui.activity.homeDetails.RegisterCustomersTodayActivity
import com.evsarel.erpsys.ui.activity.homeDetails.TodayCollectionMoney_Childen_Activity
import com.evsarel.erpsys.ui.activity.homeDetails.TodayReceiptDtail_Wedding_Activity
import com.evsarel.erpsys.ui.activity.homeDetails.count.JJ_RevenueStatisticsActivity
import com.evsarel.erpsys.ui.activity.homeDetails.count.RevenueStatisticsActivity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ERPStatistical
import com.evsarel.isVersionType
import com.evsarel.matchesCompanyName

/**
 * statisticalAdapter, createJSON and context are inherited from ERPStatistical; only the tile list
 * and click routing are overridden here.
 */
class ERPStatistical_BigVersion(context: Context) : ERPStatistical(context) {

    /**
     * Returns a new list on each call, with entries added in a fixed order. The when in
     * onItemClick2 has no else, so a label with no matching branch there does nothing when tapped.
     */
    override fun createDataList(): MutableList<JSONobj> {
        val all =mutableListOf<JSONobj>()
        all.add(createJSON("今日营收(元)", "zongmoney","I3","¥"))
        all.add(createJSON("今日实收(元)", "realmoney","I3","¥"))
        all.add(createJSON("一销收款", "yixiao","I21","¥"))
        all.add(createJSON("二销收款", "erxiao","I21","¥"))
        all.add(createJSON("拍照补款", "pzbk","I21","¥"))
        all.add(createJSON("其他收款", "qita","I21","¥"))
        all.add(createJSON("今日订单", "rentotal","I2"))
        // The customer-intake tile is added only when the server is not in the new CRM guest mode,
        // so the 今日客资 branch below can only be reached in that case.
        if(!ServerVersion.instance.isNewCrmGuestMode()) all.add(createJSON("今日客资", "jktotal", ""))

        all.add(createJSON("商品收款", "sellmoney","I21"))
        all.add(createJSON("礼服收款", "dressmoney","I21"))


        return all
    }



    override fun onItemClick2(i: Int , view: View) {
        // If the item or its key is null, no branch matches and the tap is ignored.
        when(statisticalAdapter.getItem(i)?.let { FormLoader.getKey(it) }) {
            "今日营收(元)"-> {
                // Conditions are tried in order. The JJ company check wins first, the children
                // version also gets the JJ statistics screen, and every other case gets the
                // standard RevenueStatisticsActivity.
                when{
                    matchesCompanyName(CompanyName.JJ) ->
                        context.startActivity(Intent(context,JJ_RevenueStatisticsActivity::class.java))
                    isVersionType(AppVersionType.ChildrenVersion) ->
                        context.startActivity(Intent(context,JJ_RevenueStatisticsActivity::class.java))
                    else-> context.startActivity(Intent(context, RevenueStatisticsActivity::class.java))
                }

            }

            "今日订单" -> {
                var intent = Intent(context, TodayOrderCustomerActivity::class.java)
                // Passes hideSearch=true as an extra for TodayOrderCustomerActivity to read.
                intent.putExtra("hideSearch",true)
                context.startActivity(intent)
            }

            "今日客资" ->{
                var intent = Intent(context,RegisterCustomersTodayActivity::class.java)
                var bundle= Bundle()
                // The title is carried in the bundle and is also put directly under the same key
                // with the same value.
                bundle.putString("title","今日客资")
                intent.putExtras(bundle )
                intent.putExtra("title","今日客资");
                context.startActivity(intent)

            }

            "商品收款" ->{
                var intent = Intent(context,TodayReceiptDtail_Wedding_Activity::class.java)
                intent.putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.GOODS_RECEIPT)
                // Start and end dates are both today's date in the ONLY_DAY template, so the range
                // covers one day. urlTag carries the ReceiptType that selects which receipts are
                // shown.
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))

                context.startActivity(intent)
            }

            "礼服收款" -> {
                var intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))

                intent.putExtra("urlTag",TodayReceiptDtail_Wedding_Activity.ReceiptType.DRESS_RECEIPT)
                context.startActivity(intent)
            }




            "拍照补款" -> {
                var intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("urlTag",TodayReceiptDtail_Wedding_Activity.ReceiptType.FILLING_RECEIPT  )
                context.startActivity(intent)
            }

            "今日实收(元)", "总业绩额" -> {
                // The children version always gets the collection screen titled 今日收款. Other
                // versions go on to the server release-date check.
                if(isVersionType(AppVersionType.ChildrenVersion)){
                    var intent = Intent(context, TodayCollectionMoney_Childen_Activity::class.java)
                    var bundle = Bundle()
                    bundle.putString("title", "今日收款")
                    intent.putExtras(bundle)
                    context.startActivity(intent)

                }else {
                    // Servers that pass the release-date check get the receipt-detail screen with
                    // TODAY_RECEIPT for today. Older servers fall back to the same collection
                    // screen the children version uses.
                    if (ServerVersion.instance.isReleaseDateAtLeast(20181101)) {
                        var intent =
                            Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                        intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                        intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                        intent.putExtra( "urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.TODAY_RECEIPT)
                        context.startActivity(intent)
                    } else {
                        var intent =
                            Intent(context, TodayCollectionMoney_Childen_Activity::class.java)
                        var bundle = Bundle()
                        bundle.putString("title", "今日收款")
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }


            "一销收款" ->{
                var intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                // Same one-day range pattern as the other receipt tiles; only the ReceiptType
                // differs.
                intent.putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.ONCE_SELL_RECEIPT)
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                context.startActivity(intent)
            }

            "二销收款" ->{
                var intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.TWICE_SELL_RECEIPT)
                context.startActivity(intent)
            }

            "其他收款" ->{
                // To add another receipt tile, add its label in createDataList and a branch here
                // with its ReceiptType. Both strings must match exactly.
                var intent = Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent.putExtra("start_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("end_date", DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent.putExtra("urlTag", TodayReceiptDtail_Wedding_Activity.ReceiptType.OTHER_RECEIPT)
                context.startActivity(intent)
            }
        }
    }
}
