package com.evsarel.erpsys.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.App
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.ui.activity.SettingsActivity
import com.evsarel.common.ui.activity.ThemeActivity
import com.evsarel.common.ui.base.BaseLazyFragment
import com.evsarel.crmsys.ui.actvity.AllotToMeActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.ChangePassWordActivity
import com.evsarel.erpsys.ui.activity.MyOrdersActivity
import com.evsarel.erpsys.ui.activity.homeDetails.V2_61.MyAchievementsActivity
import com.evsarel.erpsys.ui.activity.optin.JobPostActivity
import com.evsarel.erpsys.ui.activity.optin.OperationShopActivity
import com.evsarel.getCurrentUser
import com.evsarel.getJobPost
import com.evsarel.oasys.ui.activity.ApprovalActivity
import com.evsarel.oasys.ui.activity.AssetsInventoryActivity
import com.evsarel.oasys.ui.activity.MyBorrowActivity
import com.evsarel.oasys.ui.activity.SignInActivity
import com.evsarel.oasys.ui.activity.SignInByWifiActivity
import com.yanzhenjie.alertdialog.AlertDialog

/**
 * 我的：登录的员工（姓名、操作店、岗位），与本人有关的页面，退出登录
 */
class RecycleViewMyFragment : BaseLazyFragment() {

    class Row(val name: String, val target: Class<*>, var content: String = "")

    private val adapter = object : QuickAdapter<Row>(R.layout.item_my_row) {
        override fun convert(helper: BaseViewHolder, item: Row) {
            helper.setText(R.id.tv_list_name, item.name)
            helper.setText(R.id.tv_list_content, item.content)
        }
    }

    override fun setLayoutId(): Int = R.layout.fragment_my

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = mutableListOf(
                Row("切换岗位", JobPostActivity::class.java),
                Row("切换操作店", OperationShopActivity::class.java),
                Row("我的订单", MyOrdersActivity::class.java),
                Row("我的业绩", MyAchievementsActivity::class.java),
                Row("我的借阅", MyBorrowActivity::class.java),
                Row("考勤打卡", SignInActivity::class.java),
                Row("WIFI打卡", SignInByWifiActivity::class.java),
                Row("资产盘点", AssetsInventoryActivity::class.java),
                Row("审批", ApprovalActivity::class.java))
        if (!Contact.CRM.isNullOrEmpty()) rows.add(Row("分配到我", AllotToMeActivity::class.java))
        rows.add(Row("修改密码", ChangePassWordActivity::class.java))
        rows.add(Row("主题风格", ThemeActivity::class.java))
        rows.add(Row("设置", SettingsActivity::class.java))
        val recycler = view.findViewById<RecyclerView>(R.id.rv_content)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        adapter.setNewData(rows)
        adapter.setOnItemClickListener { _, _, position -> startActivity(rows[position].target) }
        view.findViewById<View>(R.id.btnLogout).setOnClickListener {
            AlertDialog.newBuilder(requireContext()).setTitle("退出登录")
                    .setMessage("确定退出当前账号?")
                    .setPositiveButton("退出") { _, _ -> App.instance.logout() }
                    .setNegativeButton("取消", null)
                    .show()
        }
        showUser()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (view != null) showUser()
    }

    /** 姓名、操作店、岗位（切换后的岗位、操作店也在这里显示） */
    private fun showUser() {
        val user = getCurrentUser()
        val post = getJobPost()
        val postName = listOfNotNull(post?.department_name, post?.position_name ?: user?.main_position_code).joinToString(" ")
        requireView().findViewById<TextView>(R.id.tv_name).text = user?.staffname
        requireView().findViewById<TextView>(R.id.tvShopName).text = "操作店：" + (user?.shop_name ?: "")
        requireView().findViewById<TextView>(R.id.tvCurrentPost).text = "岗位：$postName"
        adapter.data.getOrNull(0)?.content = postName
        adapter.data.getOrNull(1)?.content = user?.shop_name ?: ""
        adapter.notifyDataSetChanged()
    }
}
