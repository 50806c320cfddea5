/*
 * Fetches and shows one staff member's achievement statistics for a period ending today, as five
 * text summaries and four bar charts. Picking a period in the radio group sets startDate and
 * starts a pull-to-refresh, whose listener calls loadAchievements. That request builds a URL from
 * the token, both dates and the current user's shop and staff fields. The callback stores the
 * first returned record in stats, or null when the response is not OK, then calls bindStats to
 * draw. stats is the only state shared between the network callback and the rendering.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.graphics.Color
import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.MyString
import com.evsarel.erpsys.R
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_my_achievements.*
import kotlin.math.max
import kotlin.math.roundToInt

class MyAchievementsActivity : TitleNavigationActivity() {

    /**
     * Changed by the period radio group; both dates use the ONLY_DAY template.
     */
    var startDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
    /**
     * Computed once when the activity is created, so it stays on that day.
     */
    private val endDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
    var stats: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_achievements)
        supportToolbar()
        setTitle(title)
        initViews()
        srl_fresh.setEnableLoadMore(false)
        DrawableCompatUtil.skinDrawable2View(tvyeji, R.drawable.ic_lightning)
        DrawableCompatUtil.skinDrawable2View(tvmyyeji, R.drawable.ic_lightning)

        srl_fresh.setOnRefreshListener {
            loadAchievements()
        }

        rgRoot.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbMonth2 -> startDate = DateUtil.long2String(DateUtil.getTimeOfMonthStart(), DateTemplate.ONLY_DAY)
                R.id.rbWeek2 -> startDate = DateUtil.long2String(DateUtil.getTimeOfWeekStart(), DateTemplate.ONLY_DAY)
                R.id.rbToday -> startDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
            }
            // autoRefresh fires the refresh listener, so every period change refetches.
            srl_fresh.autoRefresh()
        }
        // Checking Today fires the listener above, so the first load covers today only.
        rbToday.performClick()
    }

    private fun initViews() {

    }

    fun loadAchievements() {
        // A missing user sends empty strings for the shop code, shop name and staff name.
        val fullUrl = Contact.getFullUrl(
            Contact.Myachievement,
            Contact.TOKEN, startDate, endDate,
            getCurrentUser()?.shop_code ?: "",
            getCurrentUser()?.shop_name ?: "",
            getCurrentUser()?.staffname ?: ""
        )
        request(0, FastJsonRequest(fullUrl), object : ImplHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                super.onFailed(what, response)
                // The refresh is marked failed, and stats and the views keep their previous
                // contents.
                srl_fresh.finishRefresh(false)
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                srl_fresh.finishRefresh()
                if (isOK(response)) {
                    val listJSONObject = getListJSONObject(response)
                    // Only the first record of the returned list is used.
                    stats = listJSONObject[0]
                } else stats = null
                // Runs on both branches, so a response that is not OK redraws every view with
                // default values.
                bindStats()
            }
        })
    }

    // Largest of the three rounded values, or the rounded fallback when that maximum is 10 or less
    fun getMaxYValue(first: Double, second: Double, third: Double, fallback: Double): Int {
        val max = max(first.roundToInt(), second.roundToInt())
        val max1 = max(third.roundToInt(), max)
        // Example: 3.4, 7.6 and 2.0 round to 3, 8 and 2, and since 8 ≤ 10 a fallback of 5000.0
        // gives 5000. Values of 120.4, 30 and 0 give 120.
        return if (max1 <= 10) fallback.roundToInt() else max1
    }

    fun bindStats() {
        val textSize1 = DensityUtils.sp2px(this, 8f)
        val textSize2 = DensityUtils.sp2px(this, 5f)
        // With no stats, this shows "¥0.0", because the Float 0.0 is turned into text. A key
        // missing from the record gives the same result, since getString returns null.
        tvGrop.text = MyString("¥" + (stats?.getString("yejimoney") ?: "0".toFloat())).setTextColor(getSkinColor(R.color.themeColor2)).setBold()
            .setTextSize(textSize1)
        tvGrop.append(MyString("\n分配业绩").setTextColor(getSkinColor(R.color.gray2)).setTextSize(textSize2))

        // fastjson's getIntValue gives 0 for a missing key, and a null stats falls back to "0", so
        // this field always shows a number.
        tvGrop0.text = MyString((stats?.getIntValue("yejicount") ?: "0").toString()).setTextColor(getSkinColor(R.color.themeColor2)).setBold()
            .setTextSize(textSize1)
        tvGrop0.append(MyString("\n分配订单").setTextColor(getSkinColor(R.color.gray2)).setTextSize(textSize2))

        tvGrop1.text = MyString((stats?.getIntValue("newcount") ?: "0").toString()).setTextColor(getSkinColor(R.color.themeColor)).setBold()
            .setTextSize(textSize1)
        tvGrop1.append(MyString("\n新订单数").setTextColor(getSkinColor(R.color.gray2)).setTextSize(textSize2))

        tvGrop2.text = MyString((stats?.getIntValue("xpcount") ?: "0").toString()).setTextColor(getSkinColor(R.color.themeColor)).setBold()
            .setTextSize(textSize1)
        tvGrop2.append(MyString("\n选片数量").setTextColor(getSkinColor(R.color.gray2)).setTextSize(textSize2))


        // Both a null value and an empty value show "0%".
        tvGrop3.text = MyString((stats?.getString("xpjxlv") ?: "0%").ifEmpty { "0%" }).setTextColor(getSkinColor(R.color.themeColor)).setBold()
            .setTextSize(textSize1)
        tvGrop3.append(MyString("\n加选率").setTextColor(getSkinColor(R.color.gray2)).setTextSize(textSize2))

        mChartBar1.xPicStrs = arrayOf("新单创收", "新单实收", "新单均价")
        // A missing key or a null stats gives 0.0 for each bar.
        val csNew = stats?.getString("newcs")?.toDouble() ?: 0.0
        val ssNew = stats?.getString("newss")?.toDouble() ?: 0.0
        val ptNew = stats?.getString("newjj")?.toDouble() ?: 0.0
        // All three bars at 10 or below give a y-axis maximum of 5000.
        val maxBaseCs = getMaxYValue(csNew, ssNew, ptNew, 5000.0)

        mChartBar1.maxYPointValue = maxBaseCs
        mChartBar1.datas = arrayOf(csNew, ssNew, ptNew)

        mChartBar2.xPicStrs = arrayOf("二销创收", "二销实收", "二销均价")
        val csEx = stats?.getString("excs")?.toDouble() ?: 0.0
        val ssEx = stats?.getString("exss")?.toDouble() ?: 0.0
        val ptEx = stats?.getString("exjj")?.toDouble() ?: 0.0
        // The other charts use smaller fallbacks: 12 here and on chart 4, and 20 on chart 3.
        val maxBaseCs2 = getMaxYValue(csEx, ssEx, ptEx, 12.0)

        mChartBar2.maxYPointValue = maxBaseCs2
        mChartBar2.datas = arrayOf(csEx, ssEx, ptEx)


        mChartBar3.xPicStrs = arrayOf("约当量", "到店量", "完成量")
        val yd = stats?.getString("pzcount")?.toDouble() ?: 0.0
        val dd = stats?.getString("pzddcount")?.toDouble() ?: 0.0
        val end = stats?.getString("pzovercount")?.toDouble() ?: 0.0
        val maxBaseCs3 = getMaxYValue(yd, dd, end, 20.0)

        mChartBar3.maxYPointValue = maxBaseCs3
        mChartBar3.datas = arrayOf(yd, dd, end)

        mChartBar4.xPicStrs = arrayOf("约当量", "到店量", "完成量")
        // The same xpcount field is also shown as text in tvGrop2.
        val yd4 = stats?.getString("xpcount")?.toDouble() ?: 0.0
        val dd4 = stats?.getString("xpddcount")?.toDouble() ?: 0.0
        val end4 = stats?.getString("xpovercount")?.toDouble() ?: 0.0
        val maxBaseCs4 = getMaxYValue(yd4, dd4, end4, 12.0)
        mChartBar4.maxYPointValue = maxBaseCs4
        mChartBar4.datas = arrayOf(yd4, dd4, end4)


        // Schedules a redraw of each chart with its new labels, maximum and data.
        mChartBar1.postInvalidate()
        mChartBar2.postInvalidate()
        mChartBar3.postInvalidate()
        mChartBar4.postInvalidate()

        mChartBar1.setBarColor(Color.parseColor("#ff6666"))
        mChartBar2.setBarColor(Color.parseColor("#ff9f7f"))
        mChartBar3.setBarColor(Color.parseColor("#ff8286"))
        mChartBar4.setBarColor(Color.parseColor("#ffbf6b"))
    }
}
