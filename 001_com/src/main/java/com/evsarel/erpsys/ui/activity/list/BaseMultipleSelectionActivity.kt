/*
 * Multi-select variant: unless the "isMultiple", "showCommit" or "max" extras say otherwise, it
 * selects many items, shows an OK button and has no upper limit.
 */
package com.evsarel.erpsys.ui.activity.list

import android.os.Bundle

// 支持多选
open class BaseMultipleSelectionActivity<T> : BaseChooseListActivity<T>() {
    override fun readIntentExtras() {
        super.readIntentExtras()
        setMultiple(intent.getBooleanExtra("isMultiple", true))
        setShowCommit(intent.getBooleanExtra("showCommit", true))
        setMaxCount(intent.getIntExtra("max", Int.MAX_VALUE))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which calls readIntentExtras and sets it again from the same
        // extra.
        setMultiple(intent.getBooleanExtra("isMultiple", true))
        super.onCreate(savedInstanceState)
    }
}
