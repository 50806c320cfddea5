/*
 * Shows an order's customer information as a read-only form list. FormLoader reads item
 * definitions from a JSON asset path. The "data" OrderDataBean argument is turned into a JSON
 * object, and each visible item is filled from the key that FormLoader.getValueField names for it.
 * Pull-to-refresh and load-more are switched off, so the list never reloads.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.crmsys.FormLoader
import com.evsarel.crmsys.adapters.FormAdaputer
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import kotlinx.android.synthetic.main.fragment_page.*

/**
 * A simple [Fragment] subclass.
 */
class CustomerInformation_V2_61Fragment :BaseSupportFragment() {
    private val adapter= FormAdaputer(null)
    private val jsonPath="jsons/CustomerInformations/information_V2_61.json"
    // Built from jsonPath when the fragment is constructed, so the form definitions are ready
    // before onViewCreated asks for visibleItems.
    private val formLoader=FormLoader(jsonPath)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        srl_fresh.setEnableLoadMore(false)
        srl_fresh.setEnabled(false)
        recycler_view.adapter=adapter
        recycler_view.setBackgroundColor(getSkinColor(R.color.mdr_white))
        recycler_view.layoutManager=LinearLayoutManager(context)
        recycler_view.addItemDecoration(BasicItemDecoration(resources.getColor(R.color.gray_light),0,2))
        // Serializing the bean and parsing it back gives a map-like object, so any field can be
        // looked up by the name string each form item carries.
        val jobj = JSON.parseObject(JSON.toJSONString(arguments?.getParcelable<OrderDataBean>("data")))
        adapter.setNewData(formLoader.visibleItems)
        adapter.data.forEach {
            // Each item's value comes from the order field that the item names.
            FormLoader.setValue(it,jobj.getString(FormLoader.getValueField(it)))
        }
        // Needed because the values are written after setNewData has already handed the items to
        // the adapter.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
