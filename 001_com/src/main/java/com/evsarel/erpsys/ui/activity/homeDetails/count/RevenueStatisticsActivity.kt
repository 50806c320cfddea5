/*
 * Shows revenue statistics for the date range: order counts by status, plus first- and second-sale
 * amounts and averages. `reload` clears the header and rows, formats both dates, and requests a
 * `RevenueStatisticsEntity`. On an OK response it attaches the header `vi` once, fills it through
 * `setHead` from the `allhz` totals, and hands the `allmx` rows to `RevenueStatisticsAdapter`. A
 * non-OK response toasts the server message and empties the list. A failed request empties the
 * list and shows the load-failure state.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.count

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evsarel.common.adapter.RevenueStatisticsAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.ui.actvity.GuestLoadActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.RevenueStatisticsEntity
import com.yanzhenjie.nohttp.rest.Response

class RevenueStatisticsActivity : GuestLoadActivity() {
    /**
     * Totals header, inflated in `onCreate`. It is lateinit, so it must exist before `onSucceed`
     * or `setHead` reads it.
     */
    lateinit var vi: View
    private val adapter = RevenueStatisticsAdapter()

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun reload() {
        // Removing the old header first means the totals appear again only after a new OK
        // response.
        if (adapter.headerLayoutCount > 0) {
            adapter.removeAllHeaderView()
        }
        adapter.updateAll(null)
        // Both dates are converted from `ONLY_DAY` to `JUST_DAY_NUMBER`. Unlike the receipts
        // screen, the URL here does not depend on the server version.
        val url = Contact.getFullUrl(Contact.Revenuestatistics, Contact.TOKEN, DateUtil.String2String(startDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER), DateUtil.String2String(endDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER))
        request(JavaBeanRequest(url, RevenueStatisticsEntity::class.java), object : ImplHttpResults<RevenueStatisticsEntity> {
            override fun onSucceed(what: Int, response: Response<RevenueStatisticsEntity>) {
                if ((response.get() as RevenueStatisticsEntity).isOK) {
                    // The header is added only when absent, so reloads never add it twice.
                    if (getRevenueAdapter().headerLayoutCount <= 0)
                        getRevenueAdapter().addHeaderView(vi)
                    loadSucceed(true, false)
                    val sum = (response.get() as RevenueStatisticsEntity).data.allhz
                    setHead(sum)
                    val list = (response.get() as RevenueStatisticsEntity).data.allmx
                    getRevenueAdapter().setNewData(list)
                } else {
                    // A non-OK reply is reported as a centred error toast with the server's
                    // message, and the list is cleared.
                    ToastUtils.toastErrorInCenter(getMsg(response))
                    getRevenueAdapter().setNewData(null)
                }
                loadSucceed(true, false)
            }

            override fun onFailed(what: Int, response: Response<RevenueStatisticsEntity>?) {
                getRevenueAdapter().setNewData(null)
                showLoadFailure(true)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vi = layoutInflater.inflate(R.layout.header_revenue_statistics, null)
        setTitle("营收统计")
    }

    //获取mainadapter的方法
    fun getRevenueAdapter(): RevenueStatisticsAdapter {
        return adapter
    }

    /**
     * Fills the five header TextViews from the `allhz` key/value list, with labels in default
     * colour and values in the accent colour. `tv_3` carries a single line, and the others carry
     * two.
     */
    fun setHead(sum: List<RevenueStatisticsEntity.DataBean.AllhzBean>) {
        fun findValue(key: String): MyString {
            // `_ _` is shown for any total whose key is missing. Because `forEach` does not stop
            // at a match, a duplicated key shows its last value: entries `总订单数`=3 then `总订单数`=5
            // display 5.
            var value = "_ _"
            sum.forEach {
                if (key == it.key) value = it.value
            }
            return MyString(value).setTextColor(getSkinColor(R.color.colorAccent))
        }
        with(vi.findViewById<TextView>(R.id.tv_1)) {
            text = "订单量:"
            append(findValue("总订单数"))
            append("\n作废单:")
            append(findValue("总作废单数"))
        }
        with(vi.findViewById<TextView>(R.id.tv_2)) {
            text = "有效单:"
            append(findValue("总有效单数"))
            append("\n退款单:")
            append(findValue("总退款单数"))
        }
        with(vi.findViewById<TextView>(R.id.tv_3)) {
            text = "保留单:"
            append(findValue("总保留单数"))
        }
        with(vi.findViewById<TextView>(R.id.tv_4)) {
            text = "一销金额:"
            append(findValue("总一销金额"))
            append("\n一销均值:")
            append(findValue("总一销均值"))
        }
        with(vi.findViewById<TextView>(R.id.tv_5)) {
            text = "二销金额:"
            append(findValue("总二销金额"))
            append("\n二销均值:")
            append(findValue("总二销均值"))
        }
    }

}
