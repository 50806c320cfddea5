/*
 * Loads a form definition from a JSON asset into a list of JSONobj rows, and offers companion
 * helpers that read and write fields on those rows. Construction runs in declaration order. First
 * the asset is parsed into mDataList. Then formsMap indexes the same row objects by their key
 * field. Last, the init block fills mDisplayingList with the rows that pass the visible check. All
 * three share row references, so a companion setter changes a row everywhere, but the shown list
 * only reflects visibility changes after refreshVisibleItems runs again.
 */
package com.evsarel.crmsys

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ResourceUtils
import com.evsarel.common.about
import com.evsarel.common.action
import com.evsarel.common.dateNode
import com.evsarel.common.dateTemplate
import com.evsarel.common.editPermissions
import com.evsarel.common.editable
import com.evsarel.common.formKey
import com.evsarel.common.groupByID
import com.evsarel.common.item
import com.evsarel.common.key
import com.evsarel.common.notNull
import com.evsarel.common.operable
import com.evsarel.common.relevantValues
import com.evsarel.common.timeInterval
import com.evsarel.common.value
import com.evsarel.common.valueField
import com.evsarel.common.visible
import com.evsarel.common.utils.DateNode
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.L
import com.evsarel.erpsys.ui.activity.optin.JSONobj

/**
 * @param formJsonName 表单JSON文件在assets下的名称
 */
class FormLoader(formJsonName: String) {

