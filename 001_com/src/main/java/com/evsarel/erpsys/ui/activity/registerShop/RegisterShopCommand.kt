/*
 * Contract for a register-shop screen variant: supply a RecyclerView adapter and load its counts
 * for a date range.
 */
package com.evsarel.erpsys.ui.activity.registerShop

import androidx.recyclerview.widget.RecyclerView

abstract class RegisterShopCommand {
    abstract fun getAdapter(): RecyclerView.Adapter<*>
    abstract fun loadCounts(startDate: String, endDate: String, callBack: (success: Boolean) -> Unit)
}
