/*
 * A list screen filtered by a start and end date, both defaulting to today in ONLY_DAY format. Two
 * date TextViews open TimePickerDialogs, and each picker is bounded by the other view's current
 * text. The query button copies both texts into startDate and endDate, then triggers an automatic
 * refresh of srl_fresh.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.ListActivity

open class GuestLoadActivity : ListActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_client
    }

    private val today = DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    /**
     * Subclasses can read this, but only applyDateRange assigns it, so picking a date alone
     * changes nothing until query is tapped.
     */
    var startDate : String = today
        private set

    var endDate : String = today
        private set

    lateinit var startView : TextView
    lateinit var endView:TextView



    fun applyDateRange(startD : String,endD:String){
        startDate = startD
        endDate = endD
        // autoRefresh runs after both fields are set, so anything the refresh reads already sees
        // the new range.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startView  = findViewById<View>(R.id.in_search_date).findViewById<TextView>(R.id.tv_order_start_date)
        endView = findViewById<View>(R.id.in_search_date).findViewById<TextView>(R.id.tv_order_end_date)
        DrawableCompatUtil.tintDrawable(startView,getSkinColor(R.color.textColor))
        DrawableCompatUtil.tintDrawable(endView,getSkinColor(R.color.textColor))
        val queryTextView = findViewById<View>(R.id.in_search_date).findViewById<TextView>(R.id.query)
        startView.text = today
        endView.text = today
        queryTextView.setOnClickListener { applyDateRange(startView.text.toString(),endView.text.toString()) }
        endView.setOnClickListener {
                var startDate: TimePickerDialog = TimePickerDialog()
                startDate.isDialog = true
                startDate.mothSum = 240
                startDate.title = "结束日期"
                startDate.showInView = it as  TextView
                // The start view's text is the minimum date, so an end before the start cannot be
                // picked; mothSum is 240 here against 120 in the start picker.
                startDate.setMinDate(startView.text.toString(),DateTemplate.ONLY_DAY)
                startDate.show()

        }

        startView.setOnClickListener {
                var endDate: TimePickerDialog = TimePickerDialog()
                endDate.isDialog = true
                endDate.mothSum = 120
                endDate.title = "开始日期"
                // Mirror of the end picker: the end view's text is the maximum date.
                endDate.setMaxDate(endView.text.toString(),DateTemplate.ONLY_DAY)
                endDate.showInView = it as  TextView
                endDate.show()
        }

    }



}
