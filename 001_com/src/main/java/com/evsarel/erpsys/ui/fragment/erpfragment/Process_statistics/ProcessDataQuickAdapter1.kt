/*
 * Adapter for the process-statistics grid: it binds each FormEntity's icon, label and count, with
 * "0" for an empty count, and opens a screen when a tile is tapped. The click handler chooses the
 * screen by the tile's key. 看版订单 opens LookBoardActivity. 拍照订单 opens TodayCustomerActivity for the
 * Color company and PhotoOrderActivity otherwise. Every other key opens TodayCustomerActivity with
 * the key passed as "title".
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.matchesCompanyName
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.ui.activity.TodayCustomerActivity
import com.evsarel.erpsys.ui.activity.homeDetails.LookBoardActivity
import com.evsarel.erpsys.ui.activity.homeDetails.PhotoOrderActivity

class ProcessDataQuickAdapter1(layout: Int) : QuickAdapter<FormEntity>(layout) {
    init {
        this.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, i: Int) {
                // A null entity gives a null key, which falls through to the else branch with a
                // null title.
                val entity = getItem(i) as FormEntity?
                when(entity?.key){
                    "看版订单"->{
                        val intent = Intent(view.context, LookBoardActivity::class.java)
                        view.context.startActivity(intent)
                    }
                    "拍照订单"->{
                        // Color routes photo orders to the generic per-key list instead of the
                        // photo-order screen.
                        if(matchesCompanyName(CompanyName.Color)){
                            val intent = Intent(view.context, TodayCustomerActivity::class.java)
                            // The title goes in both as an extra and through a Bundle under the
                            // same "title" key, with the same value.
                            intent.putExtra("title", entity.key)
                            val bundle = Bundle()
                            bundle.putString("title", entity.key)
                            intent.putExtras(bundle)
                            view.context.startActivity(intent)
                        }else{
                            val intent = Intent(view.context, PhotoOrderActivity::class.java)
                            view.context.startActivity(intent)
                        }
                    }
                    else ->{
                        // Covers 预约进店, 礼服订单, 化妆订单, 选片订单, 取件订单 and any other key.
                        val intent = Intent(view.context, TodayCustomerActivity::class.java)
                        intent.putExtra("title", entity?.key)
                        val bundle = Bundle()
                        bundle.putString("title", entity?.key)
                        intent.putExtras(bundle)
                        view.context.startActivity(intent)
                    }

                }
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: FormEntity) {
        val form_icon = helper.getView<ImageView>(R.id.form_icon)
        val form_name = helper.getView<TextView>(R.id.form_name)
        val form_num = helper.getView<TextView>(R.id.form_num)
        form_icon.setImageResource(item.icon)
        form_name.text = item.key
        // An empty value is shown as "0", so a tile never shows a blank count.
        form_num.text = if (StringUtils.empty(item.value)) "0" else item.value
    }
}
