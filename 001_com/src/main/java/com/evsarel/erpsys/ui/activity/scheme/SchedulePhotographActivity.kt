/*
 * Runs the photo schedule screen on top of ScheduleCommonActivity. It fetches one day's photo
 * schedules, groups them by pctime into a key-sorted map and gives that map to
 * SchedulePhotographAdaputer. Month schedules are fetched per queueTag into the shared
 * monthSchemes and pendingTags state. Deletion goes from askDeleteScheme, through a reason dialog
 * or the base flow, to deleteSchedule, which posts the request and triggers a pull refresh to
 * reload the day. Group and child positions are always turned back into beans by indexing the
 * adapter map's key list, so that lookup relies on the map's key order.
 */
package com.evsarel.erpsys.ui.activity.scheme

import android.content.DialogInterface
import android.widget.EditText
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.ServerVersion
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.adapters.scheme.SchedulePhotographAdaputer
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.PhotoSchemeMonthEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.entity.TodayPhotoScheduleEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.hasPermission
import com.evsarel.isBossPageAvailable
import com.evsarel.isVersionType
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

/**
 * 摄影排程页面
 */
class SchedulePhotographActivity : ScheduleCommonActivity() {

    /**
     * 根据时间进行分组
     */
    private fun groupData(list: List<TodayPhotoScheduleEntity.DataBean>): Map<String, ArrayList<TodayPhotoScheduleEntity.DataBean>> {
        // Beans that share a pctime go into one list and keep their order from the response.
        val groupBeanMaps = HashMap<String, ArrayList<TodayPhotoScheduleEntity.DataBean>>()
        for (bean in list) {
            if (groupBeanMaps.containsKey(bean.pctime)) {
                groupBeanMaps[bean.pctime]?.add(bean)
            } else {
                val groupBeans = ArrayList<TodayPhotoScheduleEntity.DataBean>()
                groupBeans.add(bean)
                groupBeanMaps[bean.pctime] = groupBeans
            }
        }
        // Copying into a TreeMap sorts the groups by plain string comparison of pctime, so "09:00"
        // comes before "14:30". The Kotlin toMap() call returns a map that keeps this sorted
        // order, and the index lookups elsewhere depend on it.
        return TreeMap<String, ArrayList<TodayPhotoScheduleEntity.DataBean>>(Comparator { o1, o2 ->
            o1.compareTo(o2)
        }).apply { putAll(groupBeanMaps) }.toMap()
    }

