/*
 * Shows a customer's full record as a list of three titled form groups. When an event carrying
 * CustomerAllInformationEntity arrives, allInfo picks the children-version builder or the ordinary
 * builder from the app version type. The builder turns the record's data into FormEntity rows
 * grouped under ExCustomerInformationEntity headers, and allInfo hands the result to the adapter.
 * The adapter is created in setLayoutId and attached to the RecyclerView in onViewCreated, where
 * views are looked up through an id-to-view cache. onDestroyView empties that cache, so lookups
 * after the view is recreated search the new hierarchy.
 */
package com.evsarel.crmsys.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.AppVersionType
import com.evsarel.checkPermission
import com.evsarel.isVersionType
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.ui.base.LazyFragment
import com.evsarel.common.utils.L
import com.evsarel.common.utils.StringUtils
import com.evsarel.crmsys.adapters.CustomerAllInformationAdapter
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.crmsys.entitys.CustomerAllInformationEntity
import com.evsarel.crmsys.entitys.ExCustomerInformationEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import org.greenrobot.eventbus.Subscribe

/**
 * 客户信息界面
 */
class CustomerInformationFragment : LazyFragment() {

    /**
     * Created in setLayoutId and read in two places: onViewCreated attaches it to the list, and
     * allInfo pushes new rows into it. The safe call in allInfo skips the update while it is still
     * null.
     */
    private var adapter: CustomerAllInformationAdapter? = null

