/*
 * Shows a searchable single-choice list of customer intentions that it loads from the server for
 * one shop, on top of BaseChooseListActivity. reload clears the displayed list and the search
 * source and sends the request. A successful response supplies one list that becomes both
 * matchedItems and ns.sourceData, and the adapter is then refreshed. Edits in the search field and
 * taps on its left icon go to filterData. filterData shows either the full source list or the
 * items whose intention_name ns matches. The row equal to the first item in selectedItems is
 * marked with an icon and a background.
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
import com.evsarel.erpsys.entity.CustomerIntentionEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class CustomerIntentionActivity : BaseChooseListActivity<CustomerIntentionEntity.DataBean>() {
    /**
     * Row adapter: each row puts intention_name into the consumptionName TextView and highlights
     * the row that equals the first selected item.
     */
    private val adapter: QuickAdapter<CustomerIntentionEntity.DataBean> =
        object : QuickAdapter<CustomerIntentionEntity.DataBean>(
            R.layout.widget_list_consumption_type_item,
            null
        ) {
            override fun convert(
                helper: BaseViewHolder,
                item: CustomerIntentionEntity.DataBean
            ) {
                val groupName = helper.getView<TextView>(R.id.consumptionName)

                groupName.text = item.intention_name

                // Mark the currently selected item; nothing changes while the selection is empty
                if (selectedItems?.isNotEmpty()!!) {
                    // Just the first selected item is checked, using equals; the row that matches
                    // gets the circle icon on the right and the line background colour.
                    if (item == selectedItems?.get(0)) {
                        val drawable =
                            resources.getDrawable(R.drawable.ic_select_cir)
                        // minimumWidth is used for both width and height, so the icon is square; a
                        // minimum width of 40 gives bounds 0, 0, 40, 40. setCompoundDrawables
                        // needs these bounds set beforehand.
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumWidth
                        )
                        groupName.setCompoundDrawables(null, null, drawable, null)
                        groupName.setBackgroundColor(resources.getColor(R.color.colorLineBg))
                    } else {
                        // Rows are recycled, so a row that is not selected drops any icon and
                        // background it kept from a previous item.
                        groupName.background = null
                        groupName.setCompoundDrawables(null, null, null, null)
                    }
                }
            }
        }

    /**
     * In-memory search over sourceData, which is filled from the server response in reload.
     */
    val ns: NativeSearch<CustomerIntentionEntity.DataBean> = object :
        NativeSearch<CustomerIntentionEntity.DataBean>() {
        // Returns a fresh list of the source items that matchItem accepts, in their original
        // order; if sourceData is null the result is empty rather than null.
        override fun match(key: String): List<CustomerIntentionEntity.DataBean>? {
            val temp: MutableList<CustomerIntentionEntity.DataBean> = java.util.ArrayList()
            if (sourceData != null) {
                for (item in sourceData!!) {
                    if (matchItem(key, item)) {
                        temp.add(item)
                    }
                }
            }
            return temp
        }

        override fun matchItem(key: String, t: CustomerIntentionEntity.DataBean): Boolean {
            return isMatch(key, t.intention_name)
        }
    }

    override fun reload() {
        // A shopCode passed in the intent wins; without it the current user's shop code is used,
        // or null if no user is available.
        val shopCode = if (intent.hasExtra("shopCode")) {
            intent.getStringExtra("shopCode")
        } else {
            val currentUser = getCurrentUser()
            currentUser?.shop_code
        }
        // Unlike the consumption-type list, this URL carries only the token and the shop code.
        val customerIntention = Contact.getFullUrl(
            Contact.CUSTOMER_INTENTION,
            Contact.TOKEN,
            shopCode
        )

        // Once a filter has run, matchedItems and ns.sourceData are different lists, so each is
        // cleared and the adapter is emptied until the response comes back.
        matchedItems.clear()

        if (ns.sourceData != null) {
            ns.sourceData!!.clear()
        }

        adapter.updateAll(matchedItems)

        request(
            18,
            JavaBeanRequest(
                customerIntention,
                CustomerIntentionEntity::class.java
            ),
            object : ImplHttpResults<CustomerIntentionEntity> {
                // A failed request leaves the cleared list in place; success and failure both end
                // with loadSucceed(true, false).
                override fun onFailed(what: Int, response: Response<CustomerIntentionEntity>) {
                    loadSucceed(true, false)
                }

                override fun onSucceed(what: Int, response: Response<CustomerIntentionEntity>) {
                    // If the body or its data is null, an empty list is used. That one list
                    // instance serves as the search source as well, so the two stay linked until a
                    // filter replaces matchedItems.
                    val customerIntentionEntity = response.get() as CustomerIntentionEntity?
                    matchedItems = customerIntentionEntity?.data ?: ArrayList()

                    ns.sourceData = matchedItems

                    adapter.updateAll(matchedItems)

                    loadSucceed(true, false)
                }
            }
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "客户意向"

        // Shows the search field; changing its text or tapping its left icon filters using
        // whatever the field currently holds.
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).visibility = View.VISIBLE

        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object :
                OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterData(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })

        adapter.emptyView = emptyView

        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(
            object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
                override fun onLeftDrawableClick() {
                    filterData(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
                }
            }
        )
        setupItemClick()
        adapter.emptyView = emptyView
        // Starts the empty view in its loading state; the request callbacks later call
        // loadSucceed.
        emptyView.showLoading()
    }

    fun filterData(key: String) {
        // With an empty key the full source list comes back, for example when the search text is
        // cleared.
        if (key.isEmpty()) {
            matchedItems = ns.sourceData
            adapter.updateAll(matchedItems)
        } else {
            // The no-match message is set first, so it appears if the filtered list is empty.
            emptyView.setEmptyText("未检索到匹配项")

            val search = ns
            // Uses the field's current text for matching, identical to the key that both callers
            // supply.
            matchedItems = search.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            adapter.updateAll(matchedItems)
        }
    }

    /**
     * Supplies this adapter to the base class.
     */
    override fun getAdapter(): QuickAdapter<CustomerIntentionEntity.DataBean> {
        return adapter
    }
}
