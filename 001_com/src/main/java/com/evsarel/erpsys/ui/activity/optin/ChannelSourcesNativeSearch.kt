/*
 * Filters the loaded channel sources by testing each channel_name against the key with isMatch,
 * keeping source order, and returns an empty list when sourceData is null.
 */
package com.evsarel.erpsys.ui.activity.optin

import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.entity.ChannelSourcesEntity
import com.evsarel.erpsys.ui.widget.NativeSearch

internal class ChannelSourcesNativeSearch : NativeSearch<ChannelSourcesEntity.DataBean>() {
    override fun match(key: String): List<ChannelSourcesEntity.DataBean> {
        val list = ArrayList<ChannelSourcesEntity.DataBean>()
        if (sourceData != null) {
            for (contact in sourceData!!) {
                if (matchItem(key, contact)) {
                    list.add(contact)
                }
            }
        }
        return list
    }

    override fun matchItem(key: String, t: ChannelSourcesEntity.DataBean): Boolean {
        return key.isMatch(t.channel_name)
    }
}
