/*
 * Binds each JSONObject row into item_template_text. The "key" field goes to item_text_2 as the
 * label, and item_text_1 shows the field named by getMark() followed by the "value" field.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation

import android.content.Context
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.getMark
import com.evsarel.erpsys.R

open class StatisticalAdapter(context: Context) : QuickAdapter<JSONObject>(R.layout.item_template_text) {
    override fun convert(helper: BaseViewHolder, item: JSONObject) {
        val item_text_1 = helper.getView<TextView>(R.id.item_text_1)
        val item_text_2 = helper.getView<TextView>(R.id.item_text_2)
        item_text_2.text = item.getString("key") ?: ""
        // A missing mark gives no prefix, so a row with value 12 and no mark reads "12".
        val mark = item.getString(getMark()) ?: ""
        val value = item.getString("value") ?: "0"
        // an empty value is shown as "0"
        item_text_1.text = mark + if (value.isEmpty()) "0" else value
    }
}
