/*
 * Books a photo-selection ("6+1") session for a chosen schedule slot and lists the customer's
 * earlier orders. buildForms creates four rows: type, date, time and remark. The date and time
 * come from schemeData, and only the type and remark rows take input. submit posts the first
 * history order, changeOrder, the form values and the current user's shop and name as a JSON body.
 * On success it logs the changed fields, closes the order-search screen, posts a refresh event and
 * finishes; otherwise it shows the server message. Row order matters, because submit reads the
 * type from row 0 and the remark from the last row.
 */
package com.evsarel.erpsys.ui.activity.scheme_commint

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.getUserInfo
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.SearchOptionPanelEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.entity.TodayOptionPhotoSchemeEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.erpsys.ui.activity.search.SearchOptionPanelSchemeOrderActivity
import com.evsarel.erpsys.ui.widget.ScrollEditText
import com.yanzhenjie.nohttp.rest.Response

import org.greenrobot.eventbus.EventBus

/**
 * 6+1 排程
 */
class SchemePanelCommint61Activity : SchemeCommintActivity<SearchOptionPanelEntity.DataBean, TodayOptionPhotoSchemeEntity.DataBean>() {

    override fun buildForms(): List<FormEntity> {
        val list = ArrayList<FormEntity>()
        val typeForm = FormEntity("选片类型")
        typeForm.hint = "请选择选片类型"
        list.add(typeForm)
        val photoTypeForm = FormEntity("选片日期")
        photoTypeForm.icon = R.mipmap.form_order_date
        // The slot's pcday is turned from the numeric day template into year-month-day text, so
        // the date row shows the fixed slot date rather than a prompt.
        photoTypeForm.hint = DateUtil.String2String(schemeData?.pcday, DateTemplate.JUST_DAY_NUMBER, DateTemplate.YEAR_MONTHE_DAY_TEXT)
        list.add(photoTypeForm)
        val dueDateForm = FormEntity("选片时间")
        // A colon is inserted at index 2 of pctime, so the time row shows hours and minutes
        // separated.
        dueDateForm.hint = StringUtils.insert(schemeData?.pctime, ":", 2)
        dueDateForm.icon = R.mipmap.form_order_time
        list.add(dueDateForm)
        val remarkFrom = FormEntity("选片备注")
        remarkFrom.hint = "请填写选片备注"
        // Only this last row is editable, and submit reads its text by taking the last position in
        // formAdapter.
        remarkFrom.editEnabled = true
        remarkFrom.icon = R.mipmap.form_desc
        list.add(remarkFrom)
        return list
    }

    override fun createHistoryAdapter(): RecyclerView.Adapter<*> {
        // Only row 0 reacts to taps and opens the type picker; the date and time rows stay fixed
        // to the scheme slot.
        formAdapter.setOnItemClickListener { _, view, position ->
            when (position) {
                0 -> openPhotoTypeOption()

            }
        }
        adapter.updateAll(historyOrders)
        return adapter
    }

    /**
     * Each history item shows the order name, then the selected date and time joined with no
     * separator.
     */
    private val adapter: QuickAdapter<SearchOptionPanelEntity.DataBean> = object : QuickAdapter<SearchOptionPanelEntity.DataBean>(R.layout.item_order_history_order, null) {
        override fun convert(holder: BaseViewHolder?, item: SearchOptionPanelEntity.DataBean?) {
            holder?.getView<LinearLayout>(R.id.linearLayout)
            val nameText = holder?.getView<TextView>(R.id.name)
            val statusText = holder?.getView<TextView>(R.id.status)
            val drawable = resources.getDrawable(R.mipmap.icon_user_account)
            // Bounds must be set here because setCompoundDrawables draws the drawable at the
            // bounds it is given.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            statusText?.setCompoundDrawables(null, null, drawable, null)
            statusText?.gravity = Gravity.RIGHT
            nameText?.text = StringUtils.safetyString(item?.select_order_name)
            statusText?.text = "${DateUtil.String2String(StringUtils.safetyString(item?.selectday), DateTemplate.JUST_DAY_NUMBER, DateTemplate.YEAR_MONTHE_DAY_TEXT)}${StringUtils.insert(StringUtils.safetyString(item?.selectTime), ":", 2)}"
        }
    }

