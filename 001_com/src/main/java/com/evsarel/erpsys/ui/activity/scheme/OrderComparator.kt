/*
 * Orders strings by plain lexicographic String.compareTo, shared through one companion instance.
 */
package com.evsarel.erpsys.ui.activity.scheme

internal class OrderComparator : Comparator<String> {

    companion object {

        val ORDER_COMPARATOR = OrderComparator()
    }

    override fun compare(o1: String, o2: String): Int {
        return o1.compareTo(o2)
    }
}
