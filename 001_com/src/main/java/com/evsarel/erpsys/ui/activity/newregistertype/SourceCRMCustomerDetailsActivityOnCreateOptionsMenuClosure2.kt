/*
 * Menu handler that records store entry against the syjd_day appointment, running the same ordered
 * checks as the yjd_day handler. Each failure shows a centered error toast and stops the handler.
 * Access K19 is required unless syjd_day falls on today, and the same is_success and is_intostore
 * statuses block the action. If every check passes, the picked time is combined with the date part
 * of syjd_day and passed to updateStoreStatus with type 2. The handler always returns false.
 */
package com.evsarel.erpsys.ui.activity.newregistertype

import android.view.MenuItem
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.ToastUtils
import com.evsarel.hasAccess
import java.util.Date

internal class SourceCRMCustomerDetailsActivityOnCreateOptionsMenuClosure2(private val activity: SourceCRMCustomerDetailsActivity):MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {

        val syjdDay = activity.customerData?.syjd_day
        // The access check is skipped when the date part of syjd_day equals today's date.
        if (!DateUtil.String2String(syjdDay, DateTemplate.ALL_TIME, DateTemplate.ONLY_DAY).equals(DateUtil.getNowDate(DateTemplate.ONLY_DAY)) &&!hasAccess("K19")){
            ToastUtils.toastErrorInCenter("无权操作")
            return  false
        }

        if (activity.customerData?.is_success.equals("已成交")) {
            ToastUtils.toastErrorInCenter( "已成交不可进店")
            return false
        }
        if (activity.customerData?.is_success.equals("已订金")) {
            ToastUtils.toastErrorInCenter( "已成交不可进店")
            return false
        }
        if (activity.customerData?.is_intostore.equals("进店进客")) {
            ToastUtils.toastErrorInCenter("该客资已进店不可重复操作")
            return false
        }
        if (activity.customerData?.is_intostore.equals("进店非进客")) {
            ToastUtils.toastErrorInCenter("该客资已进店不可重复操作")
            return false
        }

        // Builds "date time" from the date part of syjd_day and the picked time, then sends it
        // with type 2.
        val ex = { date: Date ->
            val currDate = DateUtil.String2String(activity.customerData?.syjd_day, DateTemplate.ALL_TIME, DateTemplate.ONLY_DAY)
            val time =    DateUtil.dateToString(date, DateTemplate.ONLY_TIME)
            activity.updateStoreStatus("$currDate $time", 2)
        }
        activity.showTimePicker(ex)
        return  false
    }
}
