/*
 * Builds an alert dialog once, at construction, with start and end date fields and a confirm
 * button, and reports the confirmed pair through DateIntervalCallBack. Tapping either field opens
 * the shared TimePickerDialog. The picker is bounded by the other field's current text, so the
 * start is capped at the end and the end is floored at the start. Confirming copies the field
 * texts into startDate and endDate. showDialog writes those fields back to the views before
 * showing, so it relies on buildDialog having run.
 */
package com.evsarel.erpsys.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R

class DateIntervalDialog(private val context: Context) {

    private val title ="时间区间"

    /**
     * The last confirmed start date, in DateTemplate.ONLY_DAY format. It defaults to today, and
     * showDialog copies it back into the view.
     */
    var startDate=DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    var endDate=DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    /**
     * This is optional. The confirm handler checks isInitialized, so confirming with no callback
     * only stores the dates and dismisses.
     */
    lateinit var callBack:DateIntervalCallBack

    var dialog: AlertDialog? = null
        private set

    val timePicker = TimePickerDialog()

    private lateinit var startDateView:TextView

    private lateinit var endDateView:TextView

    /**
     * This block must stay after the property declarations. Initializers run in textual order, and
     * buildDialog reads timePicker, startDate and endDate.
     */
    init {
        buildDialog()
    }

    private fun buildDialog() {
        if (dialog == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.app_component_date_interval_dialog, null)
            startDateView=view.findViewById(R.id.tv_start_day)
            startDateView.setOnClickListener (object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    timePicker.isDialog = true
                    timePicker.title = "开始日期"
                    // The cap comes from the end field's current text, which may be a pick that
                    // has not been confirmed yet.
                    timePicker.setMaxDate(endDateView.text.toString(), DateTemplate.ONLY_DAY)
                    timePicker.showInView = p0!!
                    timePicker.show()
                }
            })
            endDateView=view.findViewById(R.id.tv_end_day)
            endDateView.text=endDate
            startDateView.text= startDate
            endDateView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    timePicker.isDialog = true
                    timePicker.title = "结束日期"
                    timePicker.setMinDate(startDateView.text.toString(), DateTemplate.ONLY_DAY)
                    timePicker.showInView = p0!!
                    timePicker.show()
                }
            })
            // The dialog dismisses only when both fields are non-blank. Otherwise an error toast
            // names the missing field and the dialog stays open.
            view.findViewById<TextView>(R.id.sure).setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    val start=view.findViewById<TextView>(R.id.tv_start_day).text.toString()
                    val end=view.findViewById<TextView>(R.id.tv_end_day).text.toString()
                    if (start.isNotBlank()) {
                        if (end.isNotBlank()) {
                            this@DateIntervalDialog.startDate=start
                            this@DateIntervalDialog.endDate=end
                            if(::callBack.isInitialized){
                                callBack.onDateSelected(this@DateIntervalDialog.startDate,this@DateIntervalDialog.endDate)
                            }
                            this@DateIntervalDialog.dialog?.dismiss()
                        } else {
                            ToastUtils.toastErrorInCenter("结束日期未选择")
                        }
                    } else {
                        ToastUtils.toastErrorInCenter("开始日期未选择")
                    }
                }
            })
            dialog = AlertDialog.Builder(context).create()
            dialog?.setTitle(title)
            dialog?.setView(view)
        }
    }

    fun showDialog(){
        // Restores the last confirmed dates, so picks left unconfirmed when the dialog was last
        // closed are discarded.
        endDateView.text=endDate
        startDateView.text= startDate
        // Skips show() while the dialog is visible, so a repeated call does not show it twice.
        if (dialog?.isShowing != true) {
            dialog?.show()
        }
    }

}
