/*
 * Shows four of today's counts as cards on the boss side and opens a detail screen when a card is
 * tapped. refresh first clears the adapter. Only when isBossPageAvailable() is true does it bind
 * formList and call loadData. loadData requests one day's figures, writes them into the FormEntity
 * objects of formList and then notifies the adapter.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.TodayOrderCoun_V2_61Activity
import com.evsarel.erpsys.ui.fragment.erpfragment.DefaultProcess
import com.evsarel.isBossPageAvailable
import com.yanzhenjie.nohttp.rest.Response

/**
 * 描述：35 - 老板端
 */
class ProcessDataBoss_V2_61(val context: Context) : DefaultProcess() {


        /**
         * Items are bound to the new35_data_item layout, and a tap is dispatched on the item's key
         * string. Each of the four keys built in createFormList opens TodayOrderCoun_V2_61Activity
         * with its own title and index extras. Any other key does nothing.
         */
        private val adapter = object : QuickAdapter<FormEntity>(R.layout.new35_data_item) {
            init {
                setOnItemClickListener { _, _, i ->
                    val item = getItem(i)
                    // A tap on an item that is null or has a null key starts no activity.
                    item?.key?.let {
                        when (it) {
                            "今日订单量" -> {
                                context.startActivity(Intent(context, TodayOrderCoun_V2_61Activity::class.java).also { intent ->
                                    intent.putExtra("title", "订单统计")
                                    intent.putExtra("index", 1)
                                })
                            }
                            "今日约拍量" -> {
                                context.startActivity(Intent(context, TodayOrderCoun_V2_61Activity::class.java).also { intent ->
                                    intent.putExtra("title", "约拍量")
                                    intent.putExtra("index", 2)
                                })
                            }
                            "今日拍完量" -> {
                                context.startActivity(Intent(context, TodayOrderCoun_V2_61Activity::class.java).also { intent ->
                                    intent.putExtra("title", "拍完量")
                                    intent.putExtra("index", 3)
                                })
                            }
                            "今日选完量" -> {
                                context.startActivity(Intent(context, TodayOrderCoun_V2_61Activity::class.java).also { intent ->
                                    intent.putExtra("title", "选完量")
                                    intent.putExtra("index", 5)
                                })
                            }
                        }
                    }
                }
            }



            override fun convert(helper: BaseViewHolder, item: FormEntity) {
                helper.apply {
                    getView<ImageView>(R.id.imageview).setImageResource(item.icon)
                    getView<TextView>(R.id.tv_key).text = item.key
                    // An empty value shows "0", so the cards read 0 until loadData fills them,
                    // because createFormList starts every value as "".
                    getView<TextView>(R.id.tv_value).text = if (StringUtils.empty(item.value)) "0" else item.value
                }
            }
        }

        /**
         * The same adapter instance is exposed under its QuickAdapter type, and loadData notifies
         * through it.
         */
        val quickAdapter: QuickAdapter<FormEntity>
            get() = adapter

        override fun getProcessAdapter(): RecyclerView.Adapter<*> = adapter


        override fun refresh(ir: IRequst, f: (() -> Unit)?) {
            // The adapter is cleared before the availability check, so when the boss page is not
            // available the list stays empty and no request is sent.
            adapter.clean()
            if (isBossPageAvailable()) {
                adapter.setNewData(formList)
                loadData(ir)
            }
        }

        override fun createFormList(): List<FormEntity> = listOf(
            FormEntity(key = "今日订单量", icon = R.drawable.ns_today_addtime, value = ""),
            FormEntity(key = "今日约拍量", icon = R.drawable.ns_constant_shooting, value = ""),
            FormEntity(key = "今日拍完量", icon = R.drawable.ns_finish_shooting, value = ""),
            FormEntity(key = "今日选完量", icon = R.drawable.ns_today_select, value = "")
        )

        /**
         * 请求老板端数据
         * @param erp IRequst
         */
        fun loadData(erp: IRequst) {
            // The same date string is passed as both bounds, so the request covers a single day:
            // the current date.
            val date = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
            val send = Contact.getFullUrl(Contact.Boss4, Contact.TOKEN, date, date)
            erp.request(FastJsonRequest(send), object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    // Only the first object of the returned array is read. When the array is
                    // empty, every value keeps what it had before, and the adapter is still
                    // notified below.
                    getDataJsonArray(response).apply {
                        if (size > 0) {
                            this.getJSONObject(0).apply {
                                // The map is keyed by the label, so each label is matched to its
                                // server field once. If two entries shared a label, associateBy
                                // would keep only the last one.
                                val map = formList.associateBy { it.key }
                                // A field missing from the response counts as "0". For example, a
                                // reply without "pzcount" sets the 今日约拍量 card to "0" instead of
                                // leaving its old value.
                                fun of(key: String): String =
                                    if (this.containsKey(key)) this.getString(key) else "0"
                                for (entry in map) {
                                    when (entry.key) {
                                        "今日订单量"-> {
                                            entry.value.value = of("ddcount")
                                        }
                                        "今日约拍量"-> {
                                            entry.value.value = of("pzcount")
                                        }
                                        "今日拍完量"-> {
                                            entry.value.value = of("pzwccount")
                                        }
                                        "今日选完量"-> {
                                            entry.value.value = of("xpwccount")
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This runs whether or not any values were updated, so the grid always redraws
                    // after a successful reply.
                    quickAdapter.notifyDataSetChanged()
                }

                // A failed request is ignored, and the cards keep whatever values they showed
                // before.
                override fun onFailed(what: Int, response: Response<JSONObject>) {}
            })
        }


}
