package com.evsarel.crmsys.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.checkPermission
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.StringUtils
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.erpsys.R

/**
 * 客资列表: 每行一个客资(姓名、手机、渠道、登记日期、状态), 可勾选时带复选框
 */
class CustomerAdaputer(private val itemCheckChange: ItemCheckChange) :
    QuickAdapter<CRMCustmoerEntity.DataBean>(R.layout.item_crm_customer, null) {

    /** 勾选变化: 某行勾选变了 / 是否已全选 */
    interface ItemCheckChange {
        fun onCheckChanged(isChecked: Boolean) {}
        fun onSelectAllChanged(isAll: Boolean) {}
    }

    private var checkable = false

    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }

    fun checkAll(checked: Boolean) {
        data.forEach { it.isChecked = checked }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: CRMCustmoerEntity.DataBean) {
        val tel = if (checkPermission("查看手机号")) item.customer_tel else StringUtils.secretNnumber(item.customer_tel)
        helper.getView<TextView>(R.id.tv_customer_info).text =
            "客资姓名:${item.customer_name ?: ""}\n客资手机:${tel ?: ""}\n客资渠道:${item.customer_channel ?: ""}\n登记日期:${item.dj_day ?: ""}"
        helper.getView<TextView>(R.id.tv_customer_state).text = item.status ?: ""
        val check = helper.getView<CheckBox>(R.id.cb_check)
        check.setOnCheckedChangeListener(null)
        check.visibility = if (checkable) View.VISIBLE else View.GONE
        check.isChecked = item.isChecked
        check.setOnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked
            itemCheckChange.onCheckChanged(isChecked)
            itemCheckChange.onSelectAllChanged(data.all { it.isChecked })
        }
    }
}
