/*
 * Shows a single-choice list of channel sources for one shop, with local search over the loaded
 * list. reload takes the shop code from the "shopCode" intent extra, or from the current user when
 * the extra is absent, and builds the request URL from Channel_Sources, TOKEN and that code. On
 * success the data becomes both matchedItems and the search source, which filterByKey restores or
 * narrows through ChannelSourcesNativeSearch. onCreate connects the search field to filterByKey
 * and shows the loading state until a request callback calls loadSucceed.
 */
package com.evsarel.erpsys.ui.activity.optin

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
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.ChannelSourcesEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class ChannelSourcesActivity : BaseChooseListActivity<ChannelSourcesEntity.DataBean>() {

    private val ns: NativeSearch<ChannelSourcesEntity.DataBean> = ChannelSourcesNativeSearch()

    val nativeSearch: NativeSearch<ChannelSourcesEntity.DataBean>
        get() = ns

    override fun reload() {
        val shopCode: String?
        if (intent.hasExtra("shopCode"))
            shopCode = intent.getStringExtra("shopCode")
        else
            shopCode = getCurrentUser()?.shop_code

        val url = Contact.getFullUrl(Contact.Channel_Sources, Contact.TOKEN, shopCode)
        //重置数据
        matchedItems?.clear()
        nativeSearch.sourceData?.clear()
        adapter.updateAll(matchedItems)

        // 18 is passed to request as the request code and reaches the callbacks as what.
        request(18, JavaBeanRequest(url, ChannelSourcesEntity::class.java), object : ImplHttpResults<ChannelSourcesEntity> {
            override fun onFailed(what: Int, response: Response<ChannelSourcesEntity>) {
                // On failure the list stays empty as reset above, and loadSucceed is called just
                // as on success.
                loadSucceed(true,false)
            }

            override fun onSucceed(what: Int, response: Response<ChannelSourcesEntity>) {
                // A null body or data becomes an empty list, so the source and the adapter never
                // get null from this path.
                matchedItems = response.get()?.data
                        ?: ArrayList<ChannelSourcesEntity.DataBean>()

                nativeSearch.sourceData = matchedItems
                adapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "渠道来源"

        val search = findViewById<AutoCompleteTextView>(R.id.nsac_search)
        search.setVisibility(View.VISIBLE)
        val viewById = findViewById(R.id.nsac_search) as NativeSearchAutoCompleteText
        // Every edit filters again with the field's whole current text.
        viewById.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterByKey(viewById.text.toString())
            }
        })

        val nativeSearch = findViewById(R.id.nsac_search) as NativeSearchAutoCompleteText
        // A tap on the left drawable repeats the filter with the current text.
        nativeSearch.setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen{
            override fun onLeftDrawableClick() {
                filterByKey(viewById.text.toString())
            }
        })
        setupItemClick()

        adapter.setEmptyView(emptyView)
        // The loading state stays until a request callback calls loadSucceed.
        emptyView!!.showLoading()
    }

    /**
     * An empty key restores the full source list; otherwise the match uses the text read from the
     * search field, not key.
     */
    fun filterByKey(key: String) {
        if (key.isEmpty()) {
            val result = nativeSearch.sourceData
            matchedItems = result
            adapter.updateAll(matchedItems)
        } else {
            // The no-match text is set only on a non-empty search.
            emptyView!!.setEmptyText("未检索到匹配项")
            val result = nativeSearch.match((findViewById(R.id.nsac_search) as AutoCompleteTextView).text.toString())
            matchedItems = result
            adapter.updateAll(matchedItems)
        }
    }

    override fun getAdapter() = adapter

    private val adapter: QuickAdapter<ChannelSourcesEntity.DataBean> = object : QuickAdapter<ChannelSourcesEntity.DataBean>(R.layout.item_single_choice, null) {
        override fun convert(holder: BaseViewHolder, item:ChannelSourcesEntity.DataBean) {
            val viewById = holder.getView<TextView>(R.id.item_text)
            viewById.text = item.channel_name
            // Only the first selected item gets the check mark and tinted background; other rows
            // are cleared, since recycled views may still show an old mark. With no selection
            // neither branch runs.
            if (selectedItems?.isNotEmpty()!!) {
                if (item == selectedItems?.get(0)) {
                    val drawable = resources.getDrawable(
                            R.mipmap.right)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                    viewById.setCompoundDrawables(null, null, drawable, null)
                    viewById.setBackgroundColor(resources.getColor(R.color.bg_f0f7ff))
                } else {
                    viewById.background = null
                    viewById.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }
}
