/*
 * Shows a paged, filterable list of CRM customers. A search key and the drawer filters (date type
 * and range, status pickers, recorder, follower, channel, not-tracking switch) become form
 * parameters in loadCustomers, which asks for 20 rows per page. The page index decides whether the
 * result replaces or extends the adapter's data. fetchData starts again from page 0, while
 * loadMore reuses the last key and the current page, which only moves on after a full page.
 * EventBus handlers write staff and channel picks back into the filter views and drop deleted
 * rows. Allocation mode makes rows checkable and hands the checked ones to
 * AssignCustomersActivity.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.evsarel.checkPermission
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.adapters.CustomerAdaputer
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.crmsys.entitys.ChannelNameEntity
import com.evsarel.crmsys.entitys.StaffEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.search.SearchOrderCommonActivity
import com.evsarel.erpsys.ui.widget.TextViewDrawableClickView
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.common_search_order.*
import org.greenrobot.eventbus.Subscribe

class SearchCustomerActivity : SearchOrderCommonActivity<CRMCustmoerEntity.DataBean>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load uses an empty key and clean=true.
        fetchData("", true)
        setSearchMode(false)
        smart_refresh.setBackgroundColor(getSkinColor(R.color.common_fragment_bg))
        drawer_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            // Closing the drawer always runs a search, and the date fields are only adjusted when
            // a date type is set. If both dates are empty, both become today. If only one is set,
            // the other takes its value, so start set and end empty gives a one-day range. If both
            // are set, they are sent unchanged.
            override fun onDrawerClosed(drawerView: View) {
                val typeString = tv_date_type.text
                if (typeString.isNotEmpty()) {
                    if (!tv_start_date.text.isNullOrEmpty() && !tv_end_date.text.isNullOrEmpty()) {
                        doSearch(true)
                        return
                    } else if (tv_start_date.text.isNullOrEmpty() && tv_end_date.text.isNullOrEmpty()) {
                        val string = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
                        tv_start_date.text = string
                        tv_end_date.text = string
                        doSearch(true)
                        return
                    } else {
                        when {
                            tv_start_date.text.isNullOrEmpty() ->
                                tv_start_date.text = tv_end_date.text
                            tv_end_date.text.isNullOrEmpty() ->
                                tv_end_date.text = tv_start_date.text
                        }
                    }
                }
                doSearch(true)
            }

            override fun onDrawerOpened(drawerView: View) {

            }
        })
    }

    /**
     * This is the zero-based page sent as "page". While it is 0, the next response replaces the
     * list and refreshes the total count.
     */
    var page = 0
    /**
     * Maps the label shown in tv_date_type to the field name sent as all_time. mapOf keeps
     * insertion order, so dateTypeKeys lists the labels in this order.
     */
    private val dateTypeMap = mapOf("录入时间" to "dj_day",
            "接入时间" to "jr_day",
            "获取时间" to "create_time",
            "分配时间" to "fp_day",
            "再约时间" to "next_time",
            "预约操作时间" to "yjd_action_day",
            "预约进店时间" to "yjd_day",
            "进店时间" to "syjd_day",
            "订单开始时间" to "order_start_time",
            "成交时间" to "order_day",
            "追踪开始时间" to "c_star_day",
            "最后追踪时间" to "last_trackday",
            "转有效时间" to "yx_day",
            "标记时间" to "sign_time")

    /**
     * Each status map turns the label shown in its TextView into the code sent to the server. Text
     * not found as a key, including the empty text left by resetFilters, sends "".
     */
    val tradingStatusMap = mapOf("已成交" to "1", "未成交" to "2",
            "已定金" to "3", "本单作废" to "4")

    val customerStatusMap = mapOf("有效" to "1", "待定" to "2",
            "无效" to "3", "驳回" to "4", "反驳回" to "5")

    val allocationStatusMap = mapOf("已分配" to "1", "未分配" to "2",
            "待接收" to "3", "分配失败" to "4")

    val intostoreStatusMap = mapOf("未进店" to "1", "进店进客" to "2",
            "进店非进客" to "3", "邀约流失" to "4", "进店流失" to "5")

    override fun layoutId(): Int {
        useEventBus()
        return R.layout.common_search_order
    }

    /**
     * Uses the searchKey from the last loadCustomers call and keeps the current page, so only
     * fetchData resets paging.
     */
    override fun loadMore() {
        loadCustomers(searchKey, false)
    }

    @Subscribe
    fun deleted(deleted: EventMsgWrapper<CRMCustmoerEntity.DataBean>) {
        val list = adapter.data
        // The loop walks the indices backwards so that adapter.remove(index) cannot shift rows
        // that are still to be checked. Every row whose id matches is removed, duplicates
        // included.
        for (index in list.indices.reversed()) {
            val item = list[index] as CRMCustmoerEntity.DataBean
            if (deleted.msgType?.id == item.id) {
                adapter.remove(index)
            }
        }
    }

    override fun onHistoryVisibilityChanged(empty: Boolean) {
        // An empty history also leaves allocation mode, which hides the panel and turns off the
        // row checkboxes.
        if (empty) {
            toggleAllocationPanel(true)
        }
        in_sbsy_my_orders.visibility = if (empty) GONE else VISIBLE
    }

    override fun createAdapter(): QuickAdapter<CRMCustmoerEntity.DataBean> {
        tv_allocation.setOnClickListener {
            // The same button enters and leaves allocation mode: a visible panel is hidden, and a
            // hidden one is shown.
            if (ll_allocation.visibility == VISIBLE) {
                toggleAllocationPanel(true)
            } else {
                toggleAllocationPanel(false)
            }
        }

        cbox_all.setOnCheckedChangeListener { _, isChecked ->
            adapter.checkAll(isChecked)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(view.context, CRMCustomerDetailsActivity::class.java).apply {
                val bundle = Bundle()
                // The clicked row travels to the details screen as a Parcelable under "data".
                bundle.putParcelable("data", adapter.data[position] as CRMCustmoerEntity.DataBean)
                putExtras(bundle)

            })
        }

        drawer_layout.addDrawerListener(SearchCustomerActivityInitDataAdaputerClosure4())
        val drawable = DrawableCompat.wrap(this.resources.getDrawable(R.mipmap.icon_search))
        DrawableCompatUtil.tintDrawable(drawable, (getSkinColor(R.color.black))).apply {
            // The icon is drawn at two thirds of its size, and the integer division runs first: a
            // minimumWidth of 50 gives 50/3=16, then 16*2=32.
            setBounds(0, 0, minimumWidth / 3 * 2, minimumHeight / 3 * 2)
            tv_nav_search_right.setCompoundDrawables(null, null, this, null)
        }
        tv_nav_search_right.setDrawableRightClick(object : TextViewDrawableClickView.DrawableRightClickListener {
            override fun onDrawableRightClick(view: View) {
                drawer_layout.openDrawer(drawer_search)
            }
        })

        initClickListeners()
        //在分配权限
        if (checkPermission("客资分配")) {
            tv_allocation.visibility = View.VISIBLE
        } else {
            tv_allocation.visibility = View.GONE
        }
        return adapter
    }

    /**
     * The listener is detached while isChecked is set, so syncing the box from the adapter's
     * callback does not call checkAll and overwrite the user's individual row choices. It is
     * reattached afterwards.
     */
    fun setSelectAllChecked(flag: Boolean) {
        cbox_all.setOnCheckedChangeListener(null)
        cbox_all.isChecked = flag
        cbox_all.setOnCheckedChangeListener { _, isChecked ->
            adapter.checkAll(isChecked)
        }
    }

    /**
     * Clears the no-more-data state and rewinds to page 0, so the response replaces the list
     * instead of appending.
     */
    override fun fetchData(key: String, clean: Boolean) {
        smart_refresh.setNoMoreData(false)
        page = 0
        loadCustomers(key, clean)
    }

    var searchKey = ""

    fun loadCustomers(key: String, clean: Boolean) {
        // Stored so that loadMore can ask for the next page with the same key.
        searchKey = key
        val request = JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/customerList"), CRMCustmoerEntity::class.java)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("search", key)
        request.add("token", com.evsarel.getUser()?.token)
        // The switch sends 1 when checked and 2 when not, and resetFilters does not touch it.
        request.add("is_loss", if (switch_not_tracking.isChecked) 1 else 2)
        request.add("is_success", if (tradingStatusMap.containsKey(tv_trading_status.text.toString())) tradingStatusMap[tv_trading_status.text.toString()] else "")
        request.add("is_valid", if (customerStatusMap.containsKey(tv_customer_status.text.toString())) customerStatusMap[tv_customer_status.text.toString()] else "")
        request.add("is_fp", if (allocationStatusMap.containsKey(tv_allocation_status.text.toString())) allocationStatusMap[tv_allocation_status.text.toString()] else "")
        request.add("is_intostore", if (intostoreStatusMap.containsKey(tv_intostore_status.text.toString())) intostoreStatusMap[tv_intostore_status.text.toString()] else "")
        // getValue cannot throw here because containsKey was checked first.
        request.add("all_time", if (dateTypeMap.containsKey(tv_date_type.text.toString())) dateTypeMap.getValue(tv_date_type.text.toString()) else "")
        //每页大小
        request.add("limit", 20)
        request.add("page", page)
        request.add("start", tv_start_date.text.toString())
        request.add("end", tv_end_date.text.toString())

        // The tag holds the StaffEntity.DataBean set by personSelect. After resetFilters clears
        // it, "" is sent.
        if (tv_recorder.tag != null) {
            request.add("dj_staff_id", (tv_recorder.tag as StaffEntity.DataBean).id)
        } else {
            request.add("dj_staff_id", "")
        }

        if (tv_follower.tag != null) {
            request.add("sales_staff_id", (tv_follower.tag as StaffEntity.DataBean).id)
        } else {
            request.add("sales_staff_id", "")
        }

        // On a fresh search the old rows are cleared before the request is sent.
        if (page == 0) {
            adapter.updateAll(null)
        }

        request.add("customer_channel", tv_channel_name.text.toString())
        request(request, object : ImplHttpResults<CRMCustmoerEntity> {
            override fun onSucceed(_what: Int, response: Response<CRMCustmoerEntity>) {
                if (page == 0) {
                    tv_all_count.text = ("客资总量:${response.get().count}")
                }
                if (response.get().isOK) {
                    val list = response.get().data
                    // The third argument tells fillData more rows may follow, which holds only
                    // when a full page came back.
                    fillData(list, page == 0, response.get().data.size >= 20)
                    // New rows take the select-all state, so appending while all rows are checked
                    // keeps them all checked.
                    list.forEach {
                        it.isChecked = (cbox_all.isChecked)
                    }
                    if (page == 0) {
                        adapter.updateAll(list)
                    } else {
                        adapter.apped(list)
                    }

                    // A page of 20 rows moves page from 0 to 1. A page of 7 rows leaves page
                    // unchanged.
                    if (response.get().data.size >= 20) page++
                } else {
                    onLoadError(response, page)
                }
                // Select-all and the allocation button are enabled only when the adapter holds
                // rows, after both success and failure.
                setActionsEnabled(!adapter.data.isNullOrEmpty())
            }

            override fun onFailed(_what: Int, response: Response<CRMCustmoerEntity>) {
                super.onFailed(_what, response)
                // A failed first page shows a total of 0.
                if (page == 0) {
                    tv_all_count.text = ("客资总量:" + 0)
                }
                onLoadError(response, page)
                setActionsEnabled(!adapter.data.isNullOrEmpty())
            }
        }, true, clean)
    }

    /**
     * One picker instance is reused, and showDatePicker sets its title, limits and anchor view
     * before every show.
     */
    private val datePicker = TimePickerDialog()
    /**
     * The adapter reports when its rows become all or not all checked, and setSelectAllChecked
     * mirrors that on cbox_all without feeding back.
     */
    val adapter = CustomerAdaputer(object : CustomerAdaputer.ItemCheckChange {
        override fun onSelectAllChanged(isAll: Boolean) {
            setSelectAllChecked(isAll)
        }
    })

    val dateTypeKeys = dateTypeMap.keys.toTypedArray()

    fun initClickListeners() {
        tv_date_type.setOnClickListener { showFixTypeWindow("时间类型", it as TextView, dateTypeKeys) }
        // A date cannot be picked before a date type is chosen. Tapping either date field opens
        // the type chooser instead.
        tv_start_date.setOnClickListener {
            val string = tv_date_type.text
            if (string.isNullOrEmpty())
                showFixTypeWindow("时间类型", tv_date_type, dateTypeKeys)
            else showDatePicker(true, it)
        }
        tv_end_date.setOnClickListener {
            val string = tv_date_type.text
            if (string.isNullOrEmpty())
                showFixTypeWindow("时间类型", tv_date_type, dateTypeKeys)
            else showDatePicker(false, it)
        }
        tv_trading_status.setOnClickListener {
            showFixTypeWindow((it as TextView).hint.toString(), it, tradingStatusMap.keys.toTypedArray())
        }
        tv_customer_status.setOnClickListener {
            showFixTypeWindow((it as TextView).hint.toString(), it, customerStatusMap.keys.toTypedArray())
        }
        tv_allocation_status.setOnClickListener {
            showFixTypeWindow((it as TextView).hint.toString(), it, allocationStatusMap.keys.toTypedArray())
        }
        tv_tracking_today.setOnClickListener {
            startActivity(TrackingTodayActivity::class.java)
        }
        tv_intostore_status.setOnClickListener {
            showFixTypeWindow((it as TextView).hint.toString(), it, intostoreStatusMap.keys.toTypedArray())
        }
        //分配按钮
        btn_allocation.setOnClickListener {

            val intent = Intent(this, AssignCustomersActivity::class.java)
            // Collects the checked rows in adapter order. If none are checked, a toast is shown
            // and no screen is opened.
            val checkedList = arrayListOf<CRMCustmoerEntity.DataBean>()

            adapter.data.let { it ->
                it.forEach {
                    if (it.isChecked) {
                        checkedList.add(it)
                    }
                }

            }
            if (checkedList.size > 0) {
                intent.putParcelableArrayListExtra("data", checkedList)
                startActivity(intent)
            } else {
                ToastUtils.toastErrorInCenter("请选择分配的客资")
            }
        }
        reset_status.setOnClickListener {
            resetFilters()
        }
        sure.setOnClickListener {
            // Closing the drawer fires onDrawerClosed, which runs the search, so the apply button
            // needs no search call of its own.
            drawer_layout.closeDrawers()
        }
        //渠道名称
        tv_channel_name.setOnClickListener {
            startActivity(ChannelNameActivity::class.java)
        }

        tv_recorder.setOnClickListener {

            // The recorder request carries no "data" extra, and personSelect relies on that to
            // send the pick to tv_recorder.
            val intent = Intent(this, StaffActivity::class.java)
            intent.putExtra("title", "登记人")
            startActivity(intent)

        }
        tv_follower.setOnClickListener {
            val intent = Intent(this, StaffActivity::class.java)
            // The sales flag under "data" marks this request as the follower pick.
            intent.putExtra("data", StaffActivity.Flag.sales.value)
            startActivity(intent)
        }
    }

    /**
     * Only clears the filter views and staff tags, and does not search. The search runs when the
     * drawer closes.
     */
    fun resetFilters() {
        tv_date_type.text = ("")
        tv_start_date.text = ("")
        tv_end_date.text = ("")
        tv_trading_status.text = ("")
        tv_customer_status.text = ("")
        tv_allocation_status.text = ("")
        tv_intostore_status.text = ("")
        tv_follower.text = ("")
        tv_follower.tag = (null)
        tv_recorder.text = ("")
        tv_recorder.tag = (null)
        tv_channel_name.text = ("")
    }

    fun setActionsEnabled(enable: Boolean) {
        cbox_all.isEnabled = enable
        btn_allocation.isEnabled = enable
    }

    //选择渠道
    @Subscribe
    fun persoSelect(msg: ChannelNameEntity.DataBean) {
        // A channel picked on ChannelNameActivity is sent as its display name in customer_channel.
        tv_channel_name.text = msg.channel_name
    }

    //选择人员带回登记人和跟进人
    @Subscribe
    fun personSelect(msg: EventMsgWrapper<StaffEntity.DataBean>) {
        // The nullable String equals returns false for a null extra, so any reply without the
        // sales flag fills the recorder field.
        if (msg.requestIntent?.getStringExtra("data").equals(StaffActivity.Flag.sales.value)) {
            tv_follower.text = msg.msgType?.staffname
            tv_follower.tag = msg.msgType
        } else {
            tv_recorder.text = msg.msgType?.staffname
            tv_recorder.tag = msg.msgType
        }
    }

    /**
     * hide=true leaves allocation mode and turns row checkboxes off, and hide=false does the
     * opposite. notifyDataSetChanged redraws the rows so their checkboxes appear or vanish.
     */
    fun toggleAllocationPanel(hide: Boolean) {
        if (hide) {
            ll_allocation.visibility = GONE
            tv_allocation.text = "分配"
            adapter.setCheckable(false)
        } else {
            ll_allocation.visibility = VISIBLE
            tv_allocation.text = "完成"
            adapter.setCheckable(true)
        }
        adapter.notifyDataSetChanged()
        setActionsEnabled(!adapter.data.isNullOrEmpty())
    }

    fun showDatePicker(isStartDate: Boolean, showIn: View) {
        datePicker.isDialog = true
        datePicker.mothSum = 120
        datePicker.title = if (isStartDate) "开始日期选择" else "结束日期选择"
        // The date field being edited is passed first and the other field second. The last flag is
        // true only when editing the end date.
        val start = if (isStartDate) tv_start_date.text.toString() else tv_end_date.text.toString()
        val end = if (isStartDate) tv_end_date.text.toString() else tv_start_date.text.toString()
        datePicker.constraintByText(start, end, DateTemplate.ONLY_DAY, !isStartDate)
        datePicker.showInView = showIn
        datePicker.show()
    }

    fun showFixTypeWindow(windowTitle: String, showOnView: TextView, items: Array<String>) {
        // The chosen items array is passed both to the dialog and to its listener, so both see the
        // same list.
        val listen = SearchCustomerActivityShowFixTypeWindowClosure(showOnView, items)
        AlertDialog.newBuilder(this).setTitle(windowTitle).setItems(items, listen).create().show()
    }


}
