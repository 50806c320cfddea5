/*
 * Builds the list of process-statistics entries for this variant by replacing createFormList from
 * ProcessData with one of two fixed lists, chosen by
 * isVersionType(AppVersionType.ChildrenVersion). Each entry pairs a key with a drawable and starts
 * with an empty value, which is filled elsewhere.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics

import android.content.Context
import com.evsarel.AppVersionType
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.isVersionType

/**
 * Passes context straight to ProcessData and changes only which entries are produced.
 */
class ProcessData_SY(context: Context) : ProcessData(context) {

    /**
     * Builds new FormEntity objects on each call, so no two calls share entries. The two branches
     * differ only in the 礼服订单 entry with ic_home_process_16.
     */
    override fun createFormList(): MutableList<FormEntity> {
        // ChildrenVersion yields five entries in this order: 预约进店, 拍照订单, 化妆订单, 选片订单, 取件订单.
        return if (isVersionType(AppVersionType.ChildrenVersion)) {
            return mutableListOf(
                FormEntity(
                    key = "预约进店",
                    icon = R.drawable.ic_home_process_8,
                    value = ""
                ),
                FormEntity(
                    key = "拍照订单",
                    icon = R.drawable.ic_home_process_2,
                    value = ""
                ),
                FormEntity(
                    key = "化妆订单",
                    icon = R.drawable.ic_home_process_6,
                    value = ""
                ),
                FormEntity(
                    key = "选片订单",
                    icon = R.drawable.ic_home_process_3,
                    value = ""
                ),
                FormEntity(
                    key = "取件订单",
                    icon = R.drawable.ic_home_process_5,
                    value = ""
                )
            )
        } else {
            // Any other version yields six entries: the same order, with 礼服订单 inserted third,
            // between 拍照订单 and 化妆订单.
            return mutableListOf(
                FormEntity(
                    key = "预约进店",
                    icon = R.drawable.ic_home_process_8,
                    value = ""
                ),
                FormEntity(
                    key = "拍照订单",
                    icon = R.drawable.ic_home_process_2,
                    value = ""
                ),
                FormEntity(
                    key = "礼服订单",
                    icon = R.drawable.ic_home_process_16,
                    value = ""
                ),
                FormEntity(
                    key = "化妆订单",
                    icon = R.drawable.ic_home_process_6,
                    value = ""
                ),
                FormEntity(
                    key = "选片订单",
                    icon = R.drawable.ic_home_process_3,
                    value = ""
                ),
                FormEntity(
                    key = "取件订单",
                    icon = R.drawable.ic_home_process_5,
                    value = ""
                )
            )
        }
    }
}
