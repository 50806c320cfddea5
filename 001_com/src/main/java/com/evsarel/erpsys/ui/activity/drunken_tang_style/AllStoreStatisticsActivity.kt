/*
 * Shows statistics for all stores over the date range chosen in the base date screen, inside a
 * header view placed on top of a RecyclerView. When the range is cleared or changed, it builds a
 * URL from the token, the start and end date texts and the current user's shop code, then sends
 * the request. It maps the first element of the response's data array to Data and fills the header
 * cells from it. onCreate must inflate the header before the first fetch, because updateStatistics
 * reads the lateinit view.
 */
package com.evsarel.erpsys.ui.activity.drunken_tang_style

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.MyString
import com.evsarel.crmsys.ui.actvity.drunken_tang_style.QuickDateActivity
import com.evsarel.erpsys.R
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class AllStoreStatisticsActivity : QuickDateActivity() {

    // Property names match the JSON keys of the statistics response
    data class Data(
        var bargain_money: String = "",
        var ddcount: String = "",
        var ddjunjia: String = "",
        var ddzmoney: String = "",
        var hzsk: String = "",
        var jkcount: String = "",
        var jkwuxiaocount: String = "",
        var jkyouxiaocount: String = "",
        var kbcount: String = "",
        var kbywccount: String = "",
        var lfsk: String = "",
        var msexfu: String = "",
        var msexmoney: String = "",
        var msexzheng: String = "",
        var msyxfu: String = "",
        var msyxmoney: String = "",
        var msyxzheng: String = "",
        var mszongssmoney: String = "",
        var pzcount: String = "",
        var pzjunjia: String = "",
        var pzywccount: String = "",
        var pzyylv: String = "",
        var pzzmoney: String = "",
        var qjcount: String = "",
        var qjywccount: String = "",
        var sszong: String = "",
        var sszongfu: String = "",
        var sszongzheng: String = "",
        var wppzcount: String = "",
        var xpcount: String = "",
        var xpjunjia: String = "",
        var xpywccount: String = "",
        var xpzmoney: String = "",
        var yppzcount: String = "",
        var zuofei: String = ""
    )

    /**
     * The adapter is created with null data, and the shown code only gives it the statistics
     * header. The figures live in that header, not in list rows.
     */
    private val adapter: QuickAdapter<JSONObject> =
        AllStoreStatisticsActivityListDataAdaputerClosure(R.layout.item_layout_brief_recyclerview, null)
    /**
     * Inflated in onCreate before any request is sent. Calling updateStatistics before that
     * throws, because the lateinit property is still unset.
     */
    lateinit var view: View

    /**
     * Runs at startup and, through onDateChanged, on every range change, so each new range sends a
     * fresh request. With no current user the shop code becomes an empty string rather than null.
     */
    override fun onDateCleared() {
        super.onDateCleared()
        val url = Contact.getFullUrl(
            Contact.lsColorAllStoreStatistics,
            Contact.TOKEN,
            startView.text,
            endView.text,
            getCurrentUser()?.shop_code ?: ""
        )
        request(
            FastJsonRequest(url),
            object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                    // The call needs both a successful response and a non-empty data array. Only
                    // element 0 is read, and any further elements are ignored.
                    if (isOK(response) && getDataJsonArray(response).size > 0) {
                        val data =
                            (getDataJsonArray(response)[0] as JSONObject).toJavaObject(Data::class.java)
                        updateStatistics(data)
                    } else {
                        // Passing null makes every cell show "_" placeholders, so figures from an
                        // earlier range do not stay on screen.
                        updateStatistics(null)
                    }
                }

                override fun onFailed(what: Int, response: Response<JSONObject>?) {
                    // A failed request clears the cells the same way an empty response does.
                    updateStatistics(null)
                }
            },
            false,
            false
        )
    }

    override fun onDateChanged() {
        super.onDateChanged()
        // A changed range runs the same fetch as a cleared one. This also calls the base class's
        // cleared hook after its changed hook.
        onDateCleared()
    }

    /**
     * Each cell gets a title line, a large headline value in the skin font color, and small detail
     * lines. For jkcount "12", jkyouxiaocount "10" and jkwuxiaocount "2", the cell reads "客资数",
     * then "12", then "有效数:10" and "无效数:2". A null value for data or for any single field falls
     * back to "_".
     */
    fun updateStatistics(data: Data?) {
        val logBook = view.findViewById<TextView>(R.id.tv11)
        val orderBook = view.findViewById<TextView>(R.id.tv12)
        val photoRate = view.findViewById<TextView>(R.id.tv21)
        val samplePayRate = view.findViewById<TextView>(R.id.tv22)
        val pickupRate = view.findViewById<TextView>(R.id.tv31)
        val needPickupRate = view.findViewById<TextView>(R.id.tv32)
        val storeFirstPay = view.findViewById<TextView>(R.id.tv41)
        val storeSecondPay = view.findViewById<TextView>(R.id.tv42)

        val tvTurnover = view.findViewById<TextView>(R.id.tvSumSalesAmount)
        val tvROpenRate = view.findViewById<TextView>(R.id.tvpzCount)
        val tvDangerousRate = view.findViewById<TextView>(R.id.tvpzAppointmentCount)
        val tvPackageCount = view.findViewById<TextView>(R.id.tvPackageSalesAmount)
        val tvPendingReceipts = view.findViewById<TextView>(R.id.tvReturn)

        // These are pixel sizes converted from 4sp and 8sp. They are passed to
        // MyString.setTextSize for the detail lines and the headline values.
        val tvSmall = DensityUtils.sp2px(this@AllStoreStatisticsActivity, 4f)
        val tvBig = DensityUtils.sp2px(this@AllStoreStatisticsActivity, 8f)

        logBook.text = "客资数\n"
        logBook.append(MyString(data?.jkcount ?: "_")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )
        logBook.append(MyString("\n有效数:${data?.jkyouxiaocount ?: "_"}").setTextSize(tvSmall))
        logBook.append(MyString("\n无效数:${data?.jkwuxiaocount ?: "_"}").setTextSize(tvSmall))

        orderBook.text = "订单数\n"
        orderBook.append(MyString(data?.ddcount ?: "_")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )
        orderBook.append(MyString("\n金额:¥${data?.ddzmoney ?: "_ "}").setTextSize(tvSmall))
        orderBook.append(MyString("\n均价:¥${data?.ddjunjia ?: "_"}").setTextSize(tvSmall))

        photoRate.text = "拍摄数\n"
        photoRate.append(MyString(data?.pzcount ?: "_")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )
        // The second headline value follows the first after a slash, giving "total/done" style
        // pairs such as "8/5". The same pattern is used for sample selection, retouch viewing and
        // pickup.
        photoRate.append(MyString("/${data?.pzywccount ?: "_"}")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )
        photoRate.append(MyString("\n金额:¥${data?.pzzmoney ?: "_"}")
            .setTextSize(tvSmall)
        )
        photoRate.append(MyString("\n均价:¥${data?.pzjunjia ?: "_"}")
            .setTextSize(tvSmall)
        )

        samplePayRate.text = "应该选样\n"
        samplePayRate.append(MyString(data?.xpcount ?: "_")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )
        samplePayRate.append(MyString("/${data?.xpywccount ?: "_"}")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )
        samplePayRate.append(MyString("\n二销:¥${data?.xpzmoney ?: "_"}")
            .setTextSize(tvSmall)
        )
        samplePayRate.append(MyString("\n均价:¥${data?.xpjunjia ?: "_"}")
            .setTextSize(tvSmall)
        )

        pickupRate.text = "看精修\n"
        pickupRate.append(MyString(data?.kbcount ?: "_")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )
        pickupRate.append(MyString("/${data?.kbywccount ?: "_"}")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )

        needPickupRate.text = "应取件\n"
        needPickupRate.append(MyString(data?.qjcount ?: "_")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )
        needPickupRate.append(MyString("/${data?.qjywccount ?: "_"}")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )

        // These two cells are set as plain text, with no size or color styling.
        storeFirstPay.text = "  门市一销实收:¥${data?.msyxmoney ?: "_"}"
        storeSecondPay.text = "  门市二销实收:¥${data?.msexmoney ?: "_"}"

        tvTurnover.text = "总营业额"
        tvTurnover.append(MyString("\n¥${data?.mszongssmoney ?: "_"}")
            .setColor(getSkinColor(R.color.font_color))
            .setTextSize(tvBig)
        )

        // Assigning the styled MyString replaces the cell's text, with no title line.
        tvPackageCount.text = MyString("¥${data?.bargain_money ?: "_"}")
            .setColor(getSkinColor(R.color.font_color))

        // Unlike the other cells, this one has no "_" fallback. With null data or a null field the
        // cell ends up empty.
        tvDangerousRate.text = data?.pzyylv

        tvROpenRate.text = "未安排:${data?.wppzcount ?:"_"}" + "已安排${data?.yppzcount ?:"_"}"

        // The zuofei count is shown with "单" appended, for example "3单".
        tvPendingReceipts.text = "${data?.zuofei?:"_"}单"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The header is inflated with a null root, so it is not attached until the adapter adds
        // it.
        view = layoutInflater.inflate(R.layout.header_all_store_statistics, null)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // The header is added before the first onDateCleared call, so the view is ready when the
        // response arrives.
        adapter.addHeaderView(view)
        onDateCleared()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The icon is tinted with the skin font color so it matches the themed text.
        val drawable = DrawableCompatUtil.tintDrawable(
            resources.getDrawable(R.drawable.icon_home_nav_scheme_press),
            getSkinColor(R.color.font_color)
        )
        // Adds a single icon-only item with id 1 and an empty title. Tapping it opens
        // OrderHistoryActivity, and returning true marks the click as handled.
        menu?.add(0, 1, 0, "")
            ?.setIcon(drawable)
            ?.setOnMenuItemClickListener {
                startActivity(OrderHistoryActivity::class.java)
                true
            }
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // The base class's result decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

}
