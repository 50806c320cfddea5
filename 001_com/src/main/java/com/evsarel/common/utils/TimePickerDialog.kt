/*
 * Configures and shows a date/time wheel picker attached to a view, and writes the chosen date
 * back to it as text. Callers set the fields, bounds or initial selection, then call show. show
 * gets the range from caclDateRage, which also clamps selectioned, and then builds the picker.
 * Each setter that assigns minDate clears maxDate, and the reverse, so at most one bound overrides
 * the computed range.
 */
package com.evsarel.common.utils

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.evsarel.erpsys.R
import solid.ren.skinlibrary.utils.SkinResourcesUtils
import java.util.Calendar
import java.util.Date

/**
 *@description: 时间选择
 */

class TimePickerDialog {

    /**
     * Builds the begin/end pair from mothSum around today and also rewrites selectioned, so it
     * must run before setDate. Under AVG, mothSum is split so that 721 gives 360 to
     * CalculateBefore and 361 to CalculateFuture, and 720 gives 360 to each. BEFORE passes the
     * full mothSum to both.
     */
    private fun caclDateRage(): Pair<Calendar?, Calendar?> {
        val today = Calendar.getInstance()

        var beginDate: Calendar? = null
        var endDate: Calendar? = null
        when (dateNode) {
            DateNode.BEFORE -> {
                beginDate = CalculateBefore(today.Calendar2Date(), mothSum)
                endDate = CalculateFuture(today.Calendar2Date(), mothSum)
            }
            else -> {
                beginDate = CalculateBefore(today.Calendar2Date(), mothSum / 2)
                endDate =
                        if (mothSum % 2 == 0) CalculateFuture(today.Calendar2Date(), mothSum / 2)
                        else CalculateFuture(today.Calendar2Date(), mothSum / 2 + 1)
            }
        }

        // A set bound replaces only its own side; the other side keeps its mothSum-based value.
        if (maxDate != null) endDate = maxDate
        if (minDate != null) beginDate = minDate

        // When isDateFirstBigger reports begin over end after an override, the two are swapped.
        if (beginDate?.time.isDateFirstBigger(endDate?.time)) {
            val waste = endDate
            endDate = beginDate
            beginDate = waste
        }

        // No selection defaults to now, then it is clamped: past end it becomes end, and before
        // begin it becomes begin.
        if (selectioned == null) {
            selectioned = today
        }
        if (selectioned?.time.isDateFirstBigger(endDate?.time)){
            selectioned = endDate
        }
        if (beginDate?.time.isDateFirstBigger(selectioned?.time)){
            selectioned = beginDate
        }
        return Pair(beginDate,endDate)
    }

    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null
    var datePattren = DateTemplate.ONLY_DAY
    var selectioned: Calendar? = null
    var mothSum = 24 * 30
    var dateNode = DateNode.AVG

    var title: String = "请选择"

    // 是否显示 年、月、日、时、分、秒
    var Y = true
    var M = true
    var d = true
    var H = false
    var mm = false
    var s = false
    var isDialog = false

    // view the picker is shown in; a TextView also receives the chosen date as text
    var showInView: View? = null

    fun interface OnTimeSelectListener {
        fun onTimeSelect(date: Date, v: View)
    }

    var onTimeSelectListener: OnTimeSelectListener? = null

    /**
     * A null string changes nothing; a parse failure clears maxDate but leaves minDate as it was.
     */
    fun setMaxDate(m: String?, expectedTemplate: DateTemplate) {
        m?.let {
            try {
                val date = m.string2Calendar(expectedTemplate)
                maxDate = date
                minDate = null
            } catch (e: Exception) {
                maxDate = null
            }
        }
    }

    fun setMinDate(m: String?, expectedTemplate: DateTemplate) {
        m?.let {
            try {
                val date = m.string2Calendar(expectedTemplate)
                minDate = date
                maxDate = null
            } catch (e: Exception) {
                minDate = null
            }
        }
    }

    /**
     * 将今天此刻作为日期边界 限制此刻前或者之后的时间
     */
    @Suppress("UNUSED_VALUE")
    fun todayByText(todayStr: String?, expectedTemplate: DateTemplate, isbefore: Boolean = false) {
        // isbefore true makes the parsed date the lower bound, otherwise the upper one; a parse
        // failure clears only that one.
        todayStr?.let {
            try {
                val date = todayStr.string2Calendar(expectedTemplate)
                if (isbefore) {
                    minDate = date
                    maxDate = null
                } else {
                    maxDate = date
                    minDate = null
                }
            } catch (e: Exception) {
                if (isbefore) {
                    minDate = null
                } else {
                    maxDate = null
                }
            }
        }
    }

    /**
     * nowStr becomes the selection and todayStr the bound, each parsed separately, so one failing
     * does not stop the other.
     */
    @Suppress("UNUSED_VALUE")
    fun constraintByText(nowStr: String?, todayStr: String?, expectedTemplate: DateTemplate, isbefore: Boolean = false) {
        nowStr?.let {
            try {
                val date = nowStr.string2Calendar(expectedTemplate)
                selectioned = date
            } catch (e: Exception) {
                selectioned = null
            }
        }
        todayStr?.let {
            try {
                val date = todayStr.string2Calendar(expectedTemplate)
                if (isbefore) {
                    minDate = date
                    maxDate = null
                } else {
                    maxDate = date
                    minDate = null
                }
            } catch (e: Exception) {
                if (isbefore) {
                    minDate = null
                } else {
                    maxDate = null
                }
            }
        }
    }

    /**
     * An out-of-range date is not rejected here; caclDateRage clamps it later.
     */
    fun setSelect(s: String?, expectedTemplate: DateTemplate) {
        s?.let {
            try {
                val date = s.string2Calendar(expectedTemplate)
                selectioned = date
            } catch (e: Exception) {
                selectioned = null
            }
        }
    }

    fun show(v: View? = null) {
        // A passed view replaces the stored one and is reused by later calls made without an
        // argument.
        if (v == null && showInView == null) return
        if (v != null) showInView = v

        val (begin, end) = caclDateRage()

        KeyboardUtils.hideSoftInput(showInView!!)
        // The callback first writes the date, formatted with datePattren, into the anchor if it is
        // a TextView, then forwards to onTimeSelectListener.
        TimePickerView.Builder(showInView?.context, TimePickerView.OnTimeSelectListener { date, v ->
            //to string the date use template!
            val text = date.dateToString(template = datePattren)
            (showInView as? TextView)?.text = text
            onTimeSelectListener?.onTimeSelect(date, v)
        }).apply {
            isDialog(isDialog)
            setLayoutRes(R.layout.layout_pv_custom_tim)
            setTitleText(title)
            setLineSpacingMultiplier(4f)
            // The flags fill the columns in order: year, month, day, hour, minute, second.
            setType(booleanArrayOf(Y, M, d, H, mm, s))
            isCyclic(false)
            setSubmitColor(SkinResourcesUtils.getColor(R.color.text_color_light))
            setCancelColor(SkinResourcesUtils.getColor(R.color.text_color_light))
            setRangDate(begin, end)
            setDate(selectioned)
        }.build().show(showInView, true)
    }
}
