/*
 * Drives a nine-tile customer statistics grid. createFormList defines the tiles, a QuickAdapter
 * renders them and opens a matching activity on tap, and refresh fills them from a shop summary
 * request. refresh clears the adapter and, only when isBossPageAvailable() is false, hands it
 * formList and calls requestStatistics. The request writes one string into each formList entry,
 * read from the first object of the response list under that entry's valueBy name, then asks the
 * adapter to redraw. formList is the state shared by the adapter and the request callbacks, so the
 * tiles show request results only after refresh has set the adapter's data.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.LookBoard_V2_61Activity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.MyAchievementsActivity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.MyLookBoard_V2_61Activity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.MyPhotoOrder_V2_61Activity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.MySelectPhotoOrder_V2_61Activity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.MyTakeAlbum_V2_61Activity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.PhotoOrder_V2_61Activity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.SelectPhotoOrder_V2_61Activity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.TakeAlbum_V2_61Activity
import com.evsarel.erpsys.ui.fragment.erpfragment.DefaultProcess
import com.evsarel.getCurrentUser
import com.evsarel.isBossPageAvailable
import com.yanzhenjie.nohttp.rest.Response

/**
 * Holds the constructor context, which several click branches use to build and start intents.
 */
open class ProcessData_V2_61(private val context: Context) : DefaultProcess() {


    /**
     * Each valueBy names the response field that fills the tile, so the 拍照客户 tile takes the
     * response's pzcount string. The 分配业绩 entry has an empty valueBy, so it has no response field
     * of its own.
     */
    override fun createFormList(): MutableList<FormEntity> {
        return mutableListOf(
            FormEntity(
                key = "拍照客户",
                icon = R.drawable.ic_home_process_2,
                value = "",
                valueBy = "pzcount"
            ),
            FormEntity(
                key = "选片客户",
                icon = R.drawable.ic_home_process_3,
                value = "",
                valueBy = "xpcount"
            ),
            FormEntity(
                key = "看版客户",
                icon = R.drawable.ic_home_process_1,
                value = "",
                valueBy = "kbcount"
            ),
            FormEntity(
                key = "取件客户",
                icon = R.drawable.ic_home_process_5,
                value = "",
                valueBy = "qjcount"
            ),
            FormEntity(
                key = "我的拍照",
                icon = R.drawable.ic_home_process_mine_photo,
                value = "",
                valueBy = "mypzcount"
            ),
            FormEntity(
                key = "分配业绩",
                icon = R.drawable.ic_home_process_mine_achievements,
                value = "",
                valueBy = ""
            ),
            FormEntity(
                key = "我的看版",
                icon = R.drawable.ic_home_process_mine_kanban,
                value = "",
                valueBy = "mykbcount"
            ),
            FormEntity(
                key = "我的选片",
                icon = R.drawable.ic_home_process_mine_select_slice,
                value = "",
                valueBy = "myxpcount"
            ),
            FormEntity(
                key = "我的取件",
                icon = R.drawable.ic_home_process_mine_get_pieces,
                value = "",
                valueBy = "myqjcount"
            )
        )
    }

