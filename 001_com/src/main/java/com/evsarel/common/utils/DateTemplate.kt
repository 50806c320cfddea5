package com.evsarel.common.utils

/**
 * 日期格式
 */
enum class DateTemplate(val value: String) {
    ONLY_DAY("yyyy-MM-dd"),
    JUST_DAY_NUMBER("yyyyMMdd"),
    YORMORD("yyyy-MM"),
    YEAR_MONTHE_DAY_TEXT("yyyy年MM月dd日"),
    ALL_TIME("yyyy-MM-dd HH:mm:ss"),
    ONLY_HOUR_MINUTE("HH:mm"),
    RB_DATE_TIME_SYMBOL("yyyy/MM/dd HH:mm"),
    ONLY_TIME("HH:mm:ss"),
    ONLY_MINUTE("mm")
}
