/*
 * Shows a list of order receiving sites to pick from and filters it by search text against each
 * site's name. The list comes either from a serialized "data" intent extra, seeded in onCreate
 * before super.onCreate runs, or from an HTTP request in reload keyed by shop code and brand
 * class. On success, reload stores the list as the search source and reapplies the current search
 * text. It then rebuilds the selection from the "selected_data" names and refreshes the adapter.
 * Rows are marked as selected by name, so every row sharing a selected name shows the check.
 */
package com.evsarel.erpsys.ui.activity.optin

import android.os.Bundle
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.getCurrentUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.FastJsonUtils
import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderReceivingSiteEntity
import com.evsarel.erpsys.ui.activity.list.BaseChooseListActivity
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_base_choose_list.*

class OrderRecevingSiteActivity : BaseChooseListActivity<OrderReceivingSiteEntity.DataBean>() {
    // Binds each row to its site name. A selected row gets a check icon on the right and a
    // highlighted background; otherwise both are cleared so a reused row view does not keep an
    // earlier mark.
    private val adapter: QuickAdapter<OrderReceivingSiteEntity.DataBean> =
        object : QuickAdapter<OrderReceivingSiteEntity.DataBean>(R.layout.adapter_one_line_text, null) {
            override fun convert(helper: BaseViewHolder, item: OrderReceivingSiteEntity.DataBean) {
                val text = helper.getView<TextView>(R.id.adapter_one_line_text_tv)
                text.text = item.acceptoraddress_name
                if (isSelected(item)) {
                    val img =
                        resources.getDrawable(R.mipmap.btn_check_on_normal)
                    // The bounds use minimumWidth for both sides, so the icon is drawn as a square
                    // of its minimum width.
                    img.setBounds(0, 0, img.minimumWidth, img.minimumWidth)
                    text.setCompoundDrawables(null, null, img, null)
                    text.setBackgroundColor(resources.getColor(R.color.color_level_6_3))
                } else {
                    text.background = null
                    text.setCompoundDrawables(null, null, null, null)
                }
            }
        }

    override fun reload() {
        // A "shopCode" extra takes priority over the current user's shop code; with neither, the
        // URL is built with a null shop code.
        val shopCode =
            if (intent.hasExtra("shopCode")) {
                intent.getStringExtra("shopCode")
            } else {
                getCurrentUser()?.shop_code
            }
        request(18,
            JavaBeanRequest(
                Contact.getFullUrl(
                    Contact.ORDER_RECEIVING_SITE,
                    Contact.TOKEN,
                    shopCode,
                    getCurrentUser()?.brandclass_id
                ),
                OrderReceivingSiteEntity::class.java
            ),
            object : ImplHttpResults<OrderReceivingSiteEntity> {
                override fun onFailed(what: Int, response: Response<OrderReceivingSiteEntity>?) {
                    showLoadFailureIfFirstPage()
                }

                override fun onSucceed(what: Int, response: Response<OrderReceivingSiteEntity>) {
                    val bean = response.get() as OrderReceivingSiteEntity?
                    search.sourceData = bean?.data ?: ArrayList<OrderReceivingSiteEntity.DataBean>()
                    // Reapplies whatever was typed before the response arrived, so matchedItems
                    // reflects the current filter.
                    applySearch(nsac_search.text.toString())
                    // Must follow applySearch, because createDataList reads matchedItems. For
                    // example, with selected_data ["A"] and search text that matches only "B",
                    // site "A" is not matched and so is not selected.
                    selectedItems = createDataList()
                    adapter.updateAll(matchedItems)
                    loadSucceed()
                }
            })
    }

    // Starts from the base list and adds each matched item whose name appears in "selected_data".
    // Without that extra, the base list is returned unchanged; items with duplicate names are all
    // added.
    override fun createDataList(): MutableList<OrderReceivingSiteEntity.DataBean> {
        val selectedNames = intent.getStringArrayListExtra("selected_data")
        val list = super.createDataList()
        if (selectedNames != null) {
            matchedItems.forEach {
                if (selectedNames.contains(it.acceptoraddress_name)) {
                    list.add(it)
                }
            }
        }
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A preloaded list turns off paging, refresh and retry, since nothing is fetched for it.
        if (intent.hasExtra("data")) {
            val list: MutableList<OrderReceivingSiteEntity.DataBean> = FastJsonUtils.toList(
                JSON.toJSONString(intent.getSerializableExtra("data")),
                OrderReceivingSiteEntity.DataBean::class.java
            )
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
            setRetryEnabled(false)
            matchedItems = list
            search.sourceData = list
            adapter.updateAll(list)
        }
        super.onCreate(savedInstanceState)
        title = "接单点"
        setupSearch()
    }

    // First compares names with each selected item. If none match, it falls back to contains,
    // which relies on the item's equals.
    fun isSelected(item: OrderReceivingSiteEntity.DataBean): Boolean {
        // Items are treated as selected when their name matches a selected one
        for (i in selectedItems) {
            if (i.acceptoraddress_name.equals(item.acceptoraddress_name)) {
                return true
            }
        }
        return if (selectedItems.isNotEmpty() && selectedItems.contains(item)) {
            true
        } else false
    }

    // Search matches only against the site name.
    override fun matchKey(key: String, t: OrderReceivingSiteEntity.DataBean) = key.isMatch(t.acceptoraddress_name)

    override fun getAdapter(): QuickAdapter<OrderReceivingSiteEntity.DataBean> {
        return adapter
    }
}
