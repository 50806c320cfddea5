/*
 * Shows revenue statistics for the current user's shop between startDate and endDate. reload
 * clears the list and requests the grouped data. On success it attaches the inflated header view
 * vi, fills the header's summary TextViews from the allhz key/value pairs, and hands the allmx
 * rows to the adapter. onCreate must run first, because it inflates vi, which the success callback
 * and setSummaryHead both read. Tapping the header's seeMore opens the details screen with no shop
 * code, while tapping a row passes that row's shop_code as the shopCode extra.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.count

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsarel.common.adapter.RevenueStatisticsAdapter_JJ
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.crmsys.ui.actvity.GuestLoadActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.RevenueStatisticsEntity
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class JJ_RevenueStatisticsActivity : GuestLoadActivity() {

    val statisticsAdapter = RevenueStatisticsAdapter_JJ()

    override fun reload() {
        // The header is detached before every request so that a repeated reload does not add it
        // twice; it is attached again only after a successful response.
        if (statisticsAdapter.headerLayoutCount > 0) {
            statisticsAdapter.removeAllHeaderView()
        }
        statisticsAdapter.updateAll(null)
        // Both dates are converted from the ONLY_DAY template to JUST_DAY_NUMBER before going into
        // the URL, and the shop argument is null when getCurrentUser returns null.
        val url = Contact.getFullUrl(
            Contact.RevenueStoreGrouping,
            Contact.TOKEN,
            DateUtil.String2String(startDate, DateTemplate.ONLY_DAY,
                DateTemplate.JUST_DAY_NUMBER), // 开始时间
            DateUtil.String2String(endDate, DateTemplate.ONLY_DAY,
                DateTemplate.JUST_DAY_NUMBER),// 结束时间
            getCurrentUser()?.shop_code // 店铺code
        )
        request(JavaBeanRequest(url, RevenueStatisticsEntity::class.java), object : ImplHttpResults<RevenueStatisticsEntity> {
            override fun onSucceed(what: Int, response: Response<RevenueStatisticsEntity>) {
                val data = response.get() as RevenueStatisticsEntity
                // When isOK is false, the list is emptied and the header stays detached, because
                // it was removed at the start of reload.
                if (data.isOK) {
                    if (statisticsAdapter.headerLayoutCount <= 0) {
                        statisticsAdapter.addHeaderView(vi)
                    }
                    loadSucceed(true, false)
                    val topSum: List<RevenueStatisticsEntity.DataBean.AllhzBean> = data.data.allhz
                    setSummaryHead(topSum)
                    val detail = data.data.allmx
                    statisticsAdapter.updateAll(detail)
                } else {
                    statisticsAdapter.updateAll(null)
                }
                loadSucceed(true, false)
            }

            override fun onFailed(what: Int, response: Response<RevenueStatisticsEntity>) {
                statisticsAdapter.updateAll(null)
                showLoadFailure(true)
            }
        })
    }

    /**
     * Builds five header TextViews, and each one shows two labelled values found by the Chinese
     * key strings in sum.
     */
    fun setSummaryHead(sum: List<RevenueStatisticsEntity.DataBean.AllhzBean>) {

        // Scans the whole list, so with duplicate keys the last match wins, and a missing key
        // gives the placeholder "_ _". For example, if sum holds 总订单数 with values 3 and then 5,
        // the text shows 5.
        fun getText(key: String): MyString {
            var value = "_ _"
            sum.forEach {
                if (key == it.key) {
                    value = it.value
                }
            }
            return MyString(value).setTextColor(getSkinColor(R.color.textColor))
        }

        val orderNull = vi.findViewById<TextView>(R.id.count_service_order1)
        with(orderNull) {

            // Only the total-order value gets the strong colour and size 20, applied on top of
            // getText's styling.
            text = ("总订单数" + "\n ")
            append(
                getText("总订单数").setTextColor(getSkinColor(R.color.text_strong)).setTextSize(20)
            )
            append(("\n总作废单数" + "\n"))
            append(getText("总作废单数"))
        }

        val retention = vi.findViewById<TextView>(R.id.count_service_order2)

        with(retention) {
            text = ("总保留单数" + "\n")
            append(getText("总保留单数"))
            append(("\n总无效单数" + "\n"))
            append(getText("总无效单数"))
        }

        val effectivety = vi.findViewById<TextView>(R.id.count_service_order3)
        with(effectivety) {
            text = ("总有效单数" + "\n")
            append(getText("总有效单数"))
            append(("\n总退款单数" + "\n"))
            append(getText("总退款单数"))
        }

        val yixiao1 = vi.findViewById<TextView>(R.id.count_service_order6)

        with(yixiao1) {
            text = ("总一销金额:")
            append(getText("总一销金额"))
            append(("\n总一销均值:"))
            append(getText("总一销均值"))
        }

        val yixiao2 = vi.findViewById<TextView>(R.id.count_service_order7)

        with(yixiao2) {
            text = ("总二销实收:")
            append(getText("总二销实收"))
            append(("\n总二销实收均值:"))
            append(getText("总二销实收均值"))
        }

    }


    override fun getAdapter(): RecyclerView.Adapter<*> {
        return statisticsAdapter
    }

    /**
     * Header inflated in onCreate; because it is lateinit, reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vi: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vi = layoutInflater.inflate(R.layout.head_revenue_statistics_jj , null)
        val seeMore = vi.findViewById<LinearLayout>(R.id.seeMore)
        seeMore.setOnClickListener {
            val intent = Intent(this, JJ_RevenueStatisticsDetailsActivity::class.java)
            startActivity(intent)
        }
        // The cast expects the clicked item to be an AllmxBean, the row type that reload passes to
        // updateAll.
        statisticsAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, JJ_RevenueStatisticsDetailsActivity::class.java)
            val item = statisticsAdapter.data[position]
            intent.putExtra("shopCode", (item as RevenueStatisticsEntity.DataBean.AllmxBean).shop_code.toString())
            startActivity(intent)
        }
        title = "营收统计"
    }
}
