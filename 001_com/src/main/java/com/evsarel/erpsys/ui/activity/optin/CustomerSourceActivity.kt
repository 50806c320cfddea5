/*
 * Shows a single-choice list of customer sources loaded from the server, with a local name filter.
 * reload picks the shop code from the "shopCode" intent extra or the current user, and empties the
 * current list. It then requests the data and stores the result both as matchedItems and as
 * search1's sourceData, so filtering always starts from the last loaded set. Typing in, or tapping
 * the left icon of, the search box calls filterList, which either restores that full set or keeps
 * items whose cus_name matches. The adapter marks only the item equal to the first selected item.
 */
package com.evsarel.erpsys.ui.activity.optin

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.CustomerSourceEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.evsarel.matchesCompanyName
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_base_choose_list.*
import java.util.ArrayList

class CustomerSourceActivity : BaseChooseListActivity<CustomerSourceEntity.DataBean>() {

    /**
     * Search over the loaded list; match tests every item of sourceData and keeps the input order.
     */
    private val search1: NativeSearch<CustomerSourceEntity.DataBean> = object : NativeSearch<CustomerSourceEntity.DataBean>() {
        override fun match(key: String): List<CustomerSourceEntity.DataBean> {
            val result = ArrayList<CustomerSourceEntity.DataBean>()
            // A null sourceData is treated as empty, so match returns an empty list instead of
            // failing.
            for (item in sourceData ?: emptyList()) {
                if (matchItem(key, item)) {
                    result.add(item)
                }
            }
            return result
        }

        override fun matchItem(key: String, t: CustomerSourceEntity.DataBean): Boolean {
            // Only cus_name is compared, so other fields never make an item match.
            return isMatch(key, t.cus_name)
        }

    }

    private val adapter: QuickAdapter<CustomerSourceEntity.DataBean> = object : QuickAdapter<CustomerSourceEntity.DataBean>(R.layout.item_textview_layout, null) {
        override fun convert(helper: BaseViewHolder, dataBean: CustomerSourceEntity.DataBean) {
            val textView = helper.getView<TextView>(R.id.ivl_content)
            textView.text = dataBean.cus_name
            // When something is selected, only the item equal to selectedItems[0] gets the check
            // icon and tinted background, and every other row has both cleared. This matters
            // because rows are recycled and could keep an old mark.
            if (selectedItems?.isNotEmpty() == true) {
                if (dataBean == selectedItems?.get(0)) {
                    val rightDrawable = resources.getDrawable(R.mipmap.ic_checked)
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // must be set first; here both sides use minimumWidth.
                    rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumWidth)
                    textView.setCompoundDrawables(null, null, rightDrawable, null)
                    textView.setBackgroundColor(resources.getColor(R.color.white_3))
                } else {
                    textView.background = null
                    textView.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    override fun getAdapter(): QuickAdapter<CustomerSourceEntity.DataBean> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("客户来源")

        nsac_search.visibility = View.VISIBLE

        nsac_search.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterList(nsac_search.text.toString())
            }
        })
        adapter.emptyView = emptyView

        nsac_search.setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterList(nsac_search.text.toString())
            }
        })

        setupItemClick()

        adapter.emptyView = emptyView
        // The loading state stays until loadSucceed is called, which both callbacks in reload do.
        emptyView.showLoading()
    }

    fun filterList(key: String) {
        // An empty key restores the whole loaded list. Any other key filters it through ns.match,
        // which reads the search box text.
        if (key.isEmpty()) {
            matchedItems = ns.sourceData
            adapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            matchedItems = ns.match(nsac_search.text.toString())
            adapter.updateAll(matchedItems)
        }
    }


    val ns: NativeSearch<CustomerSourceEntity.DataBean>
        get() = search1

    public override fun reload() {
        val shopCode: String?
        shopCode = if (intent.hasExtra("shopCode")) {
            intent.getStringExtra("shopCode")
        } else {
            getCurrentUser()?.shop_code
        }
        val url = Contact.getFullUrl(Contact.CUSTOMER_SOURCE, Contact.TOKEN, shopCode, getCurrentUser()?.brandclass_id)

        // 刷新重置
        matchedItems.clear()
        ns.sourceData?.clear()
        getAdapter()?.updateAll(matchedItems)

        request(18, JavaBeanRequest(url, CustomerSourceEntity::class.java), object : ImplHttpResults<CustomerSourceEntity> {
            override fun onSucceed(what: Int, response: Response<CustomerSourceEntity>) {
                var response1 = response.get() as CustomerSourceEntity?
                matchedItems = response1?.data ?: arrayListOf()

                // For this one CompanyName, only the entries whose name equals one of the two
                // fixed strings are kept; all others are dropped.
                if (matchesCompanyName(CompanyName.Orange)) {
                    val results = ArrayList<CustomerSourceEntity.DataBean>()
                    // 获取网络source
                    val source = matchedItems
                    // 过滤source为当前的两项
                    for (item in source) {
                        if ("自然进客" == item.cus_name || "中国婚博会" == item.cus_name) {
                            results.add(item)
                        }
                    }
                    matchedItems = results
                }

                // 加载对象
                ns.sourceData = matchedItems
                // 通知加载
                var adapter = getAdapter()
                if (adapter != null) adapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }

            override fun onFailed(what: Int, response: Response<CustomerSourceEntity>) {
                // On failure the list stays empty from the reset above, and loading is ended the
                // same way as on success.
                loadSucceed(true, false)
            }
        })
    }
}
