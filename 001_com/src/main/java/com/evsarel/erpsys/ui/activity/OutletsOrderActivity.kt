package com.evsarel.erpsys.ui.activity

/** 门店开单（客资转单，extras order_id 与 data = RegisterEntity.DataBean）：开单表单 */
typealias OutletsOrderActivity = CreateOrderActivity
