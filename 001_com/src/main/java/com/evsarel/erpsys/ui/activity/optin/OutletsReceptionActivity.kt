/*
 * Shows a list of outlet staff and marks one chosen entry, which is the first item in
 * selectedItems. The list comes from a "data" intent extra or from a request to requestUrl.
 * Filtering uses this class's own nativeSearch rather than the base search, and is triggered by
 * text changes or a tap on the search box's left icon. filterByKey replaces matchedItems and
 * pushes it to the adapter. The class is open; subclasses can override requestUrl and getTitleText
 * to reuse the screen for another endpoint and title.
 */
package com.evsarel.erpsys.ui.activity.optin

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.getCurrentUser
import com.evsarel.reloadUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.FastJsonUtils
import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OutletsReceptionEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_base_choose_list.*

open class OutletsReceptionActivity : BaseChooseListActivity<OutletsReceptionEntity.DataBean>() {
    private val adapter: QuickAdapter<OutletsReceptionEntity.DataBean> =
        object : QuickAdapter<OutletsReceptionEntity.DataBean>(R.layout.adapter_one_line_text, null) {
            override fun convert(helper: BaseViewHolder, item: OutletsReceptionEntity.DataBean) {
                val text = helper.getView<TextView>(R.id.adapter_one_line_text_tv)
                text.text = item.staffName
                // Only the first selected item is ever shown as checked, compared with ==. While
                // the selection is empty, rows are left as they are.
                if (selectedItems.isNotEmpty()){
                    if (item == selectedItems[0]) {
                        val img = resources.getDrawable(R.mipmap.btn_check_on_normal)
                        img.setBounds(0, 0, img.minimumWidth, img.minimumWidth)
                        text.setCompoundDrawables(null, null, img, null)
                        text.setBackgroundColor(resources.getColor(R.color.color_level_6_3))
                    } else {
                        text.background = null
                        text.setCompoundDrawables(null, null, null, null)
                    }
                }
            }
        }

    val nativeSearch: NativeSearch<OutletsReceptionEntity.DataBean> =
        object : NativeSearch<OutletsReceptionEntity.DataBean>() {
            // Builds a new list of the source items whose staffName matches the key. A null source
            // gives an empty list.
            override fun match(key: String): MutableList<OutletsReceptionEntity.DataBean> {
                val match = mutableListOf<OutletsReceptionEntity.DataBean>()
                sourceData?.forEach {
                    if (matchItem(key, it)) {
                        match.add(it)
                    }
                }
                return match
            }

            override fun matchItem(key: String, t: OutletsReceptionEntity.DataBean) = key.isMatch(t.staffName)
        }

    override fun reload() {
        // Empties the list and the adapter before requesting, so stale rows are not shown while
        // loading. After a load, matchedItems and the search source are the same list object, so
        // each clear empties that one list.
        matchedItems.clear()
        nativeSearch.sourceData?.clear()
        getAdapter()?.updateAll(matchedItems)
        request(
            18,
            JavaBeanRequest(
                requestUrl,
                OutletsReceptionEntity::class.java
            ),
            object : ImplHttpResults<OutletsReceptionEntity> {
                override fun onFailed(what: Int, response: Response<OutletsReceptionEntity>?) {
                    // Failure ends loading the same way as success; the list stays empty because
                    // it was cleared above.
                    loadSucceed(true, false)
                }

                override fun onSucceed(what: Int, response: Response<OutletsReceptionEntity>) {
                    val bean = response.get() as OutletsReceptionEntity?
                    matchedItems = bean?.data ?: ArrayList<OutletsReceptionEntity.DataBean>()
                    // Shares the same list object, so the full result stays available as the
                    // search source.
                    nativeSearch.sourceData = matchedItems
                    getAdapter()?.updateAll(matchedItems)
                    loadSucceed(true, false)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.hasExtra("data")) {
            val list = FastJsonUtils.toList(
              JSON.toJSONString(intent.getSerializableExtra("data")),
                OutletsReceptionEntity.DataBean::class.java
            )
            // A preloaded list needs no paging, refresh or retry.
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
            setRetryEnabled(false)
            matchedItems = list
            nativeSearch.sourceData = list
            adapter.updateAll(list)
        }
        super.onCreate(savedInstanceState)
        title = getTitleText()
        // The search box is made visible here, and both of its triggers filter by the current
        // text.
        nsac_search.visibility = View.VISIBLE
        nsac_search.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged{
            override fun onTextChanged(s: Editable) {
                filterByKey(nsac_search.text.toString())
            }
        })
        nsac_search.setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen{
            override fun onLeftDrawableClick() {
                filterByKey(nsac_search.text.toString())
            }
        })
        setupItemClick()
        // The empty view starts in its loading state until a load or filter changes it.
        adapter.setEmptyView(emptyView)
        emptyView.apply {
            showLoading()
        }
    }

    open val requestUrl: String
        get() {
            var shopCode =
                if (intent.hasExtra("shopCode")) {
                    intent.getStringExtra("shopCode")
                } else {
                    getCurrentUser()?.shop_code
                }
            // Fall back to the reloaded user's shop when no shop code is available
            if (shopCode.isNullOrBlank()) {
                shopCode = reloadUser()?.shop_code
            }
            return Contact.getFullUrl(Contact.OUTLETS_RECEPTION, Contact.TOKEN, shopCode)
        }

    fun filterByKey(key: String) {
        // An empty key restores the full source list, or an empty list if the source is null.
        if (key.isEmpty()) {
            matchedItems = nativeSearch.sourceData?: ArrayList<OutletsReceptionEntity.DataBean>()
            adapter.updateAll(matchedItems)
        } else {
            // The "no matches" text is set only when a key is present. Matching reads the search
            // box text, which is also what both callers pass as key.
            emptyView.setEmptyText("未检索到匹配项")
            matchedItems = nativeSearch.match(nsac_search.text.toString())
            adapter.updateAll(matchedItems)
        }
    }

    // An item matches if the base rule matches or its staffName matches.
    override fun matchKey(key: String, t: OutletsReceptionEntity.DataBean) = super.matchKey(key, t) || key.isMatch(t.staffName)

    override fun getAdapter(): QuickAdapter<OutletsReceptionEntity.DataBean> {
        return adapter
    }

    // Default title; subclasses override it together with requestUrl.
    open fun getTitleText() = "门市人员"
}
