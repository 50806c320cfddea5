package com.evsarel.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期工具
 */
object DateUtil {

    @JvmStatic
    fun getNowDate(template: DateTemplate): String = dateToString(Date(), template)

    @JvmStatic
    fun dateToString(date: Date?, template: DateTemplate): String =
            if (date == null) "" else SimpleDateFormat(template.value, Locale.CHINA).format(date)

    @JvmStatic
    fun stringToDate(str: String?, template: DateTemplate): Date? = try {
        if (str == null) null else SimpleDateFormat(template.value, Locale.CHINA).parse(str)
    } catch (e: ParseException) {
        null
    }

    /** 第一个日期晚于第二个时为 true */
    @JvmStatic
    fun isDateFirstBigger(first: Date?, second: Date?): Boolean = first != null && second != null && first.after(second)
}
