package com.evsarel.erpsys.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

// One row of a form or of a tile grid: title (key), icon, shown value, and how the row is edited
class FormEntity @JvmOverloads constructor(
    var key: String,
    var icon: Int = 0,
    var formItemType: Int = 0,
    var value: String? = "",
    var valueBy: String? = null,
    var formKey: String = "",
    var flag: Any? = null,
    var hint: String? = null
) : MultiItemEntity {
    constructor(key: String, content: String?) : this(key, value = content)

    constructor(title: String, value: String?, isInput: Boolean = false) : this(key = title, value = value) {
        replicable = isInput
    }

    var hide = false
    var marginTop = 0
    var tag: Any? = null
    var index = 0
    var inputType = 1 // InputType.TYPE_CLASS_TEXT
    var valueMax = Int.MAX_VALUE
    var minLine = 1
    var maxLine = 1
    var editEnabled = false
    var mustFill = false
    var optional = false
    var optionalKey: String? = null
    var isOption = false
    var replicable = false

    /** the row layout in a multi-type adapter */
    override fun getItemType() = formItemType
}
