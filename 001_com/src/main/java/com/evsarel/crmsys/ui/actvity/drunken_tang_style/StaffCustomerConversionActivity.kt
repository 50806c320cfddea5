/*
 * Shows a paged list of customers for one staff member between the start and end dates, above a
 * header row of three summary figures. The staff name comes from the "data" extra. onCreate wires
 * the list adapter, the header, item clicks and the pull-to-refresh layout, then starts an auto
 * refresh. A refresh resets the page to 0 and a load-more keeps the current page; both then call
 * onDateCleared to post the request. The success callback writes the response's top-level fields
 * into the shared items, replaces or appends the parsed "list" rows depending on the page, and
 * moves to the next page only after a full page of 20.
 */
package com.evsarel.crmsys.ui.actvity.drunken_tang_style

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.getUser
import com.evsarel.reloadUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.crmsys.adapters.CustomerAdaputer
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.crmsys.ui.actvity.CRMCustomerDetailsActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.ErrorView
import com.yanzhenjie.nohttp.rest.Response

class StaffCustomerConversionActivity : QuickDateActivity() {
    /**
     * value is mutable because each response overwrites it with the field named by key, defaulting
     * to "0".
     */
    data class Item(val name:String,var value:String?="0",val flag:String?="",val key:String)
    private val items = arrayListOf(
            Item("转介绍量",key="mkz"),Item("转换量",key="order"),Item("百分比",key="rate")
    )
    /**
     * Each header cell shows the name and value on two centered lines; new values appear only once
     * notifyDataSetChanged runs after a response.
     */
    private val itemAdapter = object : QuickAdapter<Item>(R.layout.item_fragment_home_trend_hear, items) {
        override fun convert(helper: BaseViewHolder?, item: Item?) {
            helper?.getView<TextView>(R.id.actor)?.gravity = Gravity.CENTER
            helper?.getView<TextView>(R.id.actor)?.text = item?.name
            helper?.getView<TextView>(R.id.actor)?.append("\n ${item?.value}")

        }
    }
    private val listDataAdaputer = CustomerAdaputer(object :CustomerAdaputer.ItemCheckChange{
        override fun onCheckChanged(isChecked: Boolean) {

        }
    })

    /**
     * Builds the request from the current user's fields (blank when there is no user), the two
     * date texts and the current page; the page itself is not changed here.
     */
    override fun onDateCleared(){

        val search_staff = intent.getStringExtra("data")

        val request = FastJsonRequest(Contact.getFullUrl(Contact.staff_customer_conversion))

        request.add("department_id", com.evsarel.getUser()?.department_id ?: "")
        request.add("staff_id", com.evsarel.getUser()?.staff_id ?: "")
        request.add("staff_name", com.evsarel.getUser()?.staffname ?: "")
        request.add("token", reloadUser()?.token ?: "")
        request.add("search_staff", search_staff)

        request.add("staff", "dj_staff")

        request.add("start", startView.text.toString())
        request.add("end", endView.text.toString())

        request.add("main_position_code", com.evsarel.getUser()?.main_position_code ?: "")

        request.add("shop_code", com.evsarel.getUser()?.shop_code ?: "")
        request.add("limit", 20)
        request.add("page", getPage())


        request(request, object : ImplHttpResults<JSONObject> {
            override fun onFailed(i: Int, response: Response<JSONObject>?) {
                super.onFailed(i, response)
                // On page 0 the list is cleared so the empty view shows, while later pages keep
                // their rows; in both cases load-more is marked finished until setNoMoreData in
                // onSucceed clears the flag.
                if (getPage() == 0) {
                    getCustomerAdapter().setNewData(null)
                    findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                }
                findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMoreWithNoMoreData()
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                val dataJsonObject = response?.get() as JSONObject?

                for(item in items){
                    if(dataJsonObject!=null&&dataJsonObject.containsKey(item.key))
                        item.value =  dataJsonObject.getString(item.key)
                    else
                        item.value = "0"
                }

                // A "list" that is absent or not an array becomes an empty JSONArray, so
                // parseArray receives an empty array.
                val jsonArray = when(dataJsonObject?.get("list")){
                    is JSONArray?-> dataJsonObject?.get("list") as JSONArray?
                    else->null
                }?: JSONArray()

                var datas = JSON.parseArray(jsonArray?.toJSONString(), CRMCustmoerEntity.DataBean::class.java)

                if (getPage() == 0) {
                     getCustomerAdapter().setNewData(datas)
                    findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
                     getCustomerAdapter().apped(datas)
                }
                // only a full page means there may be another one
                if(datas.size >=20)
                // Example: 20 rows on page 0 advance the page to 1 and keep load-more on, while 7
                // rows leave the page at 0 and mark no more data.
                setPage(getPage()+1)
                findViewById<SmartRefreshLayout>(R.id.srl_fresh).setNoMoreData(if (datas.size >= 20) false else true)

                getItemAdapter().notifyDataSetChanged()
            }
        }, false, false)
    }

    /**
     * A changed date range restarts from the first page, because autoRefresh fires the refresh
     * listener, which sets the page to 0.
     */
    override fun onDateChanged() {
        super.onDateChanged()
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
    }
    private var page = 0

    fun getItemAdapter(): QuickAdapter<Item> = itemAdapter
    fun getItems(): ArrayList<Item> = items
    fun getCustomerAdapter(): CustomerAdaputer = listDataAdaputer
    fun getPage(): Int = page

    /**
     * With up to four items the grid gets one column per item (three here), falling back to one
     * column when the list is empty; longer lists scroll horizontally instead.
     */
    fun createHeaderView(): RecyclerView{
        val layout = RecyclerView(this)
        layout.setAdapter(getItemAdapter())
        if(getItems().size<=4)
            layout.setLayoutManager(GridLayoutManager(this, if (getItems().size >= 1) getItems().size else 1))
        else
            layout.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        return layout
    }

    fun setPage(page:Int) {this.page = page}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportToolbar()
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The title uses the "data" extra when present and otherwise the logged-in staff name,
        // whereas onDateCleared always sends the extra as search_staff.
        val search_staff = if (intent.hasExtra("data")) intent.getStringExtra("data") else  reloadUser()?.staffname

        title = search_staff + " 客服部转介绍"
        findViewById<RecyclerView>(R.id.recycler_view).setAdapter(listDataAdaputer)
        findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(LinearLayoutManager(this))
        listDataAdaputer.addHeaderView(createHeaderView())
        val errorView = ErrorView(this)
        errorView.setEmptyText("暂无数据")
        listDataAdaputer.setEmptyView(errorView)

        listDataAdaputer.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(view.context, CRMCustomerDetailsActivity::class.java)
            val bundle = Bundle()
            // The clicked customer row is handed to the details screen as a Parcelable under
            // "data".
            bundle.putParcelable("data", adapter.data[position] as CRMCustmoerEntity.DataBean)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).run {
            setEnabled(true)
            // The page is reset before requesting; finishRefresh(3000) and finishLoadMore(3000)
            // also schedule the indicators to stop after 3000 ms, regardless of the response
            // callbacks.
            setOnRefreshListener(OnRefreshListener { refreshLayout ->
                setPage(0)
                refreshLayout.finishRefresh(3000)
                onDateCleared()
            })
            // Load-more reuses the current page, which onSucceed already advanced after the
            // previous full page.
            setOnLoadMoreListener(OnLoadMoreListener { refreshLayout ->
                refreshLayout.finishLoadMore(3000)
                onDateCleared()
            })

        }

        // Triggers the first load through the refresh listener.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
    }
    }
