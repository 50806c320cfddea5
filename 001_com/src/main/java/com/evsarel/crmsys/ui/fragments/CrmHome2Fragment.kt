/*
 * Shows three referral-count tiles on the CRM home screen inherited from CrmHomeFragment and fills
 * them from the CRM_HOME_COUNT endpoint. The items list is shared state: loadCount writes response
 * values into it, and the adapter reads name and value from it on each bind. A
 * notifyDataSetChanged after every write is what makes new numbers appear. onViewCreated shows the
 * count row, but loadCount may hide it again when permissions are missing.
 */
package com.evsarel.crmsys.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.checkPermission
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.crmsys.ui.actvity.drunken_tang_style.CustomerServiceStatisticsActivity
import com.evsarel.crmsys.ui.actvity.drunken_tang_style.StaffCustomerConversionActivity
import com.evsarel.erpsys.R
import com.evsarel.getUser
import com.evsarel.reloadUser
import com.yanzhenjie.nohttp.rest.Response

class CrmHome2Fragment : CrmHomeFragment() {
    /**
     * One tile. key is the field looked up in the response data, and value starts as "0" so a tile
     * shows zero before the first load.
     */
    data class Item(val name: String, var value: String? = "0", private var flag: String? = "", val key: String)

    /**
     * List order is display order, and the size picks the layout in onViewCreated; three items
     * give a three-column grid.
     */
    val items = arrayListOf(
        Item(name = "转介绍量", key = "mkz"),
        Item(name = "转换量", key = "order"),
        Item(name = "百分比", key = "rate"),
    )

    val adapter = object : QuickAdapter<Item>(R.layout.item_crm_home, items) {

        /**
         * Each bind rebuilds the text with the name first and the value on a second line, so a
         * rebind never keeps an old value.
         */
        override fun convert(holder: BaseViewHolder?, item: Item?) {
            holder?.getView<TextView>(R.id.tv_item)?.apply {
                gravity = Gravity.CENTER
            }
            holder?.getView<TextView>(R.id.tv_item)?.apply {
                text = item?.name
            }
            holder?.getView<TextView>(R.id.tv_item)?.apply {
                append("\n ${item?.value}")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.ll_count).apply {
            visibility = View.VISIBLE
        }
        // Permissions are checked in order, so a user holding both opens the shop-wide statistics
        // screen. With neither, the click does nothing.
        requireView().findViewById<LinearLayout>(R.id.ll_count).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (checkPermission("查看本店转介绍客资")) {
                    startActivity(CustomerServiceStatisticsActivity::class.java)
                } else if (checkPermission("查看本人转介绍客资")) {
                    val intent = Intent(context, StaffCustomerConversionActivity::class.java)
                    startActivity(intent)
                }
            }

        })
        // Up to four tiles share the width as grid columns, with the span equal to the item count
        // and never below 1. More than four scroll horizontally.
        if (items.size <= 4) {
            requireView().findViewById<RecyclerView>(R.id.rvCountCRM).layoutManager =
                GridLayoutManager(context, if (items.size >= 1) items.size else 1)
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvCountCRM).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.rvCountCRM).adapter = adapter
    }


    /**
     * 加载转介绍统计数量
     */
    @SuppressLint("SetTextI18n")
    override fun loadCount(isShowDialog: Boolean) {
        super.loadCount(isShowDialog)
        val request =
            FastJsonRequest(Contact.getFullUrl(Contact.CRM_HOME_COUNT))
        // The same day string is sent as both start and end, so the counts cover today only.
        val today = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
        // No request is sent, and the row is hidden, unless the user has the app-level permission
        // plus the shop or the personal one. This can undo the VISIBLE set in onViewCreated.
        if (checkPermission("APP查看转介绍客资")) {
            if (!checkPermission("查看本店转介绍客资") && !checkPermission("查看本人转介绍客资")) {
                requireView().findViewById<LinearLayout>(R.id.ll_count).apply {
                    visibility = View.GONE
                }
                return
            } else {
                request.apply {
                    add("staff_id", reloadUser()?.staff_id)
                    add("staff_name", reloadUser()?.staffname)
                    add("token", getUser()?.token)
                    add("start", today)
                    add("end", today)
                    add("main_position_code", getUser()?.main_position_code)
                    add("shop_code", getUser()?.shop_code)
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_count).apply {
                visibility = View.GONE
            }
            return
        }

        request(request, object : ImplHttpResults<JSONObject> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSucceed(what: Int, response: Response<JSONObject>) {

                if (isOK(response)) {
                    val data = getDataJsonObject(response)
                    // A key absent from data shows "0" instead of keeping the previous value.
                    items.forEach {
                        it.value = if (data.containsKey(it.key)) {
                            data.getString(it.key)
                        } else {
                            "0"
                        }
                    }
                } else {
                    // A response that is not OK resets every tile to "0".
                    items.forEach {
                        it.value = "0"
                    }
                }
                adapter.notifyDataSetChanged()
            }


            @SuppressLint("NotifyDataSetChanged")
            override fun onFailed(what: Int, response: Response<JSONObject>) {
                super.onFailed(what, response)
                // A transport failure gets the same reset, after the parent handler runs.
                items.forEach {
                    it.value = "0"
                }
                adapter.notifyDataSetChanged()
            }
        }, false, isShowDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
