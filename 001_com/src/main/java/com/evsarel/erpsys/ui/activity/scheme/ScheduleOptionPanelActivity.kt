/*
 * Drives the photo-selection schedule screen on top of ScheduleCommonActivity by fetching one
 * day's or one month's schemes from the server and feeding them to the adapter or the month marks.
 * A day load groups the returned entries by pctime into a sorted map stored as the adapter's
 * dataMap. Every row lookup in the click, delete-prompt and delete paths turns that map's keys
 * into a list and indexes it with groupPosition, so those paths depend on groupData keeping its
 * key order. A successful delete records the change and triggers a pull refresh, which in turn
 * reloads the day.
 */
package com.evsarel.erpsys.ui.activity.scheme

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.ServerVersion
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.adapters.scheme.ScheduleOptionPanelAdaputer
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.PhotoSchemeMonthEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.entity.TodayOptionPhotoSchemeEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.hasPermission
import com.evsarel.isBossPageAvailable
import com.evsarel.isVersionType
import com.yanzhenjie.alertdialog.AlertDialog
import java.util.TreeMap

/**
 *
 * @abstract 选片排程
 */
class ScheduleOptionPanelActivity : com.evsarel.erpsys.ui.activity.scheme.ScheduleCommonActivity() {

    /**
     * Runs the parent's day handling first, then requests the option schemes for the given day and
     * the current shopCode.
     */
    override fun loadDayData(day: String) {
        super.loadDayData(day)
        // Cancels any requests still tagged with this activity, so a slow reply for an earlier day
        // cannot overwrite the newer one; the new request is tagged the same way so the next load
        // can cancel it.
        cancelBySign(this)
        val todayPictrueParam = Contact.getFullUrl(Contact.TODAY_PICTRUE_SCHEME, Contact.TOKEN, day, shopCode)
        val jr = JavaBeanRequest(todayPictrueParam, TodayOptionPhotoSchemeEntity::class.java)
        jr.cancelSign = this
        // Both outcomes end the pull-to-refresh animation; a failure leaves the adapter's previous
        // dataMap untouched.
        request(0, jr, object : ImplHttpResults<TodayOptionPhotoSchemeEntity> {


            override fun onFailed(what: Int, response: com.yanzhenjie.nohttp.rest.Response<TodayOptionPhotoSchemeEntity>) {
                ptrFrame.refreshComplete()


            }

            override fun onSucceed(what: Int, response: com.yanzhenjie.nohttp.rest.Response<TodayOptionPhotoSchemeEntity>) {
                ptrFrame.refreshComplete()



                val schemeEntity = response.get() as TodayOptionPhotoSchemeEntity
                // When isOK is false nothing is shown or changed, so the old list stays on screen.
                if (schemeEntity.isOK) {

                    val list = (response.get() as TodayOptionPhotoSchemeEntity).data

                    list.forEach {

                        // Entries without a pcday get one derived from the requested day,
                        // reformatted from the ONLY_DAY template to JUST_DAY_NUMBER, so every row
                        // carries a date.
                        if (it.pcday.isNullOrEmpty()) {
                            it.pcday = DateUtil.String2String(day, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
                        }
                    }
                    // Replacing dataMap swaps the whole visible list at once; groups come out
                    // ordered by pctime.
                    val mapData = groupData(list)
                    val adapter = getGroupedAdapter() as ScheduleOptionPanelAdaputer
                    adapter.dataMap = mapData

                }

            }
        }, false, false)
    }

    /**
     * Month loading is delegated to the month request, which clears the queue tag itself.
     */
    override fun loadMonthData(anyDay: String, queueTag: String) {
        loadPhotoSchemeByMonth(anyDay, queueTag)
    }

    /**
     * Also wires the help button and sets the title, since this is where the screen is set up.
     */
    override fun createAdapter(): GroupedRecyclerViewAdapter {
        helpButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val help = OptionHelp(this@ScheduleOptionPanelActivity)
                help.setUrlTag(OptionHelp.UrlTag.OPTION_EXCUTE_SHOP)
                help.setTitle("选片店面")
                startActivity(help.build())
            }

        })

        title = "选片排程"

        val adapter = ScheduleOptionPanelAdaputer(this)
        // Tapping a row opens its order only outside the boss page; on the boss page rows have no
        // click handler.
        if (!isBossPageAvailable())
            adapter.setOnChildClickListener(object : com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter.OnChildClickListener {
                override fun onChildClick(
                    adapter: com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter,
                    holder: BaseViewHolder,
                    groupPosition: Int, childPosition: Int
                ) {

                    if (adapter is ScheduleOptionPanelAdaputer) {
                        val adapter = getGroupedAdapter() as ScheduleOptionPanelAdaputer;
                        val mapData = adapter.dataMap
                        // The group index is mapped to a key by position, which is correct only
                        // while dataMap iterates in the same order the adapter draws groups.
                        val keys: ArrayList<String> = ArrayList(mapData?.keys)
                        val bean = mapData?.get(keys[groupPosition])?.get(childPosition)
                        val orderId = bean?.getOrderId()
                        // Rows without an order id are ignored, so no empty query is sent.
                        if (StringUtils.empty(orderId)) return
                        queryOrder(orderId)
                    }
                }

            })
        return adapter
    }

    /**
     * Deleting needs an editable schedule plus, in the children version, permission M12, or
     * otherwise access M22.
     */
    override fun canDeleteScheme(): Boolean {
        return if (isEditable()) {
            if (isVersionType(AppVersionType.ChildrenVersion)) {
                hasPermission("M12")
            } else {
                hasAccess("M22")
            }

        } else {
            false
        }
    }

    /**
     * A mandatory reason is asked for only on a matching ERP server version and when the shoot
     * date is today or earlier; every other case falls back to the parent's prompt.
     */
    override fun askDeleteScheme(groupPosition: Int, childPosition: Int) {

        if (ServerVersion.instance.isErpVersionMatched()) {
            val adapter = getGroupedAdapter() as ScheduleOptionPanelAdaputer;
            var mapData = adapter.dataMap
            val keys: ArrayList<String> = ArrayList(mapData?.keys)
            val bean = mapData?.get(keys[groupPosition])?.get(childPosition)
            // A missing or non-numeric photodate becomes 0, which is never later than today, so
            // such rows always require a reason.
            val nowDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)

            //如果拍摄排程同一天或者已经过了拍摄排程日期，则提供理由输入
            if ((bean?.getPhotodate()?.toIntOrNull() ?: 0) <= nowDate.toInt()) {
                // The second setHint replaces the first, so the field shows only the
                // required-reason hint.
                val editText = EditText(this)
                editText.setHint("填写删除原因")
                editText.setHint("原因(必填)")

                AlertDialog.newBuilder(App.instance.currentActivity()).setTitle("是否删除排程?")
                    .setCancelable(true)
                    .setView(editText)
                    .setMessage("删除原因：")
                    .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            // Whitespace-only input counts as blank: it triggers an error toast
                            // instead of a delete, and the trimmed check does not alter the text
                            // that is sent.
                            if (!editText.getText().trim().isNullOrBlank()) {

                                deleteScheme(groupPosition, childPosition, editText.getText().toString())

                            } else {

                                ToastUtils.toastErrorInCenter("删除原因必填")
                            }
                        }

                    })
                    .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                        override fun onClick(var1: DialogInterface, i: Int) {
                            var1.dismiss()
                        }
                    })
                    .show()
            } else {
                super.askDeleteScheme(groupPosition, childPosition)
            }
        } else {
            super.askDeleteScheme(groupPosition, childPosition)
        }
    }

    /**
     * The parent's plain delete path goes through the same request with an empty reason.
     */
    override fun deleteItem(groupPosition: Int, childPosition: Int) = deleteScheme(groupPosition, childPosition, "")

    /**
     * The row is looked up by position in dataMap the same way as for clicks, and the bean is both
     * encoded into the URL and sent as the JSON body.
     */
    fun deleteScheme(groupPosition: Int, childPosition: Int, reason: String) {
        if (getGroupedAdapter() is ScheduleOptionPanelAdaputer) {
            val adapter = getGroupedAdapter() as ScheduleOptionPanelAdaputer;


            val mapData = adapter.dataMap
            val keys: ArrayList<String> = ArrayList(mapData?.keys)
            val bean = mapData?.get(keys[groupPosition])?.get(childPosition)

            // A null bean or current user yields empty strings for pcid, spid or staff name rather
            // than aborting the request.
            val deleteUrl = Contact.getFullUrl(
                Contact.DELETE_OPTION_PANEL_SCHEME,
                Contact.TOKEN,
                bean?.getPcid() ?: "",
                bean?.getSpid() ?: "",
                reason,
                getCurrentUser()?.staffname ?: ""
            )
            val reqeust = JavaBeanRequest<SimpleEntity>(deleteUrl, SimpleEntity::class.java)
            // param2Json after addBody sends the bean as a JSON body.
            reqeust.addBody(bean)
            reqeust.param2Json()
            request(0, reqeust, object : ImplHttpResults<SimpleEntity> {
                override fun onSucceed(i3: Int, response: com.yanzhenjie.nohttp.rest.Response<SimpleEntity>) {


                    // Only a successful reply is logged with OperatingRecord as type 3, keyed by
                    // the order id and this screen's title; a failure shows the server's message.
                    if (isOK(response)) {
                        val operatingRecord = OperatingRecord.get()
                        operatingRecord.recordChange(
                            bean?.orderId,
                            title = this@ScheduleOptionPanelActivity.title.toString(),
                            type = 3
                        )
                        // autoRefresh starts a pull refresh, which reloads the day so the deleted
                        // row disappears.
                        ptrFrame.autoRefresh()

                    } else {
                        ToastUtils.toastErrorInCenter(getMsg(response))
                    }
                }
            }, false, true)
        }
    }

    /**
     * The result is stored in monthSchemes under queueTag, the tag the parent uses to track this
     * month's request.
     */
    fun loadPhotoSchemeByMonth(anyDay: String, queueTag: String) {
        val todayPictrueParam = Contact.getFullUrl(Contact.PICTRUE_SCHEME_BY_MONTH, Contact.TOKEN, anyDay, shopCode)
        val jr = JavaBeanRequest(todayPictrueParam, PhotoSchemeMonthEntity::class.java)
        request(0, jr, object : ImplHttpResults<PhotoSchemeMonthEntity> {
            override fun onFailed(what: Int, response: com.yanzhenjie.nohttp.rest.Response<PhotoSchemeMonthEntity>) {
                // The tag is cleared on failure too, so that month is not left marked as still
                // loading.
                pendingTags.remove(queueTag)
            }

            override fun onSucceed(what: Int, response: com.yanzhenjie.nohttp.rest.Response<PhotoSchemeMonthEntity>) {
                pendingTags.remove(queueTag)
                val schemeEntity = response.get() as PhotoSchemeMonthEntity
                if (schemeEntity.isOK) {
                    // Month marks are redrawn only after a successful reply is stored; a not-OK
                    // reply stores nothing.
                    monthSchemes.put(queueTag, schemeEntity.data)
                    refreshMonthMarks()

                }
            }

        }, false, false)
    }

    /**
     * Opens the order detail page with request code 0.
     */
    override fun openOrderDetail(dataBean: OrderDataBean) {
        OrderDetailActivity.start(
            this, 0,
            dataBean
        )
    }

    /**
     * 将List<DataBean>按照pctime分组，并按key排序
     *
     * @param gradeList 原始数据源
     * @return
     */
    private fun groupData(gradeList: List<TodayOptionPhotoSchemeEntity.DataBean>): Map<String, ArrayList<TodayOptionPhotoSchemeEntity.DataBean>> {
        // Buckets entries by pctime in a HashMap, keeping input order within each bucket; a null
        // pctime forms its own bucket.
        val result = HashMap<String, ArrayList<TodayOptionPhotoSchemeEntity.DataBean>>()
        for (grade in gradeList) {
            if (result.containsKey(grade.pctime)) {
                result[grade.pctime]?.add(grade)
            } else {
                val gradeSubList = ArrayList<TodayOptionPhotoSchemeEntity.DataBean>()
                gradeSubList.add(grade)
                result[grade.pctime] = gradeSubList
            }
        }
        //treemap对日期进行排序（字典顺序，“55”会排在“6”之前）
        val ordermap = TreeMap<String, ArrayList<TodayOptionPhotoSchemeEntity.DataBean>>(
            Comparator<String> { obj1, obj2 ->
                obj1.compareTo(obj2)
            }
        )
        // The TreeMap sorts keys by plain string comparison, so "09:30" comes before "10:00", but
        // "9:30" sorts after "10:00".
        ordermap.putAll(result)

        // toMap copies the entries while keeping their sorted iteration order, which the
        // key-to-index lookups rely on.
        return ordermap.toMap()
    }
}
