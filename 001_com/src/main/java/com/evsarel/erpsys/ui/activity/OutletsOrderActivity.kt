package com.evsarel.erpsys.ui.activity

/** 门店开单（客资转单，extras order_id 与 data = RegisterEntity.DataBean）：the store order form, OutletsOrderByShenyangActivity */
typealias OutletsOrderActivity = OutletsOrderByShenyangActivity
