/*
 * Binds a list of JSON form rows to several row layouts and turns a tap on a row into the picker
 * chosen by the row's action string. Rows that carry a group id are collected into groupedItems:
 * groupItems builds it, setNewData and addData keep it current, and indexOfGroup and removeGroup
 * read it for numbered group headers and group deletion. The dialog pickers write the chosen text
 * into the row's value entry and refresh the row, while the activity branches only start a
 * selection screen. Listeners in the public fields hear about edits, address choices, searches,
 * removed rows and header actions. The province, city and district rows form a chain: each needs
 * the id stored by the level above in the same group, and each choice clears the levels below.
 */
package com.evsarel.crmsys.adapters

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.ClipboardManager
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener as AlertItemClickListener
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.R
import com.evsarel.common.about as KEY_ABOUT
import com.evsarel.common.action as KEY_ACTION
import com.evsarel.common.editable as KEY_EDITABLE
import com.evsarel.common.fixedOptions as KEY_FIXED_OPTIONS
import com.evsarel.common.formKey as KEY_FORM_KEY
import com.evsarel.common.hint as KEY_HINT
import com.evsarel.common.hintCalc as KEY_HINT_CALC
import com.evsarel.common.icon as KEY_ICON
import com.evsarel.common.inputType as KEY_INPUT_TYPE
import com.evsarel.common.key as KEY_KEY
import com.evsarel.common.maxLine as KEY_MAX_LINE
import com.evsarel.common.minLine as KEY_MIN_LINE
import com.evsarel.common.notNull as KEY_NOT_NULL
import com.evsarel.common.offsetTop as KEY_OFFSET_TOP
import com.evsarel.common.operable as KEY_OPERABLE
import com.evsarel.common.popItems as KEY_POP_ITEMS
import com.evsarel.common.value as KEY_VALUE
import com.evsarel.common.valueGravity as KEY_VALUE_GRAVITY
import com.evsarel.common.values as KEY_VALUES
import com.evsarel.common.chat.IdHelper
import com.evsarel.common.ui.dialog.AddressDialog
import com.evsarel.common.ui.dialog.AreaPickerView
import com.evsarel.common.utils.AddressPop
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.TimePickerDialog
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.ui.actvity.AccessModelActivity
import com.evsarel.crmsys.ui.actvity.AssignCustomersActivity
import com.evsarel.crmsys.ui.actvity.ChannelNameActivity
import com.evsarel.crmsys.ui.actvity.CustomerIntentionActivity
import com.evsarel.crmsys.ui.actvity.JSONObjectActivity
import com.evsarel.crmsys.ui.actvity.OrderSourceActivity
import com.evsarel.crmsys.ui.actvity.StaffActivity
import com.evsarel.erpsys.ui.activity.optin.BelongStoreActivity
import com.evsarel.erpsys.ui.activity.optin.ChannelSourcesActivity
import com.evsarel.erpsys.ui.activity.optin.ConsumptionTypeActivity
import com.evsarel.erpsys.ui.activity.optin.CustomerSourceActivity
import com.evsarel.erpsys.ui.activity.optin.CustomerZoneActivity
import com.evsarel.erpsys.ui.activity.optin.ERPMakeupArtistActivity
import com.evsarel.erpsys.ui.activity.optin.ERPMentorActivity
import com.evsarel.erpsys.ui.activity.optin.ERPPhotographerActivity
import com.evsarel.erpsys.ui.activity.optin.HospitalActivity
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.activity.optin.OrderRecevingSiteActivity
import com.evsarel.erpsys.ui.activity.optin.OutletsReceptionActivity
import com.evsarel.erpsys.ui.activity.optin.PackageActivity
import com.evsarel.erpsys.ui.activity.optin.PhotoShopActivity
import com.evsarel.erpsys.ui.activity.optin.ReceptionGovernorStaffActivity
import com.evsarel.erpsys.ui.activity.optin.ReceptionMarketStaffActivity
import com.evsarel.erpsys.ui.activity.optin.ShootThemeActivity
import com.evsarel.erpsys.ui.widget.OneKeySearchAutoCompleteText
import com.evsarel.erpsys.ui.widget.ScrollEditText
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile

import solid.ren.skinlibrary.utils.SkinResourcesUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 表单列表适配器,按条目的action分发点击事件
 */
