/*
 * Filters products by item_name through isMatch. match walks sourceData in order, keeps each bean
 * that matchItem accepts, and returns a new list.
 */
package com.evsarel.erpsys.ui.activity

import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.entity.ProductEntity
import com.evsarel.erpsys.ui.widget.NativeSearch

class ProductActivityNsClosure internal constructor() : NativeSearch<ProductEntity.DataBean>() {
    /**
     * 原生搜索方法
     *
     * @param key 输入的字串
     * @return 返回搜索到的list
     */
    override fun match(key: String): List<ProductEntity.DataBean> {
        val keys = ArrayList<ProductEntity.DataBean>()
        // A null sourceData yields an empty list.
        val data = sourceData ?: return keys
        for (bean in data) {
            if (this.matchItem(key, bean))
                keys.add(bean)
        }
        return keys
    }

    override fun matchItem(key: String, t: ProductEntity.DataBean): Boolean {
        // Only item_name is compared; no other field affects the result.
        return isMatch(key, t.item_name)
    }
}
