/*
 * Lets the user pick customer sources from a list fetched from the CRM server and filtered locally
 * by cus_name. reload sends the user's shop code, staff id and token and keeps the returned list
 * as both the displayed items and the search source. Search box edits and taps on its left icon
 * run filterByKey, which restores the full list on an empty key or shows only matching entries.
 * The adapter marks the first selected entry with a check icon and highlight.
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
import com.evsarel.crmsys.entitys.CustomerSourceEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response
import java.util.ArrayList

class CustomerSourceActivity :
    BaseChooseListActivity<CustomerSourceEntity.DataBean>() {
    override fun reload() {
        var url = Contact.getFullUrl("__CRM__/index/App/getSource")
        // After a success matchedItems and sourceSearch.sourceData point to one list, so clearing
        // it here empties both and blanks the adapter before the new request.
        matchedItems.clear()
        sourceSearch.sourceData?.clear()
        getAdapter()?.updateAll(matchedItems)
        val request = JavaBeanRequest(url, CustomerSourceEntity::class.java)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)

        // This request is issued with the what code 18, which the callbacks receive as
        // requestWhat.
        request(18, request, object : ImplHttpResults<CustomerSourceEntity> {
            override fun onFailed(requestWhat: Int, response: Response<CustomerSourceEntity>) {
                // A failure still ends loading, leaving the list empty because it was cleared
                // above.
                loadSucceed(true, false)
            }

            override fun onSucceed(requestWhat: Int, response: Response<CustomerSourceEntity>) {
                matchedItems =
                    response.get()?.data ?: arrayListOf()
                // The search keeps the full loaded list so that clearing the box can bring every
                // entry back.
                sourceSearch.sourceData = matchedItems
                getAdapter()?.updateAll(matchedItems)
                loadSucceed(true, false)
            }

        })
    }

    private val sourceAdapter = object : QuickAdapter<CustomerSourceEntity.DataBean>(
        R.layout.erpsys_listitem_customer,
        null
    ) {
        override fun convert(helper: BaseViewHolder, item: CustomerSourceEntity.DataBean) {

            val nameView = helper.getView<TextView>(R.id.item_customer_name)
            nameView.text = item.cus_name

            // Nothing selected: only the name is written, and the icon and background stay as they
            // were.
            if (selectedItems.isNullOrEmpty()) {
                return
            }
            // Mark the first selected item with a check icon and highlight
            if (item == selectedItems?.get(0)) {
                var drawable = resources.getDrawable(R.drawable.ic_large_dialog_correct)
                // Both bounds come from minimumWidth, so the icon is drawn square.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                nameView.setCompoundDrawables(null, null, drawable, null)
                nameView.setBackgroundColor(resources.getColor(R.color.activated))
            } else {
                nameView.background = null
                nameView.setCompoundDrawables(null, null, null, null)
            }
        }
    }
    private val sourceSearch = object : NativeSearch<CustomerSourceEntity.DataBean>() {
        override fun match(key: String): MutableList<CustomerSourceEntity.DataBean> {
            // Keeps source order and returns an empty list when sourceData is null or no entry
            // matches.
            val result = ArrayList<CustomerSourceEntity.DataBean>()
            sourceData?.forEach {
                if (matchItem(key, it)) {
                    result.add(it)
                }
            }
            return result
        }

        override fun matchItem(
            key: String,
            t: CustomerSourceEntity.DataBean
        ): Boolean {
            // Entries are compared by cus_name through the shared isMatch helper.
            return isMatch(key, t.cus_name)
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title comes from the intent's title extra when present, otherwise a fixed default.
        title = intent.getStringExtra("title") ?: "客户来源"

        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).also {
            it.visibility = View.VISIBLE
            it.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
                override fun onTextChanged(s: Editable) {
                    filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())


                }
            })
        }
        sourceAdapter.setEmptyView(emptyView)
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object :
            OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())

            }
        })
        setupItemClick()
        sourceAdapter.setEmptyView(emptyView)

        // Loading state stays until reload's callbacks call loadSucceed.
        emptyView.showLoading()

    }

    override fun getAdapter(): QuickAdapter<CustomerSourceEntity.DataBean> {
        return sourceAdapter
    }


    fun getSourceSearch(): NativeSearch<CustomerSourceEntity.DataBean> {
        return sourceSearch
    }

    fun filterByKey(key: String) {
        // An empty key puts the complete loaded list back on screen.
        if (key.length == 0) {
            matchedItems = sourceSearch.sourceData
            sourceAdapter.updateAll(matchedItems)

        } else {

            // Swaps the empty view's text to a no-match message, so an empty result reads as no
            // match rather than no data.
            emptyView.setEmptyText("未检索到匹配项")

            // Reads the search box text directly, which is the same text the callers above pass as
            // key.
            matchedItems = sourceSearch.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            sourceAdapter.updateAll(matchedItems)

        }
    }

}