open class FormAdaputer(list: List<JSONobj>?) : BaseMultiItemQuickAdapter<JSONobj, BaseViewHolder>(list),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Receives the rows of a removed group, taps on the action text of rows whose type none of the
     * other branches handles, and search text from query rows. When null, those events are
     * dropped.
     */
    var callBack: CallBack? = null

    /**
     * Told after each edit of a normal row. The row's value entry already holds the new text when
     * this is called.
     */
    var textWatcher: EditTextWatcher? = null
    /**
     * External click listener. onItemClick calls it only for operable rows and before the action
     * dispatch. The setter is private, so it is set through setItemClick or the overridden
     * setOnItemClickListener.
     */
    var itemClickListener: BaseQuickAdapter.OnItemClickListener? = null
        private set

    /**
     * Has the same effect as the overridden setOnItemClickListener: it only replaces the external
     * listener.
     */
    fun setItemClick(listener: BaseQuickAdapter.OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Maps each item type to a layout. Types 2 and 4 share the group layout, but convert binds
     * them differently: type 2 as a numbered header, type 4 as an action row.
     */
    init {
        addItemType(0, R.layout.item_form)
        addItemType(1, R.layout.item_form_list)
        addItemType(2, R.layout.item_form_group)
        addItemType(3, R.layout.item_form_query)
        addItemType(4, R.layout.item_form_group)
        addItemType(5, R.layout.item_form_upload_pictures)
        // Registers the adapter itself through the base setter. The override below only stores an
        // external listener, so calling it here would leave the base click hook unset and no tap
        // would reach onItemClick.
        super.setOnItemClickListener(this)
        // Long presses copy the row's value; see onItemLongClick.
        this.onItemLongClickListener = this
    }

    /**
     * Maps a group number to the rows of that group, in insertion order because mutableMapOf keeps
     * it. After groupItems the keys run 0..n-1, and addData appends new groups at key size. Group
     * headers and removeGroup depend on this numbering.
     */
    private var groupedItems: MutableMap<Int, List<JSONobj>> = mutableMapOf()

    /**
     * Builds the placeholder for a normal row and stores it under KEY_HINT_CALC. Rows that
     * FormLoader.isNotNull accepts get a "select" or "enter" prompt with a required marker; which
     * one depends on whether an action is set. Other rows may list alternatives in KEY_ABOUT. Each
     * entry is a form key, shown as the label (KEY_KEY) of the row with that form key, or as the
     * raw entry if no row has it. Example: key 手机 and about ["wechat","qq"], where only wechat
     * resolves to the label 微信, give "请输入手机/微信/qq(3选1)".
     */
    fun updateHint(item: JSONobj, key: TextView, valueView: ScrollEditText) {
        val hint: String
        if (FormLoader.isNotNull(item)) {
            hint = if (item.containsKey(KEY_ACTION) && !item.getString(KEY_ACTION).isNullOrEmpty()) {
                "请选择${item.getString("key")}(必选)"
            } else {
                "请输入${item.getString("key")}(必填)"
            }
            valueView.hint = hint
        } else {
            var temp = item.getString("key")
            if (item.containsKey(KEY_ABOUT) && item.getJSONArray(KEY_ABOUT) != null && item.getJSONArray(KEY_ABOUT).size > 0) {

                val aboutList: JSONArray = item.getJSONArray(KEY_ABOUT)
                val resultMap: MutableMap<String, String> = mutableMapOf()

                // Scans every row in the adapter, not only this group, to map the listed form keys
                // to labels. A later row with the same form key overwrites an earlier one in
                // resultMap.
                getData().forEach { nobj ->
                    val formKey = nobj.getString(KEY_FORM_KEY)
                    if (aboutList.contains(formKey)) {
                        val value = nobj.getString(KEY_KEY)
                        resultMap[formKey] = value
                    }
                }

                (0 until aboutList.size).forEach {
                    var data = ""
                    data = if (resultMap.containsKey(aboutList.getString(it)))
                        resultMap.getValue(aboutList.getString(it))
                    else
                        aboutList.getString(it)
                    temp += "/$data"
                }
                // The count is the alternatives plus this row itself, so two about entries give
                // "(3选1)".
                temp += "(${aboutList.size + 1}选1)"

                // nomalItem calls this after setting the golden label colour, so this overrides
                // it. A notNull entry handled later in nomalItem's key loop can still turn the
                // label red.
                key.setTextColor(SkinResourcesUtils.getColor(R.color.coffe_color))
            }
            hint = if (item.containsKey(KEY_ACTION) && !item.getString(KEY_ACTION).isNullOrEmpty()) {
                "请选择$temp"
            } else {
                "请输入$temp"
            }

            valueView.hint = hint

        }
        // Stored on the row even when a KEY_HINT entry later replaces the view's hint in
        // nomalItem.
        item.put(KEY_HINT_CALC, hint)
    }

    /**
     * Returns the position of the row's group in groupedItems' iteration order, or -1 when no
     * group contains the row; contains compares with equals. This is the iteration index, not the
     * map key. After groupItems the two coincide because the keys are 0..n-1 in insertion order.
     */
    fun indexOfGroup(item: JSONobj): Int {
        groupedItems.values.forEachIndexed { index, grouop ->
            if (grouop.contains(item)) return index
        }
        return -1
    }

    /**
     * Runs for every tap. A row that is not operable stops here, before the external listener
     * hears of it. A null item still reaches the external listener and only then returns. For
     * other rows the action string picks a branch. Activity branches only start a screen, and some
     * pass fixed options, the current value as selected_data, or the form key as request_TAG.
     * Dialog branches write the choice into the value entry and refresh the row. An unmatched
     * action does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val item = getItem(position)
        if (item != null && !FormLoader.isOperable(item)) {
            return
        }
        // Called before the action dispatch, so the external listener sees the tap even when the
        // branch then opens a picker.
        itemClickListener?.onItemClick(adapter, view, position)
        if (item == null) {
            return
        }
        when (FormLoader.getAction(item)) {
            "CRM_获取方式", "access_model" -> {
                val intent = Intent(view?.context, AccessModelActivity::class.java)
                view?.context?.startActivity(intent)
            }
            "CRM_获取渠道", "customer_channel" -> {
                val intent = Intent(view?.context, ChannelNameActivity::class.java)
                view?.context?.startActivity(intent)
            }

            "CRM_拍照店", "photo_shop_name" -> {
                // The photo-shop and intention-shop branches open the same screen and differ only
                // by the intention flag passed as "data".
                val intent = Intent(view?.context, com.evsarel.crmsys.ui.actvity.PhotoShopActivity::class.java)
                view?.context?.startActivity(intent)
            }
            "CRM_意向店", "consulation_shop" -> {
                val intent = Intent(view?.context, com.evsarel.crmsys.ui.actvity.PhotoShopActivity::class.java)
                intent.putExtra("data", com.evsarel.crmsys.ui.actvity.PhotoShopActivity.Flag.intention.value)
                view?.context?.startActivity(intent)
            }
            "CRM_接待人", "reception_name" -> {
                // StaffActivity serves several roles. The "data" extra carries the role flag:
                // reception here, and dj, sales and camera in the branches below.
                val intent = Intent(view?.context, StaffActivity::class.java)
                intent.putExtra("data", StaffActivity.Flag.reception.value)
                view?.context?.startActivity(intent)
            }
            "日期", "时间", "date", "marry_day", "target_time" -> {
                // The pattern comes from the row's date template; see showDate for how it selects
                // the picker columns and formats the result.
                showDate(FormLoader.parseDateTemplate(item), item, position, this)
            }
            "未来", "yjd_day", "next_time", "dateFuture" -> {
                // Future rows cannot pick a day before today. The birthday-style rows below cannot
                // pick a day after today.
                showDateFuture(item, position, this)
            }

            "生日", "birthday", "dateBefore", "以前" -> {
                showDateBefore(item, position, this)
            }

            "选项", "popItems" -> {
                showPopItems(item, position, this)
            }

            "CRM_客户来源", "cusotmer_source" -> {
                // The CRM branch uses the crmsys CustomerSourceActivity, written out in full. The
                // ERP branch below uses the imported optin class with the same simple name.
                view?.context?.startActivity(
                        Intent(view.context, com.evsarel.crmsys.ui.actvity.CustomerSourceActivity::class.java)
                )
            }

            "ERP_客户来源" -> {
                view?.context?.startActivity(
                        Intent(view.context, CustomerSourceActivity::class.java)
                )
            }
            "CRM_客户意向", "customer_intention" -> {
                view?.context?.startActivity(
                        Intent(view.context, CustomerIntentionActivity::class.java)
                )
            }

            "CRM_登记人" -> {
                val intent = Intent(view?.context, StaffActivity::class.java)
                intent.putExtra("data", StaffActivity.Flag.dj.value)
                view?.context?.startActivity(intent)
            }
            "CRM_消费类型", "consultation_type" -> {
                val intent = Intent(view?.context, com.evsarel.crmsys.ui.actvity.ConsumptionTypeActivity::class.java)
                view?.context?.startActivity(intent)
            }
            "ERP_消费类型" -> {
                view?.context?.startActivity(
                        Intent(view.context, ConsumptionTypeActivity::class.java)
                )
            }
            "CRM_追踪人", "sales_staff" -> {
                val intent = Intent(view?.context, StaffActivity::class.java)
                intent.putExtra("data", StaffActivity.Flag.sales.value)
                view?.context?.startActivity(intent)
            }
            "CRM_分配追踪人" -> {
                val intent = Intent(view?.context, AssignCustomersActivity::class.java)
                view?.context?.startActivity(intent)
            }
            "CRM_接入店" -> {
                val intent = Intent(view?.context, BelongStoreActivity::class.java)
                view?.context?.startActivity(intent)
            }
            "CRM_摄影师" -> {
                val intent = Intent(view?.context, StaffActivity::class.java)
                intent.putExtra("data", StaffActivity.Flag.camera.value)
                view?.context?.startActivity(intent)
            }
            "ERP_摄影师", "摄影师" -> {
                // Passes the row's fixed options if present, the current value wrapped in a
                // one-element list as the preselection, the option field to display ("key"), a
                // title, and the whole row as "Item". The mentor, extra-film and payment-method
                // branches below use the same extras with a different display field.
                val intent = Intent(view?.context, ERPPhotographerActivity::class.java)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("selected_data", arrayListOf(FormLoader.getValue(item)))
                intent.putExtra("key", "staffname")
                intent.putExtra("title", "摄影师")
                intent.putExtra("Item", item)
                view?.context?.startActivity(intent)
            }
            "ERP_引导师" -> {
                val intent = Intent(view?.context, ERPMentorActivity::class.java)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("selected_data", arrayListOf(FormLoader.getValue(item)))
                intent.putExtra("key", "staffname")
                intent.putExtra("title", "引导师")
                intent.putExtra("Item", item)
                view?.context?.startActivity(intent)
            }
            "加赠底片" -> {
                // JSONObjectActivity is generic. The "key" extra names which field of each option
                // is shown: "name" here and "typename" for payment methods.
                val intent = Intent(view?.context, JSONObjectActivity::class.java)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("selected_data", arrayListOf(FormLoader.getValue(item)))
                intent.putExtra("key", "name")
                intent.putExtra("title", "加赠底片")
                intent.putExtra("Item", item)
                view?.context?.startActivity(intent)
            }
            "收款方式" -> {
                val intent = Intent(view?.context, JSONObjectActivity::class.java)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("selected_data", arrayListOf(FormLoader.getValue(item)))
                intent.putExtra("key", "typename")
                intent.putExtra("title", "收款方式")
                intent.putExtra("Item", item)
                view?.context?.startActivity(intent)
            }
            "sex", "性别" -> {
                showSex(item, position, this)
            }
            "order_source", "订单来源" -> {
                val intent = Intent(view?.context, OrderSourceActivity::class.java)
                view?.context?.startActivity(intent)
            }
            "设定地址", "onLineAddress" -> {

                // Online address: the area picker reports a province string plus the selected
                // objects. The string becomes the row value, and both forms are forwarded to
                // onLineAddressListener. Nothing opens when the view has no context.
                val areaPickerView = view?.context?.let { AreaPickerView(it, R.style.ActionSheetDialogStyle) }
                areaPickerView?.show()
                areaPickerView?.setAreaPickerViewCallback(object : AreaPickerView.AreaPickerViewCallback {
                    override fun callback(objects: Array<out JSONObject>?, province: String?) {
                        item.put(KEY_VALUE, province.toString())
                        notifyItemChanged(position)
                        // The listener gets the raw callback first and then onLineAddressSelected
                        // with the row. The row's value is already updated at that point.
                        onLineAddressListener?.callback(objects, province)
                        onLineAddressListener?.onLineAddressSelected(item, objects, province)
                    }

                    // The vararg form only forwards to the listener and leaves the row untouched.
                    override fun callback(vararg address: String?) {
                        onLineAddressListener?.callback(*address)
                    }
                })
            }
            "地址", "address" -> {
                // The three address parts are joined with no separator into the value, so
                // "A","B","C" gives "ABC". They are also passed separately, with the row position,
                // to addressCallBack.
                AddressPop.instance().show(view?.context, object : AddressPop.SlecetResult {
                    override fun result(s1: String?, s2: String?, s3: String?) {
                        item.put(KEY_VALUE, s1 + s2 + s3)
                        addressCallBack?.onAddressSelected(position, s1, s2, s3)
                        notifyItemChanged(position)
                    }
                })
            }
            "省" -> {
                // Province picker, level 1, with no parent id. On a choice it stores the name as
                // the value and the chosen id as province_id. It also resets the value and id of
                // the city and district rows in the same group.
                val AreaPickerView = view?.context?.let { AddressDialog(it, R.style.ActionSheetDialogStyle) }
                AreaPickerView?.show(1, null)
                AreaPickerView?.setAreaPickerViewCallback(object : AddressDialog.AddressCallback {
                    override fun callback(adderItem: JSONObject?, name: String?) {
                        item.put(KEY_VALUE, "$name")
                        val id = adderItem?.getString("id")
                        // groupMap maps each label that putRelevantValues receives to the row it
                        // should update. The province row is listed under both 省 and 省份, so either
                        // label finds it.
                        val groupMap = mutableMapOf<String, JSONobj>()
                        groupMap["省"] = item
                        groupMap["省份"] = item
                        // The city row is looked up by the province row's group id and the label
                        // 市. If none is found, only the province level is updated.
                        val city = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "市")
                        if (city != null) {
                            groupMap["市"] = city
                        }
                        // The district row may be labelled 县, 区, 区/县 or 县/区, and the first label
                        // found is used. The row is then registered under all four names, so every
                        // district entry passed below reaches it.
                        var zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "县")
                        if (zone == null) {
                            zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "区")
                        }
                        if (zone == null) {
                            zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "区/县")
                        }
                        if (zone == null) {
                            zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "县/区")
                        }
                        if (zone != null) {
                            groupMap["县"] = zone
                            groupMap["区"] = zone
                            groupMap["区/县"] = zone
                            groupMap["县/区"] = zone
                            FormLoader.setValue(zone, "")
                        }
                        // Each pair names a row in groupMap and the id entries to store on it.
                        // City and county ids are set to empty strings. Tapping the district row
                        // then shows the "choose city first" toast until a city is picked again.
                        FormLoader.putRelevantValues(
                                groupMap,
                                "省" to arrayListOf("province_id" to (id ?: "")),
                                "省份" to arrayListOf("province_id" to (id ?: "")),
                                "市" to arrayListOf("city_id" to ""),
                                "县" to arrayListOf("county_id" to ""),
                                "区" to arrayListOf("county_id" to ""),
                                "区/县" to arrayListOf("county_id" to ""),
                                "县/区" to arrayListOf("county_id" to "")
                        )
                        if (city != null) {
                            FormLoader.setValue(city, "")
                        }
                        // Several rows changed, so the whole list is redrawn rather than one
                        // position.
                        notifyDataSetChanged()
                    }
                })
            }
            "市" -> {
                // City picker: needs the province row of the same group, labelled 省 or 省份, and its
                // stored province_id. Without the row, or with a missing or blank id, it shows an
                // error toast and opens nothing. Otherwise level 2 lists the cities under that
                // province id.
                val AreaPickerView = view?.context?.let { AddressDialog(it, R.style.ActionSheetDialogStyle) }
                val groupId = FormLoader.getGroupById(item)
                val provs = getData()
                val province = FormLoader.findItem(provs, groupId, "省")
                        ?: FormLoader.findItem(getData(), groupId, "省份")

                if (province != null) {
                    val orNull = FormLoader.getRelevantValues(province)
                    val adder: String? = orNull?.getString("province_id")
                    if (adder == null || adder.isBlank()) {
                        ToastUtils.toastErrorInCenter("先选择省份")
                        return
                    } else {
                        AreaPickerView?.show(2, adder)
                        AreaPickerView?.setAreaPickerViewCallback(object : AddressDialog.AddressCallback {
                            override fun callback(adderItem: JSONObject?, name: String?) {
                                item.put(KEY_VALUE, "$name")
                                val id = adderItem?.getString("id")
                                val groupMap = mutableMapOf<String, JSONobj>()
                                // The group's 市 row is looked up again for storing city_id. If the
                                // lookup finds nothing, no city_id is stored even though the
                                // tapped row shows the name.
                                FormLoader.findItem(getData(), FormLoader.getGroupById(item), "市")
                                        ?.also {
                                            groupMap["市"] = it
                                        }

                                var zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "县")
                                if (zone == null) {
                                    zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "区")
                                }
                                if (zone == null) {
                                    zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "区/县")
                                }
                                if (zone == null) {
                                    zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "县/区")
                                }
                                // Choosing a new city clears the district value and its county_id,
                                // as the province branch does for both lower levels.
                                zone?.also { zone ->
                                    groupMap["县"] = zone
                                    groupMap["区"] = zone
                                    groupMap["区/县"] = zone
                                    groupMap["县/区"] = zone

                                    FormLoader.setValue(zone, "")
                                }
                                FormLoader.putRelevantValues(
                                        groupMap,
                                        "市" to arrayListOf("city_id" to (id ?: "")),
                                        "县" to arrayListOf("county_id" to ""),
                                        "区" to arrayListOf("county_id" to ""),
                                        "区/县" to arrayListOf("county_id" to ""),
                                        "县/区" to arrayListOf("county_id" to "")
                                )

                                notifyDataSetChanged()

                            }
                        })
                    }
                } else {
                    ToastUtils.toastErrorInCenter("市需要依赖省份")
                }

            }
            "区", "县", "区/县", "县/区" -> {
                // District picker: needs the group's 市 row with a non-blank city_id, and level 3
                // lists the districts under it. The chosen id is stored as county_id on the first
                // district row found under any of its four labels. Unlike the upper levels,
                // nothing is cleared here.
                val AreaPickerView = view?.context?.let { AddressDialog(it, R.style.ActionSheetDialogStyle) }
                val groupId = FormLoader.getGroupById(item)
                val city = FormLoader.findItem(getData(), groupId, "市")

                if (city != null) {
                    val orNull = FormLoader.getRelevantValues(city)
                    val adder: String? = orNull?.getString("city_id")
                    if (adder == null || adder.isBlank()) {
                        ToastUtils.toastErrorInCenter("先选择市")
                        return
                    } else {
                        AreaPickerView?.show(3, adder)
                        AreaPickerView?.setAreaPickerViewCallback(object : AddressDialog.AddressCallback {
                            override fun callback(adderItem: JSONObject?, name: String?) {
                                item.put(KEY_VALUE, "$name")
                                val id = adderItem?.getString("id")
                                val groupMap = mutableMapOf<String, JSONobj>()
                                var zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "县")
                                if (zone == null) {
                                    zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "区")
                                }
                                if (zone == null) {
                                    zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "区/县")
                                }
                                if (zone == null) {
                                    zone = FormLoader.findItem(getData(), FormLoader.getGroupById(item), "县/区")
                                }
                                zone?.also { zone ->
                                    groupMap["县"] = zone
                                    groupMap["区"] = zone
                                    groupMap["区/县"] = zone
                                    groupMap["县/区"] = zone
                                }

                                FormLoader.putRelevantValues(
                                        groupMap,
                                        "县" to arrayListOf("county_id" to (id ?: "")),
                                        "区" to arrayListOf("county_id" to (id ?: "")),
                                        "区/县" to arrayListOf("county_id" to (id ?: "")),
                                        "县/区" to arrayListOf("county_id" to (id ?: ""))
                                )
                                notifyDataSetChanged()
                            }
                        })
                    }
                } else {
                    ToastUtils.toastErrorInCenter("需要依赖市")
                }
            }

            "ERP_拍照店" -> {
                // Uses the imported optin PhotoShopActivity, a different class from the crmsys one
                // used for the CRM shop actions.
                view?.context?.startActivity(
                        Intent(view.context, PhotoShopActivity::class.java)
                )
            }
            "ERP_摄影主题" -> {
                // Several ERP branches pass the row's form key as request_TAG instead of the
                // current value.
                val intent = Intent(view?.context, ShootThemeActivity::class.java)
                intent.putExtra("request_TAG", FormLoader.getFormKey(item))
                view?.context?.startActivity(intent)
            }
            "ERP_化妆师" -> {
                val intent = Intent(view?.context, ERPMakeupArtistActivity::class.java)
                // showCommit is set, with fixed options and the current value as the preselection.
                // The order-receiving-site branch below does the same.
                intent.putExtra("showCommit", true)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("selected_data", arrayListOf(FormLoader.getValue(item)))

                view?.context?.startActivity(intent)
            }
            "ERP_门市主管" -> {
                val intent = Intent(view?.context, ReceptionGovernorStaffActivity::class.java)
                intent.putExtra("request_TAG", FormLoader.getFormKey(item))
                view?.context?.startActivity(intent)
            }

            "ERP_客户意向" -> {
                val intent = Intent(view?.context, com.evsarel.erpsys.ui.activity.optin.CustomerIntentionActivity::class.java)
                intent.putExtra("request_TAG", FormLoader.getFormKey(item))
                view?.context?.startActivity(intent)
            }
            "ERP_医院" -> {
                val intent = Intent(view?.context, HospitalActivity::class.java)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("request_TAG", FormLoader.getFormKey(item))
                view?.context?.startActivity(intent)
            }
            "ERP_客户分区" -> {
                val intent = Intent(view?.context, CustomerZoneActivity::class.java)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("request_TAG", FormLoader.getFormKey(item))
                view?.context?.startActivity(intent)
            }
            "ERP_意向套系" -> {
                val intent = Intent(view?.context, PackageActivity::class.java)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("request_TAG", FormLoader.getFormKey(item))
                view?.context?.startActivity(intent)
            }
            "ERP_渠道来源" -> {
                view?.context?.startActivity(
                        Intent(view.context, ChannelSourcesActivity::class.java)
                )
            }
            "ERP_网销门市" -> {
                val intent = Intent(view?.context, ReceptionMarketStaffActivity::class.java)
                intent.putExtra("request_TAG", FormLoader.getFormKey(item))
                view?.context?.startActivity(intent)
            }
            "ERP_销售门市" -> {
                val intent = Intent(view?.context, OutletsReceptionActivity::class.java)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("request_TAG", FormLoader.getFormKey(item))
                view?.context?.startActivity(intent)
            }
            "ERP_接单点" -> {
                val intent = Intent(view?.context, OrderRecevingSiteActivity::class.java)
                intent.putExtra("showCommit", true)
                if (item.containsKey(KEY_FIXED_OPTIONS))
                    intent.putExtra("data", item.getJSONArray(KEY_FIXED_OPTIONS))
                intent.putExtra("selected_data", arrayListOf(FormLoader.getValue(item)))
                view?.context?.startActivity(intent)
            }
        }
    }

    /** 在线地址选择回调 */
    var onLineAddressListener: OnLineAddressLinsner? = null

    /** 地址选择器回调,省市区 */
    var addressCallBack: AddressCallBack? = null

    /**
     * Copies the row's value to the clipboard and shows a "copied" toast. A null, empty or blank
     * value copies nothing, as does a data entry that is not a JSONObject. It returns true in
     * every case, so the long press is always consumed.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        val data = adapter?.data?.get(position) as? JSONObject
        val value = data?.let { FormLoader.getValue(it) }
        if (!value.isNullOrBlank()) {
            val cmip = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmip.text = value
            ToastUtils.toastOkInCenter("已复制")
        }
        return true
    }

    /**
     * Extends the area picker callbacks with one that also receives the row. It is called after
     * the row's value has been written.
     */
    abstract class OnLineAddressLinsner : AreaPickerView.AreaPickerViewCallback {
        abstract fun onLineAddressSelected(item: JSONobj, objects: Array<out JSONObject>?, text: String?)
    }

    /** 地址选择器回调 */
    interface AddressCallBack {
        /**
         * position is the tapped row's adapter position. The three parts are passed exactly as
         * AddressPop reports them, so any of them may be null.
         */
        fun onAddressSelected(position: Int, adder1: String?, adder2: String?, adder3: String?)
    }

    /** 数据修改回调 */
    interface EditTextWatcher {
        /**
         * Called from the row's text watcher after each change, once the row's value entry holds
         * the text.
         */
        fun onValueChanged(item: JSONobj, text: String?)
    }

    /** 事件回调:动作、删除分组项、搜索 */
    interface CallBack {
        /**
         * Called once for each row of a removed group, before that row leaves the adapter.
         */
        fun onRemove(item: JSONobj)
        /**
         * Called with no row data when the action text of a non-header group row is tapped.
         */
        fun onAction()
        /**
         * Receives the trimmed search text, which is never empty here.
         */
        fun onSearch(text: String)
    }

    /**
     * Shows the row's popItems entries as an action sheet, each converted with toString; a missing
     * array gives a sheet with only cancel. The chosen text becomes the value, and position is
     * refreshed in ra. ra lets the caller refresh the adapter that owns position, which need not
     * be this one.
     */
    fun showPopItems(item: JSONobj?, position: Int, ra: RecyclerView.Adapter<*>) {
        val popItems = item?.getJSONArray(KEY_POP_ITEMS)
        val popItemsArry = popItems?.map {
            it.toString()
        }?.toTypedArray() ?: arrayOf()
        val alertView = AlertView(App.instance.getString(R.string.please_select), null, App.instance.getString(R.string.cancel), null, popItemsArry, App.instance.currentActivity(), AlertView.Style.ACTIONSHEET, AlertItemClickListener { _, index ->
            // 选中后写入所选项并刷新该条目
            if (index >= 0 && index < popItemsArry.size) {
                item?.put(KEY_VALUE, popItemsArry[index])
                ra.notifyItemChanged(position)
            }
        })
        // Lifts the sheet by the status bar height plus 60.
        alertView.setMarginBottom(BarUtils.getStatusBarHeight() + 60)
        alertView.show()
    }

    /**
     * Same action sheet, filled from the sex string array resource. The array is read again in the
     * click handler to pick the chosen entry.
     */
    fun showSex(item: JSONobj?, position: Int, ra: RecyclerView.Adapter<*>) {
        val alertView = AlertView(App.instance.getString(R.string.please_select), null, App.instance.getString(R.string.cancel), null, App.instance.resources.getStringArray(R.array.sex), App.instance.currentActivity(), AlertView.Style.ACTIONSHEET, AlertItemClickListener { _, index ->
            // 选中后写入性别并刷新该条目
            if (index >= 0) {
                item?.put(KEY_VALUE, App.instance.resources.getStringArray(R.array.sex)[index])
                ra.notifyItemChanged(position)
            }
        })
        alertView.setMarginBottom(BarUtils.getStatusBarHeight() + 60)
        alertView.show()
    }

    /**
     * Overrides the base setter so that callers install an extra listener instead of replacing the
     * adapter's own dispatch. onItemClick calls that listener after the operable check.
     */
    override fun setOnItemClickListener(listener: BaseQuickAdapter.OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Groups only the new rows, then renumbers each new group to follow the existing ones: its
     * rows get groupedItems.size as group id, and the group is stored under that key. Example:
     * with groups 0 and 1 present, new rows with ids "x","y" become groups 2 and 3. Ids are
     * rewritten before super.addData, so the rows are bound with their final ids.
     */
    override fun addData(newData: MutableCollection<out JSONobj>) {
        val newData2 = newData.toList()
        // groupItems has already rewritten the new rows' ids to local indexes starting at 0. The
        // loop below overwrites them with the appended numbers.
        groupItems(newData2).forEach { (_, groupItems) ->
            groupItems.forEach { item ->
                FormLoader.setGroupById(item, groupedItems.size)
            }
            groupedItems[groupedItems.size] = groupItems
        }

        super.addData(newData)
    }

    /** 刷新指定数据 */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /** 选择图片,结果写入条目的values */
    fun pickImages(context: Context, item: JSONobj) {
        // Opens a single-choice album with the camera enabled and four columns. Picked files are
        // appended to the row's values array as objects with localPath and thumbPath, and the
        // array is created if missing. Cancelling also stores the array, so the row has a values
        // entry afterwards. The row is refreshed at its last index in mData, looked up when the
        // callback runs.
        Album.image(context).singleChoice()
                .camera(true)
                .columnCount(4)
                .onResult(Action<ArrayList<AlbumFile>> { result ->
                    val items = item.getJSONArray(KEY_VALUES) ?: JSONArray()
                    for (file in result) {
                        val image = JSONObject()
                        image.put("localPath", file.path)
                        image.put("thumbPath", file.thumbPath)
                        items.add(image)
                    }
                    item.put(KEY_VALUES, items)
                    this@FormAdaputer.notifyItemChanged(mData.lastIndexOf(item))
                })
                .onCancel(Action<String> { _ ->
                    val items = item.getJSONArray(KEY_VALUES) ?: JSONArray()
                    item.put(KEY_VALUES, items)
                    this@FormAdaputer.notifyItemChanged(mData.lastIndexOf(item))
                })
                .start()
    }

    /** 上传图片条目 */
    fun conVertUpPic(helper: BaseViewHolder, item: JSONobj) {
        // Binds an image upload row. The top offset and label are set from the row's entries as in
        // a normal row. A horizontal list then shows the row's values images, followed by an add
        // button.
        val icon = helper.getView<ImageView>(R.id.icon)
        val key = helper.getView<TextView>(R.id.key)
        val linearlayout = helper.getView<View>(R.id.hintContainer)
        // Captured once at bind time and used by the long-press handler below.
        val lastIndexOf = mData.lastIndexOf(item)
        // The container's params may belong to a RecyclerView or a LinearLayout; both are
        // MarginLayoutParams. Margins are reset to 0 so a recycled view does not keep an old
        // offset.
        val params: ViewGroup.MarginLayoutParams = when (linearlayout.layoutParams) {
            is RecyclerView.LayoutParams -> linearlayout.layoutParams as RecyclerView.LayoutParams
            else -> linearlayout.layoutParams as LinearLayout.LayoutParams
        }
        params.setMargins(0, 0, 0, 0)

        if (key != null) {
            key.setTextColor(SkinResourcesUtils.getColor(R.color.golden))

        }

        // Entries are matched case-insensitively. offsetTop, in dp, becomes the top margin. icon
        // is a drawable resource name. key is the label. A notNull of true turns the label red.
        item.keys.forEach { name ->

            if (name.equals("offsetTop", true)) {
                params.setMargins(0, DensityUtils.dp2px(linearlayout.context, item.getIntValue(name)), 0, 0)

            } else if (name.equals("icon", true)) {
                val url = item.getString(name)
                if (!url.isNullOrEmpty()) {
                    icon.setImageDrawable(loadIconDrawable(url))
                }

            } else if (name.equals("key", true)) {
                key.text = item.getString(name)
            } else if (name.equals("notNull", true) && item.getValue(name) == true) {
                key.setTextColor(SkinResourcesUtils.getColor(R.color.red))
            }
        }
        val uploadItem: JSONArray = item.getJSONArray(KEY_VALUES)

        // images is a separate list holding the objects of the values array. A removal edits both.
        val images: MutableList<JSONObject> = mutableListOf<JSONObject>().apply {
            (0 until uploadItem.size).forEach {
                add(uploadItem.getJSONObject(it))
            }
        }
        // A new inner adapter is built on each bind. Long-pressing an image removes it from the
        // row's values and the local list, writes the array back, and rebinds the whole form row,
        // which rebuilds this adapter.
        val uploadAdapter = object : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_upload_picture, images) {
            override fun convert(helper: BaseViewHolder, image: JSONObject) {
                // 长按移除该图片并刷新表单条目
                helper.itemView.setOnLongClickListener {
                    uploadItem.remove(image)
                    images.remove(image)
                    item.put(KEY_VALUES, uploadItem)
                    this@FormAdaputer.notifyItemChanged(lastIndexOf)
                    true
                }
            }
        }
        val rv: RecyclerView = helper.getView(R.id.list)
        // The inflated footer layout serves as a 60dp square add button. Tapping it opens
        // pickImages for this row.
        val footerView = mLayoutInflater.inflate(R.layout.refresh_footer, null)
        val imageView = footerView.findViewById<ImageView>(R.id.next_page)
        imageView.setImageResource(R.drawable.add_pic)
        val width = DensityUtils.dip2px(imageView.context, 60f)
        val height = DensityUtils.dip2px(imageView.context, 60f)
        val params2 = RecyclerView.LayoutParams(width, height)
        imageView.layoutParams = params2
        footerView.setOnClickListener {
            pickImages(it.context, item)
        }
        uploadAdapter.addFooterView(footerView)
        rv.adapter = uploadAdapter
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Chooses the binding by item type: 0 is a normal row, 1 a nested list, 2 a numbered group
     * header, 3 a normal row plus a search box, and 5 an image upload. Every other type, 4
     * included, is an action row that shows key and value.
     */
    override fun convert(helper: BaseViewHolder, item: JSONobj) {
        if (item.getItemType() == 0) {
            nomalItem(helper, item)
        } else if (item.getItemType() == 1) {
            bindNestedList(helper, item)
        } else if (item.getItemType() == 2) {
            val keyView = helper.getView<TextView>(R.id.group_key)
            val groupOption = helper.getView<TextView>(R.id.group_action)

            val key = FormLoader.getKey(item)
            val b = indexOfGroup(item)
            // The header title is the key plus the 1-based group number, so key 孩子 in the second
            // group gives 孩子2.
            keyView.text = "$key${b + 1}"
            // Delete is offered only when more than one group exists, so the header never removes
            // the last group.
            if (groupedItems.size > 1) {

                val drawable = loadDrawable(R.drawable.delete_forb)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                }
                groupOption.setCompoundDrawables(null, null, drawable, null)
                groupOption.setOnClickListener {
                    // b is captured at bind time. removeGroup rebuilds the groups and refreshes
                    // every row, so all headers are rebound with their new numbers.
                    removeGroup(b)
                }

            } else {
                groupOption.setCompoundDrawables(null, null, null, null)
                groupOption.setOnClickListener(null)
            }
        } else if (item.getItemType() == 3) {
            nomalItem(helper, item)
            // The search fires only on the keyboard's search action or a tap on the right icon.
            // Empty or whitespace-only text shows an error toast instead.
            val searchView = helper.getView<OneKeySearchAutoCompleteText>(R.id.search)
            searchView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (searchView.text.trim().isNotEmpty()) {
                            callBack?.onSearch(searchView.text.trim().toString())
                        } else {
                            ToastUtils.toastErrorInCenter("字符不能为空")
                        }
                    }
                    // Returning false lets the default editor handling run after the callback.
                    return false
                }
            })
            searchView.setDrawableClickListen(object : OneKeySearchAutoCompleteText.DrawableClickListen {
                override fun onRightDrawableClick() {
                    if (searchView.text.trim().isNotEmpty()) {
                        callBack?.onSearch(searchView.text.trim().toString())
                    } else {
                        ToastUtils.toastErrorInCenter("字符不能为空")
                    }
                }

                override fun onLeftDrawableClick() {
                }

            })

        } else if (item.getItemType() == 5) {
            conVertUpPic(helper, item)
        } else {
            // Action row: the value text becomes the clickable label, and a tap calls
            // callBack.onAction without any row data.
            val keyView = helper.getView<TextView>(R.id.group_key)
            val groupOption = helper.getView<TextView>(R.id.group_action)
            val key = FormLoader.getKey(item)
            val value = FormLoader.getValue(item)
            indexOfGroup(item)
            groupOption.setCompoundDrawables(null, null, null, null)
            keyView.text = key
            groupOption.text = value
            groupOption.setOnClickListener {
                callBack?.onAction()
            }

        }
    }

    /**
     * A zero resource id returns null without a skin lookup.
     */
    fun loadDrawable(@DrawableRes id: Int): Drawable? {
        if (id != 0) {
            return SkinResourcesUtils.getDrawable(id)
        }
        return null
    }

    /**
     * The icon name is turned into a drawable resource id through IdHelper. An id of 0 means no
     * such drawable, so null is returned.
     */
    fun loadIconDrawable(icon: String): Drawable? {
        val drawable = IdHelper.getDrawable(App.instance, icon)
        return if (drawable != 0) SkinResourcesUtils.getDrawable(drawable) else null
    }

    fun removeGroup(b: Int) {
        // Reports each row of group b to callBack.onRemove, then removes it from the adapter by
        // its current index. groupedItems is then rebuilt from the remaining data, which renumbers
        // the groups and rewrites their ids to 0..n-1. All rows are redrawn so the header numbers
        // update; removing group 1 of 0,1,2 turns the old group 2 into group 1.
        groupedItems.get(b)?.forEach {

            callBack?.onRemove(it)
            remove(mData.indexOf(it))
        }
        groupedItems.remove(b)
        groupedItems = groupItems(mData)
        notifyDataSetChanged()
    }

    private fun bindNestedList(holder: BaseViewHolder, item: JSONobj) {
        // Binds a nested list: the row's items go into a fresh FormRecycleAdaputer on each bind,
        // with a vertical layout.
        val nestList: RecyclerView = holder.getView(R.id.nest_list)
        nestList.layoutManager = LinearLayoutManager(nestList.context)
        val items = FormLoader.getItems(item).toList()
        nestList.layoutManager = LinearLayoutManager(nestList.context)
        val nestListAdaputer = FormRecycleAdaputer()
        nestListAdaputer.setNewData(items as MutableList<JSONArray>)
        nestList.adapter = nestListAdaputer
    }

    override fun setNewData(data: MutableList<JSONobj>?) {
        // groupedItems is rebuilt before the base call, so convert already sees the groups and
        // their new ids when rows are bound.
        groupedItems = groupItems(data)
        super.setNewData(data)
    }

    /** 普通输入条目 */
    fun nomalItem(holder: BaseViewHolder, item: JSONobj) {
        // Binds a label and value row. Views are recycled, so it first detaches the previous row's
        // watcher and resets every property it may change. It then applies this row's entries, and
        // only then attaches a new watcher. As a result, the setText calls made during binding are
        // neither written into the row nor reported to textWatcher.
        val icon = holder.getView<ImageView>(R.id.icon)
        val key = holder.getView<TextView>(R.id.key)
        val value = holder.getView<ScrollEditText>(R.id.value)
        val linearlayout = holder.getView<View>(R.id.hintContainer)
        val params: ViewGroup.MarginLayoutParams = when (linearlayout.layoutParams) {
            is RecyclerView.LayoutParams -> linearlayout.layoutParams as RecyclerView.LayoutParams
            else -> linearlayout.layoutParams as LinearLayout.LayoutParams

        }

        // 复用的条目先移除旧的监听
        if (value.getTag() != null && value.getTag() is TextWatcher) {
            // The tag holds the watcher attached at the end of the previous bind. Without this
            // removal, setText below would fire that watcher and overwrite the earlier row's
            // value.
            val tag: TextWatcher = value.getTag() as TextWatcher
            value.removeTextChangedListener(tag)
        }


        // Resets the top offset; an offsetTop entry below sets it again.
        params.setMargins(0, 0, 0, 0)

        if (key != null) {
            key.setTextColor(SkinResourcesUtils.getColor(R.color.golden))

        }
        // Clears the arrow icon. It is set again only for operable rows with an action.
        value.setCompoundDrawables(null, null, null, null)

        // A missing operable entry counts as operable.
        val isOperable = item.getBoolean(KEY_OPERABLE) ?: true

        // Non-operable rows get no hint. A row with an editable entry that is not true gets one
        // only if it has a non-blank action, meaning a picker fills it. All other rows get one.
        // Example: editable false with action "date" shows "请选择…", and editable false without an
        // action shows nothing.
        val hintInited = when {
            !isOperable -> false
            item.containsKey(KEY_EDITABLE) && item.getBoolean(KEY_EDITABLE) != true -> {
                !item.getString(KEY_ACTION).isNullOrBlank()
            }
            else -> true
        }

        if (hintInited) {
            updateHint(item, key, value)
        } else {
            value.hint = ""
        }

        // Writes every change into this row's value entry and then notifies textWatcher. It is
        // bound to this row only.
        val edatTextWatcher: TextWatcher? = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                item.put(KEY_VALUE, text)
                textWatcher?.onValueChanged(item, text)
            }

        }
        // A length filter of Int.MAX_VALUE lifts the 11-character phone limit that a recycled view
        // may still carry.
        value.filters = arrayOf(InputFilter.LengthFilter(Int.MAX_VALUE))
        value.inputType = InputType.TYPE_CLASS_TEXT
        value.minLines = 1
        value.setSingleLine()
        value.maxLines = 1
        value.gravity = Gravity.LEFT
        // Cleared before the watcher is attached, so the empty text is not written into the row.
        value.setText("")
        // Editing is enabled by default; an editable entry below may disable it.
        value.setEditEnable(true)
        value.isParentClick = false
        value.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // Consuming the next action keeps focus from moving to the following field.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    return true // consume
                }

                return false // pass on to other listeners.
            }

        })

        // Entries are applied in the row's key order. This matters where two entries set the same
        // property, such as minLine and maxLine.
        item.keys.forEach { name ->

            if (name.equals(KEY_OFFSET_TOP, true)) {
                // offsetTop is in dp, so 10 gives a 10dp top margin.
                params.setMargins(0, DensityUtils.dp2px(value.context, item.getIntValue(name)), 0, 0)

            } else if (name.equals(KEY_ICON, true)) {
                val url = item.getString(name)
                if (!url.isNullOrEmpty()) {
                    icon.setImageDrawable(loadIconDrawable(url))
                }

            } else if (name.equals(KEY_KEY, true)) {
                key.text = item.getString(name)
            } else if (name.equals(KEY_VALUE, true)) {
                val string = item.getString(name)
                // The cursor is placed after the text.
                value.setText(StringUtils.safetyString(string))
                value.setSelection(StringUtils.safetyString(string).length)
            } else if (name.equals(KEY_EDITABLE, true)) {
                // "0" or "false" disable editing and set isParentClick. A boolean true keeps
                // editing on. Any other value also disables editing.
                if (item.getString(name).equals("0") || item.getString(name).equals("false")) {
                    value.setEditEnable(false)
                    value.isParentClick = true
                } else if (item.getBooleanValue(name)) {

                } else {
                    value.setEditEnable(false)
                    value.isParentClick = true
                }
            } else if (name.equals(KEY_NOT_NULL, true)) {
                if (item.getValue(name) == true) {

                    key.setTextColor(SkinResourcesUtils.getColor(R.color.red))
                }
            } else if (name.equals(KEY_ACTION, true)) {

                val actionName = item.getString(name)
                // The arrow appears only for operable rows with a non-empty action, the same
                // condition under which a tap opens a picker.
                if (actionName != null && actionName.isNotEmpty() && isOperable) {

                    val drawable = loadDrawable(R.drawable.edit_text_right)
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    }
                    value.setCompoundDrawables(null, null, drawable, null)

                }
            } else if (name.equals(KEY_HINT, true)) {
                // A configured hint replaces the one from updateHint, which ran earlier. It is
                // skipped when the row should show no hint.
                if (hintInited) {
                    value.hint = item.getString(name)
                }
            } else if (name.equals(KEY_MIN_LINE, true)) {
                if (value != null) {
                    // minLine and maxLine each also set single-line mode from their own number.
                    // With both present, the one iterated last decides; for example, minLine 1
                    // followed by maxLine 3 ends multi-line.
                    val num = item.getIntValue(name)
                    value.minLines = num
                    value.setSingleLine(num <= 1)
                }
            } else if (name.equals(KEY_MAX_LINE, true)) {
                if (value != null) {
                    val num = item.getIntValue(name)
                    value.maxLines = num
                    value.setSingleLine(num <= 1)
                }
            } else if (name.equals(KEY_INPUT_TYPE, true)) {
                if (value != null) {
                    val inputType = item.getString(name)
                    if (inputType.equals("text", true)) {
                        value.inputType = InputType.TYPE_CLASS_TEXT
                    } else if (inputType.equals("phone", true)) {
                        value.inputType = InputType.TYPE_CLASS_PHONE
                        // Phone input is capped at 11 characters.
                        value.filters = arrayOf(InputFilter.LengthFilter(11))
                    } else if (inputType.equals("int", true) || inputType.equals("number", true)) {
                        value.inputType = InputType.TYPE_CLASS_NUMBER
                    } else if (inputType.equals("double", true) || inputType.equals("float", true) || inputType.equals("decimal", true)) {
                        value.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

                    } else {
                        // Any other string is read as a raw InputType int, so "2" gives
                        // TYPE_CLASS_NUMBER. A missing or unparsable string leaves plain text.
                        var type = InputType.TYPE_CLASS_TEXT
                        try {
                            type = Integer.parseInt(inputType)
                        } catch (e: Exception) {

                        }
                        value.inputType = type
                    }
                }
            } else if (name.equals(KEY_VALUE_GRAVITY, true)) {
                if (item.containsKey(KEY_VALUE_GRAVITY)) {
                    // Only "Left", in any case, aligns left; every other value aligns right.
                    if (item.getString(name).equals("Left", true))
                        value.gravity = Gravity.LEFT
                    else
                        value.gravity = Gravity.RIGHT

                }
            }
        }

        // Attached last, after all setText calls, and stored in the tag so the next bind can
        // remove it.
        value.addTextChangedListener(edatTextWatcher)
        value.setTag(edatTextWatcher)
    }

    /** 按模板弹出时间选择 */
    fun showDate(dt: DateTemplate, item: JSONobj?, position: Int, ra: RecyclerView.Adapter<*>, listener: TimePickerDialog.OnTimeSelectListener? = null) {
        // Opens a time picker whose columns follow the pattern: a unit is shown if its letters
        // occur, case-sensitively, so "MM" and "mm" stay distinct. For example, "yyyy-MM-dd HH:mm"
        // shows year, month, day, hour and minute but not seconds. The choice is formatted with
        // the same pattern in the default locale and written to the value. The row at position in
        // ra is refreshed, and listener is told.
        val timePickerDialog = TimePickerDialog()
        timePickerDialog.isDialog = true
        timePickerDialog.Y = dt.value.contains("yyyy")
        timePickerDialog.M = dt.value.contains("MM")
        timePickerDialog.d = dt.value.contains("dd")
        timePickerDialog.H = dt.value.contains("HH")
        timePickerDialog.mm = dt.value.contains("mm")
        timePickerDialog.s = dt.value.contains("ss")
        // 10 * 12 = 120 is passed as mothSum.
        timePickerDialog.mothSum = 10 * 12
        // The picker is shown inside this adapter's RecyclerView.
        timePickerDialog.showInView = recyclerView
        timePickerDialog.onTimeSelectListener = (object : TimePickerDialog.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                // 按模板格式写回所选时间
                item?.put(KEY_VALUE, SimpleDateFormat(dt.value, Locale.getDefault()).format(date))
                ra.notifyItemChanged(position)
                listener?.onTimeSelect(date, v)
            }

        })
        timePickerDialog.show()
    }

    /** 弹出时间选择,最大到今天 */
    fun showDateBefore(item: JSONobj?, position: Int, ra: RecyclerView.Adapter<*>, listener: TimePickerDialog.OnTimeSelectListener? = null) {
        // Works like showDate, but the template and date node come from the row and the range size
        // from the row's time interval. Today, at day precision, is the latest selectable date.
        val dateFormat = FormLoader.parseDateTemplate(item)
        val timePickerDialog = TimePickerDialog()
        timePickerDialog.isDialog = true
        timePickerDialog.Y = dateFormat.value.contains("yyyy")
        timePickerDialog.M = dateFormat.value.contains("MM")
        timePickerDialog.d = dateFormat.value.contains("dd")
        timePickerDialog.H = dateFormat.value.contains("HH")
        timePickerDialog.mm = dateFormat.value.contains("mm")
        timePickerDialog.s = dateFormat.value.contains("ss")

        timePickerDialog.dateNode = FormLoader.parseDateNode(item)
        val dataCount = 10 * 12
        // A null row or an interval below 1 falls back to 120. An interval of 24 gives 24.
        timePickerDialog.mothSum = (if (item != null) {
            val timeInterval = FormLoader.getTimeInterval(item)
            if (timeInterval < 1) dataCount
            else timeInterval
        } else dataCount)
        timePickerDialog.showInView = recyclerView
        timePickerDialog.setMaxDate(DateUtil.getNowDate(DateTemplate.ONLY_DAY), DateTemplate.ONLY_DAY)
        timePickerDialog.onTimeSelectListener = (object : TimePickerDialog.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                // 按模板格式写回所选时间
                item?.put(KEY_VALUE, SimpleDateFormat(dateFormat.value, Locale.getDefault()).format(date))
                ra.notifyItemChanged(position)
                listener?.onTimeSelect(date, v)
            }

        })
        timePickerDialog.show()
    }

    /** 弹出时间选择,最小从今天开始 */
    fun showDateFuture(item: JSONobj?, position: Int, ra: RecyclerView.Adapter<*>, listener: TimePickerDialog.OnTimeSelectListener? = null) {
        // Works like showDateBefore, except that today, at day precision, is the earliest
        // selectable date instead of the latest.
        val dateFormat = FormLoader.parseDateTemplate(item)
        val timePickerDialog = TimePickerDialog()
        timePickerDialog.isDialog = true
        timePickerDialog.Y = dateFormat.value.contains("yyyy")
        timePickerDialog.M = dateFormat.value.contains("MM")
        timePickerDialog.d = dateFormat.value.contains("dd")
        timePickerDialog.H = dateFormat.value.contains("HH")
        timePickerDialog.mm = dateFormat.value.contains("mm")
        timePickerDialog.s = dateFormat.value.contains("ss")

        timePickerDialog.dateNode = FormLoader.parseDateNode(item)
        val dataCount = 10 * 12
        timePickerDialog.mothSum = (if (item != null) {
            val timeInterval = FormLoader.getTimeInterval(item)
            if (timeInterval < 1) dataCount
            else timeInterval
        } else dataCount)
        timePickerDialog.showInView = recyclerView
        timePickerDialog.setMinDate(DateUtil.getNowDate(DateTemplate.ONLY_DAY), DateTemplate.ONLY_DAY)
        timePickerDialog.onTimeSelectListener = (object : TimePickerDialog.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                // 按模板格式写回所选时间
                item?.put(KEY_VALUE, SimpleDateFormat(dateFormat.value, Locale.getDefault()).format(date))
                ra.notifyItemChanged(position)
                listener?.onTimeSelect(date, v)
            }

        })
        timePickerDialog.show()
    }

    /** 按分组id对表单项分组,并把分组序号写回各项 */
    fun groupItems(list: List<JSONobj>?): MutableMap<Int, List<JSONobj>> {
        // Rows with a null or empty group id are left out, and a null list gives an empty map.
        // groupBy keeps the order of first appearance, so groups are numbered in that order. Each
        // row's group id is rewritten to its group number as a string. Example: ids "a","b","a"
        // give {0: rows 1 and 3, 1: row 2}, with ids rewritten to "0","1","0".
        val itemsWithGroupId = list?.filter { item ->
            !FormLoader.getGroupById(item).isNullOrEmpty()
        }
        val collected: Map<String, List<JSONobj>>? = itemsWithGroupId?.groupBy { item ->
            FormLoader.getGroupById(item)
        }

        return mutableMapOf<Int, List<JSONobj>>().also {
            collected?.keys?.forEachIndexed { index, s ->
                val items = collected[s]?.toList() // 创建新列表
                items?.forEach { jsonObj ->
                    FormLoader.setGroupById(jsonObj, index.toString())
                }
                if (items != null) {
                    it[index] = items // 添加到结果中
                }
            }
        }
    }

}
