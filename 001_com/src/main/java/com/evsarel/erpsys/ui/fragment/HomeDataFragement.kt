package com.evsarel.erpsys.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsarel.common.adapter.HomeDataCommonAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.base.BaseLazyFragment
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.TodayCustomerEntity
import com.evsarel.getCurrentUser
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yanzhenjie.nohttp.rest.Response

/**
 * 今日客户：某一流程（预约进店、选片订单 ...）在所选日期内的客户；日期取自宿主页面的 start_date / end_date
 */
class HomeDataFragement : BaseLazyFragment() {
    private val adapter = HomeDataCommonAdapter.instace(ArrayList())
    private var title = ""

    override fun setLayoutId() = R.layout.fragment_home_data

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        view.findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener { load() }
    }

    override fun onNewBundle(args: Bundle) {
        super.onNewBundle(args)
        title = args.getString("title") ?: ""
        load()
    }

    private fun load() {
        val intent = requireActivity().intent
        val url = Contact.getFullUrl(Contact.HOME_CUSTOMER_LIST, Contact.TOKEN, intent.getStringExtra("start_date"),
            intent.getStringExtra("end_date"), getCurrentUser()?.shop_code ?: "", title)
        request(JavaBeanRequest(url, TodayCustomerEntity::class.java), object : ImplHttpResults<TodayCustomerEntity> {
            override fun onSucceed(what: Int, response: Response<TodayCustomerEntity>) {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_fresh)?.finishRefresh()
                if (isOK(response)) adapter.setNewData(response.get().data)
            }

            override fun onFailed(what: Int, response: Response<TodayCustomerEntity>) {
                view?.findViewById<SmartRefreshLayout>(R.id.srl_fresh)?.finishRefresh()
            }
        })
    }
}
