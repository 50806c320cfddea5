/*
 * Provides the shared machinery for statistic tiles: one adapter, click routing, entry
 * construction and value loading with permission filtering. Subclasses supply onItemClick2, and
 * loadItems fills dataList from a server JSON object before handing the adapter only the entries
 * the user may see.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.standard

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.evsarel.crmsys.FormLoader
import com.evsarel.erpsys.ui.activity.optin.JSONobj
import com.evsarel.erpsys.ui.fragment.erpfragment.Data_aggregation.StatisticalAdapter
import com.evsarel.erpsys.ui.fragment.erpfragment.IStatistical
import com.evsarel.hasAccess

abstract class ImplERPStatistical(val context: Context)  : IStatistical() {


    /**
     * This single adapter instance is shared by the click listener, getStatisticAdapter and
     * loadItems, so the list the user taps is the one loadItems last set.
     */
    val statisticalAdapter: StatisticalAdapter = object : StatisticalAdapter(context) {
    }
    init {
        // The position passed on indexes the filtered list given to setNewData, not dataList.
        statisticalAdapter.setOnItemClickListener { _, view, position ->
            onItemClick2(position,view)
        }
    }
    abstract fun onItemClick2(position: Int, view: View)
    /**
     * userPermission is required. An empty value means loadItems keeps the entry for every user.
     */
    fun createJSON(key : String,formKey : String,userPermission : String,mark : String = "",defaultValue : String = "0") : JSONobj {
        var nobj = JSONobj()
        nobj.put("key", key)
        nobj.put("formKey", formKey)
        nobj.put("mark", mark)
        nobj.put("userPermission",userPermission)
        nobj.put("defaultValue",defaultValue)
        return nobj
    }

    override fun getStatisticAdapter(): RecyclerView.Adapter<*> {
        return statisticalAdapter
    }

    open fun loadItems(value: JSONObject){
        // Copies every top-level field of value into dataList through FormLoader before filtering,
        // so filtered-out entries still receive their values.
        FormLoader.applyValues(dataList,
            *value.keys.map { key ->
                key to value[key]
            }.toTypedArray()
        )
        // Only keep items without a permission or whose permission the user holds
        val permissionDataList = mutableListOf<JSONobj>()
        dataList.forEach {
            var userPermission = it.getString("userPermission")
            // Example: jktotal with no permission is always kept, while rentotal with I2 is kept
            // only if hasAccess("I2") returns true.
            if(userPermission.isNullOrEmpty()){
                permissionDataList.add(it)
            }else{
                if(hasAccess(userPermission)){
                    permissionDataList.add(it)
                }
            }
        }
        // The adapter gets a new filtered list, while dataList still holds every entry for the
        // next call.
        statisticalAdapter.setNewData(permissionDataList.toMutableList<JSONObject>())
    }

}
