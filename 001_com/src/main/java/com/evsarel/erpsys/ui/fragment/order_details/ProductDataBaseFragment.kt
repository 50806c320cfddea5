/*
 * Abstract base that fixes the queries every product list fragment must answer: reload, checked,
 * empty, deletable and loaded.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import com.evsarel.common.ui.base.BaseSupportFragment

abstract class ProductDataBaseFragment : BaseSupportFragment() {
    abstract fun reloadData()
    // 可以删除的是否全部删除
    abstract fun isChecked() : Boolean
    abstract fun isEmpty() : Boolean
    abstract fun canDelete() : Boolean
    abstract fun isLoaded() : Boolean
}
