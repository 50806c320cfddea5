/*
 * Lets the user pick customer intentions from a list fetched from the CRM server and filtered
 * locally by name. reload sends the current user's shop code, token and staff id, then stores the
 * returned list as both the shown items and the search source before refreshing the adapter.
 * Typing in the search box or tapping its left icon runs filterByKey, which either restores the
 * full source list or keeps only entries whose name matches. The adapter highlights the first
 * selected entry, and commitSelection posts the choice on EventBus and closes the screen.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.isMatch
import com.evsarel.crmsys.entitys.IntentionEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class CustomerIntentionActivity : BaseChooseListActivity<IntentionEntity.DataBean>() {
    override fun reload() {
        var url = Contact.getFullUrl("__CRM__/index/App/getIntention")
        // Old results are cleared before the request; after a success matchedItems and the search
        // source are the same list object, so this clearing empties both and the list shows
        // nothing until the response arrives.
        matchedItems.clear()
        intentionSearch.sourceData?.clear()
        getAdapter()?.updateAll(matchedItems)
        val request = JavaBeanRequest(url, IntentionEntity::class.java)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("token", com.evsarel.getUser()?.token)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request(request, object : ImplHttpResults<IntentionEntity> {
            override fun onFailed(requestWhat: Int, response: Response<IntentionEntity>) {
                // Failure reports load completion the same way as success, and the list stays
                // empty because it was cleared above.
                loadSucceed(true, false)
            }

            override fun onSucceed(requestWhat: Int, response: Response<IntentionEntity>) {
                // A missing body or missing data gives a fresh empty list instead of null.
                matchedItems = response.get()?.data ?: ArrayList()
                // Sharing the list with the search lets an empty key in filterByKey restore
                // exactly the loaded entries.
                intentionSearch.sourceData = matchedItems
                getAdapter()?.updateAll(matchedItems)
                loadSucceed(true, false)
            }

        })
    }

    private val intentionAdapter = object : QuickAdapter<IntentionEntity.DataBean>(
        R.layout.erpsys_listitem_customer,
        null
    ) {

        override fun convert(helper: BaseViewHolder, item: IntentionEntity.DataBean) {

            val nameView = helper.getView<TextView>(R.id.item_customer_name)
            nameView.text = item.intention_name

            // With nothing selected, only the name is set and the row's icon and background are
            // left as they were.
            if (selectedItems.isNullOrEmpty()) {
                return
            }
            // Mark the first selected item with a check icon and highlight
            if (item == selectedItems?.get(0)) {
                var drawable = resources.getDrawable(R.drawable.ic_large_dialog_correct)
                // minimumWidth is used for both width and height, so the icon's bounds are square.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                nameView.setCompoundDrawables(null, null, drawable, null)
                nameView.setBackgroundColor(resources.getColor(R.color.activated))
            } else {
                nameView.background = null
                nameView.setCompoundDrawables(null, null, null, null)
            }
        }
    }
    private val intentionSearch = object : NativeSearch<IntentionEntity.DataBean>() {
        // Linear scan that keeps source order; the result is empty when sourceData is null or
        // nothing matches.
        override fun match(key: String): MutableList<IntentionEntity.DataBean> {

            val result = ArrayList<IntentionEntity.DataBean>()

            sourceData?.forEach {
                if (matchItem(key, it)) {
                    result.add(it)
                }
            }

            return result

        }

        override fun matchItem(
            key: String,
            t: IntentionEntity.DataBean
        ): Boolean {
            // Matching is done on intention_name through the shared isMatch helper.
            return isMatch(key, t.intention_name)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A caller may pass a title extra; otherwise a fixed default title is used.
        title = intent.getStringExtra("title") ?: "客户意向"

        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).also {
            it.visibility = View.VISIBLE
            it.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
                override fun onTextChanged(s: Editable) {

                    // Filtering runs on every text change, with the box's current text.
                    filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())


                }
            })
        }
        intentionAdapter.setEmptyView(emptyView)
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object :
            OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())

            }
        })
        setupItemClick()

        intentionAdapter.setEmptyView(emptyView)

        // Shows the loading state, which reload's callbacks end through loadSucceed.
        emptyView.showLoading()

    }

    override fun commitSelection() {
        // In multiple mode the whole selection list is posted, first on its own and then inside a
        // wrapper that carries the launching intent.
        if (getMultiple()) {
            EventBus.getDefault().post(selectedItems)
            EventBus.getDefault().post(EventMsgWrapper<Any>().apply {
                requestIntent = intent
                msgType = selectedItems
            })
        } else {
            // In single mode with nothing chosen, nothing is posted and the screen stays open.
            if (selectedItems.isEmpty()) return
            EventBus.getDefault().post(selectedItems[0])
            EventBus.getDefault().post(EventMsgWrapper<Any>().apply {
                requestIntent = intent
                msgType = selectedItems[0]
            })

        }
        // Closes the screen once the posts are made.
        onBackPressed()
    }

    override fun getAdapter(): QuickAdapter<IntentionEntity.DataBean> {
        return intentionAdapter
    }

    fun getIntentionSearch(): NativeSearch<IntentionEntity.DataBean> {
        return intentionSearch
    }

    fun filterByKey(key: String) {
        // An empty key shows the full loaded list again, for example after the box is cleared.
        if (key.length == 0) {
            matchedItems = intentionSearch.sourceData
            intentionAdapter.updateAll(matchedItems)

        } else {

            emptyView.setEmptyText("未检索到匹配项")

            // The match reads the search box text; the callers in this file pass that same text as
            // key.
            matchedItems = intentionSearch.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            intentionAdapter.updateAll(matchedItems)

        }
    }


}
