/*
 * Loads the items of one order for a chosen service round and lets staff tick items and submit
 * them as picked up. On view creation it posts the string event "取件", registers for EventBus
 * string events, reads the current and total rounds from the "data" argument and starts a refresh,
 * which loads the list. The events "取件管理" and "取件完成" switch manage mode on or off, which shows or
 * hides the submit button and the row checkboxes. Each row's checked state is kept inside that
 * row's JSONObject under checkedStatusKey, which both the adapter and submitSelected read. A
 * successful submit starts another refresh.
 */
package com.evsarel.erpsys.ui.fragment.order_details.v2_61

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.getCurrentUser
import com.evsarel.reloadUser
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.activity_album_to_jd_v2_61.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TakeAlbum_V2_61Fragment : BaseSupportFragment() {

    /**
     * Key written into each row JSONObject to hold its checkbox state; freshly loaded rows lack
     * it, so reads fall back to false.
     */
    val checkedStatusKey = "chekedStatus"

    // 取件管理模式
    var manageMode = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_album_to_jd_v2_61, container, false)
    }

    @MainThread
    @Subscribe
    fun onEventMainThread(event: String) {
        // Only these two strings act; any other string event is ignored. Both branches reset every
        // row to unchecked, so a selection never carries across a mode switch.
        when (event) {
            "取件管理" -> {
                btnTakeAlbum.visibility = View.VISIBLE

                manageMode = true
                for (temp in listAdapter.data) {
                    temp.put(checkedStatusKey, false)
                }
                listAdapter.notifyDataSetChanged()

            }
            "取件完成" -> {
                btnTakeAlbum.visibility = View.GONE

                // In this branch event is "取件完成", so the comparison is false and manage mode turns
                // off.
                manageMode = "取件管理"==event
                for (temp in listAdapter.data) {
                    temp.put(checkedStatusKey, false)
                }
                listAdapter.notifyDataSetChanged()
            }

        }
    }

    var serviceIndex = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().post("取件")
        useEventBus()
        // Falls back to round 1 when the argument or its currentfc is absent; allfc below falls
        // back the same way.
        val orderId = arguments?.getParcelable<OrderDataBean>("data")?.currentfc?.toInt() ?: 1
        serviceIndex = orderId

        val allService = arguments?.getParcelable<OrderDataBean>("data")?.allfc?.toInt() ?: 1
        tvServiceCount.text = "当前服次: $serviceIndex / $allService"
        val mService = ArrayList<String>()
        // One label per round, e.g. allService 3 gives "第1 次服务" to "第3 次服务"; if allService is
        // below 1 the range is empty and the sheet offers no rounds.
        for (i in 1..allService) {
            mService += "第${i} 次服务"
        }

        tvServiceCount.setOnClickListener {
            AlertView("服次选择", null, "取消", null,
                    mService.toArray(arrayOfNulls<String>(0)),
                    activity, AlertView.Style.ACTIONSHEET,
                    OnItemClickListener { o, position ->
                        // 只响应选中
                        if (position >= 0) {
                            // Position is zero-based, so tapping the second label selects round 2.
                            serviceIndex = position + 1
                            tvServiceCount.text = "当前服次: $serviceIndex / $allService"

                            // 请求数据
                            loadOrderList()
                        }

                    }).setMarginBottom(100).setCancelable(true).show()
        }

        srl_fresh.setOnRefreshListener(OnRefreshListener {
            loadOrderList()

        })

        // autoRefresh fires the refresh listener above, so the first load also goes through
        // loadOrderList.
        srl_fresh.autoRefresh()

        srl_fresh.setEnableLoadMore(false)

        // 设置adapter
        recycler_view.adapter = listAdapter
        recycler_view.setBackgroundColor(getSkinColor(R.color.colorBg))
        recycler_view.layoutManager = LinearLayoutManager(context)

        srl_fresh.setBackgroundColor(getSkinColor(R.color.white))

        btnTakeAlbum.setOnClickListener {
            submitSelected()

        }

    }

    /**
     * Builds the query from the order_id argument, the user's shop_code and serviceIndex. On
     * success the rows replace the adapter data. On failure the list is cleared and the refresh
     * ends as failed. Either way, any checked flags are lost.
     */
    fun loadOrderList() {
        val fullUrl = Contact.getFullUrl(
                Contact.CUSTOMER_TAKE_Album_V2_61, Contact.TOKEN,
                arguments?.getString("order_id"),
                getCurrentUser()?.shop_code,
                serviceIndex)
        request(0, FastJsonRequest(fullUrl), object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                val listJSONObject = getListJSONObject(response)
                listAdapter.setNewData(listJSONObject)
                srl_fresh.finishRefresh()
            }

            override fun onFailed(what: Int, response: Response<JSONObject>) {
                listAdapter.setNewData(null)

                srl_fresh.finishRefresh(false)
            }
        }, false, false)
    }


    /**
     * Binds one row; the checkbox reads and writes the row's own JSONObject, so selection survives
     * scrolling.
     */
    val listAdapter = object : QuickAdapter<JSONObject>(R.layout.item_take_album_v2_61) {

        override fun convert(helper: BaseViewHolder, item: JSONObject?) {
            val tvMessage = helper.getView<TextView>(R.id.tvMessage)
            val tvCannotAlert = helper.getView<TextView>(R.id.tvCanntoTake)
            // 商品和客户
            tvMessage.text = MyString(item?.getString("consumption_name") ?: "").setTextSize(16).setColor(getSkinColor(R.color.colorPrimary)).setBold()
            tvMessage.append(MyString("\n取件人:${item?.getString("getuser") ?: ""}").setTextSize(14))
            tvMessage.append(MyString("\n取件时间:${item?.getString("take_away_date") ?: ""}").setTextSize(14))


            val checkBox = helper.getView<CheckBox>(R.id.cbChecked)
            // The old listener is removed first, so setting isChecked on a recycled holder does
            // not write into the item it showed before.
            checkBox.setOnCheckedChangeListener(null)
            val booleanValue = item?.getBoolean(checkedStatusKey) ?: false
            checkBox.isChecked = booleanValue
            checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    item?.put(checkedStatusKey, isChecked)
                }

            })
            // 整件校检
            val whethercantake = item?.getString("whethercantake")
            // The box is enabled only when whethercantake is non-blank and whether_already_take is
            // blank, e.g. "1" and "" give an enabled box.
            if (whethercantake.isNullOrBlank()) {
                checkBox.isEnabled = false
            } else {
                val whetherAlreadyTake=item?.getString("whether_already_take")
                checkBox.isEnabled = whetherAlreadyTake.isNullOrBlank()
            }
            tvCannotAlert.text = MyString("${item?.getString("whether_already_take")} \n\n").setTextColor(getColor(R.color.textgray))
            if (whethercantake.isNullOrBlank()) {
                tvCannotAlert.append(MyString("未整件 ").setTextColor(getColor(R.color.highlight_text)))
            } else {
                tvCannotAlert.append(MyString("已整件 ").setTextColor(getColor(R.color.textgray)))
            }

            // Visibility follows manageMode at bind time, which is why the event handler calls
            // notifyDataSetChanged after switching.
            if (manageMode) {
                checkBox.visibility = View.VISIBLE
            } else {
                checkBox.visibility = View.GONE
            }
        }
    }

    /**
     * Joins the ids of checked rows, each followed by ';', e.g. ids 12 and 15 give "12;15;". If no
     * row is checked, it shows a toast and sends no request.
     */
    fun submitSelected() {
        var cid = ""
        for (temp in listAdapter.data) {
            // FastJSON getBoolean yields null for a missing key, so unbound or freshly loaded rows
            // count as unchecked.
            val booleanValue = temp.getBoolean(checkedStatusKey) ?: false
            if (booleanValue) {

                cid += "${temp.getString("id")};"
            }
        }
        if (cid.isBlank()) {
            ToastUtils.toastErrorInCenter("未选择")
            return
        }
        val fullUrl = Contact.getFullUrl(Contact.TakeAlbum_V2_61, Contact.TOKEN)
        val fastJsonRequest = FastJsonRequest(fullUrl)
        fastJsonRequest.add("orderid", arguments?.getString("order_id"))
        fastJsonRequest.add("cid", cid)
        // Staff id and name are re-read through reloadUser and sent as empty strings when no user
        // is returned; Currentfc carries the selected round.
        fastJsonRequest.add("staffid", reloadUser()?.staff_id ?: "")
        fastJsonRequest.add("Staffname", reloadUser()?.staffname ?: "")
        fastJsonRequest.add("Currentfc", serviceIndex)
        fastJsonRequest.add("Istodian", "")
        fastJsonRequest.add("Chanpingname", "")

        request(0, fastJsonRequest, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                // A result that isOK reloads the list, which replaces the rows and clears all
                // selections; otherwise the server message is shown.
                if (isOK(response)) {
                    srl_fresh.autoRefresh()
                } else {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }

            override fun onFailed(what: Int, response: Response<JSONObject>) {
                ToastUtils.toastErrorInCenter(getMsg(response))
            }
        }, false, false)
    }

    /**
     * Only defers to the base class; no extra teardown happens here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
