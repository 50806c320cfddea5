package com.evsarel.common.utils

/**
 * 日期格式模板 (SimpleDateFormat pattern); longer patterns first, so trying them in order
 * (SmartDateUtil) picks the most precise one that parses.
 */
enum class DateTemplate(val value: String) {
    ALL_TIME("yyyy-MM-dd HH:mm:ss"),
    RB_DATE_TIME_SYMBOL("yyyy-MM-dd'T'HH:mm:ss"),
    ONLY_MINUTE("yyyy-MM-dd HH:mm"),
    ONLY_DAY("yyyy-MM-dd"),
    YORMORD("yyyy/MM/dd"),
    YEAR_MONTHE_DAY_TEXT("yyyy年MM月dd日"),
    JUST_DAY_NUMBER("yyyyMMdd"),
    ONLY_TIME("HH:mm:ss"),
    ONLY_HOUR_MINUTE("HH:mm")
}
