package com.evsarel.erpsys.ui.activity.optin

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 表单的一行 (JSON 对象); 其 "itemType" 决定所用的行布局
 */
class JSONobj : JSONObject(), MultiItemEntity {
    override fun getItemType(): Int = getIntValue("itemType")
}
