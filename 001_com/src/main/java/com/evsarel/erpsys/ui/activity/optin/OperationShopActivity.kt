/*
 * Shows a searchable single-choice list of the shops the current user can operate on. reload asks
 * OperationShop to load the shops, and on success keeps them both as the search source and as the
 * displayed list. filterByKey narrows that list by shop_name. When the selection is committed and
 * the screen has its default title, the chosen entry is stored as the current user and a
 * "changeShop" event is posted on the default EventBus.
 */
package com.evsarel.erpsys.ui.activity.optin

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.utils.isMatch
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.UserEntity
import com.evsarel.erpsys.presenter.OperationShop
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.updateUser
import kotlinx.android.synthetic.main.activity_base_choose_list.*
import org.greenrobot.eventbus.EventBus

class OperationShopActivity: BaseChooseListActivity<UserEntity>() {

    /**
     * Uses the same local filtering as the order-type screen, but on shop_name. It returns a new
     * list in source order, or an empty list if sourceData is null.
     */
    val ns = object : NativeSearch<UserEntity>() {
        override fun match(key: String): List<UserEntity> {
            val list = ArrayList<UserEntity>()
            sourceData?.forEach {
                if (matchItem(key, it)) {
                    list.add(it)
                }
            }
            return list
        }

        override fun matchItem(key: String, t: UserEntity): Boolean {
            return key.isMatch(t.shop_name)
        }
    }

    private val adapter = object : QuickAdapter<UserEntity>(R.layout.list_item_new_order_type, null) {
        override fun convert(helper: BaseViewHolder, item: UserEntity) {

            val tv = helper.getView<TextView>(R.id.list_item_tv)

            tv.text = item.shop_name

            // Only selectedItems[0] gets the check icon and tint. With no selection, the row's
            // decoration is left as it is.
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

    override fun getAdapter(): QuickAdapter<UserEntity> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A "title" extra replaces the default title. commitSelection compares against that
        // default, so any other title skips the user update.
        if (intent != null && intent.hasExtra("title"))
            title = intent.getStringExtra("title")
        else
            title = "操作店"

        nsac_search.visibility = View.VISIBLE
        nsac_search.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterByKey(nsac_search.text.toString())
            }
        })

        adapter.emptyView = emptyView
        nsac_search.setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(nsac_search.text.toString())
            }
        })

        // The adapter is attached to the RecyclerView here, and getAdapter also returns it.
        recycler_view.adapter = adapter

        setupItemClick()
    }

    override fun reload() {
        val url = Contact.getFullUrl(Contact.CAN_EXECUTE_SHOP, Contact.TOKEN, getCurrentUser()?.staff_id)

        matchedItems.clear()
        ns.sourceData?.clear()
        adapter.updateAll(matchedItems)

        // The success callback receives the full shop list and makes it both the source and the
        // displayed list. The failure callback shows the load-failure state.
        OperationShop.get().loadShops(this, {alldat ->
            matchedItems = alldat

            ns.sourceData = matchedItems
            adapter.updateAll(matchedItems)
            loadSucceed(true, false)

        }, {
            showLoadFailure(true)

        })

    }

    fun filterByKey(key: String) {
        if (key.isEmpty()) {
            // An empty key restores the full list, using the same instance as sourceData.
            matchedItems = ns.sourceData
            adapter.updateAll(matchedItems)
        } else {
            // For a non-empty key, the empty view gets a no-match message and matchedItems becomes
            // the filtered copy. For example, a source of [X, Y] where only Y matches shows [Y].
            emptyView.setEmptyText("未检索到匹配项")

            matchedItems = ns.match(nsac_search.text.toString())
            adapter.updateAll(matchedItems)
        }
    }

    /**
     * The base class handles the selection first. After that, the first selected UserEntity is
     * taken.
     */
    override fun commitSelection() {
        super.commitSelection()
        val user = selectedItems[0]

        // Only under the default title is the selected entry saved through updateUser and
        // "changeShop" broadcast, so subscribers can react to the shop switch.
        if (title.equals("操作店")) {
            updateUser(user)
            EventBus.getDefault().post("changeShop")
        }

    }

}
