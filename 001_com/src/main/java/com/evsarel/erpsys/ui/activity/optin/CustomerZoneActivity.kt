/*
 * Shows a single-choice list of customer zones, matched and displayed by area_name. Items come
 * either from a list handed over in the "data" intent extra or from a server request in reload.
 * That request picks the shop code from the "shopCode" extra or the current user. Either way, the
 * items are stored as matchedItems and as the inherited search's sourceData. The search box calls
 * filterList, which restores that full set on an empty key or narrows it through search.match,
 * using matchKey. The adapter checks only the item equal to the first selected item.
 */
package com.evsarel.erpsys.ui.activity.optin

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.FastJsonUtils
import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.CustomerZoneEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_base_choose_list.*

class CustomerZoneActivity : BaseChooseListActivity<CustomerZoneEntity.DataBean>() {

    private val adapter: QuickAdapter<CustomerZoneEntity.DataBean> = object : QuickAdapter<CustomerZoneEntity.DataBean>(R.layout.item_textview_layout, null) {
        override fun convert(helper: BaseViewHolder, dataBean: CustomerZoneEntity.DataBean) {
            val textView = helper.getView<TextView>(R.id.ivl_content)
            textView.text = dataBean.area_name
            // Only selectedItems[0] gets the check icon and background; other rows are cleared so
            // recycled views do not keep a stale mark.
            if (selectedItems?.isNotEmpty() == true) {
                if (dataBean == selectedItems?.get(0)) {
                    val rightDrawable = resources.getDrawable(R.mipmap.ic_checked)
                    // Bounds must be set because setCompoundDrawables uses the drawable's own
                    // bounds; height is taken from minimumWidth here too.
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

    override fun getAdapter(): QuickAdapter<CustomerZoneEntity.DataBean> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A list handed in by the caller is shown as is. Refresh, load-more and retry are switched
        // off for this case, and this all happens before super.onCreate runs.
        if (intent.hasExtra("data")) {
            // The serializable extra is written to JSON and parsed back, turning it into a list of
            // DataBean whatever concrete type was sent.
            val str = JSON.toJSONString(intent.getSerializableExtra("data"))
            val list = FastJsonUtils.toList(str, CustomerZoneEntity.DataBean::class.java)
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
            setRetryEnabled(false)
            matchedItems = list
            search.sourceData = list
            adapter.updateAll(list)
        }
        super.onCreate(savedInstanceState)
        setTitle("客户分区")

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
        emptyView.showLoading()
    }

    fun filterList(key: String) {
        if (key.isEmpty()) {
            // A null search source falls back to a new empty list rather than null.
            matchedItems = search.sourceData ?: arrayListOf()
            adapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            // The query is read again from the search box, not taken from the key parameter.
            matchedItems = search.match(nsac_search.text.toString())
            adapter.updateAll(matchedItems)
        }
    }

    // An item matches if the inherited rule accepts it or if area_name matches the key.
    override fun matchKey(key: String, t: CustomerZoneEntity.DataBean): Boolean {
        return super.matchKey(key, t) || isMatch(key, t.area_name)
    }

    public override fun reload() {
        val shopCode: String?
        shopCode = if (intent.hasExtra("shopCode")) {
            intent.getStringExtra("shopCode")
        } else {
            getCurrentUser()?.shop_code
        }
        val url = Contact.getFullUrl(Contact.CUSTOMER_ZONE, Contact.TOKEN, shopCode, getCurrentUser()?.brandclass_id)

        // 刷新重置
        matchedItems.clear()
        search.sourceData?.clear()
        getAdapter()?.updateAll(matchedItems)

        request(18, JavaBeanRequest(url, CustomerZoneEntity::class.java), object : ImplHttpResults<CustomerZoneEntity> {
            override fun onSucceed(what: Int, response: Response<CustomerZoneEntity>) {
                // A missing body or null data yields an empty list.
                var response1 = response.get() as CustomerZoneEntity?
                matchedItems = response1?.data ?: arrayListOf()
                // 加载对象
                search.sourceData = matchedItems
                // 通知加载
                var adapter = getAdapter();
                if (adapter != null) adapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }

            override fun onFailed(what: Int, response: Response<CustomerZoneEntity>) {
                // Failure keeps the emptied list and still ends loading.
                loadSucceed(true, false)
            }
        })
    }
}
