package com.evsarel.erpsys.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evsarel.ServerVersion
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.CustomerPhotoEntity
import com.evsarel.erpsys.entity.LaiColorTodayServiceCustomerEntity
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.ui.activity.optin.HeadSearchPackageActivity
import com.evsarel.erpsys.ui.fragment.order_details.CustomerInformationBySYFragment
import com.evsarel.erpsys.ui.fragment.order_details.CustomerInformationFragment
import com.evsarel.erpsys.ui.fragment.order_details.CustomerInformation_V2_61Fragment
import com.evsarel.erpsys.ui.fragment.order_details.CustomerRemarkFragment
import com.evsarel.erpsys.ui.fragment.order_details.DressMaterialFragment
import com.evsarel.erpsys.ui.fragment.order_details.ElectronicSignatureFragment
import com.evsarel.erpsys.ui.fragment.order_details.EmployeeSaidFragment
import com.evsarel.erpsys.ui.fragment.order_details.OperationRecordFragment
import com.evsarel.erpsys.ui.fragment.order_details.PaymentDetailFragment
import com.evsarel.erpsys.ui.fragment.order_details.PrinterFragment
import com.evsarel.erpsys.ui.fragment.order_details.ProductDataNew61Fragment
import com.evsarel.erpsys.ui.fragment.order_details.ProductDataNewFragment
import com.evsarel.erpsys.ui.fragment.order_details.SelectedPictureInformationFragment
import com.evsarel.erpsys.ui.fragment.order_details.VIPFragment
import com.evsarel.erpsys.ui.fragment.order_details.v2_61.PhotographicDataTabControlFragment
import com.evsarel.erpsys.ui.fragment.order_details.v2_61.TakeAlbum_V2_61Fragment
import com.evsarel.hasAccess
import com.evsarel.matchesCompanyName
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.Subscribe

/**
 * 订单详情: 每个页签一页 (客户资料、产品资料 …), 参数 order_id 与 data (OrderDataBean); extra showOnPosition 为打开的页签
 */
class OrderDetailActivity : TitleNavigationActivity(), DressMaterialFragment.OnFragmentInteractionListener {

    companion object {
        private val pages: List<Pair<String, () -> Fragment>>
            get() = listOfNotNull(
                Types.客户资料.name to {
                    if (matchesCompanyName(CompanyName.SY)) CustomerInformationBySYFragment()
                    else if (ServerVersion.instance.isErpVersionMatched()) CustomerInformation_V2_61Fragment() else CustomerInformationFragment()
                },
                Types.产品资料.name to {
                    if (ServerVersion.instance.isErpVersionMatched()) ProductDataNew61Fragment() else ProductDataNewFragment()
                },
                Types.礼服资料.name to { DressMaterialFragment() },
                Types.摄影资料.name to { PhotographicDataTabControlFragment() },
                if (hasAccess("D1")) Types.选片资料.name to { SelectedPictureInformationFragment() } else null, // 选片资料查看
                Types.取件资料.name to { TakeAlbum_V2_61Fragment() },
                Types.付款明细.name to { PaymentDetailFragment() },
                Types.客户备注.name to { CustomerRemarkFragment() },
                "员工意见" to { EmployeeSaidFragment() },
                Types.会员卡.name to { VIPFragment() },
                Types.操作记录.name to { OperationRecordFragment() },
                Types.电子签单.name to { ElectronicSignatureFragment() },
                Types.打印服务.name to { PrinterFragment() }
            )

        /** 页签标题的位置 (没有该页签时为 0) */
        fun getPosition(title: String) = maxOf(0, pages.indexOfFirst { it.first == title })

        fun start(context: Context, position: Int, dataBean: OrderDataBean) {
            context.startActivity(Intent(context, OrderDetailActivity::class.java)
                    .putExtra("order_id", dataBean.orderId)
                    .putExtra("customerId", dataBean.customerid)
                    .putExtra("showOnPosition", position)
                    .putExtra("data", dataBean))
        }
    }

    private val titles = pages.map { it.first }
    private lateinit var vp: ViewPager

