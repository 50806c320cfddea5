/*
 * Lets the user choose one work position from a list fetched from the server for their position
 * codes. On commit, the choice is passed on through updateJobPost. Fetched rows are kept in
 * matchedItems and in this screen's own nativeSearch, not the base search. Typing in the search
 * box calls filterByKey, which replaces matchedItems with the nativeSearch matches on position
 * name. The adapter renders each row as shop and department, with the position name underneath,
 * and marks the first selected item.
 */
package com.evsarel.erpsys.ui.activity.optin

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.JobPostEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.evsarel.erpsys.ui.widget.NativeSearch
import com.evsarel.erpsys.ui.widget.NativeSearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.OneKeyClearAutoCompleteText
import com.evsarel.reloadUser
import com.evsarel.updateJobPost
import com.yanzhenjie.nohttp.rest.Response
import java.util.ArrayList

class JobPostActivity : BaseChooseListActivity<JobPostEntity.DataBean>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("工作岗位")
        // Both typing and tapping the left icon re-run the filter with the box's current text.
        val nsacSearch = findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search)
        nsacSearch.visibility = View.VISIBLE
        nsacSearch.setTextChanged(object : OneKeyClearAutoCompleteText.TextChanged {
            override fun onTextChanged(s: Editable) {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        nsacSearch.setLeftDrawableClickListen(object :
            OneKeyClearAutoCompleteText.LeftDrawableClickListen {
            override fun onLeftDrawableClick() {
                filterByKey(findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString())
            }
        })
        setupItemClick()
        adapter.setEmptyView(emptyView)
        // The loading state stays on the empty view until reload() calls loadSucceed.
        emptyView.showLoading()
    }

    override fun reload() {
        val url = Contact.getFullUrl(Contact.jobPost)
        // Empties the shown list and the search source first, so a reload never mixes old and new
        // positions.
        matchedItems.clear()
        nativeSearch.sourceData?.clear()
        adapter?.updateAll(matchedItems)
        val request = JavaBeanRequest(
            url,
            JobPostEntity::class.java
        )
        // Builds the position_code parameter from the reloaded user's main_position_code and
        // position_code. A comma is inserted only when the main code does not already contain one.
        val reloadUserDefault1 = reloadUser()
        var value =
            if (reloadUserDefault1?.main_position_code?.contains(",") == true) reloadUserDefault1?.main_position_code + reloadUser()?.position_code else "${reloadUserDefault1?.main_position_code}," + reloadUser()?.position_code
        if (value?.contains(",") == true) {
            value = value.substring(0, value.length)
        }
        request.add("position_code", value)
        // Success and failure both end loading with the same flags; a failure simply leaves the
        // cleared list in place.
        request(18, request, object : ImplHttpResults<JobPostEntity> {
            override fun onFailed(what: Int, response: Response<JobPostEntity>?) {
                loadSucceed(true, false)
            }

            override fun onSucceed(what: Int, response: Response<JobPostEntity>) {
                // A null body or data is replaced with an empty list, and that same list becomes
                // the nativeSearch source for later filtering.
                matchedItems = (response.get() as JobPostEntity?)?.data ?: ArrayList()
                nativeSearch.sourceData = matchedItems
                adapter?.updateAll(matchedItems)
                loadSucceed(true, false)
            }
        })
    }

    /**
     * Requires at least one selected item after the base commit, because the first one is handed
     * to updateJobPost.
     */
    override fun commitSelection() {
        super.commitSelection()
        updateJobPost(selectedItems[0])
    }

    /**
     * Rows are highlighted only when they equal the first selected item, so the list shows a
     * single checked position.
     */
    private val adapter = object : QuickAdapter<JobPostEntity.DataBean>
        (R.layout.item_list_select_quick, null) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: JobPostEntity.DataBean) {
            val tvContent = helper.getView<TextView>(R.id.tv_item_content)
            // The first line reads "shop->department"; the position name is appended on a second
            // line with text size 20 through MyString.
            tvContent.text = item.shop_name + "->" + item.department_name
            tvContent.append("\n" + MyString(item.position_name).setTextSize(20))
            if (selectedItems.isNullOrEmpty()) return
            if (item == selectedItems?.get(0)) {
                //有选中状态
                val right = resources.getDrawable(R.drawable.ic_checked)
                right.setBounds(0, 0, right.minimumWidth, right.minimumWidth)
                tvContent.setCompoundDrawables(null, null, right, null)
                tvContent.setBackgroundColor(getResources().getColor(R.color.sl_item_select_bg))
            } else {
                //清除选中状态
                tvContent.background = null
                tvContent.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    /**
     * Filters by scanning sourceData in order and keeping each item that matchItem accepts. A null
     * source gives an empty result, and input order is preserved.
     */
    val nativeSearch = object : NativeSearch<JobPostEntity.DataBean>() {
        override fun match(key: String): List<JobPostEntity.DataBean> {
            val result = ArrayList<JobPostEntity.DataBean>()
            sourceData?.forEach {
                if (matchItem(key, it))
                    result.add(it)
            }
            return result
        }

        override fun matchItem(
            key: String,
            t: JobPostEntity.DataBean
        ): Boolean {
            // Only the position name is compared, so typing a shop or department name does not
            // find a row.
            return key.isMatch(t.position_name)
        }
    }

    override fun getAdapter(): QuickAdapter<JobPostEntity.DataBean>? {
        return adapter
    }

    /**
     * An empty key puts back the whole nativeSearch source. Otherwise the empty-view text is set
     * and the list becomes the matches for the search box's current text.
     */
    fun filterByKey(key: String) {
        if (key.isEmpty()) {
            matchedItems = nativeSearch.sourceData
            adapter.updateAll(matchedItems)
        } else {
            emptyView.setEmptyText("未检索到匹配项")
            nativeSearch.let {
                matchedItems = it.match(
                    findViewById<NativeSearchAutoCompleteText>(R.id.nsac_search).text.toString()
                )
                adapter.updateAll(matchedItems)
            }
        }
    }
}
