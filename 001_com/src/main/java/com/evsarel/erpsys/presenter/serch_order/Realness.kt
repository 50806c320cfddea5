/*
 * Three-state enum, each constant carrying the string key it stands for.
 */
package com.evsarel.erpsys.presenter.serch_order

enum class Realness(val key: String) {
    All(""),
    NO("0"),
    YES("1")
}
