/*
 * Shows received-payment totals per shop for the date range held by the base activity, with a
 * summary header above the list. `reload` clears the header and the rows, converts both dates, and
 * picks one of two URLs depending on whether the ERP server version matches. It then requests a
 * `ReceiptsStatisticsEntity`. On an OK response, the header view `vi` is attached once and filled
 * from the `allhz` key/value totals, and the `allmx` rows go to the adapter, whose `convert`
 * formats each row. Tapping the header or a row opens `ReceiptsDetailsActivity` with a shop name
 * and shop code.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.count

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.ServerVersion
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

class ReceiptsStatisticsActivity : GuestLoadActivity() {
    /**
     * Renders each `AllmxBean` into the single `tv_text` of `case_simple`: the shop name, then
     * three label/value lines, with labels in mid blue and values in the accent colour.
     */
    private val adapter = object : QuickAdapter<ReceiptsStatisticsEntity.DataBean.AllmxBean>(R.layout.case_simple, null) {

        override fun convert(helper: BaseViewHolder, item: ReceiptsStatisticsEntity.DataBean.AllmxBean) {
            with(helper) {
                val tv_text = getView<TextView>(R.id.tv_text)
                tv_text.text = item.shop_name
                tv_text.append(MyString("\n门市一销:").setTextColor(getSkinColor(R.color.osapp_mid_blue)))
                // A matching server version shows the `*shishou` fields, and any other version
                // shows the `*z` fields. The same check is repeated for each of the three values,
                // so one row never mixes the two field sets.
                if (ServerVersion.instance.isErpVersionMatched()) {
                    tv_text.append(MyString("${item.yixiaoshishou}").setTextColor(getSkinColor(R.color.colorAccent)))
                } else {
                    tv_text.append(MyString("${item.yixiaoz}").setTextColor(getSkinColor(R.color.colorAccent)))
                }

                tv_text.append(MyString("\n门市二销:").setTextColor(getSkinColor(R.color.osapp_mid_blue)))
                if (ServerVersion.instance.isErpVersionMatched()) {
                    tv_text.append(MyString("${item.erxiaoshishou}").setTextColor(getSkinColor(R.color.colorAccent)))
                } else {
                    tv_text.append(MyString("${item.erxiaoz}").setTextColor(getSkinColor(R.color.colorAccent)))
                }

                tv_text.append(MyString("\n总收款金额:").setTextColor(getSkinColor(R.color.osapp_mid_blue)))
                if (ServerVersion.instance.isErpVersionMatched()) {
                    tv_text.append(MyString("${item.allshishou}").setTextColor(getSkinColor(R.color.colorAccent)))
                } else {
                    tv_text.append(MyString("${item.zongjinez}").setTextColor(getSkinColor(R.color.colorAccent)))
                }

            }
        }

    }
    /**
     * Header view for the totals, inflated in `onCreate` and reused on every reload. It is
     * lateinit, so a response handler that runs before `onCreate` has inflated it would throw.
     */
    lateinit var vi: View

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun reload() {
        // Dropping the header first means the totals reappear only once a new OK response re-adds
        // them. The rows are then reset through `updateAll(null)`.
        if (adapter.headerLayoutCount > 0) {
            adapter.removeAllHeaderView()
        }
        adapter.updateAll(null)
        // These locals shadow the inherited `startDate`/`endDate` and hold them re-formatted from
        // the `ONLY_DAY` template to `JUST_DAY_NUMBER` for the URL.
        val startDate = DateUtil.String2String(startDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        val endDate = DateUtil.String2String(endDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        var url = Contact.getFullUrl(Contact.PayinStatistics, Contact.TOKEN, startDate, endDate)
        // A matching server version switches to `PayinStatistics_61`, which also takes the current
        // user's `shop_code`. If there is no current user, the safe call passes null in that slot.
        if (ServerVersion.instance.isErpVersionMatched()) {
            url = Contact.getFullUrl(Contact.PayinStatistics_61, Contact.TOKEN, getCurrentUser()?.shop_code, startDate, endDate)
        }
        request(JavaBeanRequest(url, ReceiptsStatisticsEntity::class.java), object : ImplHttpResults<ReceiptsStatisticsEntity> {
            override fun onSucceed(what: Int, response: Response<ReceiptsStatisticsEntity>) {
                emptyView.hideLoading()
                if ((response.get() as ReceiptsStatisticsEntity).isOK) {
                    // The header is added only when none is present, so repeated responses never
                    // stack a second copy.
                    if (getReceiptsAdapter().headerLayoutCount <= 0)
                        getReceiptsAdapter().addHeaderView(vi)
                    loadSucceed(true, false)
                    val sum = (response.get() as ReceiptsStatisticsEntity).data.allhz
                    // Scans `allhz` in order and returns the value of the first entry whose key
                    // matches, or an empty string if none does. For example, if `总门市二销` is absent,
                    // that line shows `门市二销:` with nothing after it.
                    fun findValue(key: String): String {
                        sum.forEach {
                            if (key == it.key) {
                                return it.value
                            }
                        }
                        return ""
                    }
                    with(vi.findViewById<TextView>(R.id.tv_1)) {
                        text = MyString("门市一销:").setTextColor(getSkinColor(R.color.osapp_mid_blue))
                        append(MyString(findValue("总门市一销")).setTextColor(getSkinColor(R.color.colorAccent)))
                        append(MyString("\n门市二销:").setTextColor(getSkinColor(R.color.osapp_mid_blue)))
                        append(MyString(findValue("总门市二销")).setTextColor(getSkinColor(R.color.colorAccent)))
                        append(MyString("\n总收款金额:").setTextColor(getSkinColor(R.color.osapp_mid_blue)))
                        append(MyString(findValue("总收金额")).setTextColor(getSkinColor(R.color.colorAccent)))
                    }

                    // `setNewData` replaces the list contents with the per-shop `allmx` rows.
                    val list = (response.get() as ReceiptsStatisticsEntity).data.allmx
                    getReceiptsAdapter().setNewData(list)
                }
                emptyView.showError(getMsg(response))
                loadSucceed(true, false)
            }

            override fun onFailed(what: Int, response: Response<ReceiptsStatisticsEntity>?) {
                getReceiptsAdapter().setNewData(null)
                showLoadFailure(true)
                emptyView.showError("加载失败请重试")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vi = layoutInflater.inflate(R.layout.header_receipts_statistics, null)
        vi.findViewById<TextView>(R.id.tv_left).text = "总计实收"
        // A header tap opens the details screen for all shops: shopName `总收款` and an empty
        // shopCode.
        vi.setOnClickListener {
            startActivity(Intent(this, ReceiptsDetailsActivity::class.java).apply {
                putExtra("shopName", "总收款")
                putExtra("shopCode", "")
            })
        }
        setTitle("实收统计")
        adapter.emptyView = emptyView
        // A row tap looks up the row by its position in the adapter's data and passes that shop's
        // code. The shop name is passed with `收款` appended, e.g. shop `A` becomes `A收款`.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = getReceiptsAdapter().data[position] as ReceiptsStatisticsEntity.DataBean.AllmxBean
            startActivity(Intent(this, ReceiptsDetailsActivity::class.java).apply {
                putExtra("shopName", item.shop_name + "收款")
                putExtra("shopCode", item.shop_code)
            })
        }
    }

    //获取mainadapter的方法
    fun getReceiptsAdapter(): QuickAdapter<ReceiptsStatisticsEntity.DataBean.AllmxBean> {
        return adapter
    }

}
