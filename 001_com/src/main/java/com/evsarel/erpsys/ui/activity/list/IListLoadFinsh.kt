/*
 * Callback telling a list screen that a page load ended and whether more pages remain.
 */
package com.evsarel.erpsys.ui.activity.list

interface IListLoadFinsh {

    fun loadSucceed(isSucceed: Boolean = true, hasMore: Boolean = false)
}
