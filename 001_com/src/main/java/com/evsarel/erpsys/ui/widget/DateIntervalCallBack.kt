/*
 * Callback that receives a confirmed start date and end date as strings.
 */
package com.evsarel.erpsys.ui.widget

interface DateIntervalCallBack {
    fun onDateSelected(startDate:String,endDate:String)
}
