/*
 * Provides a comparator that sorts fastjson records by their parsed payment amount.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import com.alibaba.fastjson.JSONObject

import java.util.Comparator

import kotlin.comparisons.compareValues

/** Orders JSON entries by their "payment_money" value, highest first. */
class ReceiptsDetailsV261ActivityMFragemtLoadOnSucceedInlinedSortByDescendingClosure1x1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Passing b before a reverses the natural order. Every element must be a JSONObject whose
        // field parses as a number, or the cast or the parse throws.
        return compareValues(((b as JSONObject).getString("payment_money")).toDouble(), ((a as JSONObject).getString("payment_money")).toDouble())
    }
}
