package com.evsarel.erpsys.ui.fragment.order_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.erpsys.R
import com.evsarel.erpsys.adapters.ReceivingAdapter
import com.evsarel.erpsys.entity.TodayReceiptDetailEntity
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.fragment_page.*

/**
 * 付款明细: the order's receipts (付款日期、款项、收款类型、收款人、金额与付款方式), as the receipt lists show them
 */
class PaymentDetailFragment : BaseSupportFragment() {
    private val adapter = ReceivingAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        srl_fresh.setEnableLoadMore(false)
        srl_fresh.setOnRefreshListener { load() }
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter
        load()
    }

    private fun load() {
        val url = Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_OrderPayment?Token=%s&OrderId=%s", Contact.TOKEN, arguments?.getString("order_id"))
        request(0, FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                srl_fresh?.finishRefresh()
                @Suppress("UNCHECKED_CAST")
                if (isOK(response)) adapter.setNewData(getList(response, TodayReceiptDetailEntity.DataBean.MxBean::class.java) as List<TodayReceiptDetailEntity.DataBean.MxBean>)
            }

            override fun onFailed(what: Int, response: Response<JSONObject>) {
                srl_fresh?.finishRefresh(false)
            }
        }, false, false)
    }
}
