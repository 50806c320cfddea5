/*
 * Schedules a 6+1 photo session for an order and sends it to the server. buildForms creates five
 * rows whose positions are fixed: type at index 0, customer note second-last, reschedule note
 * last. canSubmit and submit read the rows by those positions, so reordering the rows breaks both.
 * The history list shows earlier orders through photoAdapter. On success, submit logs old→new
 * values, closes the search screen, posts a refresh event and finishes.
 */
package com.evsarel.erpsys.ui.activity.scheme_commint

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.getCurrentUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.PhotoSchemeSearchEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.entity.TodayPhotoScheduleEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.erpsys.ui.activity.search.SearchPhotoSchemeOrderActivity
import com.evsarel.erpsys.ui.widget.ScrollEditText
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response

import org.greenrobot.eventbus.EventBus

class SchemePhotographCommint61Activity : SchemeCommintActivity<PhotoSchemeSearchEntity.DataBean, TodayPhotoScheduleEntity.DataBean>() {


    /**
     * Binds each history order: consumption_type goes into tv_time, and the photo date plus time
     * goes into tv_submit_time.
     */
    private val photoAdapter = object : QuickAdapter<PhotoSchemeSearchEntity.DataBean>(R.layout.item_order61, null) {
        override fun convert(helper: BaseViewHolder?, item: PhotoSchemeSearchEntity.DataBean?) {
            helper?.getView<LinearLayout>(R.id.ll_timetable)
            val chooseTime = helper?.getView<TextView>(R.id.tv_time)
            val submitTime = helper?.getView<TextView>(R.id.tv_submit_time)
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set
            // first or the icon would have no size.
            val drawable = resources.getDrawable(R.drawable.tab_mall_normal)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            submitTime?.setCompoundDrawables(null, null, drawable, null)
            submitTime?.gravity = Gravity.RIGHT
            chooseTime?.text = StringUtils.safetyString(item?.consumption_type)
            // ChildrenVersion reads photodate as JUST_DAY_NUMBER, while other versions read it as
            // RB_DATE_TIME_SYMBOL. phototime is then appended after calling StringUtils.insert
            // with ":" at index 2.
            if (App.isVersionType(AppVersionType.ChildrenVersion)) {
                submitTime?.text = "${DateUtil.String2String("${StringUtils.safetyString(item?.photodate)}", DateTemplate.JUST_DAY_NUMBER, DateTemplate.YEAR_MONTHE_DAY_TEXT)}${StringUtils.insert(StringUtils.safetyString(item?.phototime), ":", 2)}"
            } else {
                submitTime?.text = "${DateUtil.String2String("${StringUtils.safetyString(item?.photodate)}", DateTemplate.RB_DATE_TIME_SYMBOL, DateTemplate.YEAR_MONTHE_DAY_TEXT)}${StringUtils.insert(StringUtils.safetyString(item?.phototime), ":", 2)}"
            }
        }
    }

    /**
     * Requires a photo type. A reschedule note is also required when editing an existing order
     * (changeOrder set) whose old date is on or before today while the new scheme day is after
     * today. For example, an old date of today with a new date of tomorrow requires the note, but
     * an old date of tomorrow does not.
     */
    override fun canSubmit(): Boolean {

        val type = formAdapter.getItem(0)?.value

        if (type.isNullOrEmpty()) {
            ToastUtils.showImageToastCenter("请选拍照类型")
            return false
        }


        // A missing or non-numeric pcday becomes 0. That only shows a toast here, but it also
        // makes schemeTime > currentTime false, so the reschedule-note rule cannot fire.
        val schemeTime = schemeData?.pcday?.toIntOrNull() ?: 0
        if (schemeTime == 0) {
            ToastUtils.toastErrorInCenter("排程日期异常")
        }
        // This is 0 when changeOrder is null or photodate is not numeric. The dates are compared
        // as plain integers in JUST_DAY_NUMBER form.
        val time = changeOrder?.photodate?.toIntOrNull() ?: 0
        val currentDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        val currentTime = currentDate.toInt()

        // 最后一项为改期备注，原拍照日期已过而新排程在今天之后时必须填写
        val remark = formAdapter.getViewByPosition(formAdapter.data.size - 1, R.id.et_content) as ScrollEditText
        if (changeOrder != null && time <= currentTime && schemeTime > currentTime) {
            if (remark.text.isNullOrBlank()) {
                ToastUtils.toastErrorInCenter("请填写改期原因")
                return false
            }
        }
        return true
    }


    override fun getTitleName() = "6+1拍照排程"

    /**
     * The date and time rows only show schemeData's values as hints and cannot be edited. submit
     * reads the real values from schemeData, not from the rows.
     */
    override fun buildForms(): MutableList<FormEntity> {
        val mData = mutableListOf<FormEntity>()
        mData.add(FormEntity("拍照类型").apply {
            hint = "请选择拍照类型"
            icon = R.drawable.ico_photo_type
            mustFill = true
            isOption = true
        })
        mData.add(FormEntity("拍照日期").apply {
            hint = DateUtil.String2String(schemeData?.pcday, DateTemplate.JUST_DAY_NUMBER, DateTemplate.YEAR_MONTHE_DAY_TEXT)
            icon = R.drawable.ico_chose_date
        })

        mData.add(FormEntity("拍照时间").apply {
            icon = R.drawable.ico_photo_time
            hint = StringUtils.insert(schemeData?.pctime, ":", 2)
        })
        mData.add(FormEntity("客户备注").apply {
            hint = "请填写备注"
            icon = R.drawable.ico_remark
            editEnabled = true
        })
        mData.add(FormEntity("改期备注").apply {
            hint = "请填写改期备注"
            editEnabled = true
            icon = R.drawable.ico_remark
        })
        return mData
    }

