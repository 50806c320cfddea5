/*
 * Shows a single-choice list of shops fetched from the server, with a search box that narrows the
 * loaded list on the device. reload empties the list, requests ACCESS_STORE with is_dig=1 and the
 * user's brandclass_id, then stores the result both as matchedItems and as the search source.
 * filterByKey either restores that source in full or narrows it through BelongStoreNativeSearch.
 * onCreate wires text changes and taps on the field's left drawable to filterByKey, and shows the
 * loading state until either request callback calls loadSucceed.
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
import com.evsarel.erpsys.entity.BelongShopEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class BelongStoreActivity : BaseChooseListActivity<BelongShopEntity.DataBean>() {

    /**
     * Holds the unfiltered shop list in sourceData, which filterByKey matches against or restores.
     */
    private val ns: NativeSearch<BelongShopEntity.DataBean> = BelongStoreNativeSearch()

    val nativeSearch: NativeSearch<BelongShopEntity.DataBean>
        get() = ns

    /**
     * Empties matchedItems and the search source before the request, so the adapter shows an empty
     * list instead of old shops while loading.
     */
    override fun reload() {
        val shopCode: String?
        if (intent.hasExtra("shopCode"))
            shopCode = intent.getStringExtra("shopCode")
        else {
            var user = getCurrentUser();
            shopCode = if (user!=null) user.shop_code else "";
        }
        val url = Contact.getFullUrl(Contact.ACCESS_STORE)
        matchedItems?.clear()
        nativeSearch.sourceData?.clear()
        adapter.setNewData(matchedItems)

        // brandclass_id falls back to an empty string when there is no user or the field is null.
        request(JavaBeanRequest(url, BelongShopEntity::class.java)
                        .add("is_dig",1)
                        .add("brandclass_id",com.evsarel.getUser()?.brandclass_id?:"")

                , object : ImplHttpResults<BelongShopEntity> {
            override fun onSucceed(what: Int, response: Response<BelongShopEntity>?) {
                // A null response, body or data list becomes a new empty list, so the fallback
                // below still has a list to add to.
                matchedItems = response?.get()?.data ?: ArrayList<BelongShopEntity.DataBean>()
                // Fall back to the user's own shop when the server returns no shops
                if(matchedItems.isNullOrEmpty()){
                    var bean = BelongShopEntity.DataBean();
                    // belong_shop_code wins over shop_code, and a code counts only if non-empty;
                    // for example belong_shop_code "" with shop_code "S1" gives one entry S1. With
                    // both empty the list stays empty.
                    if(com.evsarel.getUser()?.belong_shop_code!=null && com.evsarel.getUser()?.belong_shop_code!!.length>0){
                        bean.shop_code = com.evsarel.getUser()?.belong_shop_code
                        bean.shop_name = com.evsarel.getUser()?.belong_shop_name
                        matchedItems?.add(bean)
                    }else if(com.evsarel.getUser()?.shop_code!=null && com.evsarel.getUser()?.shop_code!!.length>0){
                        bean.shop_code = com.evsarel.getUser()?.shop_code
                        bean.shop_name = com.evsarel.getUser()?.shop_name
                        matchedItems?.add(bean)
                    }
                }

                // The search source and the adapter both get this list, so an empty search key
                // later shows it all again.
                nativeSearch.sourceData = matchedItems
                adapter.setNewData(matchedItems)
                loadSucceed(true, false)
            }

            // Calls loadSucceed with the same arguments as onSucceed, leaving the list empty as
            // reload set it.
            override fun onFailed(what: Int, response: Response<BelongShopEntity>) {
                loadSucceed(true, false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "接入店面"

        val search = findViewById<AutoCompleteTextView>(R.id.nsac_search)
        search.setVisibility(View.VISIBLE)
        val viewById = findViewById(R.id.nsac_search) as NativeSearchAutoCompleteText
        // Every edit filters again with the whole current text of the field.
        viewById.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterByKey(viewById.text.toString())
            }
        })

        adapter.setEmptyView(emptyView)
        val nativeSearch = findViewById(R.id.nsac_search) as NativeSearchAutoCompleteText
        // A tap on the left drawable runs the same filter as typing.
        nativeSearch.setLeftDrawableClickListen(object : OneKeyClearAutoCompleteText.LeftDrawableClickListen{
            override fun onLeftDrawableClick() {
                filterByKey(viewById.text.toString())
            }
        })
        setupItemClick()

        adapter.setEmptyView(emptyView)
        // The loading state lasts until loadSucceed is called from one of reload's callbacks.
        emptyView!!.showLoading()
    }

    /**
     * An empty key shows the full source list; any other key filters it. The match reads the text
     * from the search field rather than from key.
     */
    fun filterByKey(key: String) {
        if (key.isEmpty()) {
            val result = nativeSearch.sourceData
            matchedItems = result
            adapter.updateAll(matchedItems)
        } else {
            // The no-match text is set only when a key is given, so an empty list with no key
            // keeps the empty view's default text.
            emptyView!!.setEmptyText("未检索到匹配项")
            val result = nativeSearch.match((findViewById(R.id.nsac_search) as AutoCompleteTextView).text.toString())
            matchedItems = result
            adapter.updateAll(matchedItems)
        }
    }

    override fun getAdapter() = adapter

    private val adapter: QuickAdapter<BelongShopEntity.DataBean> = object : QuickAdapter<BelongShopEntity.DataBean>(R.layout.item_single_choice, null) {
        override fun convert(holder: BaseViewHolder, item: BelongShopEntity.DataBean) {
            val viewById = holder.getView<TextView>(R.id.item_text)
            viewById.text = item.shop_name
            // Only the first selected item is marked, compared by equality. Other rows have their
            // drawable and background cleared, because a recycled view may still show an earlier
            // mark. With no selection neither branch runs.
            if (selectedItems?.isNotEmpty()!!) {
                if (item == selectedItems?.get(0)) {
                    val drawable = resources.getDrawable(
                            R.mipmap.right)
                    // Both bounds use minimumWidth, so the check mark is drawn as a square.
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
