/*
 * Shows a searchable single-choice list of access models fetched from the CRM server. reload
 * empties the list and the search source, then posts the current user's shop_code, staff_id and
 * token. On success the returned data becomes the matched items and the search source. Typing in
 * the search field, or tapping its left drawable, calls filterByKey. That either restores the full
 * source or keeps the items whose accessmodel passes isMatch. The row adapter highlights the first
 * selected item with a check icon and a tinted background.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.isMatch
import com.evsarel.crmsys.entitys.AccessModelEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response

class AccessModelActivity : BaseChooseListActivity<AccessModelEntity.DataBean>() {
    /**
     * 从网络加载获取方式列表数据
     */
    override fun reload() {
        val NET_url = Contact.getFullUrl("__CRM__/index/App/getAccessModel")
        // Clearing before the request means a failed load leaves an empty list instead of stale
        // entries.
        matchedItems.clear()
        nativeSearch.sourceData?.clear()
        adapter?.updateAll(matchedItems)
        val request = JavaBeanRequest(NET_url, AccessModelEntity::class.java)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        // The what code groups left to right as (1 shl 4) or 2, which is 18.
        request(1 shl 4 or 2, request, object : ImplHttpResults<AccessModelEntity> {
            override fun onSucceed(what: Int, response: Response<AccessModelEntity>) {
                val responseInfo = response.get() as AccessModelEntity?
                setMatchedItems(responseInfo?.data ?: arrayListOf<AccessModelEntity.DataBean>())
                // The search source is set only after a successful load, so filtering before then
                // has nothing to match.
                nativeSearch.sourceData = matchedItems
                adapter?.updateAll(matchedItems)
                // Both the success and failure paths report through loadSucceed with the same
                // flags.
                loadSucceed(true, false)
            }

            override fun onFailed(what: Int, response: Response<AccessModelEntity>?) {
                loadSucceed(true, false)
            }
        })
    }

    private val accessModelAdapter = object : QuickAdapter<AccessModelEntity.DataBean>(R.layout.widget_choose_list_item, null) {
        override fun convert(helper: BaseViewHolder, item: AccessModelEntity.DataBean) {
            val tv = helper.getView<TextView>(R.id.tv_image_text)
            tv.text = item.accessmodel
            // Only the first selected item is marked. With null or empty selectedItems neither
            // branch runs, and the row's drawable and background are left as they were.
            val check = selectedItems?.let { !it.isEmpty() } ?: false
            if (check) {
                if (item == selectedItems?.get(0)) {
                    val draw = resources.getDrawable(R.drawable.ic_done)
                    // Both bounds use minimumWidth, so the icon is drawn as a square of that
                    // width.
                    draw.setBounds(0, 0, draw.minimumWidth, draw.minimumWidth)
                    tv.setCompoundDrawables(null, null, draw, null)
                    tv.setBackgroundColor(resources.getColor(R.color.colorPrimaryLight))
                } else {
                    tv.background = null
                    tv.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }
    private val nativeSearch = object : NativeSearch<AccessModelEntity.DataBean>() {
        override fun matchItem(key: String, t: AccessModelEntity.DataBean): Boolean {
            return isMatch(key, t.accessmodel)
        }

        // Builds a new list in source order. A null source gives an empty list.
        override fun match(key: String): MutableList<AccessModelEntity.DataBean> {
            val result: MutableList<AccessModelEntity.DataBean> = mutableListOf<AccessModelEntity.DataBean>()
            if (sourceData != null) {
                for (t in sourceData!!) {
                    if (matchItem(key, t)) {
                        result.add(t)
                    }
                }
            }
            return result
        }
    }

    override fun getAdapter() = accessModelAdapter
    /**
     * Initialized after accessModelAdapter, so it holds that same instance. reload updates the
     * rows through this reference.
     */
    private val adapter: QuickAdapter<AccessModelEntity.DataBean>? = accessModelAdapter

    fun getNativeSearch(): NativeSearch<AccessModelEntity.DataBean> {
        return nativeSearch
    }

    fun filterByKey(key: String) {
        // An empty key restores the whole loaded source rather than matching every item.
        if (key.length == 0) {
            setMatchedItems(nativeSearch.sourceData)
            accessModelAdapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            // The key is read again from the search field instead of using the parameter. Both
            // callers pass that same text.
            setMatchedItems(nativeSearch.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString()))
            accessModelAdapter.updateAll(matchedItems)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a default title when the intent has no "title" extra.
        title = intent.getStringExtra("title") ?: "获取方式"
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).visibility = View.VISIBLE
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }

        })

        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }

        })
        setupItemClick()
        accessModelAdapter.setEmptyView(emptyView)
        // The empty view shows its loading state until loadSucceed is called by reload.
        emptyView.showLoading()
    }
}