    override fun createHistoryAdapter(): RecyclerView.Adapter<*> {
        // Only row 0 (photo type) reacts to clicks; it opens the type chooser.
        formAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == 0)
                showPhotoTypeDialog()
        }
        photoAdapter.updateAll(historyOrders)
        return photoAdapter
    }

    /**
     * Sends the schedule for schemeData's day and time. The order and customer ids come from the
     * first history order, so historyOrders must hold at least one item or get(0) throws.
     */
    override fun submit() {
        var tempDate: String? = schemeData?.pcday
        // The day is converted from JUST_DAY_NUMBER to ONLY_DAY, and that one value is used in
        // both the URL and the Photodate field.
        tempDate = DateUtil.String2String(tempDate, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY)
        val request = JavaBeanRequest<SimpleEntity>(Contact.getFullUrl(Contact.ADD_PHOTOGRAPH_SCHEME2, Contact.TOKEN, tempDate, getCurrentUser()?.shop_code, 1, ""), SimpleEntity::class.java)
        // The second-last row is the customer note (客户备注).
        val remark = formAdapter.getViewByPosition(formAdapter.data.size - 2, R.id.et_content) as ScrollEditText

        request.addBodyJson("Orderid", historyOrders?.get(0)?.orderid)
        request.addBodyJson("Customerid", historyOrders?.get(0)?.customerid)
        request.addBodyJson("Phototype", formAdapter.data[0].value)
        request.addBodyJson("Photodate", tempDate)
        request.addBodyJson("Phototime", schemeData?.pctime)
        request.addBodyJson("Shop_code", getCurrentUser()?.shop_code)
        request.addBodyJson("Shop_name", getCurrentUser()?.shop_name)
        request.addBodyJson("Ordernote", "${remark.text}")
        request.addBodyJson("Username", getCurrentUser()?.staffname)

        // This is empty when there is no changeOrder, which separates a new booking from a
        // reschedule of changeOrder's id.
        request.addBodyJson("Photoid", "${changeOrder?.id ?: ""}")
        val scheme = schemeData
        if (scheme != null) {
            request.addBodyJson("Pcid", scheme.pcid)
            // Pcid is added both to the JSON body and as a plain request parameter.
            request.add("Pcid", scheme.pcid)
        }
        if (App.isVersionType(AppVersionType.ChildrenVersion)) {
            // Only ChildrenVersion sends Currentfc, defaulting to 1, and an empty Islast.
            request.addBodyJson("Currentfc", historyOrders?.get(0)?.currentfc ?: 1)
            request.addBodyJson("Islast", "")
        }
        //        客户总金额
        request.addBodyJson("total_money", changeOrder?.total_money ?: "")
        //        未收金额
        request.addBodyJson("nopayment_money", changeOrder?.nopayment_money ?: "")
        //        客户所在地区
        request.addBodyJson("area", changeOrder?.area ?: "")

        val gqRemark = formAdapter.getViewByPosition(formAdapter.data.size - 1, R.id.et_content) as ScrollEditText
        request.addBodyJson("gqremark", "${gqRemark.text}")

        // Called once every body field has been added.
        request.param2Json()
        request(123, request, object : ImplHttpResults<SimpleEntity> {
            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                if (response.get().isOK) {

                    // Maps each old value to its new value for the change log. When changeOrder is
                    // null, the first four keys are all "", so each put replaces the last: the map
                    // keeps a single "" entry holding the note text, plus a "null" key for
                    // currentfc.
                    val information = LinkedHashMap<String, String>()
                    information.put(changeOrder?.phototype ?: "", formAdapter.data[0].value
                            ?: "")
                    information.put(changeOrder?.photodate
                            ?: "", tempDate ?: "")
                    information.put(changeOrder?.phototime
                            ?: "", schemeData?.pctime ?: "")
                    information.put(changeOrder?.photonote
                            ?: "", "${remark.text}")
                    information.put("${changeOrder?.currentfc}", "${historyOrders?.get(0)?.currentfc
                            ?: 1}")
                    OperatingRecord.get().recordChanges(historyOrders?.get(0)?.orderid
                            , information, title.toString(), 2)
                    // Closes the search screen that led here and tells listeners to reload scheme
                    // data before this screen closes.
                    val activity = App.instance.findActivity(SearchPhotoSchemeOrderActivity::class.java)
                    activity?.finish()
                    EventBus.getDefault().post("refresh_scheme_information")
                    finish()
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }

            override fun onFailed(what: Int, response: Response<SimpleEntity>) {

            }

        }, true, true)
    }

    /**
     * Writes the chosen label into row 0's value, which canSubmit and submit read. It then
     * refreshes that row so the choice is displayed.
     */
    private fun showPhotoTypeDialog() {
        val phototype = arrayOf("拍照", "补拍", "重排")
        val builder = AlertDialog.newBuilder(this, 3)
        builder.setTitle("拍摄类型")
        builder.setItems(phototype) { dialog, which ->
            formAdapter.data[0].value = phototype[which]
            formAdapter.notifyItemChanged(0)
        }
        builder.create().show()
    }

}
