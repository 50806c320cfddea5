package com.evsarel.erpsys.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.evsarel.common.ui.activity.LoginActivity
import com.evsarel.common.utils.AppUtil
import com.evsarel.erpsys.R

/**
 * 引导页的一页（参数 index 0..3）；最后一页进入登录，并记下本版本已看过引导
 */
class GuideFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_guide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val index = arguments?.getInt("index") ?: 0
        view.findViewById<ImageView>(R.id.iv_guide).setImageResource(PICTURES[index])
        view.findViewById<TextView>(R.id.tv_guide_title).text = TITLES[index]
        val start = view.findViewById<View>(R.id.bt_guide_start)
        if (index == PICTURES.size - 1) {
            start.visibility = View.VISIBLE
            start.setOnClickListener {
                val context = requireContext()
                SPUtils.getInstance().put(AppUtil.getVersionName(context) + "-" + AppUtil.getVersionCode(context), true)
                startActivity(Intent(context, LoginActivity::class.java))
                requireActivity().finish()
            }
        }
    }

    companion object {
        private val PICTURES = intArrayOf(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4)
        private val TITLES = arrayOf("移动办公", "客资管理", "订单与排程", "随时掌握经营数据")
    }
}
