package com.evsarel.erpsys.ui.activity.scheme

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.evsarel.common.eventmsg.BaseMsg
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.PhotoSchemeMonthEntity
import com.evsarel.erpsys.entity.PhotoShopEntity
import com.evsarel.erpsys.presenter.connector.IOrderSearchResults
import com.evsarel.erpsys.presenter.serch_order.PreciseOrder
import com.evsarel.getCurrentUser
import com.evsarel.isBossPageAvailable
import com.yanzhenjie.alertdialog.AlertDialog
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * 排程页：选一天（前一天 / 后一天 / 点日期选），列出该天该店的排程时段（按时间分组），
 * 并标出本月有排程的日子；点店面换店，长按已排的时段删除
 */
abstract class ScheduleCommonActivity : TitleNavigationActivity() {
    /** 排程的店面（extra shopCode，否则登录人的店面） */
    var shopCode: String? = null
    /** 店面按钮：显示店名，点开选店 */
    lateinit var helpButton: TextView
    lateinit var ptrFrame: PtrClassicFrameLayout
    /** 月份 (yyyy-MM) -> 该月每天的排程数 */
    val monthSchemes = HashMap<String, List<PhotoSchemeMonthEntity.DataBean>>()
    /** 正在加载的月份 */
    val pendingTags = HashSet<String>()
    private var groupedAdapter: GroupedRecyclerViewAdapter? = null
    private val calendar = Calendar.getInstance()

    /** 选中的日子 (yyyy-MM-dd) */
    val selectedDay: String
        get() = DateUtil.dateToString(calendar.time, DateTemplate.ONLY_DAY)

    abstract fun createAdapter(): GroupedRecyclerViewAdapter?

    /** 加载 anyDay 所在月份的每日排程数，加载完放进 monthSchemes[queueTag] 并去掉 pendingTags 里的 queueTag */
    abstract fun loadMonthData(anyDay: String, queueTag: String)

    abstract fun deleteItem(groupPosition: Int, childPosition: Int)

    abstract fun openOrderDetail(dataBean: OrderDataBean)

    fun getGroupedAdapter() = groupedAdapter

    /** 加载一天的排程；子类先调用这里（补加载该月的标记） */
    open fun loadDayData(day: String) {
        val tag = day.substring(0, 7)
        if (!monthSchemes.containsKey(tag) && pendingTags.add(tag)) loadMonthData(day, tag)
        refreshMonthMarks()
    }

    /** 显示选中月份里有排程的日子 */
    fun refreshMonthMarks() {
        val marks = monthSchemes[selectedDay.substring(0, 7)].orEmpty().filter { (it.pccount?.toIntOrNull() ?: 0) > 0 }
        findViewById<TextView>(R.id.tv_month_marks).text = if (marks.isEmpty()) "本月暂无排程"
        else marks.joinToString("  ", "本月排程: ") { "${it.riqi.takeLast(2).toInt()}日(${it.pccount})" }
    }

    fun isEditable() = !isBossPageAvailable()

    open fun canDeleteScheme() = isEditable()

    open fun askDeleteScheme(groupPosition: Int, childPosition: Int) {
        AlertDialog.newBuilder(this).setTitle("是否删除排程?")
            .setPositiveButton("确定") { _: DialogInterface, _: Int -> deleteItem(groupPosition, childPosition) }
            .setNegativeButton("取消", null).show()
    }

    /** 长按已排的时段 */
    fun confirmDelete(groupPosition: Int, childPosition: Int) {
        if (canDeleteScheme()) askDeleteScheme(groupPosition, childPosition) else ToastUtils.toastErrorInCenter("无删除排程权限")
    }

    /** 按单号查订单，找到后打开订单详情 */
    fun queryOrder(orderId: String?) {
        val search = PreciseOrder()
        search.requester = this
        search.results = object : IOrderSearchResults {
            override fun onOrderFound(order: OrderDataBean) = openOrderDetail(order)
            override fun onSearchFailed(reson: String) = ToastUtils.toastErrorInCenter(reson)
        }
        search.searchOrder(orderId ?: return)
    }

    private fun showDay() {
        findViewById<TextView>(R.id.tv_schedule_day).text =
            selectedDay + " 周" + "日一二三四五六"[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        loadDayData(selectedDay)
    }

    private fun reload() {
        monthSchemes.clear()
        showDay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_common)
        supportToolbar()
        useEventBus()
        shopCode = intent.getStringExtra("shopCode") ?: getCurrentUser()?.shop_code
        helpButton = findViewById(R.id.tv_current_schedule_shop)
        helpButton.text = intent.getStringExtra("shopName") ?: getCurrentUser()?.shop_name
        ptrFrame = findViewById(R.id.ptr_schedule)
        ptrFrame.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) = loadDayData(selectedDay)
        })
        val list = findViewById<RecyclerView>(R.id.rv_schedule)
        list.layoutManager = LinearLayoutManager(this)
        groupedAdapter = createAdapter()
        list.adapter = groupedAdapter
        findViewById<View>(R.id.tv_schedule_prev).setOnClickListener { calendar.add(Calendar.DAY_OF_MONTH, -1); showDay() }
        findViewById<View>(R.id.tv_schedule_next).setOnClickListener { calendar.add(Calendar.DAY_OF_MONTH, 1); showDay() }
        findViewById<View>(R.id.tv_schedule_day).setOnClickListener {
            DatePickerDialog(this, { _, y, m, d -> calendar.set(y, m, d); showDay() },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        showDay()
    }

    /** 选店的结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseMsg<*>) {
        if (msg.urlTag != OptionHelp.UrlTag.PHOTO_SHOP && msg.urlTag != OptionHelp.UrlTag.OPTION_EXCUTE_SHOP) return
        val shop = msg.singleChecked as PhotoShopEntity.DataBean
        shopCode = shop.shop_code
        helpButton.text = shop.shop_name
        reload()
    }

    /** 排程提交后 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: String) {
        if (msg == "refresh_scheme_information") reload()
    }
}
