/*
 * Edits a photo-selection schedule: it builds the form rows, lists past selection orders, and
 * posts the schedule to the server as a new or changed entry. The parent SchemeCommintActivity
 * supplies the shared state used here, such as formAdapter, schemeData, historyOrders, changeOrder
 * and isNewScheme. buildForms fixes the row order, and both the click handler and submit read rows
 * by that position. On a successful reply, submit records the operation, closes the order search
 * screen, posts a refresh event and finishes.
 */
package com.evsarel.erpsys.ui.activity.scheme_commint

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.AppVersionType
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
import com.evsarel.getUserInfo
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus

class SchemePanelCommintActivity
    : SchemeCommintActivity<SearchOptionPanelEntity.DataBean, TodayOptionPhotoSchemeEntity.DataBean>() {
    // Hooks row clicks on the form list, not on the returned list. Only position 0, the type row,
    // reacts. The method then loads historyOrders into optionAdapter and returns that adapter as
    // the history list.
    override fun createHistoryAdapter(): RecyclerView.Adapter<*> {
        formAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (position) {
                    0 -> {//选片类型
                        // 开启选片类型设置
                        openOptionTypeSetting()
                    }
                }
            }
        })
        optionAdapter.updateAll(historyOrders)
        return optionAdapter
    }

    override fun getTitleName(): String {
        return "选片排程"
    }

    // Produces four rows in a fixed order: type, date, time and remark. submit depends on this
    // order, reading the type from index 0 and the remark from the last index.
    override fun buildForms(): MutableList<FormEntity> {
        val forms = mutableListOf<FormEntity>()

        val form: FormEntity = FormEntity("选片类型")
        form.hint = "请选择选片类型"
        form.icon = R.drawable.ic_arrow_r24
        // The type row is not required and is marked as an option row, so its value may be empty
        // when submitted.
        form.mustFill = false
        form.isOption = true
        forms.add(form)

        val formDate: FormEntity = FormEntity("选片日期")
        formDate.icon = R.drawable.ic_action_rili
        // The date hint reformats schemeData.pcday from JUST_DAY_NUMBER into YEAR_MONTHE_DAY_TEXT.
        // A null schemeData passes null to DateUtil.
        formDate.hint = DateUtil.String2String(
            schemeData?.pcday,
            DateTemplate.JUST_DAY_NUMBER,
            DateTemplate.YEAR_MONTHE_DAY_TEXT
        )
        forms.add(formDate)

        val formTime: FormEntity = FormEntity("选片时间")
        formTime.hint = StringUtils.insert(
            schemeData?.pctime,
            ":",
            2
        )
        formTime.icon = R.drawable.ic_arrow_down24
        forms.add(formTime)

        val formMark: FormEntity = FormEntity("选片备注")
        formMark.hint = "请填写选片备注"
        // Only this row is editable, and submit reads its text through the et_content view.
        formMark.editEnabled = true
        formMark.icon = R.drawable.ic_mark
        forms.add(formMark)

        return forms;
    }

    /**
     * 历史排程适配器
     */
    private val optionAdapter: QuickAdapter<SearchOptionPanelEntity.DataBean> =
        object : QuickAdapter<SearchOptionPanelEntity.DataBean>(R.layout.item_option_photo_order, null) {
            override fun convert(helper: BaseViewHolder?, item: SearchOptionPanelEntity.DataBean?) {
                val linear = helper?.getView<LinearLayout>(R.id.linear)
                val tvChoiceTypeName = helper?.getView<TextView>(R.id.tv_choice_type_name)
                val tvChoiceDataTime = helper?.getView<TextView>(R.id.tv_choice_time_data)

                val drawable = resources.getDrawable(R.drawable.commint)
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                tvChoiceDataTime?.setCompoundDrawables(null, null, drawable, null)
                tvChoiceDataTime?.setGravity(Gravity.RIGHT)
                tvChoiceTypeName?.setText(StringUtils.safetyString(item?.select_order_name))
                // The formatted day and the time are concatenated with no separator between them.
                tvChoiceDataTime?.setText(
                    DateUtil.String2String(
                        StringUtils.safetyString(item?.selectday),
                        DateTemplate.JUST_DAY_NUMBER,
                        DateTemplate.YEAR_MONTHE_DAY_TEXT
                    ) + StringUtils.insert(
                        StringUtils.safetyString((item?.selectTime)),
                        ":", 2
                    )
                )
            }
        }

    /**
     * 打开选片类型设置
     */
    fun openOptionTypeSetting() {
        // The type setup screen is opened through OptionHelp with the OPTION_PANEL_TYPE_SET tag
        // and the same title as the row.
        val help = OptionHelp(this)
        help.setUrlTag(OptionHelp.UrlTag.OPTION_PANEL_TYPE_SET)
        help.setTitle("选片类型")
        startActivity(help.buildIntent())
    }

    /**
     * 是否允许提交
     */
    override fun canSubmit(): Boolean {
        // Returns true unconditionally, so no form check blocks submission.
        return true
    }

    /**
     * 提交到服务器
     */
    override fun submit() {
        // One reformatted day string is computed here and reused for the URL, Selectday,
        // yphotodate and the change record.
        val time =
            DateUtil.String2String(
                schemeData?.pcday,
                DateTemplate.JUST_DAY_NUMBER,
                DateTemplate.ONLY_DAY
            )
        // A new schedule uses the add endpoint with token, day and shop code. A change uses the
        // change endpoint and also appends changeOrder.id.
        val url = if (isNewScheme) {
            Contact.getFullUrl(
                Contact.ADD_OPTION_PANEL_SCHEME,
                Contact.TOKEN,
                time,
                getUserInfo()?.shop_code
            )
        } else {
            Contact.getFullUrl(
                Contact.CHANGE_OPTION_PANEL_SCHEME,
                Contact.TOKEN,
                time,
                getUserInfo()?.shop_code,
                changeOrder?.id
            )
        }

        // With the four rows from buildForms, size-1 is index 3, the remark row. Its editor view
        // is taken from the adapter.
        val mark = formAdapter.getViewByPosition(formAdapter?.data?.size!!-1,
            R.id.et_content) as
                ScrollEditText

        val request = JavaBeanRequest(
            url,
            SimpleEntity::class.java
        )
        // Pcid is added only when schemeData is non-null.
        schemeData?.let { request.add("Pcid", it.pcid) }
        // The order and customer ids both come from the first entry of historyOrders.
        request.addBodyJson("Orderid", historyOrders?.get(0)?.orderid)
        request.addBodyJson("Customerid", historyOrders?.get(0)?.customerid)
        // Spid is empty for a new schedule and carries the changed order's id otherwise, falling
        // back to "" when that is null.
        request.addBodyJson("Spid", if (isNewScheme) "" else changeOrder?.id ?: "")
        request.addBodyJson("Select_order_name", formAdapter.data[0].value)
        request.addBodyJson("Selectday", time)
        request.addBodyJson("SelectTime", schemeData?.pctime)
        request.addBodyJson("Shop_code", getUserInfo()?.shop_code)
        request.addBodyJson("Shop_name", getUserInfo()?.shop_name)
        request.addBodyJson("Spremarks", mark.text.toString())
        request.addBodyJson("Username", getUserInfo()?.staffname)
        // Currentfc is sent only in the children version, and defaults to 1 when changeOrder or
        // its currentfc is null.
        if (App.isVersionType(AppVersionType.ChildrenVersion)) {
            request.addBodyJson("Currentfc", changeOrder?.currentfc ?: 1)
        }
        request.addBodyJson("yphotodate", time)
        request.addBodyJson("yphototime", schemeData?.pctime)
        request.addBodyJson("usershopcode", getUserInfo()?.shop_code)
        request.addBodyJson("usershopname", getUserInfo()?.shop_name)
        // param2Json is called once every body field has been added.
        request.param2Json()


        val callback = object : ImplHttpResults<SimpleEntity> {
            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                if (response.get().isOK()) {
                    // New schedules log the whole request with code 1. Changes log a field map
                    // with code 2.
                    if (isNewScheme) {
                        OperatingRecord.get().recordRequest(historyOrders?.get(0)?.orderid, request
                            , title.toString(), 1)
                    } else {
                        // LinkedHashMap keeps the four pairs in insertion order. Each key is a
                        // value taken from changeOrder and each value is the newly submitted one,
                        // with "" replacing null on either side.
                        val changeData = LinkedHashMap<String, String>()
                        changeData.put(changeOrder?.sptype ?:"",formAdapter.data[0].value ?:"")
                        changeData.put(changeOrder?.selectday ?:"", time ?:"")
                        changeData.put(changeOrder?.selectTime ?:"", schemeData?.pctime ?:"")
                        changeData.put(changeOrder?.ordernote ?:"",mark.text.toString())
                        OperatingRecord.get().recordChanges(historyOrders?.get(0)?.orderid, changeData, title.toString(), 2)
                    }
                    // The order search activity is closed and listeners receive the
                    // "refresh_scheme_information" event before this screen finishes.
                    App.instance.finishActivity(SearchOptionPanelSchemeOrderActivity::class.java)
                    EventBus.getDefault().post("refresh_scheme_information")
                    finish()
                } else {
                    // A reply that is not OK keeps the screen open and shows the server message as
                    // a centered toast.
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }

            override fun onFailed(what: Int, response: Response<SimpleEntity>) {
            }
        }
        // The request is sent with what code 123, which onSucceed receives back as its what
        // argument.
        request(123, request, callback, true, true)
    }
}
