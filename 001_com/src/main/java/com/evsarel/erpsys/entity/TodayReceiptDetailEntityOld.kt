package com.evsarel.erpsys.entity

class TodayReceiptDetailEntityOld : BaseResultDataArray<TodayReceiptDetailEntityOld.MxBean>() {
    class MxBean {
        var orderId: String? = null  //订单编号
        var xingming: String? = null //贵宾名字
        var paytype: String? = null
        var payclass: String? = null //来源
        var fundname: String? = null //收款分类
        var payment_money: String? = null
        var paymentdate: String? = null //收款日期
        var cashierman: String? = null //操作人
    }
}
