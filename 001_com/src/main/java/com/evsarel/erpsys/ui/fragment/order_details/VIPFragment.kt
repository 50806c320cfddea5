/*
 * Shows the VIP cards of an order in a list that can be refreshed. onViewCreated calls
 * startRefresh. The loadData override builds a VIP_CARD URL from the order id and VIP number in
 * the arguments and the current user's shop code, then sends the request. An OK reply attaches the
 * inline adapter and fills it with the card list.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.VIPCardEntity
import com.evsarel.erpsys.ui.fragment.ListFragment
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class VIPFragment : ListFragment() {
    /**
     * Created with no data. Each row shows the card id, the card type and a multi-line summary of
     * issue date, expiry, discount and balance.
     */
    private val adapter = object : QuickAdapter<VIPCardEntity.DataBean>(R.layout.vip_card_data_item, null) {
        override fun convert(helper: BaseViewHolder, item: VIPCardEntity.DataBean) {
            val tv_shop_code = helper.getView<TextView>(R.id.tv_shop_code)
            val tv_vip_num = helper.getView<TextView>(R.id.tv_vip_num)
            val tv_card_type = helper.getView<TextView>(R.id.tv_card_type)
            tv_shop_code?.text = StringUtils.safetyString(item.cardid)
            tv_vip_num?.text = StringUtils.safetyString(item.cardtype)
            tv_card_type.setTextColor(getSkinColor(R.color.colorAccentSecondary))
            // Converts each date from JUST_DAY_NUMBER to YEAR_MONTHE_DAY_TEXT. The lines below
            // append to this text, so this assignment must run first.
            tv_card_type?.text = String.format("发卡时间:%s"
                    , DateUtil.String2String(item.givetime, DateTemplate.JUST_DAY_NUMBER, DateTemplate.YEAR_MONTHE_DAY_TEXT))
            tv_card_type?.append("\n" + String.format("有效期:%s", DateUtil.String2String(item.end_validity
                    , DateTemplate.JUST_DAY_NUMBER, DateTemplate.YEAR_MONTHE_DAY_TEXT)))
            tv_card_type?.append("\n" + String.format("折扣:%s", item.percents))
            tv_card_type?.append("\n" + String.format("余额:%s", item.cardmoney))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startRefresh()
    }

    fun getAdapter(): QuickAdapter<VIPCardEntity.DataBean> {
        return adapter
    }

    override fun loadData() {
        // A missing VIP number is sent as an empty string, but order_id and shop_code can be
        // passed on as null.
        val bean = arguments?.getParcelable<OrderDataBean>("data")
        val order_id=arguments?.getString("order_id")
        val fullUrl = Contact.getFullUrl(Contact.VIP_CARD, Contact.TOKEN,order_id
                , getCurrentUser()?.shop_code, bean?.vipnum ?: "")
        val requestReq = JavaBeanRequest(fullUrl, VIPCardEntity::class.java)
        request(1, requestReq, object : ImplHttpResults<VIPCardEntity> {
            override fun onFailed(i: Int, response: Response<VIPCardEntity>) {
                finishRefresh(false)
            }

            override fun onSucceed(i: Int, response: Response<VIPCardEntity>) {
                if ((response.get() as VIPCardEntity).isOK()) {
                    val data = (response.get() as VIPCardEntity).data
                    // The adapter is attached here because createRecyclerAdapter returns null. The
                    // base item decoration is also removed each time an OK reply arrives.
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = getAdapter()
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).removeItemDecoration(getItemDecoration())
                    getAdapter().setNewData(data)
                }
                // Runs for OK and non-OK replies alike; only onFailed calls finishRefresh(false).
                finishLoad(true, false)
            }
        })
    }

    override fun createRecyclerAdapter(): RecyclerView.Adapter<*>? {
        return null
    }

    override fun onListReady() {
    }
}
