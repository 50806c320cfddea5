package com.evsarel.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * 下拉选择框: 渠道花费的部门/省/市/店, 客服部转介绍的部门
 */
class MySpinnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSpinner(context, attrs)
