/*
 * Shows receipt totals for a date range held in two date text views, which act as shared state:
 * the date pickers, the refresh request and both detail screens read their text. Pulling to
 * refresh or tapping search runs loadStatistics, which fills a grand total, a three-part pie chart
 * and a per-shop list sorted by "zss" in descending order. Each row keeps its own expanded or
 * collapsed state in a "fold" entry inside its JSONObject. Tapping a row, or the summary card,
 * opens ReceiptsDetails_V2_61Activity for the current range.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.getListObject
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.LinePieView
import com.yanzhenjie.nohttp.rest.Response
import java.math.BigDecimal

class ReceiptsStatistics_V2_61Activity : TitleNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saleout_statistics_v2_61)
        supportToolbar()
        title = title
        val tv_bb = findViewById<TextView>(R.id.tvbb)
        DrawableCompatUtil.skinDrawable2View(tv_bb,R.drawable.eye_v2_24)
        // Tapping a row opens the details for that shop, passing its code, its name and whatever
        // dates the two date views show at that moment.
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                val intent = Intent(this@ReceiptsStatistics_V2_61Activity, ReceiptsDetails_V2_61Activity::class.java)
                // getItem returns null for a position outside the list, so the extras are then
                // null.
                val shopCode = this@ReceiptsStatistics_V2_61Activity.adapter.getItem(position)?.getString("shop_code")
                val shopName = this@ReceiptsStatistics_V2_61Activity.adapter.getItem(position)?.getString("shop_name")
                intent.putExtra("shopCode", shopCode)
                val start_date = findViewById<TextView>(R.id.tv_order_start_date).text.toString()
                val end_date = findViewById<TextView>(R.id.tv_order_end_date).text.toString()
                intent.putExtra("start_date", start_date)
                intent.putExtra("end_date", end_date)
                intent.putExtra("shopName", shopName)
                startActivity(intent)
            }

        }
        getToolbar()?.setBackgroundColor(getSkinColor(R.color.ui_style_v2_08_color_item_header_bg))
        // 设置点击时进入详情  tvSUM  cardViewSUM
        findViewById<CardView>(R.id.cardViewSUM).setOnClickListener {
            // The summary card sends no shopCode, so the details screen gets only the date range.
            val intent = Intent(this@ReceiptsStatistics_V2_61Activity, ReceiptsDetails_V2_61Activity::class.java)
            val start_date = findViewById<TextView>(R.id.tv_order_start_date).text.toString()
            val end_date = findViewById<TextView>(R.id.tv_order_end_date).text.toString()
            intent.putExtra("start_date", start_date)
            intent.putExtra("end_date", end_date)
            startActivity(intent)
        }
        DrawableCompatUtil.tintDrawable(findViewById<TextView>(R.id.tv_order_start_date), getSkinColor(R.color.ui_style_v2_08_color_green_dark))
        DrawableCompatUtil.tintDrawable(findViewById<TextView>(R.id.tv_order_end_date), getSkinColor(R.color.ui_style_v2_08_color_green_dark))
        // Both dates start as today, so the first load covers a single day.
        findViewById<TextView>(R.id.tv_order_start_date).setText(todayDate)
        findViewById<TextView>(R.id.tv_order_end_date).setText(todayDate)
        // The end picker's minimum is the current start text and the start picker's maximum is the
        // current end text, so the pickers keep start on or before end.
        findViewById<TextView>(R.id.tv_order_end_date).setOnClickListener { view ->
            val dialog = TimePickerDialog()
            dialog.isDialog = true
            dialog.mothSum = 120
            dialog.showInView = view as TextView
            dialog.setMinDate(findViewById<TextView>(R.id.tv_order_start_date).text.toString(),DateTemplate.ONLY_DAY)
            dialog.show()
        }
        findViewById<TextView>(R.id.tv_order_start_date).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val dialog = TimePickerDialog()
                dialog.isDialog = true
                dialog.mothSum = 120
                dialog.setMaxDate(findViewById<TextView>(R.id.tv_order_end_date).text.toString(),DateTemplate.ONLY_DAY)
                dialog.showInView = view as TextView
                dialog.show()
            }
        })
        // Search does not call loadStatistics directly; autoRefresh fires the refresh listener, so
        // every load runs inside a refresh that the request callbacks later finish.
        findViewById<TextView>(R.id.tv_search).setOnClickListener { findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh() }
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener { loadStatistics() }
        // Starts the first load as the screen is created.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        val decoration = BasicItemDecoration(
            this@ReceiptsStatistics_V2_61Activity.resources.getColor(R.color.bg_listContent),
            DensityUtils.dip2px(this@ReceiptsStatistics_V2_61Activity, 10f),
            DensityUtils.dip2px(this@ReceiptsStatistics_V2_61Activity, 10f)
        )
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(decoration)
    }

    /**
     * Binds one shop per row: three receipt figures, their sum, a rank icon for the first three
     * rows, and a body that is shown or hidden according to the row's "fold" flag.
     */
    val adapter: QuickAdapter<JSONObject> = object : QuickAdapter<JSONObject>(R.layout.item_saleout_statistics_v2_61, null) {
        override fun convert(holder: BaseViewHolder, item: JSONObject) {
            val tvMones = holder.getView<TextView>(R.id.tv_monies)
            val shopNameView = holder.getView<TextView>(R.id.tv_shop_name)

            val oneSaleView = holder.getView<TextView>(R.id.tv_oneSale)
            val twoSaleView = holder.getView<TextView>(R.id.tv_twoSale)
            val vipView = holder.getView<TextView>(R.id.tv_vipSale)
            val tv_expand = holder.getView<ImageView>(R.id.tv_expand)
            val oneSale = item.getBigDecimal("menshiyixiao")
            val twoSale = item.getBigDecimal("menshierxiao")
            val vip = item.getBigDecimal("VIPcz")
            oneSaleView.text = oneSale.toString()
            twoSaleView.text = twoSale.toString()
            vipView.text = vip.toString()
            oneSaleView.append(MyString("\n一销实收(元)").setTextSize(14).setTextColor(getSkinColor(R.color.ui_style_v2_08_color_des)))
            twoSaleView.append(MyString("\n二销实收(元)").setTextSize(14).setTextColor(getSkinColor(R.color.ui_style_v2_08_color_des)))
            vipView.append(MyString("\nVIP充值(元)").setTextSize(14).setTextColor(getSkinColor(R.color.ui_style_v2_08_color_des)))
          // The rank comes from the item's position in the adapter's data list, found by
          // lastIndexOf, not from the holder. Index 0 gets the "one" icon and index 3 or higher
          // gets none.
          val ids = mData.lastIndexOf(item)
            if (ids<3){
                var drawable: Drawable? = null
                if (ids == 0) {
                    drawable = getDrawable(R.drawable.one_v2_53)
                } else if (ids == 1) {
                    drawable = getDrawable(R.drawable.two_v2_53)
                } else if (ids == 2) {
                    drawable = getDrawable(R.drawable.three_v2_53)
                }
                if (drawable!=null)
                drawable.setBounds(
                    0,
                    0,
                    drawable!!.minimumWidth,
                    drawable!!.minimumHeight
                )                //必须设置图片大小，否则不显示
                shopNameView.setCompoundDrawables(drawable, null, null, null)
                shopNameView.compoundDrawablePadding = 5
            }else{
                // Clearing the icons stops a recycled holder from keeping a rank icon from an
                // earlier row.
                shopNameView.setCompoundDrawables(null, null, null, null)
            }
           // getBooleanValue treats a missing "fold" as false, so the first tap sets it to true
           // and collapses the row. The row is then redrawn through notifyItemChanged at its
           // current index in the data list.
           tv_expand.setOnClickListener {
               val boolean = item.getBooleanValue("fold")
               item.put("fold", !boolean)
               // Here data still means the adapter's list, because the local val data further down
               // is declared after this lambda.
               notifyItemChanged(data.lastIndexOf(item))
           }
            shopNameView.setOnClickListener {
                val boolean = item.getBooleanValue("fold")
                item.put("fold", !boolean)
                notifyItemChanged(data.lastIndexOf(item))
            }
            shopNameView.text = item.getString("shop_name")


            // The row total is the exact BigDecimal sum of the three figures, for example 100.50 +
            // 20 + 0 = 120.50.
            val monies=oneSale.add(twoSale).add(vip).toString()
            tvMones.text = monies
            val o = MyString("\n今日实收金额(元)")
            // The label's size is a dp value turned into pixels, so it scales with screen density.
            tvMones.append(o.setTextSize(DensityUtils.dip2px(tvMones.context,5f)))
            // This local shadows the adapter's data list from here to the end of convert.
            val data = holder.getView<LinearLayout>(R.id.ll_data_content)

            // fold=true hides the body with the arrow at 0°; fold=false shows it with the arrow
            // turned 180°. Rows with no "fold" key show collapsed, but loadStatistics sets the key
            // on every row it loads.
            if (item.containsKey("fold")) {
                val fold = item.getBoolean("fold")
                if (fold) {
                    tv_expand.rotation = 0f
                    data.visibility = View.GONE
                } else {
                    tv_expand.rotation = 180f
                    data.visibility = View.VISIBLE
                }
            } else {
                tv_expand.rotation = 0f
                data.visibility = View.GONE
            }
        }
    }


    private val todayDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    /**
     * Reads the range from the two date views, requests the figures and fills the total, the chart
     * and the list. It finishes the refresh on every path, so the refresh indicator does not keep
     * spinning.
     */
    fun loadStatistics() {
        val start_date = findViewById<TextView>(R.id.tv_order_start_date).text.toString()
        val end_date = findViewById<TextView>(R.id.tv_order_end_date).text.toString()

        // The dates go into the URL as shown in the views, in the ONLY_DAY format that the pickers
        // and todayDate use.
        val request = FastJsonRequest(Contact.getFullUrl(Contact.dsb, Contact.TOKEN, start_date, end_date))
        request(request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    val data = getDataJsonObject(response)
                    val allhz = data.getListObject("allhz", JSONObject::class.java)
                    val allmx = data.getListObject("allmx", JSONObject::class.java).toMutableList()
                    // Sorting by "zss" from highest to lowest decides which shops receive the
                    // top-three rank icons in the adapter.
                    if (allmx.size > 1) {
                        allmx.sortByDescending { it.getDouble("zss") } // 降序排序
                    }
                    // Summary entries are looked up by their "key" text. A duplicate key keeps the
                    // last entry, and a missing one counts as 0.0.
                    val allhzMap = allhz.associateBy { it.getString("key") }
                    val oneSale = allhzMap["总门市一销"]?.getDouble("value") ?: 0.0
                    val twoSale = allhzMap["总门市二销"]?.getDouble("value") ?: 0.0
                    val vipCz = allhzMap["总VIP充值"]?.getDouble("value") ?: 0.0

                    // Each double goes through BigDecimal.valueOf before adding, which adds their
                    // shortest decimal forms: 0.1 and 0.2 give 0.3, where adding the doubles would
                    // give 0.30000000000000004.
                    findViewById<TextView>(R.id.tvSUM).text = "¥" + BigDecimal.valueOf(oneSale).add(BigDecimal.valueOf(twoSale)).add(BigDecimal.valueOf(vipCz))
                    // The values, labels and colours are matched by position, so all three arrays
                    // must keep the same order.
                    findViewById<LinePieView>(R.id.Big_linePieView).setData(
                        doubleArrayOf(oneSale, twoSale, vipCz),
                        arrayOf("一销实收", "二销实收", "VIP卡充值"),
                        intArrayOf(Color.parseColor("#ff4d4d"), Color.parseColor("#fd7b7b"), Color.parseColor("#ffb5b5"))
                    )
                    // Setting fold to false on every row makes every loaded shop start expanded.
                    for (item in allmx) {
                        item.put("fold", false)
                    }
                    adapter.setNewData(allmx)
                } else {
                    // A response that is not OK clears the total, the chart and the list, so
                    // figures from the previous range are not left on screen.
                    findViewById<TextView>(R.id.tvSUM).text = "¥0.0"
                    findViewById<LinePieView>(R.id.Big_linePieView).clearData()
                    adapter.setNewData(null)
                }
                findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
            }

            // On a request failure the screen is cleared in the same way, and finishRefresh(false)
            // ends the refresh as failed.
            override fun onFailed(what: Int, response: Response<JSONObject>) {
                findViewById<TextView>(R.id.tvSUM).text = "¥0.0"
                adapter.setNewData(null)
                findViewById<LinePieView>(R.id.Big_linePieView).clearData()
                findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh(false)
            }
        }, true, true)
    }

}
