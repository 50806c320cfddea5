/*
 * Shows a shop receipts statistics screen: a header with totals and a list with one row per shop,
 * for the start and end dates the base activity provides. reload clears the header and list, then
 * builds a request URL from the shopCode extra, or the current user's shop code when there is no
 * extra, plus both dates. On success the header view vi is attached and filled from the allhz
 * key/value list, and allmx feeds the adapter. Tapping the header or a row opens this same
 * activity again with new shopName and shopCode extras, so drilling down reuses this screen.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.getCurrentUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.crmsys.ui.actvity.GuestLoadActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.ReceiptsStatisticsEntity
import com.yanzhenjie.nohttp.rest.Response

/**
 * 门市实收统计界面
 */
class Shope_ReceiptsStatistics_V2_61Activity : GuestLoadActivity() {
    /**
     * Totals header, inflated in onCreate; being lateinit, it must exist before the success
     * handler in reload attaches or fills it.
     */
    lateinit var vi: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //头部总计
        vi = layoutInflater.inflate(R.layout.item_report_3_2, null)
        vi.findViewById<TextView>(R.id.item_report_3_2_tv_title).text = "总计实收"
        vi.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val intent = Intent(
                    this@Shope_ReceiptsStatistics_V2_61Activity,
                    Shope_ReceiptsStatistics_V2_61Activity::class.java
                )
                intent.putExtra("shopName", "总收款")
                // An empty string, not null, is passed, so the ?: fallback in reload does not
                // apply and the empty code goes into the URL instead of the user's shop code.
                intent.putExtra("shopCode", "")
                startActivity(intent)
            }
        })
        //title
        setTitle("实收统计")
        // The empty view carries the loading, error and server message text set in reload's
        // callbacks.
        quickAdapter.emptyView = emptyView
        quickAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // The tapped shop's code becomes the query shop of the opened screen.
                var bean = quickAdapter.data.get(position)
                val intent = Intent(
                    this@Shope_ReceiptsStatistics_V2_61Activity,
                    Shope_ReceiptsStatistics_V2_61Activity::class.java
                )
                intent.putExtra("shopName", bean.shop_name + "收款")
                intent.putExtra("shopCode", bean.shop_code)
                startActivity(intent)
            }
        }
    }

    public override fun reload() {
        // The header is removed before loading and re-added only on an OK response, so a failed or
        // rejected load shows no old totals.
        if (quickAdapter.headerLayoutCount > 0) quickAdapter.removeAllHeaderView()
        quickAdapter.updateAll(null)

        // Both dates are converted from the ONLY_DAY template to the JUST_DAY_NUMBER template
        // before going into the URL.
        val s1 = DateUtil.String2String(startDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        val s2 = DateUtil.String2String(endDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        // The arguments follow the token in this order: shop code, start date, end date.
        var url = Contact.getFullUrl(
            Contact.PayinStatistics_61,
            Contact.TOKEN,
            intent.getStringExtra("shopCode") ?: getCurrentUser()?.shop_code,
            s1,
            s2
        )
        var listener = object : ImplHttpResults<ReceiptsStatisticsEntity> {

            override fun onFailed(what: Int, response: Response<ReceiptsStatisticsEntity>?) {
                // On failure the list is cleared and the empty view shows a retry message.
                quickAdapter.setNewData(null)
                showLoadFailure(true)
                emptyView.showError("加载失败请重试")

            }

            override fun onSucceed(what: Int, response: Response<ReceiptsStatisticsEntity>) {
                emptyView.hideLoading()
                // The response body is cast to the entity; isOK decides whether the header and
                // list are filled.
                var bean = response.get() as ReceiptsStatisticsEntity
                if (bean.isOK()) {
                    // This check stops the header from being added twice when it is still
                    // attached.
                    if (quickAdapter.headerLayoutCount <= 0) {
                        quickAdapter.addHeaderView(vi)
                    }
                    loadSucceed(true, false)
                    var data = bean.getData()

                    // Returns the value of the first allhz entry whose key matches, or an empty
                    // string when none matches, so a missing total shows as a blank amount.
                    var getDate = fun(key: String): String {
                        for (b in data.allhz) {
                            if (key == b.key)
                                return b.value
                        }
                        return ""
                    } //to header

                    // Builds three labelled lines, each with its label in the text color and its
                    // amount in the primary color.
                    vi.findViewById<TextView>(R.id.item_report_3_2_tv_content)
                        .apply {
                            text =
                                MyString("门市一销:").setTextColor(getSkinColor(R.color.textColor))
                            append(
                                MyString("${ getDate("总门市一销")}").setTextColor(
                                    getSkinColor(
                                        R.color.colorPrimary
                                    )
                                )
                            )
                            append(MyString("\n门市二销:").setTextColor(getSkinColor(R.color.textColor)))
                            append(
                                MyString("${ getDate("总门市二销")}").setTextColor(
                                    getSkinColor(
                                        R.color.colorPrimary
                                    )
                                )
                            )
                            append(MyString("\n总收款金额:").setTextColor(getSkinColor(R.color.textColor)))
                            append(
                                MyString("${getDate("总收金额")}").setTextColor(
                                    getSkinColor(
                                        R.color.colorPrimary
                                    )
                                )
                            )

                        }
                    //adapter
                    var list = data.allmx
                    quickAdapter.setNewData(list)
                }
                // Runs for both OK and non-OK responses, putting the response message into the
                // empty view.
                emptyView.showError(getMsg(response))
                loadSucceed(true, false)
            }
        }
        request(JavaBeanRequest(url, ReceiptsStatisticsEntity::class.java), listener)
    }

    /**
     * Adapter for the allmx rows. Each row is one TextView with the shop name, followed by three
     * labelled amounts styled like the header.
     */
    val quickAdapter = object :
        QuickAdapter<ReceiptsStatisticsEntity.DataBean.AllmxBean>(
            R.layout.item_dapter_2_2, null
        ) {
        protected override fun convert(helper: BaseViewHolder, item: ReceiptsStatisticsEntity.DataBean.AllmxBean) {
            val tv = helper.getView<TextView>(R.id.itemAdapter_2_2_tv_01)
            with(tv) {
                text = item.getShop_name()
                append(MyString("\n门市一销:").setTextColor(getSkinColor(R.color.textColor)))
                append(MyString(item.getMenshiyixiao().toString() + "").setTextColor(getSkinColor(R.color.colorPrimary)))
                append(MyString("\n门市二销:").setTextColor(getSkinColor(R.color.textColor)))
                append(MyString(item.getMenshierxiao().toString() + "").setTextColor(getSkinColor(R.color.colorPrimary)))
                append(MyString("\n总收款金额:").setTextColor(getSkinColor(R.color.textColor)))
                append(MyString(item.getZss().toString() + "").setTextColor(getSkinColor(R.color.colorPrimary)))
            }
        }
    }
    /**
     * Hands this adapter to the base class for its list.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return quickAdapter
    }
}
