/*
 * Supplies a CRM store-visit summary: four fixed categories shown in a recycler adapter, each with
 * a count filled in from a server query. loadCounts stores the chosen date range, blanks every
 * count and asks for the totals of the current user's shop. On success it copies one field per row
 * from the first returned record. Tapping a row opens the full register list with that row's
 * title, its flag and the stored dates, so it uses the latest range passed to loadCounts, or today
 * before any call.
 */
package com.evsarel.erpsys.ui.activity.registerShop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.ui.activity.newregistertype.AllRegisterActivity
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class CRMRegisterShop(private val requester: IRequst, baseContext: Context): RegisterShopCommand() {
    var startDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)
    /**
     * Each row's formKey names the field read from the server record in loadCounts. Its flag is
     * passed on click as jktype.
     */
    val formList = arrayListOf(FormEntity("所有客资", R.mipmap.icon_uetype_all2, 2, hint = "今日预计进店的客资", formKey = "all", flag = ""),
            FormEntity("未进店", R.mipmap.icon_uetype_foot3, 2, hint = "今日未进店客资", formKey = "notJd", flag = "1"),
            FormEntity("已成交", R.mipmap.icon_uetype_success, 2, hint = "今日进店成交客资", formKey = "succ", flag = "2"),
            FormEntity("进店流失非进客", R.mipmap.icon_uetype_skip, 2, hint = "今日进店流失非进客", formKey = "loss", flag = "5"))
    var endDate = DateUtil.getNowDate(DateTemplate.ONLY_DAY)

    /**
     * This must be declared after formList, which it receives as its data at construction.
     */
    private val adapter: QuickAdapter<FormEntity> =
        object : QuickAdapter<FormEntity>(R.layout.item_recyclerview, formList){
            init {
                super.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        val mBundle = Bundle()
                        mBundle.putString("title", (data[position] as FormEntity).key)
                        val flag = (adapter!!.data[position] as FormEntity).flag
                        mBundle.putString("jktype", flag as String)
                        mBundle.putString("start_date", startDate)
                        mBundle.putString("end_date", endDate)
                        val intent = Intent(baseContext, AllRegisterActivity::class.java)
                        intent.putExtras(mBundle)
                        // NEW_TASK is set because the activity is started from baseContext, which
                        // need not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        baseContext.startActivity(intent)
                    }
                })
            }
            override fun convert(helper: BaseViewHolder, item: FormEntity) {
                val linearLayout = helper.getView<LinearLayout>(R.id.separate_line_end)
                val layoutParams = linearLayout.layoutParams //取控件当前的布局参数
                val params = layoutParams as RecyclerView.LayoutParams
                params.setMargins(0, DensityUtils.dp2px(linearLayout.context, item.marginTop.toFloat()), 0, 0)
                val tv_title = helper.getView<TextView>(R.id.regsiter_X_title)
                val tv_hint = helper.getView<TextView>(R.id.regsiter_X_hint)
                val image = helper.getView<ImageView>(R.id.zhxq_x_img)
                tv_title.text = item.key
                // With no hint, the hint view is hidden. Otherwise its text is reset to the hint
                // before the count is appended after it.
                if (StringUtils.empty(item.hint)) {
                    tv_hint.visibility = View.GONE
                } else {
                    tv_hint.visibility = View.VISIBLE

                    tv_hint.text = item.hint
                }
                image.setImageDrawable(tv_hint.context.resources.getDrawable(item.icon))
                // The count is appended to the hint in the cl_sum color, and a null value shows as
                // nothing. For example, a value of 12 makes the line read as the hint followed by
                // 12.
                tv_hint.append(MyString(item.value?.toString() ?: "").setColor(tv_hint.context.resources.getColor(R.color.cl_sum)))
            }
        }

    override fun getAdapter(): RecyclerView.Adapter<*>
            = adapter

    val quickAdapter: QuickAdapter<FormEntity>
            get() = adapter

    override fun loadCounts(startDate: String, endDate: String, callBack: (Boolean)-> Unit) {
        this.endDate =  endDate
        this.startDate = startDate
        // Every count is blanked first, so figures from the previous range are not shown while the
        // request is pending.
        formList.forEach {
            it.value = ""
            adapter.notifyDataSetChanged()
        }
        // These local copies shadow the parameters and convert the dates to JUST_DAY_NUMBER form
        // for the URL only. The fields keep the strings as they were passed in.
        val startDate = DateUtil.String2String(startDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        val endDate = DateUtil.String2String(endDate, DateTemplate.ONLY_DAY, DateTemplate.JUST_DAY_NUMBER)
        // The placeholders are filled in order with the token, the current user's shop code, and
        // the two converted dates.
        val fullUrl = Contact.getFullUrl("__EPR__/SXWebErpAppStaff/SX_CRMInquireGuestInfoSLHZ?Token=%s&Code=%s&StartDate=%s&EndDate=%s", Contact.TOKEN, getCurrentUser()?.shop_code, startDate, endDate)
        val request = FastJsonRequest(fullUrl)
        val results = object: ImplHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>) {
                callBack(false)
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                // callBack(true) fires on any HTTP success, before isOK checks the payload, so
                // true does not mean the counts were updated.
                callBack(true)
                if (isOK(response)) {
                    val dataJsonArray = getDataJsonArray(response)
                    formList.forEach{
                        // Only the first record of the data array is read. A missing array or
                        // field sets the value to null, which convert shows as empty.
                        it.value = dataJsonArray?.getJSONObject(0)?.getString(it.formKey)
                    }
                    quickAdapter.notifyDataSetChanged()
                }
            }

        }
        requester.request(2, request, results, true, false)
    }

}
