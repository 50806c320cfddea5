package com.evsarel.erpsys.ui.activity

import android.os.Bundle
import android.view.View
import com.evsarel.erpsys.ui.activity.register.RegisterShopSearchActivity

/** ERP 进店登记的统计项打开的客资列表：只列该项（jktype）的客资；hideSearch 时不显示搜索栏，打开即加载 */
class RegisterIntoShopSearchActivity : RegisterShopSearchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.jktype = intent.getIntExtra("jktype", 0).toString()
        if (intent.getBooleanExtra("hideSearch", false)) {
            (getSearchView()?.parent as View).visibility = View.GONE
            getRefreshLayout()?.autoRefresh()
        }
    }
}