    /**
     * Binds each entry to item_process_customer_statistics and routes taps by entry key. It holds
     * no data until refresh calls setNewData.
     */
    private val quickAdapter = object :
        QuickAdapter<FormEntity>(R.layout.item_process_customer_statistics) {
        override fun convert(helper: BaseViewHolder, item: FormEntity) {
            val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvValue = helper.getView<TextView>(R.id.tv_value)
            ivIcon.setImageResource(item.icon)
            tvName.text = item.key
            // Values start as empty strings in createFormList. Where StringUtils.empty reports a
            // value empty, the tile shows 0 instead.
            tvValue.text = if (StringUtils.empty(item.value)) "0" else item.value
        }

        init {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
                ) {
                    // getItem may return null. A null entry, or a key outside the nine below,
                    // matches no branch, so the tap does nothing.
                    val formEntity: FormEntity? = getItem(i)
                    // Matching is on the displayed key string. If a key is renamed in
                    // createFormList, it must be renamed here too, or its tile stops opening
                    // anything.
                    when (formEntity?.key) {
                        "拍照客户" -> {
                            val intentPz = Intent(context, PhotoOrder_V2_61Activity::class.java)
                            context.startActivity(intentPz)
                        }
                        "选片客户" -> {
                            val intentPx =
                                Intent(context, SelectPhotoOrder_V2_61Activity::class.java)
                            context.startActivity(intentPx)
                        }
                        "看版客户" -> {
                            val intentKb = Intent(view.context, LookBoard_V2_61Activity::class.java)
                            view.context.startActivity(intentKb)
                        }
                        "取件客户" -> {
                            val intentQj =
                                Intent(context, TakeAlbum_V2_61Activity::class.java)
                            view.context.startActivity(intentQj)
                        }
                        "我的拍照" -> {
                            val intentQj =
                                Intent(context, MyPhotoOrder_V2_61Activity::class.java)
                            context.startActivity(intentQj)
                        }
                        "分配业绩" -> {
                            val intentFp =
                                Intent(view.context, MyAchievementsActivity::class.java)
                            view.context.startActivity(intentFp)
                        }
                        "我的看版" -> {
                            val intentMyKb =
                                Intent(view.context, MyLookBoard_V2_61Activity::class.java)
                            view.context.startActivity(intentMyKb)
                        }
                        "我的选片" -> {
                            val intentMyXp =
                                Intent(view.context, MySelectPhotoOrder_V2_61Activity::class.java)
                            view.context.startActivity(intentMyXp)
                        }
                        "我的取件" -> {
                            val intentMyQj =
                                Intent(view.context, MyTakeAlbum_V2_61Activity::class.java)
                            view.context.startActivity(intentMyQj)
                        }
                    }
                }
            })
        }
    }

    fun getContext(): Context = context

    fun getQuickAdapter() : QuickAdapter<FormEntity> = quickAdapter

    /**
     * Returns the same instance as getQuickAdapter, so the host's RecyclerView and callers of
     * getQuickAdapter see the same data.
     */
    override fun getProcessAdapter(): RecyclerView.Adapter<*> = quickAdapter

    /**
     * clean() runs first on every call. When isBossPageAvailable() is true, the adapter is left
     * without data and no request is made.
     */
    override fun refresh(
        ir: IRequst,
        function: (() -> Unit)?
    ) {
        quickAdapter.clean()
        if (!isBossPageAvailable()) {
            // Setting formList before the request lets the callbacks update the visible tiles by
            // changing its entries and calling notifyDataSetChanged.
            quickAdapter.setNewData(formList)
            requestStatistics(ir)
        }
    }


    /**
     * Asks for today's summary for the current user's shop and staff. Any user field that is
     * missing, or any missing user, is sent as an empty string.
     */
    fun requestStatistics(erp: IRequst) {
        // The same date is passed as both range bounds, which limits the summary to the current
        // day.
        val time = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        val url = Contact.getFullUrl(
            Contact.shopSUM, Contact.TOKEN, time, time,
            getCurrentUser()?.shop_code ?: "",
            getCurrentUser()?.shop_name ?: "",
            getCurrentUser()?.staffname ?: ""
        )
        val mRequest = FastJsonRequest(url)
        erp.request(mRequest, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(i: Int, response: Response<JSONObject>) {
                // A response that isOK rejects changes nothing, so the tiles keep their earlier
                // values.
                if (isOK(response)) {
                    val json = getListJSONObject(response)
                    for (item in formList) {
                        // Only the first object of the returned list is read. Each entry takes the
                        // string stored under its valueBy, for example pzcount for 拍照客户.
                        item.value = json[0].getString(item.valueBy)
                    }
                    quickAdapter.notifyDataSetChanged()
                }
            }

            override fun onFailed(i: Int, response: Response<JSONObject>) {
                // On failure every tile, including 分配业绩, is set to 0 rather than left with its
                // earlier value.
                for (item in formList) {
                    item.value = "0"
                }
                quickAdapter.notifyDataSetChanged()
            }
        }, false, false)
    }


}
