package com.evsarel.erpsys.ui.activity.homeDetails

import androidx.recyclerview.widget.RecyclerView
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.erpsys.adapters.RegisterAdapter
import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.ui.activity.list.ListActivity
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

/** 今日客资: the guests of the shop expected today (extra title), 20 a page; a row opens the guest's details. */
class RegisterCustomersTodayActivity : ListActivity() {
    private val adapter = RegisterAdapter()

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadMore() {
        val today = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        val url = Contact.getFullUrl(Contact.INQUIRE_GUEST_INFO, Contact.TOKEN, today, today, "", page, 20, getCurrentUser()?.shop_code, "", "", "")
        request(JavaBeanRequest(url, RegisterEntity::class.java), object : ImplHttpResults<RegisterEntity> {
            override fun onSucceed(what: Int, response: Response<RegisterEntity>) {
                val list = response.get().data ?: listOf()
                if (page == 0) adapter.setNewData(list) else adapter.addData(list)
                loadSucceed(page == 0, list.size == 20)
                page++
            }

            override fun onFailed(what: Int, response: Response<RegisterEntity>) {
                showLoadFailureIfFirstPage()
            }
        })
    }
}
