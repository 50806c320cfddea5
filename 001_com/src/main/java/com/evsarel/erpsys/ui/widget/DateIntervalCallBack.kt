package com.evsarel.erpsys.ui.widget

interface DateIntervalCallBack {
    fun onDateIntervalChosen(startDate:String,endDate:String)
}
