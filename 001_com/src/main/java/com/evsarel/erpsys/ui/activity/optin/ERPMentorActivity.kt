/*
 * Lets the user pick one staff member from a searchable list loaded for one shop. reload builds
 * the request URL from a shop code and empties the list. On success it stores the returned data as
 * both matchedItems and ns.sourceData, so both names point to one list. Typing in the search
 * field, or tapping its left drawable, runs filterList, which shows either that full list or a
 * filtered copy. The adapter marks the row equal to the first entry of selectedItems.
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
import com.evsarel.erpsys.entity.MakeUpArtistEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class ERPMentorActivity : BaseChooseListActivity<MakeUpArtistEntity.DataBean>() {

    override fun reload() {
        // Falls back to the logged-in user's shop when no shop code was passed in
        val shopCode: String? = if (intent.hasExtra("shopCode")) {
            intent.getStringExtra("shopCode")
        } else {
            getCurrentUser()?.shop_code
        }
        // Contact.Mentor is the URL template, filled with the token and shop code; shopCode can be
        // null when the extra holds no string and no current user is available.
        val url = Contact.getFullUrl(Contact.Mentor, Contact.TOKEN, shopCode)
        // Emptying both lists before the request means no staff from an earlier load stay visible
        // or searchable while this one runs.
        matchedItems.clear()
        ns.sourceData?.clear()
        adapter.setNewData(matchedItems)
        request(18, JavaBeanRequest
            (url, MakeUpArtistEntity::class.java), object : ImplHttpResults<MakeUpArtistEntity> {
            override fun onSucceed(what: Int, response: Response<MakeUpArtistEntity>) {
                // A null body or null data becomes an empty ArrayList, so matchedItems is never
                // null after a successful load.
                matchedItems = (response.get() as MakeUpArtistEntity?)?.data ?: ArrayList()
                // The search source is the same list instance that is displayed, so searches
                // filter exactly what was loaded.
                ns.sourceData = matchedItems
                adapter.updateAll(matchedItems)
                loadSucceed(true, false)
            }

            // Failure ends loading with the same loadSucceed arguments as success, leaving the
            // list as reload emptied it.
            override fun onFailed(what: Int, response: Response<MakeUpArtistEntity>?) {
                loadSucceed(true, false)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("引导师")
        // Both a text change and a tap on the left drawable rerun filterList with the field's
        // current text.
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).visibility = View.VISIBLE
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).setTextChanged(object : OneKeyClearAutoCompleteText
            .TextChanged {
            override fun onTextChanged(s: Editable) {
                filterList(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).leftDrawableClickListen = object :
            OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterList(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        }
        setupItemClick()
        adapter.setEmptyView(emptyView)
        emptyView.showLoading()
    }

    /**
     * match walks sourceData in order and keeps each item whose staffName passes key.isMatch. It
     * returns a new list, which is empty when sourceData is null.
     */
    val ns: NativeSearch<MakeUpArtistEntity.DataBean> = object : NativeSearch<MakeUpArtistEntity.DataBean> () {
        override fun matchItem(key: String, t: MakeUpArtistEntity.DataBean): Boolean {
            return key.isMatch(t.staffName)
        }

        override fun match(key: String): MutableList<MakeUpArtistEntity.DataBean> {
            val re: MutableList<MakeUpArtistEntity.DataBean> = ArrayList()
            if (sourceData != null) {
                for (t in sourceData!!) {
                    if (matchItem(key, t)) {
                        re.add(t)
                    }
                }
            }
            return re
        }
    }

    /**
     * An empty key restores the full loaded list, for example after the field is cleared. Any
     * other key sets the no-match text first, so an empty result shows it.
     */
    fun filterList(key: String) {
        if (key.isEmpty()) {
            matchedItems = ns.sourceData
            adapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            matchedItems = ns.match(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            adapter.updateAll(matchedItems)
        }
    }

    // Highlights the row of the first selected item
    private val adapter: QuickAdapter<MakeUpArtistEntity.DataBean> = object : QuickAdapter<MakeUpArtistEntity.DataBean>(R.layout.activity_choose_staff_list_item, null) {
        // Rows are reused, so the else branch clears the icon and background that an earlier
        // selected row may have left. Bounds use minimumWidth for both sides: a drawable 48 wide
        // gets a 48 by 48 box.
        override fun convert(helper: BaseViewHolder, item: MakeUpArtistEntity.DataBean) {
            val textView = helper.getView<TextView>(R.id.tv_text)
            textView.text = item.staffName
            if (selectedItems.isNullOrEmpty()) {
                return
            }
            if ((item == selectedItems?.get(0))) {
                val drawable1 = resources.getDrawable(R.drawable.ic_check_circle_blue_24dp)
                drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumWidth)
                textView.setCompoundDrawables(null, null, drawable1, null)
                textView.setBackgroundColor(resources.getColor(R.color.selected_item_list))
            } else {
                textView.background = null
                textView.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    override fun getAdapter(): QuickAdapter<MakeUpArtistEntity.DataBean> {
        return adapter
    }

}
