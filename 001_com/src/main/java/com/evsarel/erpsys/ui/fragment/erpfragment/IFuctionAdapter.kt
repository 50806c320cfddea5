/*
 * Refreshable contract for objects that supply a RecyclerView adapter of functions.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment

import androidx.recyclerview.widget.RecyclerView

interface IFuctionAdapter :IRefresh{
    fun getFunctionAdapter(): RecyclerView.Adapter<*>?
}
