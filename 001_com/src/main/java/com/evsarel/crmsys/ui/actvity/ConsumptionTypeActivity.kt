/*
 * Loads the consumption types for the current user from the CRM endpoint, shows them in a
 * selectable list, and posts the chosen entry over EventBus before closing. reload() fetches the
 * data and stores it both as matchedItems and as search3.sourceData. The search box then calls
 * filterItems, which either restores that full list or narrows it through search3. itemAdapter
 * renders whatever matchedItems holds and marks the first selected item. commitSelection sends the
 * result and closes, so receivers must already be registered on EventBus.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import android.text.Editable
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.isMatch
import com.evsarel.crmsys.entitys.ConsumptionTypeEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_choose_list.*
import org.greenrobot.eventbus.EventBus
import android.widget.TextView

class ConsumptionTypeActivity : BaseChooseListActivity<ConsumptionTypeEntity.DataBean>() {
    /**
     * Clears the shown list and the search source before requesting, so the old entries disappear
     * while the request runs. Success and failure both end with the same loadSucceed call.
     */
    override fun reload() {
        val url = Contact.getFullUrl("__CRM__/index/App/getConsumptionType")
        matchedItems.clear()
        search3.sourceData?.clear()
        getAdapter()?.updateAll(matchedItems)
        // Every parameter comes from getUser(), so each is passed as null when there is no user.
        val request = JavaBeanRequest(url, ConsumptionTypeEntity::class.java).apply {
            add("shop_code", com.evsarel.getUser()?.shop_code)
            add("token", com.evsarel.getUser()?.token)
            add("staff_id", com.evsarel.getUser()?.staff_id)
            add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
        }
        request(request, object : ImplHttpResults<ConsumptionTypeEntity> {
            override fun onSucceed(what: Int, response: Response<ConsumptionTypeEntity>) {
                // A missing body or missing data becomes an empty list. matchedItems and
                // search3.sourceData then hold the same list object.
                matchedItems = response.get()?.data ?: arrayListOf()
                search3.sourceData = matchedItems
                getAdapter()?.updateAll(matchedItems)
                loadSucceed(true, false)
            }

            override fun onFailed(what: Int, response: Response<ConsumptionTypeEntity>?) {
                loadSucceed(true, false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the default label when the caller sends no "title" extra.
        title = intent.getStringExtra("title") ?: "消费类型"
        nsac_search.visibility = View.VISIBLE
        // Typing and tapping the left drawable both re-run the filter with the box's current text.
        nsac_search.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterItems(this@ConsumptionTypeActivity.nsac_search.text.toString())
            }
        })
        itemAdapter.emptyView = emptyView
        nsac_search.setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterItems(this@ConsumptionTypeActivity.nsac_search.text.toString())
            }
        })
        setupItemClick()
        itemAdapter.emptyView = emptyView
        // Shows the loading state until reload's callbacks report back.
        emptyView.showLoading()
    }

    /**
     * Searches locally over the last loaded list, comparing the key with consumption_name through
     * isMatch.
     */
    private val search3: NativeSearch<ConsumptionTypeEntity.DataBean> = object : NativeSearch<ConsumptionTypeEntity.DataBean>() {
        override fun matchItem(key: String, item: ConsumptionTypeEntity.DataBean): Boolean {
            return isMatch(key, item.consumption_name)
        }

        // Returns a new list in source order. The result is empty if nothing has loaded yet.
        override fun match(key: String): MutableList<ConsumptionTypeEntity.DataBean> {
            return mutableListOf<ConsumptionTypeEntity.DataBean>().apply {
                sourceData?.forEach {
                    if (matchItem(key, it)) {
                        add(it)
                    }
                }
            }
        }

    }

    /**
     * In multiple mode the whole selection is posted twice: once bare and once wrapped with this
     * activity's intent, so subscribers can tell which request it answers. Single mode posts only
     * the first item.
     */
    override fun commitSelection() {
        if (getMultiple()) {
            EventBus.getDefault().post(selectedItems)
            EventBus.getDefault().post(EventMsgWrapper<Any>().apply {
                msgType = selectedItems as Any
                requestIntent = intent
            })
        } else {
            // With nothing selected it returns early, so nothing is posted and the screen stays
            // open.
            if (selectedItems.isEmpty()) return
            EventBus.getDefault().post(selectedItems[0])
            EventBus.getDefault().post(EventMsgWrapper<Any>().apply {
                msgType = selectedItems[0] as Any
                requestIntent = intent
            })
        }
        onBackPressed()
    }

    fun getSearch3(): NativeSearch<ConsumptionTypeEntity.DataBean> {
        return search3
    }

    /**
     * An empty key restores the full loaded list. Any other key sets the "no match" text and shows
     * only the items matching the search box's text.
     */
    fun filterItems(key: String) {
        if (key.isEmpty()) {
            matchedItems = search3.sourceData
            itemAdapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            matchedItems = search3.match(nsac_search.text.toString())
            itemAdapter.updateAll(matchedItems)
        }
    }


    /**
     * When a selection exists, only the row equal to the first selected item gets the check
     * drawable and the gray background. For example, with selection [A] and rows A and B, B is
     * cleared.
     */
    private val itemAdapter: QuickAdapter<ConsumptionTypeEntity.DataBean> = object : QuickAdapter<ConsumptionTypeEntity.DataBean>(R.layout.list_selected_item, null) {
        override fun convert(helper: BaseViewHolder, item: ConsumptionTypeEntity.DataBean) {
            val textView = helper.getView<TextView>(R.id.tv_item)
            textView.text = item.consumption_name

            if (!selectedItems.isNullOrEmpty()) {
                if (item == getSelectedItems()?.get(0)) {
                    val drawable = resources.getDrawable(R.drawable.choose_list_item_selected)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)//设置边界
                    textView.setCompoundDrawables(null, null, drawable, null)
                    textView.setBackgroundColor(this@ConsumptionTypeActivity.resources.getColor(R.color.light_gray))
                } else {
                    textView.background = null
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }

        }
    }

    /**
     * Hands the base class the same adapter that reload and filterItems update.
     */
    override fun getAdapter(): QuickAdapter<ConsumptionTypeEntity.DataBean> {
        return itemAdapter
    }
}
