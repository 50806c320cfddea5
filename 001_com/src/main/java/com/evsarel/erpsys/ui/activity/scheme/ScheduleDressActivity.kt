/*
 * Drives the dress scheduling screen on top of ScheduleCommonActivity, filling in its hooks for
 * adapter creation, day and month loading, deletion and order detail. A day load fetches the day's
 * entries, fills any missing choose date from the requested day, groups them by pctime into a
 * key-sorted map and hands that map to the ScheduleDressAdaputer built in createAdapter. Child
 * taps and deletes turn group and child positions back into a bean by indexing the adapter's group
 * map keys in iteration order. Month loads store results in the inherited monthSchemes under their
 * queue tag and clear that tag from pendingTags.
 */
package com.evsarel.erpsys.ui.activity.scheme

import android.view.View
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.evsarel.ServerVersion
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.FastJsonUtils
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.adapters.scheme.ScheduleDressAdaputer
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.PhotoSchemeMonthEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.entity.TodayDressEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.hasAccess
import com.evsarel.isBossPageAvailable
import com.yanzhenjie.nohttp.rest.Response
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

class ScheduleDressActivity : ScheduleCommonActivity() {

    //按pctime分组，分组按key排序
    private fun groupByPctime(list: List<TodayDressEntity.DataBean>): Map<String, ArrayList<TodayDressEntity.DataBean>> {
        // Beans keep their input order inside each bucket, e.g. pctimes 10:00, 09:00, 10:00 give
        // 09:00 to [b2] and 10:00 to [b1, b3].
        val map = HashMap<String, ArrayList<TodayDressEntity.DataBean>>()
        for (bean in list) {
            if (map.containsKey(bean.pctime)) {
                map[bean.pctime]?.add(bean)
                continue
            }
            val beans = ArrayList<TodayDressEntity.DataBean>()
            beans.add(bean)
            map[bean.pctime] = beans
        }
        // Keys sort lexicographically, so "09:30" comes before "10:00" but "9:30" would come after
        // it.
        val orderMap = TreeMap<String, ArrayList<TodayDressEntity.DataBean>>(OrderComparator.ORDER_COMPARATOR)
        orderMap.putAll(map)
        // toMap copies the entries into a read-only map that keeps the TreeMap's sorted iteration
        // order, which the position lookups below depend on.
        return orderMap.toMap()
    }

    /**
     * Deletion needs an editable schedule; the children version skips the "M24" permission check
     * that the other versions require.
     */
    override fun canDeleteScheme(): Boolean {
        if (isEditable()) {
            if (ServerVersion.instance.isChildrenVersion) {
                return true
            } else {
                return hasAccess("M24")
            }
        }
        return false
    }

