/*
 * Keeps one default entry at the top of a spinner adapter. The subclass supplies it once during
 * construction. It is inserted at index 0 unless an equal item is already present, and it is added
 * back after every clear().
 */
package com.evsarel.crmsys.adapters

import android.content.Context

abstract class SpinnerDefaultAdaputer<T>(context: Context, resource: Int = android.R.layout.simple_spinner_item) : SpnnerAdapter<T>(context, resource) {
    private var defaultItem: T? = null

    init {
        // createDefaultItem runs from this constructor, before a subclass's own property
        // initializers have run.
        this.defaultItem = createDefaultItem()
        addDefaultItem()
    }

    private fun addDefaultItem() {
        // A null default item means nothing is ever added.
        val defItem: T = defaultItem ?: return
        if (count > 0) {
            var anyequal = false
            val count: Int = count
            for (i in 0 until count) {
                val item: T = getItem(i)
                // Uses equals, so an equal item already in the list blocks a second copy.
                if (item == defItem) {
                    anyequal = true
                    break
                }
            }
            if (!anyequal) {
                insert(defItem, 0)
            }
        } else {
            add(defItem)
        }
    }

    abstract fun createDefaultItem(): T
    override fun clear() {
        super.clear()
        addDefaultItem()
    }
}
