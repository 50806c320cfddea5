/*
 * Reads a form definition JSON from the app assets into JSONobj items. It accepts either a bare
 * array or an object whose "item" field holds the array. It returns itself so calls can be
 * chained, and leaves items as they were for any other top-level value.
 */
package com.evsarel.erpsys.ui.activity.form

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ResourceUtils
import com.evsarel.erpsys.ui.activity.optin.JSONobj

class JsonFormImpl : JsonFormInterface {
    override var items: List<JSONobj>? = null

    fun loadForm(formJsonName: String): JsonFormInterface {
        val json = ResourceUtils.readAssets2String(formJsonName)
        val parse = JSON.parse(json)
        if (parse is JSONArray) {
            items = JSON.parseArray(json, JSONobj::class.java)
        } else if (parse is JSONObject) {
            items = JSON.parseArray(parse.getString("item"), JSONobj::class.java)
        }

        return this
    }
}
