package com.evsarel.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val DAY_MILLIS = 24L * 60 * 60 * 1000

fun Calendar.Calendar2Date(): Date = time

/** the date [amount] months (or days when [isDay]) before [date] */
fun CalculateBefore(date: Date?, amount: Int, isDay: Boolean = false): Calendar? = shift(date, -amount, isDay)

/** the date [amount] months (or days when [isDay]) after [date] */
fun CalculateFuture(date: Date?, amount: Int, isDay: Boolean = false): Calendar? = shift(date, amount, isDay)

private fun shift(date: Date?, amount: Int, isDay: Boolean): Calendar? {
    if (date == null) return null
    val calendar = Calendar.getInstance()
    calendar.time = date
    calendar.add(if (isDay) Calendar.DAY_OF_MONTH else Calendar.MONTH, amount)
    return calendar
}

/** true when both dates exist and this one is later */
fun Date?.isDateFirstBigger(other: Date?): Boolean = this != null && other != null && this.after(other)

/** parses with the template; throws ParseException when the text does not fit */
fun String.string2Calendar(template: DateTemplate): Calendar {
    val calendar = Calendar.getInstance()
    calendar.time = SimpleDateFormat(template.value, Locale.CHINA).parse(this)!!
    return calendar
}

fun Date?.dateToString(template: DateTemplate): String =
    if (this == null) "" else SimpleDateFormat(template.value, Locale.CHINA).format(this)

/**
 * 日期工具
 */
object DateUtil {

    @JvmStatic
    fun getNowDate(template: DateTemplate): String = Date().dateToString(template)

    @JvmStatic
    fun dateToString(date: Date?, template: DateTemplate): String = date.dateToString(template)

    @JvmStatic
    fun long2String(time: Long, template: DateTemplate): String = Date(time).dateToString(template)

    @JvmStatic
    fun stringToDate(text: String?, template: DateTemplate): Date? {
        if (text.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(template.value, Locale.CHINA).parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** reformats [text] from one template to another; text that does not fit is returned as it is */
    @JvmStatic
    fun String2String(text: String?, from: DateTemplate, to: DateTemplate): String {
        if (text == null) return ""
        val date = stringToDate(text, from) ?: return text
        return date.dateToString(to)
    }

    @JvmStatic
    fun string2Calendar(text: String?, template: DateTemplate): Calendar? {
        val date = stringToDate(text, template) ?: return null
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    @JvmStatic
    fun Calendar2Date(calendar: Calendar?): Date? = calendar?.time

    @JvmStatic
    @JvmOverloads
    fun CalculateBefore(date: Date?, amount: Int, isDay: Boolean = false): Calendar? = shift(date, -amount, isDay)

    @JvmStatic
    fun isDateFirstBigger(first: Date?, second: Date?): Boolean = first.isDateFirstBigger(second)

    /** [date] (now when null) moved by [days] days */
    @JvmStatic
    fun getNextDay(date: Date?, days: Long): Date = Date((date ?: Date()).time + days * DAY_MILLIS)

    @JvmStatic
    fun getNowYear(): String = getNowDate(DateTemplate.ONLY_DAY).substring(0, 4)

    /** two digits, e.g. "05" */
    @JvmStatic
    fun getNowMonth(): String = getNowDate(DateTemplate.ONLY_DAY).substring(5, 7)

    /** number of days of the current month */
    @JvmStatic
    fun getNowDaysOfMonth(): Int = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)

    /** this week's Monday and Sunday as ONLY_DAY */
    @JvmStatic
    fun getThisWeek(): Array<String> {
        val monday = Date(getTimeOfWeekStart())
        return arrayOf(monday.dateToString(DateTemplate.ONLY_DAY),
            getNextDay(monday, 6).dateToString(DateTemplate.ONLY_DAY))
    }

    /** 星期一 … 星期日 */
    @JvmStatic
    fun getWeekOfDate(date: Date?): String {
        val calendar = Calendar.getInstance()
        if (date != null) calendar.time = date
        val weeks = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** days from today to the day of [time]: 0 today, -1 yesterday, -2 the day before, … */
    @JvmStatic
    fun getTodayOrYesterday(time: Long): Long = (dayStart(time) - dayStart(System.currentTimeMillis())) / DAY_MILLIS

    /** 00:00 of this week's Monday */
    @JvmStatic
    fun getTimeOfWeekStart(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dayStart(calendar.timeInMillis)
        val fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday)
        return calendar.timeInMillis
    }

    /** 00:00 of the first day of this month */
    @JvmStatic
    fun getTimeOfMonthStart(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dayStart(calendar.timeInMillis)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar.timeInMillis
    }

    private fun dayStart(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
