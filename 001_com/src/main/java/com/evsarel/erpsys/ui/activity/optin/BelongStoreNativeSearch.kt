/*
 * Filters the loaded shops by testing each shop_name against the key with isMatch, keeping source
 * order; when sourceData is null the result is an empty list.
 */
package com.evsarel.erpsys.ui.activity.optin

import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.entity.BelongShopEntity
import com.evsarel.erpsys.ui.widget.NativeSearch

internal class BelongStoreNativeSearch : NativeSearch<BelongShopEntity.DataBean>() {
    override fun match(key: String): List<BelongShopEntity.DataBean> {
        val list = ArrayList<BelongShopEntity.DataBean>()
        if (sourceData != null) {
            for (contact in sourceData!!) {
                if (matchItem(key, contact)) {
                    list.add(contact)
                }
            }
        }
        return list
    }

    override fun matchItem(key: String, t: BelongShopEntity.DataBean): Boolean {
        return key.isMatch(t.shop_name)
    }
}
