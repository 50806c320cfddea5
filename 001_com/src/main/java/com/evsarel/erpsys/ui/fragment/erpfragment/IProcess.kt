/*
 * Refreshable contract for objects that supply a RecyclerView adapter of process data.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment

import androidx.recyclerview.widget.RecyclerView

interface IProcess : IRefresh{
    fun getProcessAdapter(): RecyclerView.Adapter<*>?
}
