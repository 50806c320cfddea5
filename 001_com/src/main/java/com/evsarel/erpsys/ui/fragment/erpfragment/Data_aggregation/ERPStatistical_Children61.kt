/*
 * Supplies a three-tile list for this children variant and opens the order list or the collection
 * screen when a tile is tapped. The key from FormLoader.getKey is matched against the labels built
 * in createDataList.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.evsarel.crmsys.FormLoader
import com.evsarel.erpsys.ui.activity.TodayOrderCustomerActivity
import com.evsarel.erpsys.ui.activity.homeDetails.TodayCollectionMoney_Childen_Activity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard.ERPStatistical_Children

class ERPStatistical_Children61(context: Context) : ERPStatistical_Children(context) {
    override fun createDataList(): MutableList<JSONobj> {
        val all = mutableListOf<JSONobj> ()
        all.add(createJSON("今日订单", "ddl","I3","¥"))
        all.add(createJSON("今日实收(元)", "shishou","I3","¥"))
        // This label repeats the first entry's, so tapping either tile reaches the same 今日订单
        // branch.
        all.add(createJSON("今日订单", "rentotal","K2",""))

        return all
    }


    override fun onItemClick2(i: Int, view: View) {
        when(statisticalAdapter.getItem(i)?.let { FormLoader.getKey(it) }) {
            "今日订单" -> {

                var intent = Intent( context, TodayOrderCustomerActivity::class.java)
                intent.putExtra("hideSearch",true)
                context.startActivity(intent)

            }
            "今日营收(元)"-> {
                var intent = Intent(context, TodayOrderCustomerActivity::class.java)
                intent.putExtra("hideSearch",true)
                context.startActivity(intent)
            }

            "今日实收(元)"->{
                run {
                    // Passes the title 今日收款 in a bundle merged into the intent extras, the same
                    // way the paid-in branch of the big-version list does.
                    var intent = Intent(context, TodayCollectionMoney_Childen_Activity::class.java)
                    var bundle = Bundle()
                    bundle.putString("title", "今日收款")
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }

        }
    }
}
