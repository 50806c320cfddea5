/*
 * Children-store variant of the standard statistics: it defines which summary items show and which
 * screen each one opens when tapped. The data comes from the inherited refresh. Taps are matched
 * on the item's label text, so the labels in createDataList and onItemClick2 must stay identical.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evsarel.ServerVersion
import com.evsarel.crmsys.FormLoader
import com.evsarel.erpsys.ui.activity.TodayOrderCustomerActivity
import com.evsarel.erpsys.ui.activity.homeDetails.RegisterCustomersTodayActivity
import com.evsarel.erpsys.ui.activity.homeDetails.TodayCollectionMoney_Childen_Activity
import com.evsarel.erpsys.ui.activity.homeDetails.count.JJ_RevenueStatisticsActivity
import com.evsarel.erpsys.ui.activity.optin.JSONobj

//儿童店的要素
open class ERPStatistical_Children(context: Context) : ERPStatistical(context) {

    override fun createDataList(): List<JSONobj> {
        val statisticList = ArrayList<JSONobj>()
        statisticList.add(createJSON("今日营收(元)", "zongmoney", "H14","¥"))
        statisticList.add(createJSON("今日实收(元)", "realmoney", "H14","¥"))
        statisticList.add(createJSON("今日订单", "rentotal", "K2", ""))

        //新客资模式下不显示今日客资
        if (!ServerVersion.instance.isNewCrmGuestMode()) {
            statisticList.add(createJSON("今日客资", "jktotal", "", ""))
        }

        return statisticList
    }

    override fun onItemClick2(position: Int, view: View) {
        // A null adapter item gives a null label, which matches no branch.
        val selectItemText = statisticalAdapter.getItem(position)?.let { FormLoader.getItemText(it) }
        when (selectItemText) {
            "今日客资" -> {
                val intent = Intent(context, RegisterCustomersTodayActivity::class.java)

                val bundle = Bundle()
                bundle.putString("title", "今日客资")
                intent.putExtras(bundle)
                intent.putExtra("title", "今日客资")
                context.startActivity(intent)
            }
            "今日订单" -> {
                //这里需要隐藏订单欠款的查询按钮。
                val intent = Intent(context, TodayOrderCustomerActivity::class.java)
                intent.putExtra("hideSearch", true)
                context.startActivity(intent)
            }
            "今日营收(元)" -> {
                // The revenue item opens JJ_RevenueStatisticsActivity with no extras.
                val domain = Intent(context, JJ_RevenueStatisticsActivity::class.java)
                context.startActivity(domain)
            }
            "今日实收(元)" -> {
                val intent = Intent(context, TodayCollectionMoney_Childen_Activity::class.java)

                //实收超链接，加下这个属性，
                val bundle = Bundle()

                // The title passed here, "今日收款", differs from the tapped label "今日实收(元)". The
                // opened screen receives the collection title rather than the item label.
                bundle.putString("title", "今日收款")
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }
}
