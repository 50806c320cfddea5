/*
 * Builds the wedding-variant list of today's statistic tiles and opens a detail screen when a tile
 * is tapped. createDataList returns the tile definitions: a display label, form key, permission
 * code and optional currency mark. onItemClick2, which the adapter's click listener calls, reads
 * the tapped item's key and starts a matching activity. Most receipt tiles open
 * TodayReceiptDtail_Wedding_Activity with today's date as both start_date and end_date and a
 * ReceiptType as urlTag. For some tiles the target also depends on the app version type and the
 * company name.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard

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
import com.evsarel.erpsys.ui.activity.homeDetails.TodayReceiptDtail_WeddingOld_Activity
import com.evsarel.erpsys.ui.activity.homeDetails.TodayReceiptDtail_Wedding_Activity
import com.evsarel.erpsys.ui.activity.homeDetails.count.JJ_RevenueStatisticsActivity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.isVersionType
import com.evsarel.matchesCompanyName

open class ERPStatistical_Wedding(context: Context) : ERPStatistical(context) {

    /**
     * Entries are returned in display order, before any permission filtering. The first argument
     * of each createJSON call is the label that onItemClick2 later matches, so renaming a label
     * means changing its when branch too.
     */
    override fun createDataList(): MutableList<JSONobj> {
        val dataList = mutableListOf<JSONobj>()
        dataList.add(createJSON("今日营收(元)","zongmoney","I21","¥"))
        dataList.add(createJSON("今日实收(元)","realmoney","I21","¥"))
        dataList.add(createJSON("一销收款","yixiao","I21","¥"))
        dataList.add(createJSON("二销收款","erxiao","I21","¥"))
        dataList.add(createJSON("拍照补款","pzbk","I21","¥"))
        dataList.add(createJSON("其他收款","qita","I21","¥"))
        // The order-count tile uses permission I2 and passes no mark, unlike the money tiles,
        // which all use I21 and the ¥ mark.
        dataList.add(createJSON("今日订单","rentotal","I2"))
        // In new CRM guest mode the customer-lead tile is left out entirely. Otherwise its empty
        // permission means loadItems in ImplERPStatistical never filters it out.
        if(!ServerVersion.instance.isNewCrmGuestMode()){dataList.add(createJSON("今日客资","jktotal",""))}

        dataList.add(createJSON("商品收款","sellmoney","I21","¥"))
        dataList.add(createJSON("礼服收款","dressmoney","I21","¥"))
        return dataList
    }

    override fun onItemClick2(position: Int, view: View) {
        var bundle: Bundle
        // The key is null when the position has no item. A null key falls through to the empty
        // else branch, so nothing opens.
        val key = statisticalAdapter.getItem(position)?.let { FormLoader.getKey(it) }
        when(key){
            "今日实收(元)"->{
                // The checks run in this order: children version, then company Color, then the
                // default wedding receipt screen. A children-version build therefore never reaches
                // the company check.
                if(isVersionType(AppVersionType.ChildrenVersion)){
                    var cmoneyActivity = Intent(context, TodayCollectionMoney_Childen_Activity::class.java)
                    bundle = Bundle()
                    bundle?.putString("title","今日收款")
                    cmoneyActivity.putExtras(bundle)
                    context.startActivity(cmoneyActivity)
                }else if(matchesCompanyName(CompanyName.Color)){
                    //新老版本
                    val  intent =
                        Intent(context, TodayReceiptDtail_WeddingOld_Activity::class.java)
                    // Start and end are both today's date in ONLY_DAY format, so the old-style
                    // receipt screen covers a single day.
                    intent!!.putExtra(
                        "start_date",
                        DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                    intent!!.putExtra(
                        "end_date",
                        DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                    )
                    // TODAY_RECEIPT comes from the old activity's own ReceiptType, not from
                    // TodayReceiptDtail_Wedding_Activity.
                    intent!!.putExtra("urlTag",TodayReceiptDtail_WeddingOld_Activity.ReceiptType.TODAY_RECEIPT)
                    context.startActivity(intent)
                }else{
                    //新老版本
                    val  intent =
                        Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                    intent!!.putExtra(
                        "start_date",
                        DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                    intent!!.putExtra(
                        "end_date",
                        DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                    )
                    intent!!.putExtra("urlTag",TodayReceiptDtail_Wedding_Activity.ReceiptType.TODAY_RECEIPT)
                    context.startActivity(intent)
                }
            }
            "今日客资"->{
                // The title is supplied both inside the bundle and as a direct extra under the
                // same key.
                var crmActivity = Intent(context, RegisterCustomersTodayActivity::class.java)
                bundle = Bundle()
                bundle?.putString("title","今日客资")
                crmActivity.putExtras(bundle)
                crmActivity.putExtra("title","今日客资")
                context.startActivity(crmActivity)
            }
            "今日订单"->{
                val  intent =
                    Intent(context, TodayOrderCustomerActivity::class.java)
                // Unlike the receipt tiles, the order list gets no date range, only hideSearch set
                // to true.
                intent.putExtra("hideSearch",true)
                context.startActivity(intent)
            }
            "一销收款"->{
                val  intent =
                    Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                // Every receipt tile gets the same one-day range and differs only in the
                // ReceiptType passed as urlTag: ONCE_SELL, TWICE_SELL, OTHER, GOODS, FILLING or
                // DRESS.
                intent!!.putExtra("urlTag",TodayReceiptDtail_Wedding_Activity.ReceiptType.ONCE_SELL_RECEIPT)
                intent!!.putExtra(
                    "start_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                )
                intent!!.putExtra(
                    "end_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                )
                context.startActivity(intent)
            }
            "二销收款"->{
                val  intent =
                    Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent!!.putExtra(
                    "start_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent!!.putExtra(
                    "end_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                )
                intent!!.putExtra("urlTag",TodayReceiptDtail_Wedding_Activity.ReceiptType.TWICE_SELL_RECEIPT)
                context.startActivity(intent)
            }
            "其他收款"->{
                val  intent =
                    Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent!!.putExtra(
                    "start_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent!!.putExtra(
                    "end_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                )
                intent!!.putExtra("urlTag",TodayReceiptDtail_Wedding_Activity.ReceiptType.OTHER_RECEIPT)
                context.startActivity(intent)
            }
            "商品收款"->{
                val  intent =
                    Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent!!.putExtra(
                    "start_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent!!.putExtra(
                    "end_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                )
                intent!!.putExtra("urlTag",TodayReceiptDtail_Wedding_Activity.ReceiptType.GOODS_RECEIPT)
                context.startActivity(intent)
            }
            "拍照补款"->{
                val  intent =
                    Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent!!.putExtra("start_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY))
                intent!!.putExtra(
                    "end_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                )
                intent!!.putExtra("urlTag",TodayReceiptDtail_Wedding_Activity.ReceiptType.FILLING_RECEIPT)
                context.startActivity(intent)
            }
            "今日营收(元)"->{
                // Only the children version opens a screen for the revenue tile. In every other
                // version, tapping it does nothing.
                if(isVersionType(AppVersionType.ChildrenVersion)){
                    var fulltotal = Intent(context, JJ_RevenueStatisticsActivity::class.java)
                    context.startActivity(fulltotal)
                }
            }
            "礼服收款"->{
                val  intent =
                    Intent(context, TodayReceiptDtail_Wedding_Activity::class.java)
                intent!!.putExtra(
                    "start_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY))

                intent!!.putExtra(
                    "end_date",
                    DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                )
                // The dress tile uses DRESS_RECEIPT and the same today-only range as the other
                // receipt tiles.
                intent!!.putExtra("urlTag",TodayReceiptDtail_Wedding_Activity.ReceiptType.DRESS_RECEIPT)
                context.startActivity(intent)

            }
            else->{

            }
        }
    }

}
