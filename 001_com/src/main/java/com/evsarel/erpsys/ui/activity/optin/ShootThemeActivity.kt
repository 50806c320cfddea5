/*
 * Shows the shop's photography themes as a selectable list with a local text filter. reload
 * empties the lists, fetches the themes for the shop code, and stores one list as both the
 * displayed matchedItems and the filter's sourceData. Typing in the search box or tapping its left
 * icon runs searchThemes. That method swaps matchedItems for either the full list or the filtered
 * matches and redraws the adapter, which marks rows found in the inherited selectedItems.
 */
package com.evsarel.erpsys.ui.activity.optin

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.ThemeEntity
import com.evsarel.erpsys.ui.activity.list.BaseMultipleSelectionActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class ShootThemeActivity : BaseMultipleSelectionActivity<ThemeEntity.DataBean>() {

    /**
     * Row binder. It always sets the topic text. It adds the check icon and highlight only to
     * items in selectedItems and clears them on the others. When nothing is selected, it returns
     * before touching either.
     */
    private val themeAdapter:QuickAdapter<ThemeEntity.DataBean> = object : QuickAdapter<ThemeEntity.DataBean>(R.layout.item_normal_text, null) {
        override fun convert(helper: BaseViewHolder, item: ThemeEntity.DataBean) {
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            tvTitle.text = item.topic
            if (selectedItems.isNullOrEmpty()){
                return
            }
            if (selectedItems.contains(item)) {
                val checkDrawable = resources.getDrawable(com.evsarel.erpsys.R.drawable.ic_check)
                // The minimum width is used for both sides, so the icon is drawn square.
                checkDrawable.setBounds(0, 0, checkDrawable.minimumWidth, checkDrawable.minimumWidth)
                tvTitle.setCompoundDrawables(null, null, checkDrawable, null)
                tvTitle.setBackgroundColor(resources.getColor(com.evsarel.erpsys.R.color.chips_bg))
            } else {
                tvTitle.background = null
                tvTitle.setCompoundDrawables(null, null, null, null)

            }
        }
    }

    private val nativeSearch: NativeSearch<ThemeEntity.DataBean> = object : NativeSearch<ThemeEntity.DataBean>() {
        override fun match(key: String): MutableList<ThemeEntity.DataBean> {
            val list = ArrayList<ThemeEntity.DataBean>()
            // A null sourceData gives an empty result, and matches keep the source order.
            sourceData?.forEach {
                if (matchItem(key, it)) {
                    list.add(it)
                }
            }
            return list
        }

        // Only the topic field is compared; other fields of a theme are never searched.
        override fun matchItem(key: String, t: ThemeEntity.DataBean): Boolean {
            return com.evsarel.common.utils.isMatch(key, t.topic)
        }
    }

    /**
     * Wires both search triggers to searchThemes and puts the empty view into its loading state;
     * reload's callbacks are what later call loadSucceed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "摄影主题"
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).visibility = View.VISIBLE
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                // The box text is read again here instead of using s, so both triggers search the
                // same value.
                searchThemes(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        themeAdapter.emptyView = emptyView
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                searchThemes(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        setupItemClick()
        themeAdapter.emptyView = emptyView
        emptyView.showLoading()
    }

    override fun getAdapter(): QuickAdapter<ThemeEntity.DataBean> {
        return themeAdapter
    }

    fun getNativeSearch(): NativeSearch<ThemeEntity.DataBean> {
        return nativeSearch
    }

    /**
     * An empty key restores the whole source list. Any other key first sets the no-match text, so
     * the empty view carries that message when nothing matches.
     */
    fun searchThemes(key: String) {
        if (key.isEmpty()) {
            // This assigns the same list object, not a copy, so a later clear of matchedItems also
            // empties sourceData.
            matchedItems = nativeSearch.sourceData
            themeAdapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            // Filters by the box's current text rather than by the key argument.
            matchedItems = nativeSearch.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            themeAdapter.updateAll(matchedItems)
        }
    }

    /**
     * The shop code comes from the "shopCode" extra when present, otherwise from the current user,
     * and may be null.
     */
    override fun reload() {
        val shopCode: String? = if (intent.hasExtra("shopCode")) {
            intent.getStringExtra("shopCode")
        } else {
            getCurrentUser()?.shop_code
        }


        val url = Contact.getFullUrl(Contact.SHOOT_THEME, Contact.TOKEN, shopCode)
        // Both lists and the adapter are emptied before the request so old themes are not shown
        // while loading. After a successful load, both names point to one list.
        matchedItems.clear()
        nativeSearch.sourceData?.clear()
        themeAdapter.updateAll(matchedItems)
        request(18, JavaBeanRequest(url, ThemeEntity::class.java), object : ImplHttpResults<ThemeEntity> {
            // A failure calls loadSucceed with the same arguments as success and leaves the lists
            // empty.
            override fun onFailed(what: Int, response: Response<ThemeEntity>?) {
                loadSucceed(true, false)
            }

            override fun onSucceed(what: Int, response: Response<ThemeEntity>) {
                val themeData = response.get() as ThemeEntity?
                matchedItems = themeData?.data ?: ArrayList()
                nativeSearch.sourceData = matchedItems
                themeAdapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }
        })
    }
}
