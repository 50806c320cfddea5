/*
 * Shows a single-choice list of dress types loaded from the server for the current user's shop,
 * with a local text filter over the loaded list. reload empties the shown list, sends the request,
 * and on success stores the result as both the displayed list and the search source, so both point
 * to one list. Typing in the search box or tapping its left icon calls applyFilter, which either
 * restores the full list or shows only entries whose dress-type name matches. The adapter marks
 * the row equal to the first selected item with a check icon and a gray background.
 */
package com.evsarel.erpsys.ui.activity.optin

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
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.DressTypeEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_base_choose_list.*

class DressTypeActivity : BaseChooseListActivity<DressTypeEntity.DataBean>() {
    private val adapter = object : QuickAdapter<DressTypeEntity.DataBean>(R.layout.temp_string_recycle_item, null) {
        override fun convert(helper: BaseViewHolder, item: DressTypeEntity.DataBean) {
            val tv = helper.getView<TextView>(R.id.tv_string_recycle_item)
            tv.text = item.phototdresstype
            // Only the first entry of selectedItems is compared. With no selection the row returns
            // here and keeps whatever icon and background its view already has.
            if (selectedItems.isNullOrEmpty()) return
            if (item == selectedItems?.get(0)) {
                val drawable = resources.getDrawable(R.drawable.ic_done)
                // Both sides use minimumWidth, so the icon is drawn square. setCompoundDrawables
                // needs bounds set first, or the icon is not drawn.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                tv.setCompoundDrawables(null, null, drawable, null)
                tv.setBackgroundColor(resources.getColor(R.color.colorThemeGrayLight))
            } else {
                // Views are recycled, so rows that are not selected must clear any mark left from
                // an earlier item.
                tv.background = null
                tv.setCompoundDrawables(null, null, null, null)
            }
        }
    }
    override fun getAdapter(): QuickAdapter<DressTypeEntity.DataBean> {
        return adapter
    }

    private val ns = object : NativeSearch<DressTypeEntity.DataBean>() {
        // Scans sourceData in order and builds a new list, so the source is never changed. A null
        // source gives an empty result.
        override fun match(key: String): MutableList<DressTypeEntity.DataBean> {
            val res = mutableListOf<DressTypeEntity.DataBean>()
            sourceData?.forEach {
                if (matchItem(key, it)) {
                    res.add(it)
                }
            }
            return res
        }

        override fun matchItem(key: String, t: DressTypeEntity.DataBean): Boolean {
            return isMatch(key, t.phototdresstype)
        }

    }

    override fun reload() {
        val url = Contact.getFullUrl(Contact.DRESS_TYPE, Contact.TOKEN, getCurrentUser()?.shop_code)
        // After a successful load, matchedItems and sourceData are the same list, so these clears
        // empty it before the adapter shows the empty state during the request.
        matchedItems.clear()
        ns.sourceData?.clear()
        adapter.updateAll(matchedItems)
        request(18, JavaBeanRequest(url, DressTypeEntity::class.java), object : ImplHttpResults<DressTypeEntity> {
            override fun onFailed(what: Int, response: Response<DressTypeEntity>?) {
                // A failed load calls the same loadSucceed(true, false) as a successful one, and
                // the list stays empty.
                loadSucceed(true, false)
            }

            override fun onSucceed(what: Int, response: Response<DressTypeEntity>) {
                // A null body or null data becomes an empty list, so the adapter and the search
                // never receive null.
                matchedItems = (response.get() as DressTypeEntity?)?.data
                        ?: mutableListOf()
                ns.sourceData = matchedItems
                adapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "礼服类型"
        nsac_search.visibility = View.VISIBLE
        nsac_search.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                applyFilter(nsac_search.text.toString())
            }
        })
        adapter.emptyView = emptyView
        nsac_search.setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                applyFilter(nsac_search.text.toString())
            }

        })
        setupItemClick()
        adapter.emptyView = emptyView
        emptyView.showLoading()
    }

    fun getNs(): NativeSearch<DressTypeEntity.DataBean> {
        return ns
    }

    // An empty key brings back the whole source. Otherwise the empty view's text is set to the
    // no-match message before filtering, so an empty result reads as "no match". The filter uses
    // the search box text, which both callers also pass as key.
    fun applyFilter(key: String) {
        if (key.isEmpty()) {
            matchedItems = ns.sourceData
            adapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            matchedItems = ns.match(nsac_search.text.toString())
            adapter.updateAll(matchedItems)
        }
    }
}
