/*
 * Shows one order's photography record as a form, lets staff edit a few fields, and saves it to
 * the server. The form rows come from a JSON form definition and sit in the adapter as JSON
 * objects; onViewCreated fills them from the "data" argument. Picker activities send staff names
 * back through EventBus, and string events switch the form between read-only and edit mode.
 * submit() reads the rows back, turns each into a body field keyed by its form key, and posts
 * "编辑完成" on success.
 */
package com.evsarel.erpsys.ui.fragment.order_details.v2_61

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evsarel.getCurrentUser
import com.evsarel.reloadUser
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.MakeUpArtistEntity
import com.evsarel.erpsys.ui.activity.optin.ERPMakeupArtistActivity
import com.evsarel.erpsys.ui.activity.optin.ERPMentorActivity
import com.evsarel.erpsys.ui.activity.optin.ERPPhotographerActivity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PhotographicData_V2_61Fragment : BaseSupportFragment() {
    /**
     * Holds the form rows; every read and write below goes through FormLoader on these row
     * objects.
     */
    val adapter = FormAdaputer(null)
    private val formPath = "jsons/CustomerInformations/PhotographicDataV2_61.json"
    private val formLoader = FormLoader(formPath)
    /**
     * The only status the user may pick in the dialog, so the dialog lists a single choice.
     */
    private val statusOptions = mapOf(
        "2" to "已拍完"
    )
    /**
     * Maps server status codes to display labels; submit() uses it in reverse to turn a label back
     * into its code.
     */
    private val statusLabels = mapOf(
        "5" to "",
        "0" to "全未拍",
        "1" to "未拍完",
        "2" to "已拍完"
    )

    /**
     * Whatever is picked is written only into the "拍照状态" row. It is refused with a toast when the
     * order's "pz_startdate" in the "data" argument is null or empty.
     */
    fun showStatusDialog() {
        val labels = statusOptions.values.toTypedArray()
        AlertDialog.newBuilder(activity)
            .setTitle("拍照状态")
            .setSingleChoiceItems(labels, 0) { dialog, which ->
                adapter.data.forEach {
                    if (FormLoader.getKey(it) == "拍照状态") {
                        if (JSON.parseObject(arguments?.getString("data")).getString("pz_startdate").isNullOrEmpty()) {
                            ToastUtils.toastErrorInCenter("未开始拍照,无法修改")
                        } else {
                            FormLoader.setValue(it, labels[which])
                        }
                    }
                }
                // FormLoader.setValue changes the row objects in place, so the list must be
                // redrawn to show the new value.
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }.show()
    }

    /**
     * Sends the order id, the photo record id and the current staff name, then one field for each
     * form row that has a form key.
     */
    fun submit() {
        val request: BaseRequest<JSONObject> =
            FastJsonRequest(Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_UpdatePhotoServicer?Token=%s", Contact.TOKEN))

        val jsonobj = JSON.parseObject(arguments?.getString("data"))

        val orderId = jsonobj.getString("orderId")
        request.addBodyJson("Orderid", orderId ?: "")
        val id = jsonobj.getString("id")
        request.addBodyJson("Photoid", id ?: "")
        val user = getCurrentUser()
        request.addBodyJson("Staffname", user?.staffname ?: "")

        adapter.data.forEach { item ->
            val key = FormLoader.getFormKey(item)
            // Rows with no form key, such as headings or display-only rows, send nothing.
            if (key.isNullOrBlank()) return@forEach

            when (val formKey = FormLoader.getFormKey(item)) {
                "photostate" -> {
                    val statusValue = FormLoader.getValue(item)
                    // Sends an empty status when the row is blank or not editable, so a locked
                    // status is never sent as a code.
                    val formValue = if (statusValue.isNullOrBlank()) {
                        ""
                    } else if (!FormLoader.isOperable(item)) {
                        ""
                    } else {
                        // Reverse lookup by label: a value of "已拍完" sends "2".
                        statusLabels.entries.first { it.value == statusValue }.key
                    }
                    request.addBodyJson(formKey, formValue)
                }

                "cameraman" -> if (FormLoader.getValue(item).isNullOrEmpty()) {
                    // An empty photographer row falls back to the name of the reloaded current
                    // user.
                    request.addBodyJson(formKey, reloadUser()?.staffname ?: "")
                } else {
                    request.addBodyJson(formKey, FormLoader.getValue(item))
                }

                else -> request.addBodyJson(formKey, FormLoader.getValue(item))
            }
        }
        // Turns the collected body fields into the JSON body; it must run after every addBodyJson
        // call.
        request.param2Json()
        request(18, request, object : ImplHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>) {
                ToastUtils.toastErrorInCenter("修改失败")
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    ToastUtils.toastOkInCenter("修改成功")
                    getDataJsonArray(response).get(0)
                    // Announces that the save finished so other listeners can react.
                    EventBus.getDefault().post("编辑完成")
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_photographic_data, null)
        // Asks for EventBus registration, which the two @Subscribe handlers below depend on.
        useEventBus()
        return view
    }

    @Subscribe
    @MainThread
    fun onEventMainThread(msg: EventMsgWrapper<MakeUpArtistEntity.DataBean>) {
        adapter.data.forEach {
            when (FormLoader.getKey(it)) {
                "化妆师" -> if (msg.exeClassName == ERPMakeupArtistActivity::class.java.name) {
                    FormLoader.setValue(it, msg.msgType?.staffName)
                }

                "引导师" -> if (msg.exeClassName == ERPMentorActivity::class.java.name) {
                    FormLoader.setValue(it, msg.msgType?.staffName)
                }

                "摄影师" -> if (msg.exeClassName == ERPPhotographerActivity::class.java.name) {
                    FormLoader.setValue(it, msg.msgType?.staffName)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The save button starts hidden and appears only when the "摄影编辑" event arrives.
        requireView().findViewById<Button>(R.id.sigin).visibility = View.GONE
        requireView().findViewById<Button>(R.id.sigin).setOnClickListener {
            submit()
        }
        requireView().findViewById<Button>(R.id.sigin).text = "保存"
        requireView().findViewById<RecyclerView>(R.id.rec).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rec).setBackgroundColor(
            getSkinColor(R.color.photo_form_bg)
        )
        requireView().findViewById<RecyclerView>(R.id.rec).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rec).addItemDecoration(
            BasicItemDecoration(
                resources.getColor(R.color.photo_form_divider),
                0,
                2
            )
        )

        // Only the rows the form definition marks as visible are shown.
        adapter.setNewData(formLoader.visibleItems)


        // Each row reads its value from the field named by its value field in the order data.
        val rydata = JSON.parseObject(arguments?.getString("data"))
        adapter.data.forEach { jsonObj ->
            when (FormLoader.getKey(jsonObj)) {
                "拍照状态" -> {
                    val statusValue = rydata.getString(FormLoader.getValueField(jsonObj))
                    // Turns a stored code into its label, e.g. "0" becomes "全未拍"; a code not in
                    // the map leaves the row empty.
                    FormLoader.setValue(jsonObj, statusLabels[statusValue])
                }

                else -> FormLoader.setValue(jsonObj, rydata.getString(FormLoader.getValueField(jsonObj)))
            }
        }

        adapter.notifyDataSetChanged()

        // The action "拍照状态" opens the status dialog; other actions do nothing here.
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                when (FormLoader.getAction(adapter.data[position] as JSONObject)) {
                    "拍照状态" -> {
                        showStatusDialog()
                    }
                }
            }
    }

    @Subscribe
    @MainThread
    fun onEventMainThread(msg: String) {
        // Entering edit mode: the staff rows can be edited only while they are still empty, so a
        // filled name stays fixed, and the status row can always be edited.
        if (msg == "摄影编辑") {
            view?.findViewById<Button>(R.id.sigin)?.apply {
                this.visibility = View.VISIBLE
            }

            adapter.data.forEach {
                when (FormLoader.getKey(it)) {
                    "摄影师" -> {
                        FormLoader.setOperable(
                            it,
                            FormLoader.getValue(it).isNullOrEmpty()
                        )
                    }

                    "化妆师" -> {
                        FormLoader.setOperable(
                            it,
                            FormLoader.getValue(it).isNullOrEmpty()
                        )
                    }

                    "引导师" -> {
                        FormLoader.setOperable(
                            it,
                            FormLoader.getValue(it).isNullOrEmpty()
                        )
                    }

                    "拍照状态" -> {
                        FormLoader.setOperable(
                            it,
                            true
                        )
                    }
                }
            }
            adapter.notifyDataSetChanged()
        } else if (msg == "摄影编辑完成") {
            view?.findViewById<Button>(R.id.sigin)?.apply {
                this.visibility = View.GONE
            }
            adapter.data.forEach {
                FormLoader.setOperable(it, false)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
