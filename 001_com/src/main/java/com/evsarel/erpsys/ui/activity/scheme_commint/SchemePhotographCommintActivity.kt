/*
 * Builds and submits a photo-session schedule for a customer order, using four form rows for type,
 * date, time and note, plus a list of the customer's earlier photo orders. buildForms fixes the
 * row order that the rest of the class relies on: position 0 is the type, which canSubmit checks,
 * the click listener opens and submit sends. The last position is the note, whose edit view submit
 * reads directly. submit picks the add or change endpoint from isNewScheme and reads order ids
 * from the first history order. On success it records the operation, closes any open search
 * screen, broadcasts a refresh event and finishes.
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
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.PhotoSchemeSearchEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.entity.TodayPhotoScheduleEntity
import com.evsarel.erpsys.presenter.OperatingRecord
import com.evsarel.erpsys.ui.activity.search.SearchPhotoSchemeOrderActivity
import com.evsarel.erpsys.ui.widget.ScrollEditText
import com.evsarel.getUserInfo
import com.yanzhenjie.nohttp.rest.Response

import org.greenrobot.eventbus.EventBus

class SchemePhotographCommintActivity : SchemeCommintActivity<PhotoSchemeSearchEntity.DataBean, TodayPhotoScheduleEntity.DataBean>() {
    /**
     * Returns false and shows a centered prompt when row 0, the photo type, has a null or empty
     * value; otherwise returns true.
     */
    override fun canSubmit(): Boolean {
        if (formAdapter.getItem(0)?.value.isNullOrEmpty()) {
            ToastUtils.showImageToastCenter("请选择类型")
            return false;
        }
        return true
    }

    /**
     * Row order is load-bearing: moving the type row away from index 0 or the note row away from
     * the end would break canSubmit, the click handler and submit.
     */
    override fun buildForms(): MutableList<FormEntity> {
        val result = mutableListOf<FormEntity>()

        // mustFill and isOption mark this row as picked from a list rather than typed;
        // openPhotoTypeOption is reached by clicking it.
        val photography = FormEntity("拍照类型").apply {
            hint = "请选择拍照类型"
            icon = R.drawable.arrows_up
            mustFill = true
            isOption = true
        }
        result.add(photography)

        val photoDate = FormEntity("拍照日期").apply {
            val dat = schemeData?.pcday
            // The schedule's pcday is reformatted from JUST_DAY_NUMBER to YEAR_MONTHE_DAY_TEXT and
            // shown as a hint, not stored as the row value; submit re-reads pcday itself.
            hint = DateUtil.String2String(dat, DateTemplate.JUST_DAY_NUMBER, DateTemplate.YEAR_MONTHE_DAY_TEXT)
            icon = R.drawable.date
        }
        result.add(photoDate)

        val photoTime = FormEntity("拍照时间").apply {
            icon = R.drawable.time_white
            // pctime goes through the same StringUtils.insert call with ':' at index 2 that the
            // history rows use for phototime.
            hint = StringUtils.insert(schemeData?.pctime, ":", 2)
        }
        result.add(photoTime)

        val photoNote = FormEntity("客户备注").apply {
            hint = "请填写备注"
            icon = R.drawable.note
            // Only the note row is editable; submit takes its text from the ScrollEditText with id
            // et_content in this last row.
            editEnabled = true
        }
        result.add(photoNote)
        return result
    }

    /**
     * Besides returning the history list adapter, this wires the form click listener; only
     * position 0 reacts, opening the photo-type screen.
     */
    override fun createHistoryAdapter(): RecyclerView.Adapter<*> {
        formAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (position) {
                    0 -> openPhotoTypeOption()
                }
            }
        })
        photoAdapter.updateAll(historyOrders)
        return photoAdapter
    }

    /**
     * Each history row shows consumption_type on the left and the photo date followed by the time
     * on the right, with a right arrow; null fields pass through safetyString first.
     */
    private val photoAdapter: QuickAdapter<PhotoSchemeSearchEntity.DataBean> = object : QuickAdapter<PhotoSchemeSearchEntity.DataBean>(R.layout.item_historical_single_order_data_for_view, null) {
        override fun convert(holder: BaseViewHolder?, item: PhotoSchemeSearchEntity.DataBean?) {
            val ll_root = holder?.getView<LinearLayout>(R.id.ll_root)
            val orderId = holder?.getView<TextView>(R.id.tv_orderid)
            val orderData = holder?.getView<TextView>(R.id.tv_order_data)
            val rightImage = getResources().getDrawable(R.drawable.arrows_right)
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight())
            orderData?.setCompoundDrawables(null, null, rightImage, null)
            orderData?.gravity = Gravity.RIGHT
            orderId?.text = StringUtils.safetyString(item?.consumption_type)

            // The children version parses photodate as JUST_DAY_NUMBER, and other versions parse
            // it as RB_DATE_TIME_SYMBOL; both render as YEAR_MONTHE_DAY_TEXT.
            if (App.isVersionType(AppVersionType.ChildrenVersion)) {
                orderData?.text = DateUtil.String2String(StringUtils.safetyString(item?.photodate), DateTemplate.JUST_DAY_NUMBER, DateTemplate.YEAR_MONTHE_DAY_TEXT) + StringUtils.insert(StringUtils.safetyString(item?.phototime), ":", 2)
            } else {
                orderData?.text = DateUtil.String2String(StringUtils.safetyString(item?.photodate), DateTemplate.RB_DATE_TIME_SYMBOL, DateTemplate.YEAR_MONTHE_DAY_TEXT) + StringUtils.insert(StringUtils.safetyString(item?.phototime), ":", 2)
            }
        }
    }


    override fun submit() {

        //判断是新增还是修改排程，调用不同的接口
        val dat = schemeData?.pcday
        // The ONLY_DAY form of pcday is reused in the URL, in the Photodate and yphotodate body
        // fields, and in the change record, so all of them stay identical.
        val photoDate = DateUtil.String2String(dat, DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY)

        var url = ""

        // A new schedule posts to ADD_PHOTOGRAPH_SCHEME with token, date and shop code; a change
        // posts to CHANGE_PHOTOGRAPH_SCHEME with changeOrder's id appended.
        if (isNewScheme == true) {
            url = com.evsarel.common.nohttp.Contact.getFullUrl(com.evsarel.common.nohttp.Contact.ADD_PHOTOGRAPH_SCHEME, com.evsarel.common.nohttp.Contact.TOKEN, photoDate, getUserInfo()?.shop_code)
        } else {
            url = com.evsarel.common.nohttp.Contact.getFullUrl(com.evsarel.common.nohttp.Contact.CHANGE_PHOTOGRAPH_SCHEME, com.evsarel.common.nohttp.Contact.TOKEN, photoDate, getUserInfo()?.shop_code, changeOrder?.id)
        }

        var isLast = ""
        val noteView = formAdapter.getViewByPosition(formAdapter.data.size - 1, R.id.et_content) as ScrollEditText
        // Orderid and Customerid come from the first history order only; Phototype is the value
        // picked into row 0.
        var request = JavaBeanRequest<SimpleEntity>(url, SimpleEntity::class.java)
                .addBodyJson("Orderid", historyOrders?.get(0)?.orderid)
                .addBodyJson("Customerid", historyOrders?.get(0)?.customerid)
                .addBodyJson("Phototype", formAdapter.data[0].value)
                .addBodyJson("Photodate", photoDate)
                .addBodyJson("Phototime", schemeData?.pctime)
                .addBodyJson("Shop_code", getUserInfo()?.shop_code)
                .addBodyJson("Shop_name", getUserInfo()?.shop_name)
                .addBodyJson("Ordernote", noteView.text.toString())
                .addBodyJson("Username", getUserInfo()?.staffname)
        // A change sends the existing schedule id as Photoid (empty if changeOrder is null), while
        // a new schedule always sends an empty Photoid.
        if (!isNewScheme) {
            request.addBodyJson("Photoid", changeOrder?.id ?: "")
        } else {
            request.addBodyJson("Photoid", "")
        }
        // Pcid is only sent when the schedule has one, both as a JSON body field and as a plain
        // request parameter.
        schemeData?.pcid?.let {
            request.addBodyJson("Pcid", it)
            request.add("Pcid", it)
        }

        if (App.isVersionType(AppVersionType.ChildrenVersion)) {
            // 儿童版本提交拍照排程时，传递疗程
            request.addBodyJson("Currentfc", historyOrders?.get(0)?.currentfc ?: 1)
            request.addBodyJson("Islast", isLast)
        }

        request.addBodyJson("yphotodate",  photoDate)
        request.addBodyJson("yphototime",  schemeData?.pctime)
        request.addBodyJson("usershopcode",  getUserInfo()?.shop_code)
        request.addBodyJson("usershopname",  getUserInfo()?.shop_name)
        request.param2Json()

        request(123, request, object : ImplHttpResults<SimpleEntity> {
            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                var result = response.get()
                // On success a new schedule is recorded as type 1 with an empty map, and a change
                // as type 2 with a map from old value to new value.
                if ((result as SimpleEntity).isOK) {
                    //保存修改的操作数据
                    if (this@SchemePhotographCommintActivity.isNewScheme) {
                        OperatingRecord.get()
                                .recordChanges(this@SchemePhotographCommintActivity.historyOrders?.get(0)?.orderid, emptyMap(), title.toString(), 1)
                    } else {
                        var valueMap: MutableMap<String, String> = mutableMapOf()
                        // Keys are the old values, so two fields with equal old values, such as
                        // two empty strings when changeOrder is null, collapse into one entry and
                        // the later put wins.
                        valueMap.put(this@SchemePhotographCommintActivity.changeOrder?.phototype ?: "",
                                this@SchemePhotographCommintActivity.formAdapter.data?.get(0)?.value ?: "")

                        valueMap.put(this@SchemePhotographCommintActivity.changeOrder?.photodate ?: "",
                                photoDate ?: "")

                        valueMap.put(this@SchemePhotographCommintActivity.changeOrder?.phototime ?: "",
                                this@SchemePhotographCommintActivity.schemeData?.pctime ?: "")

                        valueMap.put(this@SchemePhotographCommintActivity.changeOrder?.photonote ?: "",
                                noteView.text.toString() ?: "")

                        // A null old currentfc becomes the key "null" through Kotlin's nullable
                        // toString.
                        valueMap.put(this@SchemePhotographCommintActivity.changeOrder?.currentfc.toString(),
                                (this@SchemePhotographCommintActivity.historyOrders?.get(0)?.currentfc ?: 1).toString())

                        OperatingRecord.get()
                                .recordChanges(this@SchemePhotographCommintActivity.historyOrders?.get(0)?.orderid, valueMap, title.toString(), 2)
                    }

                    // Closes the search screen if it is still open, then posts
                    // refresh_scheme_information before finishing this screen.
                    var currActicty = App.instance.findActivity(SearchPhotoSchemeOrderActivity::class.java)
                    if (currActicty != null) {
                        currActicty.finish()
                    }
                    EventBus.getDefault().post("refresh_scheme_information")
                    finish()
                } else {
                    // A response with isOK false shows the server message from getMsg in a
                    // centered error toast.
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }

            override fun onFailed(what: Int, response: Response<SimpleEntity>) {
            }
        }, true, true)
    }

    //访问拍照类型的设置界面
    fun openPhotoTypeOption() {
        // Opens the option screen tagged PHOTO_TYPE_SET with startActivity, not for a result, so
        // nothing here writes the chosen type back into row 0.
        var optionHelp = OptionHelp(this)
        optionHelp.setUrlTag(OptionHelp.UrlTag.PHOTO_TYPE_SET)
        optionHelp.setTitle("拍照类型")
        startActivity(optionHelp.buildIntent())
    }

    override fun getTitleName(): String {
        return "拍照排程"
    }
}
