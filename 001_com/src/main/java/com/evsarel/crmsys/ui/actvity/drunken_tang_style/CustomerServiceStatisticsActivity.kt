/*
 * Shows referral statistics for a shop as a header row of three totals above a list of per-staff
 * rows, both filled by the one request that onDateCleared sends. The request's filters come from
 * the date fields inherited from QuickDateActivity, the checked radio button in rgKey, and the
 * department picked in a drawer list that loadDepartments fills from a second request.
 * Pull-to-refresh, a drawer pick and any date change all lead to onDateCleared. Each response
 * mutates the shared statItems in place, and the header adapter then redraws from them.
 */
package com.evsarel.crmsys.ui.actvity.drunken_tang_style

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.getUser
import com.evsarel.reloadUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.MySpinnerView
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.crmsys.adapters.SpinnerDefaultAdaputer
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.yanzhenjie.nohttp.rest.Response

class CustomerServiceStatisticsActivity : QuickDateActivity() {
    /**
     * One header cell. name is its label, key is the field read from the statistics response, and
     * value is shown under the label; value is reset to "0" whenever the response lacks the key or
     * the request fails.
     */
    data class Item(
        var name: String,
        var value: String? = "0",
        var flag: String? = "",
        val key: String
    );

    /**
     * The order here is the left-to-right order of the header cells. headerAdapter holds this same
     * list, so a changed Item value appears after notifyDataSetChanged.
     */
    val statItems = arrayListOf(
        Item("转介绍量", key = "mkz"),
        Item("转换量", key = "order"),
        Item("百分比", key = "rate")
    )

    val headerAdapter =
    object : QuickAdapter<Item>(R.layout.item_customer_statistics_item, statItems) {
        // Draws the label and value as two lines in one centred TextView. append adds to the text
        // that setText set, so the label must be set first.
        override fun convert(holder: BaseViewHolder?, item: Item?) {
            holder?.getView<TextView>(R.id.tvStatItem)?.setGravity(Gravity.CENTER)
            holder?.getView<TextView>(R.id.tvStatItem)?.setText(item?.name)
            holder?.getView<TextView>(R.id.tvStatItem)?.append("\n ${item?.value}")

        }
    }

    val listDataAdaputer =
        CustomerServiceStatisticsActivityListDataAdaputerClosure(R.layout.item_customer_statistics, null)

    var departmentSpinnerAdapter: SpinnerDefaultAdaputer<JSONObject>? = null;

    /**
     * Position of the chosen entry in departmentAdapter. Position 0 is the entry that
     * loadDepartments inserts at the front with an empty id, so the initial filter sends an empty
     * department_id.
     */
    var selectedIndex2 = 0;
    val departmentAdapter =
        object : QuickAdapter<JSONObject>(android.R.layout.simple_list_item_single_choice, null) {
            override fun convert(holder: BaseViewHolder?, item: JSONObject?) {

                var checkarea = holder?.getView<CheckedTextView>(android.R.id.text1)
                checkarea?.setText(item?.getString("department_name"))
                // A row shows checked when its position, found by lastIndexOf on the adapter data,
                // equals selectedIndex2. The click listener refreshes only the old and new rows,
                // so both must be redrawn for the check mark to move.
                checkarea?.isChecked = selectedIndex2 == mData.lastIndexOf(item)
            }
        }

    fun createHeaderView(): RecyclerView {
        var _recyclerView = RecyclerView(this)
        _recyclerView.adapter = headerAdapter

        // Up to four cells share one row as equal grid columns, so three items give three columns.
        // The fallback of 1 covers the empty list, because GridLayoutManager rejects a span count
        // below one. More than four cells scroll horizontally instead.
        if (statItems.size <= 4) {
            _recyclerView.layoutManager = GridLayoutManager(
                this,
                if (statItems.size < 1) {
                    1
                } else {
                    statItems.size
                }
            )
        } else {
            _recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }



        return _recyclerView
    }

