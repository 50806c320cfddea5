/*
 * Enumerates three constants, AVG, BEFORE and FUTURE, whose ordinals are 0, 1 and 2.
 */
package com.evsarel.common.utils

//时间节点
enum class DateNode {
    AVG,
    BEFORE,
    FUTURE
}
