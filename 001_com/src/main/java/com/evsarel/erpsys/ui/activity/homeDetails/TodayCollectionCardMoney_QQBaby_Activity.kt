package com.evsarel.erpsys.ui.activity.homeDetails

import com.evsarel.common.nohttp.Contact

/** 今日卡扣收款 (QQBaby): the day's receipts paid from a member card, listed as 今日收款 is. */
class TodayCollectionCardMoney_QQBaby_Activity : TodayCollectionMoney_Childen_Activity() {
    override val collectionUrl = Contact.TODAY_CARD_COLLECTION_MONEY
}
