/*
 * Shows a shop's receipt figures for a date range: a header of totals and a list of amounts per
 * payment type. onCreate sets the title from the "shopName" extra, fills the header with
 * placeholders, binds the list adapter and loads the data. refreshData builds the request from the
 * "shopCode" extra and the two stored dates, then fills the list from "allmx" and the header from
 * "allhz". The toolbar date item builds one reusable dialog on first use, and its confirm button
 * replaces both dates and reloads. The dates are stored in YORMORD form and converted to ONLY_DAY
 * for the dialog and the request.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.count

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.ServerVersion
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.FastJsonUtils
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.yanzhenjie.nohttp.rest.Response

class ReceiptsDetailsActivity : TitleNavigationActivity() {
    /**
     * Each row shows the entry's "key" as its label and its "value" right-aligned, coloured and
     * disabled; when the server version matches, the label is replaced by "paytype".
     */
    val adapter: QuickAdapter<JSONObject> =
        object : QuickAdapter<JSONObject>(R.layout.item_all_pay_details, null) {
            override fun convert(helper: BaseViewHolder, item: JSONObject) {

                val tv_pay: TextView = helper.getView(R.id.tv_item_all_pay_name)
                val va: TextView = helper.getView(R.id.tv_item_all_pay_money)
                tv_pay.text = item.getString("key")
                va.text = item.getString("value")
                va.gravity = Gravity.RIGHT
                va.setTextColor(resources.getColor(R.color.color_ED9B9B))
                va.isEnabled = false
                if(ServerVersion.instance.isErpVersionMatched()){
                    tv_pay.text=item.getString("paytype")
                }

          }
        }
    /**
     * Both dates default to today, so the first load covers a single day; refreshData and the
     * dialog convert them from YORMORD to ONLY_DAY each time.
     */
    var startDate:String=DateUtil.getNowDate(DateTemplate.YORMORD)
    var endDate:String=DateUtil.getNowDate(DateTemplate.YORMORD)

    /**
     * Built once by createDateDialog and reused; dateDialog gives read-only access to it.
     */
    private var dateRangeSelectDialog : AlertDialog ?= null

    val dateDialog : AlertDialog?
        get() {
            return dateRangeSelectDialog
        }
    /**
     * Assigned only in createDateDialog, so the menu handler creates the dialog before it writes
     * to these views.
     */
    lateinit var startDateView : TextView
    lateinit var endDateView : TextView
    /**
     * The early return keeps the listeners and the layout from being set up a second time.
     */
    private fun createDateDialog(){
        if (dateRangeSelectDialog != null) {
            return
        }
        val inflate = layoutInflater.inflate(R.layout.date_range_input, null)
        startDateView = inflate.findViewById(R.id.tv_start_day)
        startDateView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View) {
                val timePickerDialog = TimePickerDialog()
                timePickerDialog.isDialog = true
                timePickerDialog.mothSum = 120
                timePickerDialog.title = "开始日期"
                // The start picker is capped at the end date shown, and the end picker starts no
                // earlier than the start date shown, so both picks keep start on or before end.
                timePickerDialog.setMaxDate(endDateView.text.toString(),DateTemplate.ONLY_DAY)
                timePickerDialog.showInView=v
                timePickerDialog.show()

            }

        })

        endDateView = inflate.findViewById(R.id.tv_end_day)
        endDateView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View) {
                val timePickerDialog = TimePickerDialog()
                timePickerDialog.isDialog = true
                timePickerDialog.mothSum = 120
                timePickerDialog.title = "结束日期"
                timePickerDialog.setMinDate(startDateView.text.toString(),DateTemplate.ONLY_DAY)
                timePickerDialog.showInView=v
                timePickerDialog.show()

            }
        })
        (inflate.findViewById<TextView>(R.id.tv_confirm_time)).setOnClickListener {
            // If a view still shows its placeholder label ("start date" / "end date"), a toast is
            // shown and the dialog stays open.
            val startDateStr= (inflate.findViewById<TextView>(R.id.tv_start_day)).text.toString()
            val endDateStr= (inflate.findViewById<TextView>(R.id.tv_end_day)).text.toString()
            when {
                startDateStr=="开始日期" -> ToastUtils.showImageToastCenter("开始日期未选择")
                endDateStr=="结束日期" -> ToastUtils.showImageToastCenter("结束日期未选择")
                else -> {
                    // The picked ONLY_DAY text is stored back in YORMORD form, which is the form
                    // refreshData and setHead expect.
                    startDate = DateUtil.String2String(startDateStr, DateTemplate.ONLY_DAY, DateTemplate.YORMORD)
                    endDate = DateUtil.String2String(endDateStr, DateTemplate.ONLY_DAY, DateTemplate.YORMORD)
                    refreshData()
                    dateDialog?.dismiss()
                }
            }

        }
        // The title and the inflated layout are set here, before the first show() from the menu
        // handler.
        dateRangeSelectDialog = AlertDialog.Builder(this).create()
        if (dateRangeSelectDialog != null) {
            dateRangeSelectDialog!!.setTitle("时间段选择")
        }
        dateRangeSelectDialog?.setView(inflate)
    }

    /**
     * The list and the header are cleared first, so old figures are not left on screen while the
     * request runs or after it fails.
     */
    fun refreshData() {
        // set all pay list empty
        adapter.setNewData(null)
        // set head display '_ _'
        setHead(null)

        // A non-empty code is wrapped in single quotes, e.g. A01 becomes 'A01'; a null or empty
        // extra is passed on unchanged.
        var shopCode = intent.getStringExtra("shopCode")
        if (!shopCode.isNullOrEmpty()) {
            shopCode = "'$shopCode'"
        }
        val startDate= DateUtil.String2String(this.startDate,DateTemplate.YORMORD,DateTemplate.ONLY_DAY)
        val endDate=DateUtil.String2String(this.endDate,DateTemplate.YORMORD,DateTemplate.ONLY_DAY)
        var url:String=Contact.getFullUrl(Contact.ShopPayInDetails, Contact.TOKEN, shopCode,startDate,endDate)
        // A matching server version uses the ShopPayInDetails_61 endpoint with the same arguments.
        if(ServerVersion.instance.isErpVersionMatched()){
            url=Contact.getFullUrl(Contact.ShopPayInDetails_61,Contact.TOKEN,shopCode,startDate,endDate)
        }
        request(
            FastJsonRequest(
               url
            ), object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    // When isOK is false, only the error message is shown, and the list and header
                    // stay as cleared above.
                    if (isOK(response)) {
                        val dataAll = getDataJsonObject(response)
                        val dataHead = FastJsonUtils.getList(dataAll, "allhz", JSONObject::class.java)
                        val dataList = FastJsonUtils.getList(dataAll, "allmx", JSONObject::class.java)
                        adapter.updateAll(dataList)
                        setHead(dataHead)
                    } else {
                        ToastUtils.toastErrorInCenter(getMsg(response))
                    }
                }

                // On a failed transport, the list and header are reset to empty and placeholders.
                override fun onFailed(what: Int, response: Response<JSONObject>) {
                    adapter.updateAll(null)
                    setHead(null)
                }

            })
    }

    /**
     * Writes a label and a value into each header TextView; a null list or a missing key shows "_
     * _".
     */
    public fun setHead(jahead: List<JSONObject>?) {

        // value of the head entry whose key matches, or "_ _" when missing
        fun getInfo(name:String):String{
            var result = "_ _"
            if (jahead != null) {
                for (d in jahead) {
                    // The first entry that has both fields and whose "key" equals the name wins.
                    // For example, with [{key:"今日收款", value:"120"}], getInfo("今日收款") returns "120"
                    // and the other two lookups return "_ _".
                    if (d.containsKey("value") && d.containsKey("key") && d.getString("key").equals(name)) {
                        result= d.getString("value")
                        break
                    }

                }

            }
            return  result
        }


        val money=getInfo("总收金额")
        val count=getInfo("总收款笔数")
        val today= getInfo("今日收款")



        // Each TextView gets a size-18 label and then its value appended below it: the count goes
        // under "总收款笔数", today's amount under "今日总收款金额", and the total under "总收款金额".
        findViewById<TextView>(R.id.tv_total_money_number).text = (MyString("总收款笔数\n").setSize(18))
        findViewById<TextView>(R.id.tv_total_money).text = (MyString("今日总收款金额(元)\n").setSize(18))
        findViewById<TextView>(R.id.tv_today_money).text=MyString("总收款金额(元)\n").setSize(18)

        findViewById<TextView>(R.id.tv_today_money).append(MyString(money).setSize(30))
        findViewById<TextView>(R.id.tv_total_money_number).append(MyString(count).setSize(25))
        findViewById<TextView>(R.id.tv_total_money).append(MyString(today).setSize(25))

        // The date line shows the stored YORMORD values, not the ONLY_DAY text shown in the
        // dialog.
        findViewById<TextView>(R.id.tv_date).text=(MyString("收款日期:").setSize(18))
        findViewById<TextView>(R.id.tv_date).append(MyString(startDate+"~").setSize(18))
        findViewById<TextView>(R.id.tv_date).append(MyString(endDate).setSize(18))

    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details_receipts)
        supportToolbar()

        val shopName = intent.getStringExtra("shopName")
        val shopCode = intent.getStringExtra("shopCode")
        // The title falls back to "全部" (all) unless the "shopName" extra is non-empty.
        setCenterTitle("全部")
        if (!shopName.isNullOrEmpty()) {
            setCenterTitle(shopName)
        }

        // Placeholders fill the header until the first response arrives.
        setHead(null)
        // 导航栏颜色:
        setCenterTitleColor(resources.getColor(R.color.color_FFF))
        getToolbar()?.setBackgroundColor(getSkinColor(R.color.colorPrimary))
        findViewById<RecyclerView>(R.id.rv_all_pay).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_all_pay).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_all_pay).addItemDecoration(
            BasicItemDecoration(
                resources.getColor(
                    R.color.divider
                )
            )
        )
        refreshData()

    }

    override fun onCreateOptionsMenu(menu : Menu) : Boolean {

        // The date icon is tinted to the skin's white and always shown on the toolbar.
        var dr = resources.getDrawable(R.drawable.ic_sort_by_date_24dp)
        var icon = DrawableCompatUtil.tintDrawable(dr, this.getSkinColor(R.color.color_FFF))
        menu.add(0, 1, 0, "时间")
                .setIcon(icon)
                .setOnMenuItemClickListener {
                    // Every tap resets the dialog's text views to the stored dates, so picks that
                    // were never confirmed are discarded.
                    if(dateDialog==null) {
                        createDateDialog()
                    }
                    startDateView.text =DateUtil.String2String(startDate,DateTemplate.YORMORD,DateTemplate.ONLY_DAY)
                    endDateView.text =DateUtil.String2String(endDate,DateTemplate.YORMORD,DateTemplate.ONLY_DAY)
                    // After createDateDialog the dialog is non-null; it is shown only if it is not
                    // already visible.
                    if (!(dateDialog?:throw NullPointerException()).isShowing) {
                        dateDialog?.show()
                    }
                    true
                }
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }
}