    /**
     * 创建 儿童版本客户的信息数据
     */
    private fun buildChildrenInformation(dataBean: CustomerAllInformationEntity.DataBean): ArrayList<ExCustomerInformationEntity> {
        // Builds the children-version layout. The first group holds one parent's contact fields
        // plus the baby's name, sex, birthday and the due date. The second holds record tracking,
        // and the third holds the other parent and the remark. Null string fields become empty
        // strings, so every row has a non-null value.
        val exlist: ArrayList<ExCustomerInformationEntity> = arrayListOf()

        // First group: contact fields first, then the source, channel, intent, schedule, area and
        // mark fields.
        val list1: MutableList<FormEntity> = ArrayList()
        val mum = FormEntity(
            title = "妈妈姓名",
            value = dataBean.customer_name ?: "",
            isInput = true
        )
        list1.add(mum)
        // The phone number is shown in full and editable only when checkPermission passes for the
        // phone-viewing permission. Otherwise the raw value, possibly null, goes through
        // StringUtils.secretNnumber and the row is marked not editable.
        val mumTel = if (checkPermission("查看手机号")) FormEntity(
            title = "妈妈手机",
            value = dataBean.customer_tel ?: "",
            isInput = true
        ) else FormEntity(
            title = "妈妈手机",
            value = StringUtils.secretNnumber(dataBean.customer_tel),
            isInput = false
        )
        list1.add(mumTel)
        val mumWechat = FormEntity(
            title = "妈妈微信",
            value = dataBean.customer_wechat ?: "",
            isInput = true
        )
        list1.add(mumWechat)
        val mumWeibo = FormEntity(
            title = "妈妈微博",
            value = dataBean.customer_weibo ?: "",
            isInput = true
        )
        list1.add(mumWeibo)
        val mumQQ = FormEntity(
            title = "妈妈QQ",
            value = dataBean.customer_qq ?: "",
            isInput = true
        )
        list1.add(mumQQ)
        val babyName = FormEntity(
            title = "宝宝姓名",
            value = dataBean.baby_name ?: "",
            isInput = true
        )
        list1.add(babyName)
        val babySex = FormEntity(
            title = "宝宝性别",
            value = dataBean.baby_sex ?: "",
            isInput = true
        )
        list1.add(babySex)
        val babyBar = FormEntity(
            title = "宝宝生日",
            value = dataBean.baby_birthday ?: "",
            isInput = true
        )
        list1.add(babyBar)
        // From here on, these rows pass no isInput, so they take FormEntity's default for that
        // flag, unlike the contact rows above that set it to true.
        val customer_channel = FormEntity(
            title = "来源渠道",
            value = dataBean.customer_channel ?: ""
        )
        list1.add(customer_channel)
        val channel_plan_number = FormEntity(
            title = "渠道编号",
            value = dataBean.channel_plan_number ?: ""
        )
        list1.add(channel_plan_number)
        val access_model = FormEntity(
            title = "获取方式",
            value = dataBean.access_model ?: ""
        )
        list1.add(access_model)
        val consultation_type = FormEntity(
            title = "消费类型",
            value = dataBean.consultation_type ?: ""
        )
        list1.add(consultation_type)
        val is_urgent = FormEntity(
            title = "是否加急",
            value = dataBean.is_urgent ?: ""
        )
        list1.add(is_urgent)
        val customer_intention = FormEntity(
            title = "客户意向",
            value = dataBean.customer_intention ?: ""
        )
        list1.add(customer_intention)
        val customer_cource = FormEntity(
            title = "客户来源",
            value = dataBean.customer_cource ?: ""
        )
        list1.add(customer_cource)
        val yp_day = FormEntity(
            title = "预拍日期",
            value = dataBean.yp_day ?: ""
        )
        list1.add(yp_day)
        val customer_address = FormEntity(
            title = "所属地",
            value = dataBean.customer_address ?: ""
        )
        list1.add(customer_address)
        val ready_baby_day = FormEntity(
            title = "预产期",
            value = dataBean.ready_baby_day ?: ""
        )
        list1.add(ready_baby_day)
        val customer_area = FormEntity(
            title = "客户分区",
            value = dataBean.customer_area ?: ""
        )
        list1.add(customer_area)
        val customer_capacity = FormEntity(
            title = "消费能力",
            value = dataBean.customer_capacity ?: ""
        )
        list1.add(customer_capacity)
        val sign_name = FormEntity(
            title = "客资标记",
            value = dataBean.sign_name ?: ""
        )
        list1.add(sign_name)

        // Second group: store, tracking marks, registration date and staff, visit state, follow-up
        // and deal state.
        val list2: MutableList<FormEntity> = ArrayList()

        val consulation_shop = FormEntity(
            title = "意向店面",
            value = dataBean.consulation_shop ?: ""
        )
        list2.add(consulation_shop)
        val photo_address = FormEntity(
            title = "拍摄地",
            value = dataBean.photo_address ?: ""
        )
        list2.add(photo_address)
        val op_signinfo = FormEntity(
            title = "追踪标记",
            value = dataBean.op_signinfo ?: ""
        )
        list2.add(op_signinfo)
        val op_signday = FormEntity(
            title = "标记日期",
            value = dataBean.op_signday ?: ""
        )
        list2.add(op_signday)
        val dj_day = FormEntity(
            title = "登记日期",
            value = dataBean.dj_day ?: ""
        )
        list2.add(dj_day)
        val dj_staff = FormEntity(
            title = "登记人员",
            value = dataBean.dj_staff ?: ""
        )
        list2.add(dj_staff)
        val sales_staff = FormEntity(
            title = "销售人员",
            value = dataBean.sales_staff ?: ""
        )
        list2.add(sales_staff)
        val fp_staff = FormEntity(
            title = "分配人员",
            value = dataBean.fp_staff ?: ""
        )
        list2.add(fp_staff)
        val is_intostore = FormEntity(
            title = "是否进店",
            value = when (dataBean.is_intostore) {
                1 -> "未进店"
                2 -> "进店进客"
                3 -> "进店非进客"
                4 -> "邀约未进店(爽约)"
                5 -> " 进店未成交(流失)"
                else -> ""
            }
        )
        list2.add(is_intostore)
        val syjd_day = FormEntity(
            title = "实际进店",
            value = dataBean.syjd_day ?: ""
        )
        list2.add(syjd_day)
        val is_next = FormEntity(
            title = "是否再约",
            value = if (dataBean.is_next == 1) "是" else "否"
        )
        list2.add(is_next)
        val next_time = FormEntity(
            title = "再约时间",
            value = dataBean.next_time ?: ""
        )
        list2.add(next_time)
        val is_success = FormEntity(
            title = "是否成交",
            value = when (dataBean.is_success) {
                1 -> "已成交"
                2 -> "未成交"
                3 -> "已定金"
                4 -> "本单作废"
                else -> ""
            }
        )
        list2.add(is_success)
        val order_day = FormEntity(
            title = "成交日期",
            value = dataBean.order_day ?: ""
        )
        list2.add(order_day)

        // Third group: the second parent's contact and ID fields, with the customer remark placed
        // last.
        val list3: MutableList<FormEntity> = ArrayList()

        val fatherName = FormEntity(
            title = "爸爸姓名",
            value = dataBean.mate_name ?: "",
            isInput = true
        )
        list3.add(fatherName)
        // Same permission split as the first group's phone row, written as an if/else that adds
        // exactly one of two rows.
        if (checkPermission("查看手机号")) {
            val fatherTel = FormEntity(
                title = "爸爸手机",
                value = dataBean.mate_tel ?: "",
                isInput = true
            )
            list3.add(fatherTel)
        } else {
            val fatherTel = FormEntity(
                title = "爸爸手机",
                value = StringUtils.secretNnumber(dataBean.mate_tel),
                isInput = false
            )
            list3.add(fatherTel)
        }
        val fatherWechat = FormEntity(
            title = "爸爸微信",
            value = dataBean.mate_wechat ?: "",
            isInput = true
        )
        list3.add(fatherWechat)
        val fatherWeibo = FormEntity(
            title = "爸爸微博",
            value = dataBean.mate_weibo ?: "",
            isInput = true
        )
        list3.add(fatherWeibo)
        val fatherQQ = FormEntity(
            title = "爸爸QQ",
            value = dataBean.mate_qq ?: "",
            isInput = true
        )
        list3.add(fatherQQ)
        val matChannel = FormEntity(
            title = "证件类型",
            value = dataBean.mate_idtype ?: ""
        )
        list3.add(matChannel)
        val fatherIdentification = FormEntity(
            title = "证件号码",
            value = dataBean.mate_idnumber ?: "",
            isInput = true
        )
        list3.add(fatherIdentification)
        val fatherRemark = FormEntity(
            title = "客户备注",
            value = dataBean.customer_remark ?: "",
            isInput = true
        )
        list3.add(fatherRemark)
        // Group order is fixed: basic info, then marks, then spouse info. Each header is built
        // with false as its second argument and the matching row list as its third.
        val baseTitleInfo = ExCustomerInformationEntity("客户基本信息", false, list1)
        val statisticsInfo = ExCustomerInformationEntity("客资标记", false, list2)
        val intentionsInfo = ExCustomerInformationEntity("配偶信息", false, list3)
        exlist.add(baseTitleInfo)
        exlist.add(statisticsInfo)
        exlist.add(intentionsInfo)
        return exlist
    }

