package com.evsarel.oasys.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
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
 * 审批：我的申请 / 我的审批 / 抄送我 三个分类，审批中的在上（ll_apply_common 显示条数），已完成的在下（点 ll_apply_other 展开收起）；
 * 点一条进入 ApplyDetailsAcitivity（extra "id"）。视图由 ApprovalActivity_ViewBinding 绑定。
 */
class ApprovalActivity : TitleNavigationActivity() {
    lateinit var mTvApplyMy: TextView
    lateinit var mTvApprovalMy: TextView
    lateinit var mTvCcMe: TextView
    lateinit var mLlApplyCommon: TextView
    lateinit var mRvApplyFor: SwipeMenuRecyclerView
    lateinit var mRvApplyOther: SwipeMenuRecyclerView
    lateinit var mLlApplyOther: LinearLayout

    private val doingAdapter = ApplyAdapter()
    private val doneAdapter = ApplyAdapter()

    class ApplyAdapter : QuickAdapter<JSONObject>(R.layout.item_approval) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.tv_title, item.getString("applicant_name") + "的" + item.getString("title"))
                    .setText(R.id.tv_status, item.getString("status"))
                    .setText(R.id.tv_date, item.getString("regdate"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approval)
        useButterKnife()
        supportToolbar()
        title = "审批"
        for (adapter in listOf(doingAdapter, doneAdapter)) {
            adapter.setOnItemClickListener { a, _, position ->
                startActivity(Intent(this, ApplyDetailsAcitivity::class.java)
                        .putExtra("id", (a.getItem(position) as JSONObject).getString("id")))
            }
        }
        mRvApplyFor.adapter = doingAdapter
        mRvApplyOther.adapter = doneAdapter
        onClicks(mTvApplyMy)
    }

    fun onClicks(v: View) {
        when (v.id) {
            R.id.tv_apply_my -> load(v, "applicant_id")
            R.id.tv_approval_my -> load(v, "approver_id")
            R.id.tv_cc_me -> load(v, "cc_id")
            R.id.ll_apply_other -> mRvApplyOther.visibility = if (mRvApplyOther.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /** 本人作为 role（申请人 / 审批人 / 抄送人）的申请 */
    private fun load(tab: View, role: String) {
        for (t in listOf(mTvApplyMy, mTvApprovalMy, mTvCcMe)) t.isSelected = t == tab
        val request = FastJsonRequest(Contact.getFullUrl(Contact.APPROVAL_LIST))
        request.add("staff_id", getCurrentUser()?.staff_id)
        request.add("token", getCurrentUser()?.token)
        request.add(role, getCurrentUser()?.staff_id)
        request(request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                val list = getList(response, JSONObject::class.java) as List<JSONObject>
                val doing = list.filter { it.getString("status") == "审批中" }
                doingAdapter.setNewData(doing)
                doneAdapter.setNewData(list - doing)
                mLlApplyCommon.text = "审批中(" + doing.size + ")"
            }
        })
    }
}
