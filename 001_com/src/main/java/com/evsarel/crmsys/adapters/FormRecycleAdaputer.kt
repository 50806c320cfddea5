/*
 * Each JSONArray row gets a nested vertical RecyclerView that shows the array's elements as
 * JSONobj form fields through FormAdaputer.
 */
package com.evsarel.crmsys.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.optin.JSONobj

class FormRecycleAdaputer : QuickAdapter<JSONArray>(R.layout.item_jsonarray, null) {
    override fun convert(helper: BaseViewHolder, item: JSONArray?) {
        helper.getView<RecyclerView>(R.id.rv_content).run {
            // A new layout manager and adapter are set on every bind, so a recycled row never
            // keeps the inner list of a row it showed before.
            layoutManager = LinearLayoutManager(context)
            adapter = FormAdaputer(JSON.parseArray(item?.toJSONString(), JSONobj::class.java))
        }
    }
}
