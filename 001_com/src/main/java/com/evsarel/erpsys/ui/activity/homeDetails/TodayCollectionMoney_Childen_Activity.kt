package com.evsarel.erpsys.ui.activity.homeDetails

import android.os.Bundle

/** 今日收款 / 收款明细 of the children version: CollectionToday_Activity under the title the card passes (extra title). */
open class TodayCollectionMoney_Childen_Activity : CollectionToday_Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { title = it }
    }
}