    /**
     * 创建 普通客户的信息数据
     */
    private fun buildCustomerInformation(dataBean: CustomerAllInformationEntity.DataBean): ArrayList<ExCustomerInformationEntity> {
        // Builds the ordinary-version layout: the same three groups and mostly the same rows as
        // buildChildrenInformation. Here the first group has the customer's own sex in place of
        // the baby fields and the due date, and the spouse group adds sex and birthday.
        val exlist: ArrayList<ExCustomerInformationEntity> = arrayListOf()

        val list1: MutableList<FormEntity> = ArrayList()
        val customerName = FormEntity(
            title = "客户姓名",
            value = dataBean.customer_name ?: "",
            isInput = true
        )
        list1.add(customerName)
        val customerTel = if (checkPermission("查看手机号")) FormEntity(
            title = "手机号",
            value = dataBean.customer_tel ?: "",
            isInput = true
        ) else FormEntity(
            title = "手机号",
            value = StringUtils.secretNnumber(dataBean.customer_tel),
            isInput = false
        )
        list1.add(customerTel)
        val customerWeiXin = FormEntity(
            title = "微信号",
            value = dataBean.customer_wechat ?: "",
            isInput = true
        )
        list1.add(customerWeiXin)
        val customerWeibo = FormEntity(
            title = "微博",
            value = dataBean.customer_weibo ?: "",
            isInput = true
        )
        list1.add(customerWeibo)
        val customerQQ = FormEntity(
            title = "QQ",
            value = dataBean.customer_qq ?: "",
            isInput = true
        )
        list1.add(customerQQ)
        val customer_sex = FormEntity(
            title = "性别",
            value = dataBean.customer_sex ?: "",
            isInput = true
        )
        list1.add(customer_sex)
        val customer_channel = FormEntity(
            title = "来源渠道",
            value = dataBean.customer_channel ?: ""
        )
        list1.add(customer_channel)
        val channel_plan_number = FormEntity(
            title = "渠道编号",
            value = dataBean.channel_plan_number ?: ""
        )
        list1.add(channel_plan_number)
        val access_model = FormEntity(
            title = "获取方式",
            value = dataBean.access_model ?: ""
        )
        list1.add(access_model)
        val consultation_type = FormEntity(
            title = "消费类型",
            value = dataBean.consultation_type ?: ""
        )
        list1.add(consultation_type)
        val is_urgent = FormEntity(
            title = "是否加急",
            value = dataBean.is_urgent ?: ""
        )
        list1.add(is_urgent)
        val customer_intention = FormEntity(
            title = "客户意向",
            value = dataBean.customer_intention ?: ""
        )
        list1.add(customer_intention)
        val customer_cource = FormEntity(
            title = "客户来源",
            value = dataBean.customer_cource ?: ""
        )
        list1.add(customer_cource)
        val yp_day = FormEntity(
            title = "预拍日期",
            value = dataBean.yp_day ?: ""
        )
        list1.add(yp_day)
        val customer_address = FormEntity(
            title = "所属地",
            value = dataBean.customer_address ?: ""
        )
        list1.add(customer_address)
        val customer_area = FormEntity(
            title = "客户分区",
            value = dataBean.customer_area ?: ""
        )
        list1.add(customer_area)
        val customer_capacity = FormEntity(
            title = "消费能力",
            value = dataBean.customer_capacity ?: ""
        )
        list1.add(customer_capacity)
        val sign_name = FormEntity(
            title = "客资标记",
            value = dataBean.sign_name ?: ""
        )
        list1.add(sign_name)


        // Second group matches the children version row for row, except that the deal date row at
        // its end is editable here.
        val list2: MutableList<FormEntity> = ArrayList()

        val consulation_shop = FormEntity(
            title = "意向店面",
            value = dataBean.consulation_shop ?: ""
        )
        list2.add(consulation_shop)
        val photo_address = FormEntity(
            title = "拍摄地",
            value = dataBean.photo_address ?: ""
        )
        list2.add(photo_address)
        val op_signinfo = FormEntity(
            title = "追踪标记",
            value = dataBean.op_signinfo ?: ""
        )
        list2.add(op_signinfo)
        val op_signday = FormEntity(
            title = "标记日期",
            value = dataBean.op_signday ?: ""
        )
        list2.add(op_signday)
        val dj_day = FormEntity(
            title = "登记日期",
            value = dataBean.dj_day ?: ""
        )
        list2.add(dj_day)
        val dj_staff = FormEntity(
            title = "登记人员",
            value = dataBean.dj_staff ?: ""
        )
        list2.add(dj_staff)
        val sales_staff = FormEntity(
            title = "销售人员",
            value = dataBean.sales_staff ?: ""
        )
        list2.add(sales_staff)
        val fp_staff = FormEntity(
            title = "分配人员",
            value = dataBean.fp_staff ?: ""
        )
        list2.add(fp_staff)
        val is_intostore = FormEntity(
            title = "是否进店",
            value = when (dataBean.is_intostore) {
                1 -> "未进店"
                2 -> "进店进客"
                3 -> "进店非进客"
                4 -> "邀约未进店(爽约)"
                5 -> " 进店未成交(流失)"
                else -> ""
            }
        )
        list2.add(is_intostore)
        val syjd_day = FormEntity(
            title = "实际进店",
            value = dataBean.syjd_day ?: ""
        )
        list2.add(syjd_day)
        val is_next = FormEntity(
            title = "是否再约",
            value = if (dataBean.is_next == 1) "是" else "否"
        )
        list2.add(is_next)
        val next_time = FormEntity(
            title = "再约时间",
            value = dataBean.next_time ?: ""
        )
        list2.add(next_time)
        val is_success = FormEntity(
            title = "是否成交",
            value = when (dataBean.is_success) {
                1 -> "已成交"
                2 -> "未成交"
                3 -> "已定金"
                4 -> "本单作废"
                else -> ""
            }
        )
        list2.add(is_success)
        // Unlike the children version, the deal date row here is marked as input.
        val order_day = FormEntity(
            title = "成交日期",
            value = dataBean.order_day ?: "",
            isInput = true
        )
        list2.add(order_day)

        val list3: MutableList<FormEntity> = ArrayList()

        val fatherName = FormEntity(
            title = "配偶姓名",
            value = dataBean.mate_name ?: "",
            isInput = true
        )
        list3.add(fatherName)
        // The spouse sex and birthday rows exist only in this ordinary layout.
        val mate_sex = FormEntity(
            title = "性别",
            value = dataBean.mate_sex ?: "",
            isInput = true
        )
        list3.add(mate_sex)
        // Spouse phone row: full and editable with the phone-viewing permission; masked through
        // StringUtils.secretNnumber and not editable without it.
        if (checkPermission("查看手机号")) {
            val fatherTel = FormEntity(
                title = "手机号",
                value = dataBean.mate_tel ?: "",
                isInput = true
            )
            list3.add(fatherTel)
        } else {
            val fatherTel = FormEntity(
                title = "手机号",
                value = StringUtils.secretNnumber(dataBean.mate_tel),
                isInput = false
            )
            list3.add(fatherTel)
        }
        val fatherWechat = FormEntity(
            title = "微信号",
            value = dataBean.mate_wechat ?: "",
            isInput = true
        )
        list3.add(fatherWechat)
        val fatherWeibo = FormEntity(
            title = "微博",
            value = dataBean.mate_weibo ?: "",
            isInput = true
        )
        list3.add(fatherWeibo)
        val fatherQQ = FormEntity(
            title = "QQ",
            value = dataBean.mate_qq ?: "",
            isInput = true
        )
        list3.add(fatherQQ)
        val matChannel = FormEntity(
            title = "证件类型",
            value = dataBean.mate_idtype ?: ""
        )
        list3.add(matChannel)
        val fatherIdentification = FormEntity(
            title = "证件号码",
            value = dataBean.mate_idnumber ?: "",
            isInput = true
        )
        list3.add(fatherIdentification)
        val mate_birthday = FormEntity(
            title = "配偶生日",
            value = dataBean.mate_birthday ?: "",
            isInput = true
        )
        list3.add(mate_birthday)
        val fatherRemark = FormEntity(
            title = "客户备注",
            value = dataBean.customer_remark ?: "",
            isInput = true
        )
        list3.add(fatherRemark)
        // The headers and their order match buildChildrenInformation, so the adapter gets the
        // three groups in the same positions for both versions.
        val baseTitleInfo = ExCustomerInformationEntity("客户基本信息", false, list1)
        val statisticsInfo = ExCustomerInformationEntity("客资标记", false, list2)
        val intentionsInfo = ExCustomerInformationEntity("配偶信息", false, list3)
        exlist.add(baseTitleInfo)
        exlist.add(statisticsInfo)
        exlist.add(intentionsInfo)
        return exlist
    }