    override fun deleteItem(groupPosition: Int, childPosition: Int) {
        // Returns without any request when no adapter exists or it is another type.
        if (getGroupedAdapter() == null || getGroupedAdapter() !is ScheduleDressAdaputer) {
            return
        }
        val adapter = getGroupedAdapter() as ScheduleDressAdaputer
        // Throws if the group map was never set.
        val temp = adapter.getGroupMap()!!
        // Group positions are mapped to keys by their index in this copy of the key set.
        val groupKeys = ArrayList<String>(temp.keys.orEmpty())
        val groupKey = groupKeys[groupPosition]
        val datas = temp[groupKey] as List<TodayDressEntity.DataBean>?
        val bean: TodayDressEntity.DataBean? = datas?.get(childPosition)
        var url = Contact.getFullUrl(
            Contact.DELETE_DRESS_SCHEME, Contact.TOKEN,
            bean?.photoid
        )
        val request = JavaBeanRequest(url, SimpleEntity::class.java)
        // The whole bean is sent as the JSON body, as well as its photoid in the URL.
        request.setDefineRequestBodyForJson(FastJsonUtils.toJSONString(bean))
        val dressBean=bean
        request(0, request, object : ImplHttpResults<SimpleEntity> {
            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                // After a successful delete, records a type 3 change for the order with the screen
                // title, then reloads the day through the pull refresh.
                OperatingRecord.get().recordChange(
                    dressBean?.orderId,
                    title = title.toString(), type = 3
                )
                ptrFrame.autoRefresh()
            }

        }, false, true)


    }

    override fun loadDayData(day: String) {
        super.loadDayData(day)
        // Pairs with setCancelSign(this) below, so requests from an earlier day load carry the
        // same sign as the new one.
        cancelBySign(this)
        var url = Contact.getFullUrl(
            Contact.DRESS_SCHEME_BY_DAY, Contact.TOKEN,
            day, shopCode
        )
        val request = JavaBeanRequest(url, TodayDressEntity::class.java)
        val listener = object : ImplHttpResults<TodayDressEntity> {
            override fun onSucceed(what: Int, response: Response<TodayDressEntity>) {
                // Stops the refresh indicator before the isOK check, so it also ends when the
                // server reports a failure; in that case the adapter keeps its previous groups.
                ptrFrame.refreshComplete()
                val data = (response.get() as TodayDressEntity).isOK
                if (data) {
                    val data1 = (response.get() as TodayDressEntity).data
                    for (bean: TodayDressEntity.DataBean in data1) {
                        // The day is converted from the ONLY_DAY template to JUST_DAY_NUMBER
                        // before it fills a blank choose date.
                        if (bean.getChoosedate()
                                .isNullOrEmpty()
                        ) { //如果请求时此处未填值则用请求的day字段填充
                            bean.setChoosedate(
                                DateUtil.String2String(
                                    day,
                                    DateTemplate.ONLY_DAY,
                                    DateTemplate.JUST_DAY_NUMBER
                                )
                            )
                        }
                    }
                    // The cast holds because createAdapter returns a ScheduleDressAdaputer.
                    val listMap = groupByPctime(data1)
                    (getGroupedAdapter() as ScheduleDressAdaputer).setGroupMap(listMap)
                }
            }

            override fun onFailed(what: Int, response: Response<TodayDressEntity>) {
                // A failed day load leaves the shown groups unchanged.
                ptrFrame.refreshComplete()
            }

        }
        request.setCancelSign(this)
        request(0, request, listener, false, false)
    }

    /**
     * Besides building the adapter, this sets the screen title and makes the help button open the
     * shop option help page.
     */
    override fun createAdapter(): GroupedRecyclerViewAdapter? {
        helpButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val helper = OptionHelp(this@ScheduleDressActivity)
                helper.setUrlTag(OptionHelp.UrlTag.OPTION_EXCUTE_SHOP)
                helper.setTitle("礼服店面")
                startActivity(helper.buildIntent())
            }

        })
        setTitle("礼服排程")
        val adapter = ScheduleDressAdaputer(this)
        // Child taps are wired only when the boss page is unavailable; otherwise tapping an entry
        // does nothing.
        if (!isBossPageAvailable()) {
            adapter.setOnChildClickListener(object : GroupedRecyclerViewAdapter.OnChildClickListener {
                override fun onChildClick(
                    adapter: GroupedRecyclerViewAdapter,
                    holder: BaseViewHolder,
                    groupPosition: Int,
                    childPosition: Int
                ) {
                    if (adapter is ScheduleDressAdaputer) {
                        // Reads the map from getGroupedAdapter() rather than from the adapter
                        // argument, using the same key index lookup as deleteItem.
                        val temp = (getGroupedAdapter() as ScheduleDressAdaputer).getGroupMap()
                        val groupKeys = ArrayList<String>(temp!!.keys)
                        val groupKey = groupKeys[groupPosition]
                        val datas = temp[groupKey] as List<TodayDressEntity.DataBean>?
                        val bean: TodayDressEntity.DataBean? = datas?.get(childPosition)
                        val orderId = bean?.orderId
                        // Entries without an order id ignore the tap.
                        if (StringUtils.empty(orderId)) {
                            return
                        }
                        queryOrder(orderId!!)

                    }

                }

            })
        }
        return adapter
    }


    /**
     * Opens the order detail with 0 as its second argument.
     */
    override fun openOrderDetail(dataBean: OrderDataBean) {
        OrderDetailActivity.start(this, 0, dataBean)
    }


    override fun loadMonthData(anyDay: String, queueTag: String) {
        loadMonthScheme(anyDay, queueTag)
    }

    fun loadMonthScheme(anyDay: String, queueTag: String) {
        var url = Contact.getFullUrl(
            Contact.DRESS_SCHEME_BY_MONTH, Contact.TOKEN,
            anyDay, shopCode
        )
        // Unlike the day request, this one is given no cancel sign.
        request(
            0, JavaBeanRequest(url, PhotoSchemeMonthEntity::class.java),
            object : ImplHttpResults<PhotoSchemeMonthEntity> {
                override fun onSucceed(what: Int, response: Response<PhotoSchemeMonthEntity>) {
                    // The tag is removed on both success and failure, so it stops being pending
                    // however the request ends.
                    pendingTags.remove(queueTag)
                    val data = (response.get() as PhotoSchemeMonthEntity).isOK
                    if (data) {
                        // Stores the month data under its queue tag before refreshMonthMarks
                        // redraws the marks.
                        monthSchemes.put(queueTag, (response.get() as PhotoSchemeMonthEntity).data)
                        refreshMonthMarks()
                    }
                }

                override fun onFailed(what: Int, response: Response<PhotoSchemeMonthEntity>) {
                    pendingTags.remove(queueTag)
                }

            },
            false, false
        )

    }

}
