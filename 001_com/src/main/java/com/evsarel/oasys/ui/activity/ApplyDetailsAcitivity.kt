package com.evsarel.oasys.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

/**
 * 申请详情（extra "id"）：标题与内容在标题栏，审批人（点击展开收起审批进度），抄送人，审批进度。
 * 视图由 ApplyDetailsAcitivity_ViewBinding 绑定。
 */
class ApplyDetailsAcitivity : TitleNavigationActivity() {
    lateinit var mTvApprovals: TextView
    lateinit var mRvCc: SwipeMenuRecyclerView
    lateinit var mRvSchedule: SwipeMenuRecyclerView

    /** 一行：人、处理（发起/同意/驳回/审批中）、时间 */
    class StepAdapter(data: List<JSONObject>) : QuickAdapter<JSONObject>(R.layout.item_approval, data) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.tv_title, item.getString("name"))
                    .setText(R.id.tv_status, item.getString("action"))
                    .setText(R.id.tv_date, item.getString("time"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_details)
        useButterKnife()
        val toolbar = supportToolbar()
        val request = FastJsonRequest(Contact.getFullUrl(Contact.APPLY_DETAILS))
        request.add("staff_id", getCurrentUser()?.staff_id)
        request.add("token", getCurrentUser()?.token)
        request.add("id", intent.getStringExtra("id"))
        request(request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                val apply = getDataJsonObject(response) ?: return
                title = apply.getString("applicant_name") + "的" + apply.getString("title")
                toolbar?.subtitle = apply.getString("content")
                mTvApprovals.text = "审批人:" + apply.getString("approvers") + "(" + apply.getString("status") + ")"
                mRvCc.adapter = StepAdapter(apply.getJSONArray("cc").toJavaList(JSONObject::class.java))
                mRvSchedule.adapter = StepAdapter(apply.getJSONArray("schedule").toJavaList(JSONObject::class.java))
            }
        })
    }

    fun onClicks(v: View) {
        if (v.id == R.id.tv_approvals) mRvSchedule.visibility = if (mRvSchedule.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
