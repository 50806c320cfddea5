/*
 * Shows a single-choice list of makeup artists for a shop and filters it locally by staff name.
 * The shop code comes from the "shopCode" intent extra when present and otherwise from the current
 * user. reload clears the shared list, requests the data, and on success uses one list both as the
 * adapter's rows and as the search source. Search-box edits and taps on its left icon call
 * applyFilter, and the row equal to the first selected item gets a check icon and a gray
 * background.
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
import com.evsarel.erpsys.entity.MakeUpArtistEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_base_choose_list.*

class ERPMakeupArtistActivity : BaseChooseListActivity<MakeUpArtistEntity.DataBean>() {
    private val adapter = object : QuickAdapter<MakeUpArtistEntity.DataBean>(R.layout.temp_string_recycle_item, null) {
        override fun convert(helper: BaseViewHolder, item: MakeUpArtistEntity.DataBean) {
            val tv = helper.getView<TextView>(R.id.tv_string_recycle_item)
            tv.text = item.staffName
            // Returns before the selection check when nothing is selected, so the row's existing
            // icon and background stay as they are.
            if (selectedItems.isNullOrEmpty()) return
            if (item == selectedItems?.get(0)) {
                val drawable = resources.getDrawable(R.drawable.ic_done)
                // The bounds form a square sized by the minimum width. setCompoundDrawables draws
                // nothing unless bounds are set.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                tv.setCompoundDrawables(null, null, drawable, null)
                tv.setBackgroundColor(resources.getColor(R.color.colorThemeGrayLight))
            } else {
                // Clears the mark a recycled view may carry from a row that was selected before.
                tv.background = null
                tv.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    override fun getAdapter(): QuickAdapter<MakeUpArtistEntity.DataBean> {
        return adapter
    }

    private val ns = object : NativeSearch<MakeUpArtistEntity.DataBean>() {
        // Keeps source order and returns a new list. A null sourceData gives an empty list.
        override fun match(key: String): MutableList<MakeUpArtistEntity.DataBean> {
            val res = mutableListOf<MakeUpArtistEntity.DataBean>()
            sourceData?.forEach {
                if (matchItem(key, it)) {
                    res.add(it)
                }
            }
            return res
        }

        override fun matchItem(key: String, t: MakeUpArtistEntity.DataBean): Boolean {
            return isMatch(key, t.staffName)
        }

    }

    override fun reload() {
        // The template takes the token and then the shop code. An intent extra named shopCode
        // overrides the logged-in user's shop, whose code may be null.
        val url = Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_HuaZhuangShiSet?Token=%s&Code=%s", Contact.TOKEN,
                if (intent.hasExtra("shopCode")) intent.getStringExtra("shopCode") else getCurrentUser()?.shop_code)
        // matchedItems and sourceData are one list after a load, so clearing both here empties the
        // view before the new request answers.
        matchedItems.clear()
        ns.sourceData?.clear()
        adapter.updateAll(matchedItems)
        request(18, JavaBeanRequest(url, MakeUpArtistEntity::class.java), object : ImplHttpResults<MakeUpArtistEntity> {
            override fun onFailed(what: Int, response: Response<MakeUpArtistEntity>?) {
                // Failure calls loadSucceed(true, false), just as success does, and no rows are
                // shown.
                loadSucceed(true, false)
            }

            override fun onSucceed(what: Int, response: Response<MakeUpArtistEntity>) {
                // A missing body or data list falls back to an empty mutable list.
                matchedItems = (response.get() as MakeUpArtistEntity?)?.data
                        ?: mutableListOf()
                // From here on the search source and the displayed rows are the same list until
                // applyFilter assigns a filtered one.
                ns.sourceData = matchedItems
                adapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "化妆师"
        nsac_search.visibility = View.VISIBLE
        nsac_search.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                applyFilter(nsac_search.text.toString())
            }
        })
        nsac_search.setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                applyFilter(nsac_search.text.toString())
            }

        })
        setupItemClick()
        adapter.emptyView = emptyView
        emptyView.showLoading()
    }

    fun getNs(): NativeSearch<MakeUpArtistEntity.DataBean> {
        return ns
    }

    // An empty key shows every loaded entry. A non-empty key first sets the no-match text and then
    // shows ns.match on the search box text, which is the text both listeners pass in.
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
