/*
 * Shows a list of JSON records passed in through the intent and lets the user pick one. Each row
 * shows, and searches on, the field named by the "key" extra. onCreate converts the "data" extra
 * into JSONobj rows and turns off paging, refresh and retry. It then loads the rows into the
 * matched items, the search source and the adapter, all before the base class's onCreate runs.
 * Typing in the search box and tapping its left icon both go through search. An empty query
 * restores the full list; otherwise the list is narrowed to the search matches.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.FastJsonUtils
import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText

class JSONObjectActivity : BaseChooseListActivity<JSONobj>() {

    // Falls back to pinyin matching on the field named by the "key" extra
    override fun matchKey(key: String, t: JSONobj): Boolean {
        return super.matchKey(key, t) || isMatch(key, t.getString(this.intent.getStringExtra("key")))
    }

    /**
     * Left as a no-op because the rows come only from the intent, so there is nothing to fetch
     * again.
     */
    override fun reload() {
    }

    private val adapter = object : QuickAdapter<JSONobj>(R.layout.item_base_text_checkable, null) {
        override fun convert(helper: BaseViewHolder, item: JSONobj) {
            val view = helper.getView<TextView>(R.id.text)
            view.text = item.getString(intent.getStringExtra("key"))

            if (selectedItems.isNotEmpty()) {
                // Only the first selected item is marked, so at most one row carries the check
                // icon and highlight.
                if (item == this@JSONObjectActivity.selectedItems?.get(0)) {
                    val drawable = resources.getDrawable(R.drawable.item_choose)
                    // Both the width and the height come from minimumWidth, so the icon is drawn
                    // as a square.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                    view.setCompoundDrawables(null, null, drawable, null)
                    view.setBackgroundColor(resources.getColor(R.color.colorChecked))
                } else {
                    // Rows reuse recycled views, so a row that is not selected has its highlight
                    // and icon cleared here.
                    view.background = null
                    view.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    override fun getAdapter(): QuickAdapter<JSONobj> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.hasExtra("data")) {
            // The extra is turned into JSON text and parsed back, which turns any serializable
            // collection the caller sent into a list of JSONobj.
            val list = FastJsonUtils.toList(JSON.toJSONString(intent.getSerializableExtra("data")), JSONobj::class.java)

            this.setLoadMoreEnabled(false)
            this.setRefreshEnabled(false)
            this.setRetryEnabled(false)
            this.setMatchedItems(list)
            search.sourceData = list
            this.adapter.updateAll(list)
        }

        super.onCreate(savedInstanceState)
        // If the caller gives no title, the screen uses the default "选择".
        this.title = this.intent.getStringExtra("title") ?: "选择"
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).visibility = View.VISIBLE

        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(editable: Editable) {
                search(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                search(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        this.setupItemClick()

        adapter.setEmptyView(emptyView)
        emptyView.showEmpty()
    }

    fun search(key: String) {
        if (key.isEmpty()) {
            // When the query is empty, the list goes back to the full source data, or to an empty
            // list if there is no source.
            setMatchedItems(search.sourceData ?: ArrayList<JSONobj>())
            this.adapter.updateAll(getMatchedItems())
        } else {
            // The empty view's message changes to "no matches" only once a real query has been
            // entered.
            emptyView.setEmptyText("未检索到匹配项")
            // The match uses the search box's current text, which is the same text both callers
            // pass in as key.
            val list = search.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            this.setMatchedItems(list)
            this.adapter.updateAll(getMatchedItems())
        }
    }

}