    /**
     * On a matched ERP version, a schedule whose photo date is today or earlier needs a typed
     * reason before it is deleted. Future schedules, and any schedule on other versions, use the
     * base class's delete prompt.
     */
    override fun askDeleteScheme(groupIndex: Int, childIndex: Int) {
        if (ServerVersion.instance.isErpVersionMatched()) {
            val groupBeans = (getGroupedAdapter() as SchedulePhotographAdaputer).getDataMap()
            // groupIndex is read as a position in the map's key iteration order, which is sorted
            // pctime order.
            val firstProductDates = ArrayList(groupBeans?.keys)
            val shouldDeleteSchedule = groupBeans?.get(firstProductDates[groupIndex])?.get(childIndex)
            val now = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
            // A missing or non-numeric photodate becomes 0, which is never greater than today, so
            // such schedules always get the reason dialog.
            val photoDate = shouldDeleteSchedule?.getPhotodate()?.toIntOrNull() ?: 0
            if (photoDate <= now.toInt()) { //手动输入删除原因
                val editText = EditText(this)
                editText.setHint("填写删除原因")
                editText.hint = "原因(必填)"
                AlertDialog.newBuilder(App.instance.currentActivity())
                        .setTitle("是否删除排程?")
                        .setCancelable(true)
                        .setView(editText)
                        .setMessage("删除原因：")
                        .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                            if (editText.text.trim().isNotBlank()) {
                                // The reason is checked with trimming but sent as typed,
                                // surrounding whitespace included.
                                deleteSchedule(groupIndex, childIndex, editText.text.toString())
                            } else {
                                ToastUtils.toastErrorInCenter("删除原因必填")
                            }
                        })
                        .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        })
                        .show()
            } else {
                super.askDeleteScheme(groupIndex, childIndex)
            }
        } else {
            super.askDeleteScheme(groupIndex, childIndex)
        }
    }

    /**
     * Deletion always requires isEditable(). The children's version also checks permission M6, and
     * every other version checks access M21.
     */
    override fun canDeleteScheme(): Boolean {
        return isEditable() && (if (isVersionType(AppVersionType.ChildrenVersion)) //儿童版
            hasPermission("M6")
        else
            hasAccess("M21"))
    }

    /**
     * Deletes with an empty reason. This is the path that does not collect a reason from the user.
     */
    override fun deleteItem(groupIndex: Int, childIndex: Int) {
        deleteSchedule(groupIndex, childIndex, "")
    }

    /**
     * Runs the base class's handling first, then replaces the adapter data with the requested
     * day's schedules.
     */
    override fun loadDayData(day: String) {
        super.loadDayData(day)

        val url = Contact.PHOTO_SCHEME_BY_DAY
        cancelBySign(this@SchedulePhotographActivity)
        val url2 = Contact.getFullUrl(url, Contact.TOKEN, day, shopCode)
        val request = JavaBeanRequest(url2, TodayPhotoScheduleEntity::class.java)
        val callback = object : ImplHttpResults<TodayPhotoScheduleEntity> {
            override fun onSucceed(what: Int, response: Response<TodayPhotoScheduleEntity>) {
                // The refresh indicator is stopped on both success and failure. A non-OK reply
                // leaves the adapter's current data in place.
                ptrFrame.refreshComplete()
                if (response.get().isOK()) {
                    val responseBean = response.get()
                    val todayData = responseBean.data
                    todayData.forEach { dataBean ->
                        if (dataBean.pcday == null || dataBean.pcday!!.isEmpty()) {
                            // Schedules with no pcday get the requested day, converted from the
                            // ONLY_DAY template to the JUST_DAY_NUMBER template.
                            dataBean.pcday = DateUtil.String2String(day, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
                        }
                    }
                    val groupBeans = groupData(todayData)
                    (getGroupedAdapter() as SchedulePhotographAdaputer).setDataMap(groupBeans)
                }
            }

            override fun onFailed(what: Int, response: Response<TodayPhotoScheduleEntity>) {
                ptrFrame.refreshComplete()
            }
        }
        request.setCancelSign(this)
        request(0, request, callback, false, false)
    }

    override fun loadMonthData(day: String, queueTag: String) {
        loadMonthSchedules(day, queueTag)
    }

    /**
     * Sets the screen title and the help button here as well. deleteSchedule later uses that title
     * as the title of the operation record.
     */
    override fun createAdapter(): GroupedRecyclerViewAdapter {
        title = "拍照排程"
        helpButton.setOnClickListener {
            val help = OptionHelp(this)
            help.setUrlTag(OptionHelp.UrlTag.PHOTO_SHOP)
            startActivity(help.buildIntent())
        }

        val adapter = SchedulePhotographAdaputer(this)
        // Child rows open order lookup only when the boss page is not available. Otherwise taps on
        // child rows do nothing.
        if (!isBossPageAvailable()) {
            //非老板可点击进入详情页
            adapter.setOnChildClickListener(object : GroupedRecyclerViewAdapter.OnChildClickListener {
                override fun onChildClick(
                    adapter: GroupedRecyclerViewAdapter,
                    holder: BaseViewHolder,
                    groupPosition: Int,
                    childPosition: Int
                ) {
                    if (adapter is SchedulePhotographAdaputer) {
                        val groupBeans = (getGroupedAdapter() as SchedulePhotographAdaputer).getDataMap()
                        val firstProductDates = ArrayList(groupBeans?.keys)
                        val orderId = groupBeans?.get(firstProductDates[groupPosition])?.get(childPosition)?.getOrderId()
                        // Rows without an order id are ignored, so no lookup request is sent for
                        // them.
                        if (StringUtils.empty(orderId)) return
                        queryOrder(orderId)
                    }
                }

            })
        }
        return adapter
    }

    override fun openOrderDetail(dataBean: OrderDataBean) {
        // Opens the order detail screen for the order that was looked up, passing 0 as the second
        // argument.
        OrderDetailActivity.start(this, 0, dataBean)
    }

    /**
     * 删除排程
     */
    fun deleteSchedule(groupIndex: Int, childIndex: Int, reason: String) {
        // Deletion only happens when the adapter is this screen's photo adapter. Otherwise the
        // call is silently a no-op.
        if (getGroupedAdapter() != null && getGroupedAdapter() is SchedulePhotographAdaputer) {
            val groupBeans = (getGroupedAdapter() as SchedulePhotographAdaputer).getDataMap()
            val firstProductDates = ArrayList(groupBeans?.keys)
            val bean = groupBeans?.get(firstProductDates[groupIndex])?.get(childIndex)

            // The URL carries the token, pcid, photoid, the reason and the current staff name,
            // which is empty when there is no current user. The same bean is also sent as the JSON
            // body.
            val deleteUrl = Contact.getFullUrl(Contact.DELETE_PHOTOGRAPH_SCHEME, Contact.TOKEN, bean?.getPcid(), bean?.getPhotoid(), reason, getCurrentUser()?.staffname ?: "")
            val request = JavaBeanRequest(deleteUrl, SimpleEntity::class.java)
            request.addBody(bean)
            request.param2Json()
            request(0, request, object : ImplHttpResults<SimpleEntity> {

                override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                    if (isOK(response)) {
                        // After a successful delete, the change is recorded as type 3 against the
                        // order with the screen title, and a pull refresh reloads the day's
                        // schedules.
                        OperatingRecord.get().recordChange(bean?.getOrderId(), title = title.toString(), type = 3)
                        ptrFrame.autoRefresh()
                    } else {
                        ToastUtils.toastErrorInCenter(getMsg(response))
                    }
                }

            }, false, true)
        }
    }

    /**
     * Month replies are stored in monthSchemes under queueTag, so each requested month keeps its
     * own entry.
     */
    fun loadMonthSchedules(anyDay: String, queueTag:String) {
        val url = Contact.PHOTO_SCHEME_BY_MONTH
        val url2 = Contact.getFullUrl(url, Contact.TOKEN, anyDay, shopCode)
        val request = JavaBeanRequest(url2, PhotoSchemeMonthEntity::class.java)
        val callback = object : ImplHttpResults<PhotoSchemeMonthEntity> {
            override fun onSucceed(what: Int, response: Response<PhotoSchemeMonthEntity>) {
                // The tag leaves pendingTags on both success and failure, so that month can be
                // requested again. Data is stored, and the month marks redrawn, only on an OK
                // reply.
                pendingTags.remove(queueTag)
                if (response.get().isOK()) {
                    monthSchemes.put(queueTag, response.get().data)
                    refreshMonthMarks()
                }
            }

            override fun onFailed(what: Int, response: Response<PhotoSchemeMonthEntity>) {
                pendingTags.remove(queueTag)
            }
        }
        request(0, request, callback, false, false)
    }

}
