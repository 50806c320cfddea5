package com.evsarel.erpsys.ui.activity

import com.evsarel.erpsys.ui.activity.register.RegisterShopSearchActivity

/** ERP 进店登记的统计项打开的客资列表：客资搜索 */
typealias RegisterIntoShopSearchActivity = RegisterShopSearchActivity