    /** 页签提供的菜单 (产品资料 / 摄影资料 / 取件资料), 由页面的事件打开 */
    private val menuPages = HashSet<String>()
    private var productEditing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        supportToolbar()
        title = "订单详情"
        useEventBus()
        val data = intent.getParcelableExtra<OrderDataBean>("data")
        val args = Bundle().apply {
            putString("order_id", intent.getStringExtra("order_id") ?: data?.orderId)
            putParcelable("data", data)
        }
        val fragments = pages.map { page -> page.second().also { it.arguments = Bundle(args) } }
        vp = findViewById(R.id.vp)
        vp.adapter = DefaultFragmentAdapter(supportFragmentManager, titles, DefaultFragmentAdapter.FragmentShow { fragments[it] })
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                invalidateOptionsMenu()
            }
        })
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(vp)
        vp.currentItem = intent.getIntExtra("showOnPosition", 0).coerceIn(0, titles.size - 1)
    }

    @Subscribe
    @MainThread
    fun onEventMainThread(event: String) {
        when (event) {
            "product_add_edit" -> menuPages.add(Types.产品资料.name)
            "product_remove_edit", "remove_all_product_menu" -> menuPages.remove(Types.产品资料.name)
            "change_product_to_nomal" -> productEditing = true
            "change_product_to_edit" -> productEditing = false
            "Add_Photo_EDIT" -> menuPages.add(Types.摄影资料.name)
            "取件" -> menuPages.add(Types.取件资料.name)
            else -> return
        }
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val page = titles[vp.currentItem]
        val item = when {
            page == Types.操作记录.name -> menu.add("筛选").setOnMenuItemClickListener(OrderDetailActivityOnEventMainThreadClosure4)
            page !in menuPages -> null
            page == Types.产品资料.name ->
                menu.add(if (productEditing) "完成" else "编辑").setOnMenuItemClickListener(OrderDetailActivityOnEventMainThreadClosure)
            page == Types.摄影资料.name -> menu.add("编辑").setOnMenuItemClickListener(OrderDetailActivityOnEventMainThreadClosure3)
            else -> menu.add("管理").setOnMenuItemClickListener(OrderDetailActivityOnEventMainThreadClosure5)
        }
        item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        orderScreens().forEach { (title, screen) -> menu.add(title).setOnMenuItemClickListener { startActivity(screen); true } }
        return super.onCreateOptionsMenu(menu)
    }

    /** 订单的页面 (加购、签字确认、订单服务、包套查询; 示例客户二: 各服务), 菜单项的标题与打开的页面 */
    private fun orderScreens(): List<Pair<String, Intent>> {
        val data = intent.getParcelableExtra<OrderDataBean>("data")
        val orderId = intent.getStringExtra("order_id") ?: data?.orderId
        AutographActivity.setOrderData(data)
        val screens = mutableListOf(
                "加购" to Intent(this, ProductActivity::class.java).putExtra("title", "加购").putExtra("order_id", orderId)
                        .putExtra("customerId", intent.getStringExtra("customerId") ?: data?.customerid),
                "签字确认" to Intent(this, AutographActivity::class.java).putExtra("data", CustomerPhotoEntity.DataBean().also { it.orderId = orderId }),
                "订单服务" to Intent(this, OrderServiceActivity::class.java),
                "包套查询" to Intent(this, HeadSearchPackageActivity::class.java).putExtra("shopCode", data?.shop_code))
        if (matchesCompanyName(CompanyName.Color)) listOf("拍照服务", "礼服服务", "化妆服务", "选片服务").forEach {
            val service = LaiColorTodayServiceCustomerEntity.DataBean().also { s ->
                s.orderId = orderId
                s.xingming = "${data?.wname ?: ""}/${data?.mname ?: ""}"
                s.shouji = data?.wphone
                s.package_name = data?.package_name
                s.fid = -1
            }
            screens += it to Intent(this, ServiceActivity::class.java).putExtra("title", it).putExtra("order_id", orderId).putExtra("data", service)
        }
        return screens
    }
}