    override fun submit() {
        // The same ONLY_DAY date string goes into the URL, the Selectday field and the change
        // record.
        val tempSubmitDate = DateUtil.String2String(schemeData?.pcday, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY)
        val url = Contact.getFullUrl(Contact.ADD_OPTION_PANEL_SCHEME,
                Contact.TOKEN,
                tempSubmitDate,
                getUserInfo()?.shop_code)
        // This is the remark input from the last form row, read again after success for the change
        // record.
        val editText = formAdapter.getViewByPosition(formAdapter.data.size - 1, R.id.et_content) as ScrollEditText
        val request = JavaBeanRequest(url, SimpleEntity::class.java)
        // Pcid is sent as a plain request parameter and only when schemeData is present.
        schemeData?.let { request.add("Pcid", it.pcid) }
        // The order and customer ids always come from the first history order.
        request.addBodyJson("Orderid", historyOrders?.get(0)?.orderid)
        request.addBodyJson("Customerid", historyOrders?.get(0)?.customerid)
        request.addBodyJson("Spid", changeOrder?.id)
        request.addBodyJson("Select_order_name", formAdapter.data[0].value)
        request.addBodyJson("Selectday", tempSubmitDate)
        request.addBodyJson("SelectTime", schemeData?.pctime)
        request.addBodyJson("Shop_code", getUserInfo()?.shop_code)
        request.addBodyJson("Shop_name", getUserInfo()?.shop_name)
        request.addBodyJson("Spremarks", editText.text.toString())
        request.addBodyJson("Username", getUserInfo()?.staffname)

        if (App.isVersionType(AppVersionType.ChildrenVersion)) {
            // Only the children version sends Currentfc, and it falls back to 1 when changeOrder
            // has none.
            request.addBodyJson("Currentfc", changeOrder?.currentfc ?: 1)
        }

        request.param2Json()
        request(123, request, object : ImplHttpResults<SimpleEntity> {
            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                if (response.get().isOK) {
                    val recordKV = LinkedHashMap<String, String>()
                    // Keys are changeOrder's field values and values are the newly chosen ones; a
                    // null key becomes an empty string, and equal keys overwrite each other in the
                    // map.
                    recordKV[changeOrder?.sptype ?: ""] = formAdapter.data[0].value ?: ""
                    recordKV[changeOrder?.selectday ?: ""] = tempSubmitDate ?: ""
                    recordKV[changeOrder?.selectTime ?: ""] = schemeData?.pctime ?: ""
                    recordKV[changeOrder?.ordernote ?: ""] = editText.text.toString()

                    val record = OperatingRecord.get()
                    record.recordChanges(historyOrders?.get(0)?.orderid, recordKV, title.toString(), 2)
                    App.instance.finishActivity(SearchOptionPanelSchemeOrderActivity::class.java)
                    EventBus.getDefault().post("refresh_scheme_information")
                    finish()
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }

            // A failed request is left without handling here, so the screen stays open.
            override fun onFailed(what: Int, response: Response<SimpleEntity>) {

            }

        }, true, true)
    }

    /**
     * 选项
     */
    fun openPhotoTypeOption() {
        val option = OptionHelp(this)
        option.setUrlTag(OptionHelp.UrlTag.OPTION_PANEL_TYPE_SET)
        option.setTitle("选片类型")
        // The picker runs as a separate activity started from OptionHelp's intent.
        startActivity(option.buildIntent())
    }

    override fun canSubmit(): Boolean {
        // Submission is never blocked by this check.
        return true
    }

    override fun getTitleName(): String {
        return "6+1选片排程"
    }
}
