/*
 * Base for statistics sections: subclasses supply an adapter and a data list, which is built once
 * during construction.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment

import androidx.recyclerview.widget.RecyclerView
import com.evsarel.erpsys.ui.activity.optin.JSONobj

abstract class IStatistical : IRefresh{
    abstract fun getStatisticAdapter(): RecyclerView.Adapter<*>?

    abstract fun createDataList():List<JSONobj>

    val dataList = createDataList();


}
