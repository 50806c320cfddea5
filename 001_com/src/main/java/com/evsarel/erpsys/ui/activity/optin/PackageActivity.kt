/*
 * Shows a searchable single-choice list of packages, each row drawn as the package name followed
 * by its price in green. Rows come either from a "data" intent extra, parsed in onCreate with
 * paging, refresh and retry switched off, or from reload, which fetches packages for a shop code.
 * Both paths point matchedItems and nativeSearch.sourceData at one list. filterByKey then narrows
 * matchedItems from that source as the search text changes or its left icon is tapped, and
 * refreshes the adapter each time.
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
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.isMatch
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.PackageEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.yanzhenjie.nohttp.rest.Response

class PackageActivity : BaseChooseListActivity<PackageEntity.DataBean>() {
    override fun getAdapter() = adapter

    private val adapter: QuickAdapter<PackageEntity.DataBean> =
        object : QuickAdapter<PackageEntity.DataBean>(R.layout.item_string, null) {
            override fun convert(helper: BaseViewHolder, item: PackageEntity.DataBean) {
                val tv = helper.getView<TextView>(R.id.tv_text)
                tv.text = item.package_name
                // For a package named "Basic" priced 99 the row reads "Basic(99)", and only the
                // "(99)" part is colored green.
                tv.append(
                    MyString("(" + item.package_price + ")").setColor(
                        resources.getColor(
                            R.color.green
                        )
                    )
                )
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
     * Filters in memory over the packages already loaded. sourceData is set by onCreate or reload
     * and is never fetched here.
     */
    val nativeSearch: NativeSearch<PackageEntity.DataBean> =
        object : NativeSearch<PackageEntity.DataBean>() {
            override fun match(key: String): List<PackageEntity.DataBean> {
                // A null source yields an empty list, and matches keep their source order.
                val list = ArrayList<PackageEntity.DataBean>()
                if (sourceData != null) {
                    for (bean in sourceData!!) {
                        if (matchItem(key, bean)) list.add(bean)
                    }
                }
                return list
            }

            override fun matchItem(key: String, t: PackageEntity.DataBean): Boolean {
                return isMatch(key, t.package_name)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.hasExtra("data")) {
            // The serializable extra is written to JSON and parsed back, which turns whatever list
            // was passed into DataBean instances.
            val data =
                FastJsonUtils.toList(JSON.toJSONString(intent.getSerializableExtra("data")), PackageEntity.DataBean::class.java)
            // These steps run before super.onCreate, so the list and the disabled flags are
            // already in place when the base setup runs.
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
            setRetryEnabled(false)
            // matchedItems and sourceData share one list object here, as they also do after a
            // successful reload.
            matchedItems = data
            nativeSearch.sourceData = data
            adapter.updateAll(data)
        }
        super.onCreate(savedInstanceState)
        title = "产品包套"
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
        adapter.emptyView = emptyView
        // The loading state is shown even when the rows came from the extra.
        emptyView.showLoading()
        setupItemClick()
    }

    override fun reload() {
        // A "shopCode" extra takes precedence. Without it the current user's shop code is used,
        // and the value is null if there is no user.
        val shopCode: String? =
            if (intent.hasExtra("shopCode")) intent.getStringExtra("shopCode") else getCurrentUser()?.shop_code
        val url = Contact.getFullUrl(Contact.PACKAGE, Contact.TOKEN, shopCode)
        // matchedItems and sourceData usually refer to the same list, so clearing either one
        // empties both. The adapter then shows an empty list while the request is in flight.
        matchedItems.clear()
        nativeSearch.sourceData?.clear()
        adapter.updateAll(matchedItems)
        request(
            18,
            JavaBeanRequest(url, PackageEntity::class.java),
            object : ImplHttpResults<PackageEntity> {
                override fun onSucceed(index: Int, response: Response<PackageEntity>) {
                    // A null body or null data becomes an empty list, so the screen ends with zero
                    // rows instead of failing.
                    val result = response.get() as PackageEntity?
                    val data = result?.data ?: ArrayList<PackageEntity.DataBean>()
                    matchedItems = data
                    nativeSearch.sourceData = matchedItems
                    adapter.updateAll(matchedItems)
                    loadSucceed(true, false)
                }

                override fun onFailed(index: Int, response: Response<PackageEntity>?) {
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
