package com.evsarel.erpsys.ui.activity

import com.evsarel.erpsys.ui.activity.newregistertype.SourceCRMCustomerDetailsActivity

/** 客资详情（extra bundle{order_id, data}） */
typealias CustomerDetailsActivity = SourceCRMCustomerDetailsActivity
