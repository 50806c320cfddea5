/*
 * Binds each FormEntity to one grid cell (icon resource, key as label, value as count), showing
 * "0" whenever StringUtils.empty judges the value empty.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity

/**
 * The layout id passed to QuickAdapter is 0, so the item layout comes from elsewhere.
 */
class ERPHomeDataQuickAdapterClosure protected constructor() : QuickAdapter<FormEntity>(0) {

    override fun convert(helper: BaseViewHolder, item: FormEntity) {
        val form_icon = helper.getView<ImageView>(R.id.form_icon)
        val form_name = helper.getView<TextView>(R.id.form_name)
        val form_num = helper.getView<TextView>(R.id.form_num)
        form_icon.setImageResource(item.icon)
        form_name.text = item.key
        form_num.text = if (StringUtils.empty(item.value)) "0" else item.value

    }
}
