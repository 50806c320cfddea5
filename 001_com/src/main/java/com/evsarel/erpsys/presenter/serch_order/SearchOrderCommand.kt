/*
 * Base for paged order searches. It keeps the page counter, the fixed page size and the last key
 * and dates used. It fills in default dates and then hands off to the subclass's search.
 * freshSearch and readVerification go back to page 0 unless told otherwise. searchAgain replays
 * the stored key and dates without resetting page, so it fetches whatever page the subclass has
 * moved to.
 */
package com.evsarel.erpsys.presenter.serch_order

import com.evsarel.App
import com.evsarel.common.CompanyName
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.matchesCompanyName

abstract class SearchOrderCommand<T, TC> constructor(open var requester: IRequst?, var resultListener: ISearchOrderResult<T, TC>?) {

    /**
     * Unset until the first readVerification call, so searchAgain before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastStartDate: String

    private lateinit var lastEndDate: String

    /**
     * Page index sent in the URL, counted from zero; it is reset here and moved forward by
     * subclasses after a full page.
     */
    var page = 0

    val pageSize = 20

    private lateinit var lastSearchKey: String

    abstract fun search(key: String, startDate: String, endDate: String, refreshPage: Boolean, showProgress: Boolean)


    /**
     * Always runs without a progress indicator, because showProgress keeps its default false.
     */
    fun freshSearch(key: String = "", startDate: String = "", endDate: String = "", refreshPage: Boolean = true) {
        readVerification(key, startDate, endDate, refreshPage)
    }


    fun readVerification(key: String = "", startDate: String = "", endDate: String = "",
                         refreshPage: Boolean = true, showProgress: Boolean = false) {
        if (refreshPage) page = 0

        var star = startDate
        var end = endDate
        // An empty end date or the all_select label becomes today's date in the JUST_DAY_NUMBER
        // format.
        if (end.isEmpty() || end == App.instance.resources.getString(com.evsarel.erpsys.R.string.all_select)) {
            end = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        }
        lastEndDate = end   //记录后用在重新搜索

        // An empty start or the default_select label becomes the day before the end date for
        // BigVision, and 20000101 for everyone else.
        if (star.isEmpty() || star == App.instance.resources.getString(com.evsarel.erpsys.R.string.default_select)) {
            // the day before the end date
            if (matchesCompanyName(CompanyName.BigVision)) star = DateUtil.dateToString(DateUtil.Calendar2Date(DateUtil.CalculateBefore(DateUtil.stringToDate(lastEndDate, DateTemplate.JUST_DAY_NUMBER), 1, true)), DateTemplate.JUST_DAY_NUMBER)
            else star = "20000101"

        }
        lastStartDate = star //记录后用在重新搜索


        lastSearchKey = key //记录后用在重新搜索

        // Gets the filled-in dates, not the raw arguments.
        search(key, star, end, refreshPage, showProgress)
    }

    /**
     * Uses refreshPage false, so page keeps the value the last reply set.
     */
    fun searchAgain() {
        readVerification(lastSearchKey, lastStartDate, lastEndDate, false, false)
    }

}
