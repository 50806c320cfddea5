/*
 * Single-object response for today's receipts: hz holds summary rows with a Float counts value,
 * and mx holds detail rows naming the customer, source, category, amount, date and cashier.
 */
package com.evsarel.erpsys.entity

class TodayReceiptDetailEntity : BaseResultDataObject<TodayReceiptDetailEntity.DataBean>() {
    //DataBean
    class DataBean {
        //list_hz
        var hz: List<HzBean>? = null
        //list_mx
        var mx: List<MxBean>? = null

        //HzBean
        class HzBean {
            var counts: Float = 0.toFloat()
        }

        //MxBean
        class MxBean {
            var orderId: String? = null  //订单编号
            var xingming: String? = null//贵宾名字
            var shouji: String? = null  //手机
            var suoshu: String? = null  //所属
            var id: Int = 0
            var paytype: String? = null
            //来源
            var payclass: String? = null
            //收款分类
            var fundname: String? = null
            /**
             * The amount is stored as non-null text that defaults to empty, so callers must parse
             * it before using it in arithmetic.
             */
            var payment_money: String = ""
            var paymentdate: String? = null //收款日期
            var cashierman: String? = null //操作人
        }
    }
}