    companion object {

        fun setVisible(js: JSONobj, isVisible: Boolean) {
            js[visible] = isVisible
        }

        fun applyValues(data: List<JSONobj>?, vararg args: Pair<String, Any?>) {
            if (args.isEmpty()) {
                return
            }
            // The map is checked with containsKey rather than a null test, so a pair whose value
            // is null still writes null into the matching row. If a name repeats, toMap keeps the
            // last pair, and rows with no form key match a pair named by the empty string.
            val argsMap = args.toMap()
            data?.forEach { item ->
                item.apply {
                    val key = getFormKey(this)
                    if (argsMap.containsKey(key)) {
                        setValue(this, argsMap[key])
                    }
                }
            }
        }

        fun putRelevantValues(
            formsMap: Map<String, JSONobj>?,
            vararg sourceToRelate: Pair<String, ArrayList<Pair<String, String>>>
        ) {
            // For each pair, the first part names a row in formsMap and the second lists entries
            // merged into that row's relevant-values object, which is created and attached when
            // absent. When the row is not in the map, the entries go into a fresh object that is
            // attached nowhere.
            sourceToRelate.forEach { pair ->
                val js = formsMap?.get(pair.first)
                val relevant = js?.getJSONObject(relevantValues) ?: JSONObject().also {
                    js?.put(relevantValues, it)
                }

                pair.second.forEach {
                    relevant[it.first] = it.second
                }
            }
        }


        /**
         * 值判空
         */
        fun isValueEmpty(js: JSONObject): Boolean {
            return !js.containsKey(value) || js.getString(value).isNullOrEmpty()
        }

        /**
         * 日期节点解析
         */
        fun parseDateNode(js: JSONobj?): DateNode {
            // A null row or a missing field yields index 0, so the first constant is picked. AVG
            // is returned only when the stored index matches no ordinal, for example a negative
            // number or one past the last constant.
            val dateNodeIndex = js?.getIntValue(dateNode) ?: 0
            DateNode.values().forEach { node ->
                if (node.ordinal == dateNodeIndex) {
                    return node
                }
            }
            return DateNode.AVG
        }

        /**
         * 日期模板解析
         */
        fun parseDateTemplate(js: JSONobj?): DateTemplate {
            val defaultType = DateTemplate.ONLY_DAY
            if (js == null || !js.containsKey(dateTemplate)) {
                return defaultType
            }

            val tmp = js.getString(dateTemplate)

            L.d("json日期格式:", tmp)

            // Matching is by each template's value string, so the stored text must equal it
            // exactly; anything else falls back to ONLY_DAY.
            DateTemplate.values().forEach { template ->

                L.d("json日期格式:", "${template.value}${template.value == tmp}")

                if (template.value == tmp) {
                    return template
                }
            }
            return defaultType
        }

        fun getAction(js: JSONObject): String {
            return if (js.containsKey(action)) {
                js.getString(action)
            } else {
                ""
            }
        }

        fun getEditPermissions(js: JSONObject): String {
            return if (js.containsKey(editPermissions)) {
                js.getString(editPermissions)
            } else {
                ""
            }
        }

        fun getFormKey(js: JSONobj): String {
            return if (js.containsKey(formKey)) {
                js.getString(formKey)
            } else {
                ""
            }
        }

        fun getGroupById(js: JSONobj): String {
            // getString gives null when the field is absent, and the elvis turns that into an
            // empty string.
            return js.getString(groupByID) ?: ""
        }

        fun getItems(js: JSONobj): JSONArray {
            return if (js.containsKey(item)) {
                js.getJSONArray(item)
            } else {
                JSONArray()
            }
        }

        /**
         * Scans in list order and returns the first row whose group id and key both match, or null
         * when none does.
         */
        fun findItem(data: List<JSONobj>, groupId: String, groupKey: String): JSONobj? {
            data.forEach { js ->
                val id = getGroupById(js)
                val k = getKey(js)
                if (groupId == id && k == groupKey) {
                    return js
                }
            }
            return null
        }

        /**
         * Title and item text both read the same key field as getKey.
         */
        fun getTitle(js: JSONObject) = getKey(js)

        fun getItemText(js: JSONObject) = getKey(js)

        fun getKey(js: JSONObject): String {
            return if (js.containsKey(key)) {
                js.getString(key)
            } else {
                ""
            }
        }

        fun getRelevantValues(js: JSONobj): JSONObject? {
            return if (js.containsKey(relevantValues)) {
                val tmp = js[relevantValues]
                if (tmp is JSONObject) {
                    tmp
                } else {
                    null
                }
            } else {
                null
            }
        }

        fun getValue(js: JSONObject): String {
            return if (js.containsKey(value)) {
                js.getString(value) ?: ""
            } else {
                ""
            }
        }

        fun getTimeInterval(js: JSONobj): Int {
            return if (js.containsKey(timeInterval)) {
                js.getIntValue(timeInterval)
            } else {
                0
            }
        }

        fun getValueField(js: JSONobj): String {
            return if (js.containsKey(valueField)) {
                js.getString(valueField)
            } else {
                ""
            }
        }

        fun isNotNull(js: JSONobj): Boolean {
            return if (js.containsKey(notNull)) {
                js.getString(notNull).equals("0") || js.getString(notNull).equals("true")
            } else {
                false
            }
        }

        fun isOperable(js: JSONObject): Boolean {
            // A missing field gives null here, so rows count as operable by default.
            return js.getBoolean(operable) ?: true
        }

        fun hasAbout(js: JSONobj): Boolean {
            // True only for a non-null, non-empty array under the about field.
            return js.containsKey(about) && js[about] != null && (js.getJSONArray(about)).size > 0
        }

        fun isVisible(js: JSONObject): Boolean {
            if (!js.containsKey(visible)) {
                return true
            }
            return js.getBoolean(visible)
        }

        fun setNotNull(js: JSONobj, b: Boolean) {
            js[notNull] = b
        }

        fun isMissing(js: JSONobj): Boolean {
            // Uses the non-short-circuit and, so all three checks run. A row is missing when it is
            // required, has an absent or empty value, and is visible.
            return isNotNull(js) and isValueEmpty(js) and isVisible(js)
        }

        fun setAction(js: JSONobj, a: Any?) {
            js[action] = a
        }

        fun setEditable(js: JSONobj, isEdit: Boolean) {
            js[editable] = isEdit
        }

        fun setGroupById(js: JSONobj, id: Any?) {
            js[groupByID] = id
        }

        fun setOperable(js: JSONobj, isOperable: Boolean) {
            js[operable] = isOperable
        }

        fun setValue(js: JSONobj, v: Any?) {
            js[value] = v
        }

        /**
         * Every row with a matching form key is set, not just the first.
         */
        fun setValueByFormKey(data: List<JSONobj>?, key: String, v: Any) {
            data?.forEach { item ->
                val js = item
                val k: String = getFormKey(js)
                if (k == key) {
                    setValue(js, v)
                }
            }
        }

        fun setValuesByFormKeys(dataList: List<JSONobj>?, vararg pas: Pair<String, Any>) {
            val setMap = pas.toMap()
            dataList?.forEach { item ->
                val row = item
                val formKey = getFormKey(row)
                if (setMap.keys.contains(formKey)) {
                    setValue(row, setMap.getValue(formKey))
                }
            }
        }

        // the extension forms some callers use
        @JvmName("keyOf") fun JSONObject.getKey() = getKey(this)
        /**
         * On the JVM an extension compiles to a method that takes its receiver as the first
         * parameter. Each of these would therefore clash with the companion function of the same
         * name and signature, and the JvmName annotations give them distinct names. They are
         * companion members, so callers need the companion in scope to use them.
         */
        @JvmName("formKeyOf") fun JSONobj.getFormKey() = getFormKey(this)
        @get:JvmName("formKeyProp") val JSONobj.formKey get() = getFormKey(this)
        /**
         * Reads go through getValue, so the getter returns a String (empty when absent) even
         * though the property is typed Any?. Writes store the object as given.
         */
        @get:JvmName("valueProp") @set:JvmName("valueSet") var JSONobj.value: Any?
            get() = getValue(this)
            set(v) = setValue(this, v)
        @JvmName("missingOf") fun JSONobj.isMissing() = isMissing(this)
        @JvmName("setValueByFormKeyOf") fun List<JSONobj>?.setValueByFormKey(key: String, v: Any) = setValueByFormKey(this, key, v)
        @JvmName("setValuesByFormKeysOf") fun List<JSONobj>?.setValuesByFormKeys(vararg pas: Pair<String, Any>) = setValuesByFormKeys(this, *pas)
        @JvmName("applyValuesOf") fun List<JSONobj>?.applyValues(vararg args: Pair<String, Any?>) = applyValues(this, *args)
    }


