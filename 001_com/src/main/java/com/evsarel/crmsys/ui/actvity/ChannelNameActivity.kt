/*
 * Shows a selectable list of source channels fetched from the CRM getChannel endpoint and lets the
 * user narrow it by typing. reload clears the list, sends the user's shop, staff and token, and on
 * success stores the returned channels as the matched items and as the search source. Typing in
 * the search box, or tapping its left icon, calls filterByKey. filterByKey either restores the
 * whole source or asks ns for matches, then pushes the result to adapter, which highlights the
 * first selected item.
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
import com.evsarel.crmsys.entitys.ChannelNameEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response

class ChannelNameActivity : BaseChooseListActivity<ChannelNameEntity.DataBean>(){


    /**
     * Empties both the shown list and the search source first, so rows from an earlier load are
     * gone while the request runs and after it fails.
     */
    override fun reload() {
        val url = Contact.getFullUrl("__CRM__/index/App/getChannel")
        getMatchedItems().clear()
        ns.sourceData?.clear()
        adapter?.updateAll(getMatchedItems())
        val request = JavaBeanRequest(url, ChannelNameEntity::class.java)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        request(18, request, object : ImplHttpResults<ChannelNameEntity> {
            override fun onFailed(action: Int, response: Response<ChannelNameEntity>?) {
                loadSucceed(true, false)
            }

            override fun onSucceed(action: Int, response: Response<ChannelNameEntity>) {
                // A null body or null data becomes an empty list, so setMatchedItems never
                // receives null here.
                val model = response.get() as ChannelNameEntity?
                setMatchedItems(model?.data ?: arrayListOf())
                // The search source is taken from the list just stored, so later filters search
                // the full loaded set rather than an earlier filter result.
                ns.sourceData = getMatchedItems()
                adapter?.updateAll(getMatchedItems())
                loadSucceed(true, false)
            }
        })
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title")
        setTitle(title ?: "来源渠道")
        // The search box is made visible here, and both of its listeners below rerun filterByKey
        // with its current text.
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).visibility = View.VISIBLE
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        adapter.emptyView = emptyView;
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        setupItemClick()
        adapter.emptyView = emptyView;
        emptyView.showLoading()
    }

    //按拼音匹配渠道名称
    private val ns = object : NativeSearch<ChannelNameEntity.DataBean>() {
        override fun matchItem(key: String, t: ChannelNameEntity.DataBean): Boolean {
            return isMatch(key, t.channel_name)
        }

        // Reads sourceData at call time, so a null source yields an empty list, and matches keep
        // source order: with channels A, B and C where only B and C match, the result is [B, C].
        override fun match(key: String): MutableList<ChannelNameEntity.DataBean> {
            val result = mutableListOf<ChannelNameEntity.DataBean>()
            getNs().sourceData?.forEach {
                if (matchItem(key, it)) result.add(it)
            }
            return result
        }
    }

    fun getNs(): NativeSearch<ChannelNameEntity.DataBean> {
        return this.ns
    }

    /**
     * An empty key restores the full source; any other key first sets the no-match text, then
     * filters using the search box's current text.
     */
    fun filterByKey(key: String) {
        if (key.length == 0) {
            setMatchedItems(ns.sourceData)
            adapter.updateAll(getMatchedItems())
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            setMatchedItems(ns.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString()))
            adapter.updateAll(getMatchedItems())
        }
    }

    //适配器
    private val adapter: QuickAdapter<ChannelNameEntity.DataBean> = object : QuickAdapter<ChannelNameEntity.DataBean>(R.layout.item_option,null) {
        override fun convert(helper: BaseViewHolder, item: ChannelNameEntity.DataBean) {
            val name = helper.getView<TextView>(R.id.tv_name)
            name.text = item.channel_name
            // Only the first selected item gets the check icon and highlight, found by equals;
            // every other row has both cleared.
            if (getSelectedItems()?.isNotEmpty() == true) {
                if (item == getSelectedItems()?.get(0)) {
                    val drawable = resources.getDrawable(R.drawable.icon_right)
                    // The minimum width is used for both sides, so the icon is drawn square.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                    name.setCompoundDrawables(null, null, drawable, null)
                    name.setBackgroundColor(resources.getColor(R.color.background_select))
                } else {
                    name.background = null
                    name.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    override fun getAdapter(): QuickAdapter<ChannelNameEntity.DataBean>? {
        return adapter
    }
}
