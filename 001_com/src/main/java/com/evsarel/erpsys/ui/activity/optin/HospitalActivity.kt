/*
 * Shows a single-choice list of hospitals for a shop and lets the user filter it by typing. The
 * list comes either from a "data" extra passed in at launch, or from reload(), which fetches it
 * for a shop code. Either way it is stored in matchedItems and the shared search source, then
 * pushed to the adapter. filterByKey narrows matchedItems from that source as the search text
 * changes. The adapter marks the first entry of selectedItems as checked.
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
import com.evsarel.erpsys.entity.HospitalEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import java.util.ArrayList

class HospitalActivity : BaseChooseListActivity<HospitalEntity.DataBean>() {

    override fun reload() {
        // Uses the "shopCode" extra when the caller supplies one; otherwise it falls back to the
        // logged-in user's shop_code, which may be null if there is no current user.
        val shopCode = if (intent.hasExtra("shopCode")) intent.getStringExtra("shopCode") else getCurrentUser()?.shop_code
        // The two %s placeholders are filled in order: the session token goes into Token and the
        // chosen shop code goes into Code.
        val url = Contact.getFullUrl(
            "__EPR__/SX_ChildErpAppNew/SX_HospitalSet?Token=%s&Code=%s",
            Contact.TOKEN, shopCode
        )
        // Clears the old list and search source and refreshes the adapter before the request goes
        // out, so stale hospitals are not shown while the fetch runs.
        matchedItems.clear()
        search.sourceData?.clear()
        adapter?.updateAll(matchedItems)
        request(
            18, JavaBeanRequest(
                url,
                HospitalEntity::class.java
            ), object : ImplHttpResults<HospitalEntity> {
                // A failed fetch still ends the loading state with the same flags as success, so
                // the list is left empty.
                override fun onFailed(what: Int, response: Response<HospitalEntity>?) {
                    loadSucceed(true, false)
                }

                override fun onSucceed(what: Int, response: Response<HospitalEntity>) {
                    // A null body or null data becomes an empty list, so matchedItems is never
                    // null after a successful response.
                    matchedItems = (response.get() as HospitalEntity?)?.data ?: ArrayList()
                    search.sourceData = matchedItems
                    adapter?.updateAll(matchedItems)
                    loadSucceed(true, false)
                }
            })
    }

    /**
     * Binds each row to the hospital name and highlights it only when it equals the first selected
     * item, so at most one row is shown as checked.
     */
    private val adapter = object : QuickAdapter<HospitalEntity.DataBean>
        (R.layout.item_list_select_quick, null) {
        override fun convert(
            helper: BaseViewHolder,
            item: HospitalEntity.DataBean
        ) {
            val tvContent = helper.getView<TextView>(R.id.tv_item_content)
            tvContent.text = item.hospital
            // With nothing selected, the row only gets its text and no highlight is added or
            // cleared.
            if (selectedItems.isNullOrEmpty()) return
            if (item == selectedItems?.get(0)) {
                //有选中状态
                val right = resources.getDrawable(R.drawable.ic_checked)
                // Uses the drawable's minimum width for both width and height, so the check icon
                // is drawn square.
                right.setBounds(0, 0, right.minimumWidth, right.minimumWidth)
                tvContent.setCompoundDrawables(null, null, right, null)
                tvContent.setBackgroundColor(getResources().getColor(R.color.sl_item_select_bg))
            } else {
                //清除选中状态
                tvContent.background = null
                tvContent.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    override fun getAdapter(): QuickAdapter<HospitalEntity.DataBean>? {
        return adapter
    }

    //得到数据
    override fun onCreate(savedInstanceState: Bundle?) {
        // When a list is passed in, the serializable extra is turned back into typed DataBean
        // objects through a JSON round trip. Refresh, load-more and retry are switched off, and
        // the data is installed before super.onCreate runs.
        if (intent.hasExtra("data")) {
            val data = JSON.toJSONString(intent.getSerializableExtra("data"))
            val hospitals = FastJsonUtils.toList(data, HospitalEntity.DataBean::class.java)
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
            setRetryEnabled(false)
            matchedItems = hospitals
            search.sourceData = hospitals
            adapter.updateAll(hospitals)
        }
        super.onCreate(savedInstanceState)
        setTitle("医院")
        val nsacSearch = findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search)
        nsacSearch.visibility = View.VISIBLE
        nsacSearch.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        nsacSearch.setLeftDrawableClickListen(object :
            OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        setupItemClick()
        adapter.setEmptyView(emptyView)
        emptyView.showLoading()
    }

    /**
     * An empty key restores the full source list. Any other key swaps in the search matches and
     * sets the empty-view text shown when nothing matches.
     */
    fun filterByKey(key: String) {
        if (key.isEmpty()) {
            matchedItems = search.sourceData ?: ArrayList()
            adapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            matchedItems = search.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            adapter.updateAll(matchedItems)
        }
    }

    override fun matchKey(key: String, t: HospitalEntity.DataBean): Boolean {
        // An item also matches when the key matches its hospital name, on top of whatever the base
        // rule accepts.
        return super.matchKey(key, t) || key.isMatch(t.hospital)
    }
}
