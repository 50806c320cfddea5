/*
 * Shows a searchable single-choice list of photo shops by name, with the first selected shop
 * highlighted. reload builds the request from a brand and the current user's staff id, clears the
 * lists, and on reply points matchedItems and nativeSearch.sourceData at the same returned list.
 * filterByKey then narrows matchedItems from that source as the search text changes or its left
 * icon is tapped, and refreshes the adapter each time. Rows come only from reload, since there is
 * no preloaded intent path.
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
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.PhotoShopEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.isBossPageAvailable
import com.evsarel.matchesCompanyName
import com.evsarel.reloadUser
import com.yanzhenjie.nohttp.rest.Response

class PhotoShopActivity : BaseChooseListActivity<PhotoShopEntity.DataBean>() {
    override fun getAdapter() = adapter

    private val adapter: QuickAdapter<PhotoShopEntity.DataBean> =
        object : QuickAdapter<PhotoShopEntity.DataBean>(R.layout.item_string, null) {
            override fun convert(helper: BaseViewHolder, item: PhotoShopEntity.DataBean) {
                val tv = helper.getView<TextView>(R.id.tv_text)
                tv.text = item.shop_name
                // Only the first selected item is highlighted; nothing is reset while no selection exists
                if (selectedItems?.isNotEmpty()!!) {
                    if (item == selectedItems?.get(0)) {
                        val drawable = resources.getDrawable(R.drawable.ic_import)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                        tv.setCompoundDrawables(null, null, drawable, null)
                        tv.setBackgroundColor(resources.getColor(R.color.main_color_alpha_80))
                    } else {
                        tv.background = null
                        tv.setCompoundDrawables(null, null, null, null)
                    }
                }
            }
        }
    /**
     * Filters in memory by shop name. match walks sourceData in order and keeps each bean that
     * isMatch accepts. A null source yields an empty list.
     */
    val nativeSearch: NativeSearch<PhotoShopEntity.DataBean> =
        object : NativeSearch<PhotoShopEntity.DataBean>() {
            override fun match(key: String): List<PhotoShopEntity.DataBean> {
                val list = ArrayList<PhotoShopEntity.DataBean>()
                if (sourceData != null) {
                    for (bean in sourceData!!) {
                        if (matchItem(key, bean)) list.add(bean)
                    }
                }
                return list
            }

            override fun matchItem(key: String, t: PhotoShopEntity.DataBean): Boolean {
                return isMatch(key, t.shop_name)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "拍照店"
        // The search field is made visible here. Each edit and each tap on its left icon re-runs
        // filterByKey with the field's current text.
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).visibility = View.VISIBLE
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        adapter.emptyView = emptyView
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        setupItemClick()
        adapter.emptyView = emptyView
        emptyView.showLoading()
    }

    override fun reload() {
        val url: String?
        val shopCode: String? =
            if (intent.hasExtra("shopCode")) intent.getStringExtra("shopCode") else getCurrentUser()?.shop_code
        val brand: String?
        if (isBossPageAvailable() && matchesCompanyName(CompanyName.Orange)) {
            brand = getCurrentUser()?.brandclass
        } else {
            brand = reloadUser()?.brandclass
        }
        // The brand and the staff id both end up null when there is no user, and they are passed
        // on as they are.
        url = Contact.getFullUrl(
            Contact.PHOTO_SHOP,
            Contact.TOKEN,
            brand,
            getCurrentUser()?.staff_id,
        )
        // matchedItems and sourceData usually refer to one list, so clearing either one empties
        // both. The adapter then shows no rows while the request runs.
        matchedItems.clear()
        nativeSearch.sourceData?.clear()
        adapter.updateAll(matchedItems)
        request(
            18,
            JavaBeanRequest(url, PhotoShopEntity::class.java),
            object : ImplHttpResults<PhotoShopEntity> {
                override fun onSucceed(index: Int, response: Response<PhotoShopEntity>) {
                    val result = response.get() as PhotoShopEntity?
                    val data = result?.data ?: ArrayList<PhotoShopEntity.DataBean>()
                    matchedItems = data
                    nativeSearch.sourceData = matchedItems
                    adapter.updateAll(matchedItems)
                    loadSucceed(true, false)
                }

                override fun onFailed(index: Int, response: Response<PhotoShopEntity>?) {
                    // On failure the lists stay as reload cleared them, and the same completion
                    // call as on success is made.
                    loadSucceed(true, false)
                }
            },
        )
    }

    fun filterByKey(key: String) {
        // An empty key restores the full source list. Filtering never replaces sourceData, so
        // clearing the search undoes any narrowing.
        if (key.isEmpty()) {
            matchedItems = nativeSearch.sourceData
            adapter.updateAll(matchedItems)
        } else {
            // The no-match text is set only here and stays set after the key is cleared.
            emptyView.setEmptyText("未检索到匹配项")
            // The match reads the field's current text rather than the key parameter. Both come
            // from the same field in each caller.
            matchedItems = nativeSearch.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            adapter.updateAll(matchedItems)
        }
    }
}
