package com.evsarel.erpsys.ui.activity.customer_registration

/** 进店登记（非沈阳、非新 CRM 模式）：进客登记表单 */
typealias IntoGuestRegistrationActivity = CustomerRegistrationActivity
