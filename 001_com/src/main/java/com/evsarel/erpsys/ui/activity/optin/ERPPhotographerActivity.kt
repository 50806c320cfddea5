/*
 * Shows a selectable list of staff entries for a shop, fetched from the server and filtered
 * locally by name as the user types. reload() clears the list and requests the data, then stores
 * the result both as matchedItems (what the adapter shows) and as search17.sourceData (the full
 * set that filtering reads from). filterByKey() switches matchedItems between that full set and
 * the subset search17.match() returns, and pushes each change into the adapter. onCreate()
 * connects the search box to filterByKey() and puts the empty view into its loading state before
 * any reload runs.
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
import com.evsarel.erpsys.entity.BaseResultDataArray
import com.evsarel.erpsys.entity.MakeUpArtistEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class ERPPhotographerActivity : BaseChooseListActivity<MakeUpArtistEntity.DataBean>() {
    override fun getAdapter() = adapter

    /**
     * Each row shows its staffName. When selectedItems has entries, only the row equal to its
     * first entry gets the select icon and highlight background, and every other row has both
     * cleared.
     */
    private val adapter: QuickAdapter<MakeUpArtistEntity.DataBean>? = object : QuickAdapter<MakeUpArtistEntity.DataBean>(R.layout.item_1key_text_left,null) {
        override fun convert(helper: BaseViewHolder, item: MakeUpArtistEntity.DataBean) {
            val textView = helper.getView<TextView>(R.id.txt_name)
            textView.text = item.staffName
            if (selectedItems.isNullOrEmpty()) {
            } else {
                if (item==selectedItems?.get(0)) {
                        val drawable = resources.getDrawable(R.drawable.personal_icon_select)
                        // setCompoundDrawables draws nothing unless bounds are set. The height
                        // also uses minimumWidth, which makes the icon a square.
                        drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumWidth)
                        textView.setCompoundDrawables(null,null,drawable,null)
                        textView.setBackgroundColor(resources.getColor(R.color.app_8))
                } else {
                    textView.background = null
                    textView.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    /**
     * 从网络请求列表数据 并 更新到 adapter
     */
    override fun reload() {
        // A shopCode from the intent takes precedence over the current user's shop_code.
        var shopCode = if (intent.hasExtra("shopCode")) intent.getStringExtra("shopCode") else getCurrentUser()?.shop_code
        val url = Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_SheYingShiSet?Token=%s&Code=%s", Contact.TOKEN, shopCode)
        // Clearing first leaves the adapter and the search source empty while the request is in
        // flight.
        matchedItems.clear()
        search17.sourceData?.clear()
        adapter?.updateAll(matchedItems)

        request(18, JavaBeanRequest(url, MakeUpArtistEntity::class.java),
                object : ImplHttpResults<MakeUpArtistEntity> {
                    override fun onFailed(what: Int, response: Response<MakeUpArtistEntity>?) {
                        // On failure the list stays empty from the clearing above.
                        loadSucceed(true, false)
                    }

                    override fun onSucceed(what: Int, response: Response<MakeUpArtistEntity>) {
                        val beanResult : BaseResultDataArray<MakeUpArtistEntity.DataBean>? = response.get() as MakeUpArtistEntity?
                        val dataList = beanResult?.data ?: ArrayList<MakeUpArtistEntity.DataBean>()
                        matchedItems = dataList

                        //设置 sourceData 供筛选
                        search17.sourceData = matchedItems
                        adapter?.updateAll(matchedItems)
                        loadSucceed(true, false)
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("摄影师")

        //以下是 筛选部分
        val nsac_search:NativeSearchAutoCompleteText=findViewById(R.id.nsac_search)
        nsac_search.visibility = View.VISIBLE
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object: OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(text: Editable) {
                // Both the text-change callback and the left-drawable tap filter by the field's
                // current text, not by the Editable passed in.
                val text2=findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString()
                filterByKey(text2)
            }
        })
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setLeftDrawableClickListen(object: OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                val text2=findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString()
                filterByKey(text2)
            }
        })


        setupItemClick()
        adapter?.setEmptyView(emptyView)
        emptyView.showLoading()
    }
    val search17: NativeSearch<MakeUpArtistEntity.DataBean> = object : NativeSearch<MakeUpArtistEntity.DataBean>() {
        // Scans in source order and returns an empty list when sourceData is null.
        override fun match(key: String): List<MakeUpArtistEntity.DataBean> {
            val result = ArrayList<MakeUpArtistEntity.DataBean>()
            sourceData?.forEach {
                if (matchItem(key, it))
                    result.add(it)
            }

            return result
        }

        override fun matchItem(key: String, t: MakeUpArtistEntity.DataBean): Boolean {
            return isMatch(key, t.staffName)
        }
    }


    fun filterByKey(key:String){
        // An empty key shows the whole fetched list again without calling match().
        if (key.isEmpty()) {
            matchedItems = search17.sourceData!!
            adapter?.updateAll(matchedItems)
        }else{
            // With this text set, a search that finds nothing shows this message in the empty
            // view.
            emptyView.setEmptyText("未检索到匹配项")
            val text1=findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString()
            // Matches against the field's current text, not the key argument; both callers in
            // onCreate pass that same text.
            val showTips = search17.match(text1)
            matchedItems = showTips
            adapter?.updateAll(matchedItems)
        }
    }

}
