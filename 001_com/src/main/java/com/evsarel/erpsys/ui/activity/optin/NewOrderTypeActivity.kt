/*
 * Shows a searchable single-choice list of new-order types for a shop. onCreate wires up the
 * search box and shows the loading state. reload fetches the types over HTTP and stores them both
 * as the search source (ns.sourceData) and as the displayed list (matchedItems). Typing, or
 * tapping the search icon, calls filterByKey, which either restores the full source list or shows
 * only the entries whose ordertype matches. The adapter marks the first selected item with a check
 * icon and a tinted background.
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
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.NewOrderTypeEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_base_choose_list.*

class NewOrderTypeActivity : BaseChooseListActivity<NewOrderTypeEntity.DataBean>() {

    // Filters sourceData locally. match returns a new list in source order, and an empty list when
    // sourceData is null.
    val ns = object : NativeSearch<NewOrderTypeEntity.DataBean>() {
        override fun match(key: String): List<NewOrderTypeEntity.DataBean> {
            val list = ArrayList<NewOrderTypeEntity.DataBean>()
            sourceData?.forEach {
                if (matchItem(key, it)) {
                    list.add(it)
                }
            }
            return list
        }

        override fun matchItem(key: String, t: NewOrderTypeEntity.DataBean): Boolean {
            // Only ordertype is compared against the key.
            return key.isMatch(t.ordertype)
        }
    }

    private val adapter = object : QuickAdapter<NewOrderTypeEntity.DataBean>(R.layout.list_item_new_order_type, null) {
        override fun convert(helper: BaseViewHolder, item: NewOrderTypeEntity.DataBean) {

            val tv = helper.getView<TextView>(R.id.list_item_tv)

            tv.text = item.ordertype

            // Only the first element of selectedItems is decorated, and every other row has its
            // icon and background cleared. When nothing is selected, this block is skipped
            // entirely.
            if (selectedItems != null && selectedItems!!.isNotEmpty()) {
                if (item == selectedItems!![0]) {
                    val nav_up = resources.getDrawable(R.drawable.ic_check_blue)
                    nav_up.setBounds(0, 0, nav_up.minimumWidth, nav_up.minimumWidth)
                    tv.setCompoundDrawables(null, null, nav_up, null)
                    tv.setBackgroundColor(resources.getColor(R.color.blue_background))
                } else {
                    tv.background = null
                    tv.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    override fun getAdapter(): QuickAdapter<NewOrderTypeEntity.DataBean> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "新单类型"

        nsac_search.visibility = View.VISIBLE
        // Text changes and taps on the left icon both refilter using the box's current text.
        nsac_search.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterByKey(nsac_search.text.toString())
            }
        })
        nsac_search.setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(nsac_search.text.toString())
            }
        })

        setupItemClick()

        // The empty view stays in the loading state until a reload callback calls loadSucceed.
        adapter.emptyView = emptyView
        emptyView.showLoading()
    }


    override fun reload() {

        // A "shopCode" extra takes precedence over the logged-in user's shop_code. Either one may
        // be null.
        val shopCode = if (intent.hasExtra("shopCode")) intent.getStringExtra("shopCode") else getCurrentUser()?.shop_code

        val ConsumptionType = intent.getStringExtra("ConsumptionType")
        val url = Contact.getFullUrl(Contact.NEW_ORDER_TYPE, Contact.TOKEN, shopCode, ConsumptionType)

        // Empties the list on screen before the request. After an earlier load, matchedItems and
        // ns.sourceData are the same list, so both clears act on it.
        matchedItems.clear()
        ns.sourceData?.clear()
        adapter.updateAll(matchedItems)
        request(18, JavaBeanRequest(url, NewOrderTypeEntity::class.java), object : ImplHttpResults<NewOrderTypeEntity> {
            override fun onSucceed(what: Int, response: Response<NewOrderTypeEntity>) {
                // A null response body or null data becomes an empty list, so after success both
                // matchedItems and sourceData are non-null.
                matchedItems = (response.get() as NewOrderTypeEntity?)?.data
                        ?: ArrayList()
                ns.sourceData = matchedItems
                adapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }


            // The failure path also calls loadSucceed(true, false), with the list left empty by
            // the clears done before the request.
            override fun onFailed(what: Int, response: Response<NewOrderTypeEntity>?) {
                loadSucceed(true, false)

            }
        })
    }

    // An empty key shows the whole source list again, reusing that same list instance rather than
    // a copy. Otherwise the empty view gets a no-match message and the list becomes the filtered
    // copy. For example, a source of [A, B] where only B matches gives matchedItems = [B].
    fun filterByKey(key: String) {
        if (key.isEmpty()) {
            matchedItems = ns.sourceData
            adapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")

            // The box text is read again here. Both callers pass that same text as key.
            matchedItems = ns.match(nsac_search.text.toString())
            adapter.updateAll(matchedItems)
        }
    }

}