    /**
     * Fetches the shop's departments and feeds two views. The spinner gets the server list after
     * its own default entry, and the drawer list gets a copy with an entry prepended that has an
     * empty id.
     */
    fun loadDepartments() {
        var url = com.evsarel.common.nohttp.Contact.getFullUrl(com.evsarel.common.nohttp.Contact.deparentByShop)
        var request = com.evsarel.common.nohttp.FastJsonRequest(url)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)

        departmentSpinnerAdapter = object : SpinnerDefaultAdaputer<JSONObject>(this) {
            override fun bindView(vi: View, isSelected: Boolean, item: JSONObject) {
                vi.findViewById<TextView>(android.R.id.text1).setText(item.getString("department_name"))
                vi.findViewById<TextView>(android.R.id.text1)
                    .setTag(item.getString("id"))
            }

            // The spinner's default entry has only a department_name and no id, unlike the
            // drawer's prepended entry, whose id is an empty string.
            override fun createDefaultItem(): JSONObject {
                var json = JSONObject()
                json.put("department_name", "全店")
                return json
            }
        }
        findViewById<MySpinnerView>(R.id.spnDemarment).adapter = departmentSpinnerAdapter

        this.request(request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    var cate_name = HashMap<String, String>()
                    for (i in 0..getDataJsonArray(response).size - 1) {
                        val color = getDataJsonArray(response).getJSONObject(i).getString("department_name")
                        cate_name[getDataJsonArray(response).getJSONObject(i).getString("id")] = color
                    }
                    // toMutableList copies the array, so inserting at 0 below leaves the response
                    // array unchanged for the spinner call that follows.
                    var departments = getDataJsonArray(response).toArray(kotlin.arrayOfNulls<JSONObject>(0)).toMutableList()
                    var select_all_json = JSONObject();
                    select_all_json.put("department_name", "全店")
                    select_all_json.put("id", "")

                    // Putting this entry at position 0 keeps the initial selectedIndex2 of 0
                    // pointing at it.
                    departments.add(0, select_all_json)
                    departmentAdapter.setNewData(departments)

                    // The spinner receives only the server departments; its leading entry comes
                    // from createDefaultItem.
                    departmentSpinnerAdapter?.addAll(
                        getDataJsonArray(response).toArray(kotlin.arrayOfNulls<JSONObject>(0)).toList()
                    )
                }

            }
        }, false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportToolbar()
        loadDepartments()
        val __recycler_view__ = findViewById<RecyclerView>((R.id.rvDemarment))
        __recycler_view__.adapter = departmentAdapter

        // Picking a department moves the check mark, closes the drawer, and reloads the statistics
        // with that entry's id as department_id.
        departmentAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->

                val oldSelectedIndex = selectedIndex2
                selectedIndex2 = position
                adapter.notifyItemChanged(oldSelectedIndex)
                adapter.notifyItemChanged(position)
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<LinearLayout>(R.id.drView));
                onDateCleared()
            }

        setTitle("客服部转介绍");


        findViewById<RecyclerView>(R.id.recycler_view).adapter = listDataAdaputer
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(this)

        listDataAdaputer.addHeaderView(createHeaderView())

        findViewById<SmartRefreshLayout>(R.id.srl_fresh).isEnabled = true

        // Opens a per-staff screen, passing that row's staff value, the current date range and the
        // inherited selectedIndex, so the next screen can use the same filters.
        listDataAdaputer.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->

                val item = (listDataAdaputer.data[position] as JSONObject)
                val intent = Intent(this, StaffCustomerConversionActivity::class.java)
                intent.putExtra("data", item.getString("staff"))
                intent.putExtra("start_date", startView.text.toString())
                intent.putExtra("end_date", endView.text.toString())
                intent.putExtra("index", selectedIndex)
                startActivity(intent)
            }

        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            BasicItemDecoration(
                resources.getColor(R.color.whiteColor),
                0,
                DensityUtils.dp2px(this, 10f)
        ).apply { setOffset(0) })

        // Load-more is off, so only pull-to-refresh reaches onDateCleared. finishRefresh(3000)
        // ends the refresh animation after three seconds at the latest, and a successful response
        // ends it sooner.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false);
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener {
            it.finishRefresh(3000)
            onDateCleared()
        }
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnLoadMoreListener {
            it.finishLoadMore(3000)
            onDateCleared()
        }
        // autoRefresh fires the refresh listener, which triggers the first statistics load.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()

    }

    /**
     * Adds an always-visible filter icon, tinted to the toolbar text colour, that opens or closes
     * the department drawer.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        var drawable =
            resources.getDrawable(R.drawable.ic_filter);

        drawable = DrawableCompatUtil.tintDrawable(drawable, getSkinColor(R.color.toolbarTextColor))
        var item1 = menu?.add(
            Menu.NONE, 1, Menu.NONE, ""
        )?.setIcon(drawable)?.setOnMenuItemClickListener {
            if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(findViewById<LinearLayout>(R.id.drView))) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<LinearLayout>(R.id.drView));
            } else {
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<LinearLayout>(R.id.drView));
            }
            true
        }
        if (item1 != null) {
            item1.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS
            );
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A date change sends the same request as clearing the dates. Both read the current text of
     * startView and endView.
     */
    override fun onDateChanged() { onDateCleared() }

    override fun onDateCleared() {
        // The staff parameter is the tag of whichever radio button in rgKey is checked, converted
        // with toString.
        val key =
            findViewById<RadioButton>(findViewById<RadioGroup>(R.id.rgKey).checkedRadioButtonId)
                .tag.toString()
        // department stays empty when the departments have not loaded yet or selectedIndex2 has no
        // item, which matches the id of the prepended entry.
        var department = ""
        if (departmentAdapter.data.size > 0) {
            val selItem =
                departmentAdapter.getItem(selectedIndex2)

            if (selItem != null) {
                department = selItem?.getString("id")
                    ?: ""
            }
        }

        val request =
            FastJsonRequest(Contact.getFullUrl(com.evsarel.common.nohttp.Contact.CRM_HOME_COUNT))
        request.add("staff_id", reloadUser()?.staff_id)
        request.add("staff_name", reloadUser()?.staffname)
        request.add("token", com.evsarel.getUser()?.token)
        request.add("start", startView.text.toString())
        request.add("end", endView.text.toString())
        request.add("staff", key)
        request.add("main_position_code", com.evsarel.getUser()?.main_position_code)
        request.add("shop_code", com.evsarel.getUser()?.shop_code)
        request.add("department_id", department)


        this.request(request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if (isOK(response)) {
                    // A missing list, or one that is not a JSON object, gives an empty row list
                    // instead of an error.
                    val data2 = getDataJsonObject(response)

                    // the "list" object's values become the staff rows
                    val datas2 =
                        JSON.parseArray(
                            JSON.toJSONString((data2["list"] as? JSONObject ?: JSONObject()).values),
                            JSONObject::class.java
                        )

                    listDataAdaputer.setNewData(
                        datas2
                    )
                    // For example, a response with mkz "12" and rate "5" but no order sets the
                    // cells to 12, 0 and 5, so no value from an earlier load lingers.
                    val iter = statItems.iterator()
                    while (iter.hasNext()) {
                        val item = iter.next() as Item;
                        if (data2.containsKey(item.key)) {
                            item.value = data2.getString(item.key)
                        } else {
                            item.value = "0"
                        }
                    }

                } else {
                    // When the server reports failure, the totals are zeroed but the previous
                    // staff rows stay on screen.
                    val iter = statItems.iterator()

                    while (iter.hasNext()) {
                        val item = iter.next() as Item;
                        item.value = "0"

                    }

                }
                // notifyDataSetChanged is needed because the Items were changed in place, and the
                // header adapter cannot detect that change.
                findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                headerAdapter.notifyDataSetChanged()


            }

            // On a transport failure, both the rows and the totals are cleared, and the refresh
            // header is marked unsuccessful.
            override fun onFailed(what: Int, response: Response<JSONObject>?) {

                super.onFailed(what, response)
                listDataAdaputer.setNewData(
                    null
                )
                val iter = statItems.iterator()
                while (iter.hasNext()) {
                    val item = iter.next() as Item;
                    item.value = "0"
                }

                findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh(false)

                headerAdapter.notifyDataSetChanged()

            }
        }, false, false)
    }


}
