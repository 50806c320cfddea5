/*
 * Layout manager created with a null context that reports it can scroll vertically whatever its
 * contents.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import androidx.recyclerview.widget.LinearLayoutManager

// 始终允许纵向滚动的LinearLayoutManager。
class ProductDataFragment2SetDataClosure2 internal constructor() : LinearLayoutManager(null) {
    override fun canScrollVertically(): Boolean {
        return true
    }
}
