package com.evsarel.common.utils

import com.github.promeg.pinyinhelper.Pinyin

/**
 * @param str 搜索关键词
 * @param sourceData 数据源
 * @return `true` -> 匹配成功;
 * `false` -> 匹配失败
 */
fun isMatch(str: String, sourceData: String?): Boolean {
    if (sourceData.isNullOrBlank()) {
        return false
    }
    // Tries a case-insensitive prefix of the raw text first, then of the pinyin initials or the
    // full pinyin. For example "bj" and "beij" both match "北京". An empty keyword matches any
    // non-blank source.
    if (sourceData!!.startsWith(str, true)) {
        return true
    }

    val chars = sourceData.toCharArray()
    val pinyinArr: MutableList<String> = ArrayList()
    var firstMatchStr = ""
    var allMatchStr = ""
    chars.forEach { c ->
        val pinyinStr = Pinyin.toPinyin(c)
        pinyinArr.add(pinyinStr)
        allMatchStr += pinyinStr
        firstMatchStr += pinyinStr[0]
    }

    return (firstMatchStr.startsWith(str, true)
            || allMatchStr.startsWith(str, true))
}


/**
 * 匹配多个字符串
 *
 * @param str         : 关键词
 * @param sourceDatas : 待匹配的数据源
 */
fun isMatch(str: String, vararg sourceDatas: String): Boolean {
    // True if any source matches. With no sources this is false.
    return sourceDatas.any { isMatch(str, sourceData = it) }
}

/** `key.isMatch(source)`: 同 [isMatch] (key, source) */
@JvmName("isMatchKey")
fun String.isMatch(sourceData: String?): Boolean = isMatch(this, sourceData)
