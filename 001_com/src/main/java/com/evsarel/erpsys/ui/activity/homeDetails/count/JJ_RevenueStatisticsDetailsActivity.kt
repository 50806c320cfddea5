/*
 * Shows the revenue breakdown for one shop. The request is built from the shopCode extra, or an
 * empty string when the extra is absent, together with startDate and endDate. onCreate builds a
 * nested RecyclerView, vi, backed by headAdapter, and reload attaches vi as the header of
 * detailAdapter after a successful response. The response's allmx list goes to headAdapter inside
 * that header, and the allhz list goes to the main detailAdapter.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.count

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsarel.common.adapter.RevenueStatisticsDetailAdapter_JJ
import com.evsarel.common.adapter.RevenueStatisticsDetailHeadAdapter_JJ
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.ui.actvity.GuestLoadActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.JJ_RevenueStatisticsDetailsEntity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.yanzhenjie.nohttp.rest.Response

class JJ_RevenueStatisticsDetailsActivity : GuestLoadActivity() {

    val detailAdapter = RevenueStatisticsDetailAdapter_JJ()

    override fun reload() {
        // Detaching the header and clearing the list before each request means a repeated reload
        // starts from an empty screen.
        if (detailAdapter.headerLayoutCount > 0)
            detailAdapter.removeAllHeaderView()
        detailAdapter.updateAll(null)
        val url = Contact.getFullUrl(
            Contact.RevenueStoreGroupingDetails,
            Contact.TOKEN,
            DateUtil.String2String(startDate, DateTemplate.ONLY_DAY,
                DateTemplate.JUST_DAY_NUMBER), // 开始时间
            DateUtil.String2String(endDate, DateTemplate.ONLY_DAY,
                DateTemplate.JUST_DAY_NUMBER),// 结束时间
            if (intent.hasExtra("shopCode")) intent.getStringExtra("shopCode") else ""
        )
        request(JavaBeanRequest(url, JJ_RevenueStatisticsDetailsEntity::class.java), object : ImplHttpResults<JJ_RevenueStatisticsDetailsEntity> {
            override fun onSucceed(what: Int, response: Response<JJ_RevenueStatisticsDetailsEntity>) {
                val data = response.get() as JJ_RevenueStatisticsDetailsEntity
                if (data.isOK) {
                    if (detailAdapter.headerLayoutCount <= 0) {
                        detailAdapter.addHeaderView(vi)
                    }
                    loadSucceed(true, false)
                    val topSum: List<JJ_RevenueStatisticsDetailsEntity.DataBean.AllhzBean> = data.data.allhz
                    val detail = data.data.allmx
                    headAdapter.updateAll(detail)
                    detailAdapter.updateAll(topSum)
                } else {
                    // Unlike the summary screen, a non-OK response here also shows getMsg's text
                    // as a centred error toast.
                    ToastUtils.toastErrorInCenter(getMsg(response))
                    detailAdapter.updateAll(null)
                }
                loadSucceed(true, false)
            }

            override fun onFailed(what: Int, response: Response<JJ_RevenueStatisticsDetailsEntity>) {
                detailAdapter.updateAll(null)
                showLoadFailure(true)
            }
        }, false, true)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return detailAdapter
    }

    /**
     * Nested list used as detailAdapter's header; it is created in onCreate, so it exists before
     * reload's success callback adds it.
     */
    lateinit var vi: RecyclerView

    val headAdapter = RevenueStatisticsDetailHeadAdapter_JJ()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vi = (RecyclerView(this))
        vi.layoutManager = LinearLayoutManager(this)
        val decoration =
            BasicItemDecoration(getSkinColor(R.color.bg_page), 5, 30)
        vi.addItemDecoration(decoration)
        vi.setBackgroundColor(getSkinColor(R.color.bg_page))
        // The 10dp bottom padding is converted to pixels for the screen density and separates the
        // header list from the rows below it.
        vi.setPadding(0, 0, 0, DensityUtils.dp2px(this, 10F))
        vi.adapter = headAdapter
        title = "营收统计详情"
    }
}
