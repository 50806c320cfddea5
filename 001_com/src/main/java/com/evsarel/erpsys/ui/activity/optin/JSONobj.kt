package com.evsarel.erpsys.ui.activity.optin

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A form row: a JSON object whose "itemType" picks the row layout. */
class JSONobj : JSONObject(), MultiItemEntity {
    override fun getItemType() = getIntValue("itemType")
}
