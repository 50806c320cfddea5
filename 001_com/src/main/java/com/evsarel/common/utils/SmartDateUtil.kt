/*
 * Parses date strings of unknown layout by trying each DateTemplate pattern in declaration order
 * and keeping the first that parses. autoConvertString then reformats the result through DateUtil.
 * All members live on the companion, and the private constructor throws, so no instance can exist.
 */
package com.evsarel.common.utils

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 智能日期工具
 */
class SmartDateUtil private constructor() {

    init {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {

        /**
         * 自动转换日期
         */
        fun autoConvertDate(time: String): Date? {
            // Order matters: DateFormat.parse(String) succeeds when only a prefix of the text
            // matches, so a shorter pattern listed earlier can win over a fuller one listed later.
            // Returns null when no template parses.
            val templates = DateTemplate.values()
            var convertDate: Date? = null
            for (template in templates) {
                convertDate = stringToDate(time, template)
                if (convertDate != null) {
                    Log.d("日历", "自动转换结果${template.value}")
                    break
                }
            }
            return convertDate
        }

        /**
         * 自动转换日期格式 但是字符
         */
        @Suppress("SameParameterValue")
        fun autoConvertString(string: String?, template: DateTemplate = DateTemplate.ONLY_MINUTE): String {
            // Null or blank input returns "" without any parsing.
            if (string.isNullOrBlank()) {
                return ""
            }
            return DateUtil.dateToString(autoConvertDate(string), template)
        }

        /**
         * 获取当前字符部分的模板
         */
        fun getTemplate(time: String): DateTemplate? {
            val templates = DateTemplate.values()
            for (template in templates) {
                val convertDate = stringToDate(time, template)
                if (convertDate != null) {
                    Log.d("日历", "自动转换结果${template.value}")
                    return template
                }
            }
            return null
        }

        /**
         * 将字符串日期转成Date
         */
        fun stringToDate(dateString: String, pattern: DateTemplate): Date? {
            // A new SimpleDateFormat is built on each call. A ParseException is logged and turned
            // into null so that callers can try the next template.
            val dateFormat = SimpleDateFormat(pattern.value, Locale.CHINA)
            return try {
                dateFormat.parse(dateString)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }
    }
}
