/*
 * Lets the user pick an order source from a server-fetched list, with a local text filter.
 * reload() clears the shown list and search data, then fetches sources for the current user's
 * shop. It stores the result both as matchedItems and as the search object's sourceData.
 * filterSources either restores that full list or replaces matchedItems with the entries whose
 * source text matches the search field. The adapter always displays matchedItems. It marks the row
 * equal to the first selected item with a check icon and a green background.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.isMatch
import com.evsarel.crmsys.entitys.OrderSourceEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response

class OrderSourceActivity :
        BaseChooseListActivity<OrderSourceEntity.DataBean>()
{

    /**
     * The adapter starts with no data; rows arrive only through updateAll in reload or
     * filterSources.
     */
    private val adapter = object : QuickAdapter<OrderSourceEntity.DataBean>(R.layout.item_simple_product, null) {
        override fun convert(helper: BaseViewHolder, item: OrderSourceEntity.DataBean) {
            val tvContent = helper.getView<TextView>(R.id.tv_name)

            tvContent.text = item.source

            // Only restyle rows once there is a selection; the first selected item is highlighted
            if (!selectedItems?.isEmpty()!!) {
                // Comparison uses the bean's equals, and only the first selected item is ever
                // highlighted.
                if (item == selectedItems?.get(0)) {
                    val drawableRight = resources.getDrawable(R.drawable.ic_done_white_36dp)
                    // setCompoundDrawables draws with the drawable's current bounds, so they must
                    // be set first. Here both sides use minimumWidth, giving a square icon.
                    drawableRight.setBounds(
                            0, 0, drawableRight.minimumWidth,
                            drawableRight.minimumWidth
                    )

                    tvContent.setCompoundDrawables(
                            null, null, drawableRight, null
                    )

                    tvContent.setBackgroundColor(resources.getColor(R.color.md_light_green_400))

                } else {
                    // Recycled rows may still carry the highlight, so non-selected rows clear both
                    // the background and the icon.
                    tvContent.background = null
                    tvContent.setCompoundDrawables(
                            null, null, null, null
                    )
                }
            }
        }
    }

    override fun getAdapter(): QuickAdapter<OrderSourceEntity.DataBean>? {
        return adapter
    }

    override fun reload() {
        val url = Contact.getFullUrl("__CRM__/index/App/orderSource")

        // After an earlier load, matchedItems and sourceData are the same list. The old entries
        // are cleared and the empty list is shown while the request runs.
        matchedItems.clear()
        sourceSearch.sourceData?.clear()
        getAdapter()?.updateAll(matchedItems)

        val request = JavaBeanRequest(url, OrderSourceEntity::class.java).apply {
            add("shop_code", com.evsarel.getUser()?.shop_code)
            add("staff_id", com.evsarel.getUser()?.staff_id)
            add("token", com.evsarel.getUser()?.token)
        }

        request(18, request, object : ImplHttpResults<OrderSourceEntity> {
            override fun onFailed(what: Int, response: Response<OrderSourceEntity>?) {
                // A failed request only ends the loading state, so the list stays empty.
                loadSucceed(true, false)
            }

            override fun onSucceed(what: Int, response: Response<OrderSourceEntity>) {
                val baseEntity = response.get() as OrderSourceEntity?
                var data = baseEntity?.data
                // A missing data field becomes an empty list, so the adapter and the search always
                // receive a non-null list.
                if (data == null) {
                    data = ArrayList()
                }
                matchedItems = data
                // searchClass returns sourceSearch, so this sets the data that match() scans.
                searchClass.sourceData = matchedItems
                getAdapter()?.updateAll(matchedItems)
                loadSucceed(true, false)
            }
        })
    }

    val searchClass: NativeSearch<OrderSourceEntity.DataBean>
        get() = sourceSearch

    private val sourceSearch = object : NativeSearch<OrderSourceEntity.DataBean>() {
        // This builds a new list of the sourceData entries that pass matchItem, keeping their
        // order. The result is empty when sourceData is null.
        override fun match(key: String): List<OrderSourceEntity.DataBean> {
            val list = ArrayList<OrderSourceEntity.DataBean>()
            if (sourceData != null) {
                for (customer in sourceData!!) {
                    if (matchItem(key, customer)) {
                        list.add(customer)
                    }
                }
            }
            return list
        }

        override fun matchItem(key: String, t: OrderSourceEntity.DataBean): Boolean {
            return isMatch(key, t.source)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title") ?: "订单来源"

        // The search field is made visible here; every filtering path reads its current text.
        val ss = findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search) as AutoCompleteTextView
        ss.visibility = View.VISIBLE

        // Each text change re-filters immediately. Tapping the left drawable runs the same filter
        // again.
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterSources(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })

        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterSources(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })

        setupItemClick()

        // The empty view shows a loading state until reload delivers data or fails.
        adapter.emptyView = emptyView
        emptyView.showLoading()
    }



    /**
     * With an empty key, matchedItems becomes the sourceData list itself rather than a copy.
     */
    fun filterSources(key: String) {
        if (key.isEmpty()) {
            matchedItems = sourceSearch.sourceData
            adapter.updateAll(matchedItems)
        } else {
            // The "no match" text is set only once a non-empty key has been typed.
            emptyView.setEmptyText("未检索到匹配项")
            // This filters on the field's current text, not on key. The two are the same when
            // called from the listeners in onCreate.
            val result = sourceSearch.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            // Copying the result keeps later changes to matchedItems from touching the search
            // data; for example, key "we" might leave 2 of 5 sources.
            matchedItems = result.toMutableList()
            adapter.updateAll(matchedItems)
        }
    }
}