    private val mDataList: MutableList<JSONobj>? = loadForms(formJsonName)
    val dataList: List<JSONobj>?
        get() = mDataList
    /**
     * The JvmName keeps this getter from clashing with getAllItems below, which returns the same
     * list.
     */
    @get:JvmName("allItems") val allItems get() = mDataList
    fun getAllItems() = mDataList

    // 保存项的引用
    val formsMap: Map<String, JSONobj> = mutableMapOf<String, JSONobj>().apply {
        // Rows are indexed by their key field. A later row with the same key replaces an earlier
        // one, and rows without a key share the empty-string entry. The map holds the same objects
        // as mDataList.
        mDataList?.forEach { js ->
            put(getKey(js), js)
        }
    }

    /**
     * 读取表单JSON，支持数组或带"item"数组的对象，其他格式返回null
     */
    fun loadForms(formJsonName: String): MutableList<JSONobj>? {
        val allJson = ResourceUtils.readAssets2String(formJsonName)
        // The text is parsed once only to learn its top-level shape, then parsed again into typed
        // rows.
        val beforehand = JSON.parse(allJson)
        if (beforehand is JSONArray) {
            return JSON.parseArray(allJson, JSONobj::class.java).toMutableList()
        }
        if (beforehand is JSONObject) {
            // For an object, the rows come from its item field, which is read back as text and
            // parsed as an array.
            return JSON.parseArray(beforehand.getString("item"), JSONobj::class.java).toMutableList()
        }
        return null
    }

    /**
     * Must be declared before the init block, because initializers run in order and
     * refreshVisibleItems would otherwise touch an uninitialized list.
     */
    val mDisplayingList: MutableList<JSONobj> = ArrayList()

    init {
        refreshVisibleItems()
    }

    /**
     * Returns the live list rather than a copy, so a caller holding it sees its contents replaced
     * on each refresh.
     */
    fun getShownItems(): List<JSONobj> {
        return mDisplayingList
    }
    @get:JvmName("shownItems") val shownItems get() = mDisplayingList
    @get:JvmName("visibleItems") val visibleItems get() = mDisplayingList
    fun getVisibleItems() = mDisplayingList

    /**
     * 重新筛选可见项
     */
    fun refreshVisibleItems(): MutableList<JSONobj> {
        // Clearing and refilling the same instance keeps the references handed out by the getters
        // valid.
        mDisplayingList.clear()

        // A row is kept when it has no visible field or that field reads true. getBooleanValue
        // treats null as false, so an explicit null hides the row.
        mDataList?.forEach { js ->
            if (!js.containsKey(visible) or (js.containsKey(visible) and js.getBooleanValue(visible))) {
                mDisplayingList.add(js)
            }
        }
        return mDisplayingList
    }

}