    override fun setLayoutId(): Int {
        val data: CRMCustmoerEntity.DataBean? = arguments?.getParcelable("data")
        // The adapter is built here, before onViewCreated attaches it, and needs only the context.
        // The returned layout must contain srl_fresh and recycler_view, because onViewCreated
        // casts both lookups without null checks.
        adapter = CustomerAllInformationAdapter(context)
        return R.layout.fragment_basic_layout_nodata
    }

    /**
     * 接收事件 收到客户全部信息事件,刷新列表数据
     */
    @Subscribe
    fun allInfo(event: EventMsgWrapper<CustomerAllInformationEntity>) {
        // EventBus matches subscribers by the wrapper's raw class, and the type argument is erased
        // at runtime, so wrappers carrying other payloads can arrive here. This check drops any
        // event whose msgType is not a CustomerAllInformationEntity, including a null one.
        if ((event.msgType as Any?) !is CustomerAllInformationEntity) return
        val data = event.msgType?.data

        // The builder is chosen per event from the app version type. A null data field skips both
        // builders and leaves loadData null.
        val loadData = if (isVersionType(AppVersionType.ChildrenVersion)) {
            //儿童版本的信息加载
            if (data != null) {
                buildChildrenInformation(data)
            } else {
                null
            }
        } else {
            //普通联系人的信息加载
            if (data != null) {
                buildCustomerInformation(data)
            } else {
                null
            }
        }
        L.d("刷新了数据")
        // Each event replaces the whole list, passing null when the record had no data. Nothing
        // happens if the adapter is still null.
        adapter?.upData(loadData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getView is already set at this point, so each findCachedView call finds and caches its
        // view. With refresh and load-more switched off, rows arrive only through allInfo events.
        useEventBus()
        (findCachedView(R.id.srl_fresh) as SmartRefreshLayout).setEnableLoadMore(false)
        (findCachedView(R.id.srl_fresh) as SmartRefreshLayout).setEnableRefresh(false)
        (findCachedView(R.id.recycler_view) as RecyclerView).adapter = adapter
        (findCachedView(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(context)
    }


    /**
     * Id-to-view cache used by findCachedView. It is created lazily on the first lookup and
     * emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 清除view缓存
     */
    fun clearViewCache() {
        // Only empties the map and keeps the instance, so later lookups refill it without creating
        // a new one.
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * Returns the view for resId from the cache or, on a miss, from the fragment's root view, then
     * stores it. For example, the first lookup of recycler_view searches the hierarchy, and later
     * lookups return the stored view without searching.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // A stored null counts as a miss, so an id that was not found before is searched again on
        // the next call.
        if (view == null) {
            // 根布局还未创建时不缓存
            val rootView = getView() ?: return null
            view = rootView.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    override fun onDestroyView() {
        // The cache is cleared after super.onDestroyView, so views from the destroyed hierarchy
        // are not returned once a new view is created.
        super.onDestroyView()
        //清除view缓存
        clearViewCache()
    }
}
