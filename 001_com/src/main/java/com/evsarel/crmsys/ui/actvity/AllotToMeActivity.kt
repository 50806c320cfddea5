/*
 * Shows the customer leads assigned to the signed-in staff member, fetched from the server one
 * page at a time. reload() and loadMore() both go through loadData, which posts the date range, a
 * page size of 20, the page index and the user's staff id and token. The callback then fills
 * quickAdapter. page2 is shared by the request and its callback: zero means the list and its count
 * header are rebuilt, and it advances only after a full page arrives. Tapping a row opens a detail
 * screen, and a menu item opens the user's own lead list.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.MyString
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.CRMGuestEntity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response

/**
 * 分配到我
 */
class AllotToMeActivity : GuestLoadActivity() {

    /**
     * Zero-based page index sent as "page"; while it is 0 the next load replaces the list instead
     * of appending to it.
     */
    var page2 = 0
    /**
     * Each row shows the lead's name, phone and registration day in the accent color, plus a
     * status label taken from is_fp.
     */
    val quickAdapter: QuickAdapter<CRMGuestEntity.DataBean> = object : QuickAdapter<CRMGuestEntity.DataBean>(R.layout.item_guest, null) {
        override fun convert(helper: BaseViewHolder, t: CRMGuestEntity.DataBean) {
            val name = helper.getView<TextView>(R.id.name)
            val name2 = helper.getView<TextView>(R.id.isfp)
            name.text = MyString("客资姓名:")
            name.append(MyString(t.customer_name).setTextColor(getSkinColor(R.color.caccent)))
            name.append(MyString("\n客资手机:"))
            name.append(MyString(t.customer_tel).setTextColor(getSkinColor(R.color.caccent)))
            name.append(MyString("\n登记日期:"))
            name.append(MyString(t.dj_day).setTextColor(getSkinColor(R.color.caccent)))
            // Codes "1" to "4" map to assigned, unassigned, awaiting acceptance and assignment
            // failed; any other value shows the unknown-status label.
            if (t.is_fp.equals("1")) {
                name2.text = "已分配"
            } else if (t.is_fp.equals("2")) {
                name2.text = "未分配"
            } else if (t.is_fp.equals("3")) {
                name2.text = "待接收"
            } else if (t.is_fp.equals("4")) {
                name2.text = "分配失败"
            } else {
                name2.text = "未知状态"
            }
        }

    }

    override fun loadMore() {
        loadData()
    }

    override fun reload() {
        // Resetting to 0 makes loadData clear the old rows and header, then request the first page
        // again.
        page2 = 0
        loadData()
    }

    fun loadData() {
        // Clearing before the request keeps a second count header from stacking above the old one
        // on reload.
        if (page2 == 0) {
            quickAdapter.removeAllHeaderView()
            quickAdapter.updateAll(null)
        }
        val url = Contact.getFullUrl(Contact.ALLOCATION_TO_ME)
        val request = FastJsonRequest(url)
        request.add("start", startDate)
        request.add("end", endDate)
        // The size checks in the callback compare against 20, so this limit and those checks must
        // stay equal.
        request.add("limit", 20)
        request.add("page", page2)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        request(request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                loadSucceed(true, true)
                if (isOK(response)) {
                    // The whole response is mapped only to read the total count; the rows
                    // themselves are parsed from the "data" array on the next line.
                    val entity = toBean(response.get().toJSONString(), CRMGuestEntity::class.java) as CRMGuestEntity
                    val dataBeans = JSON.parseArray(response.get().getJSONArray("data").toJSONString(), CRMGuestEntity.DataBean::class.java)
                    if (page2 == 0) {
                        // The count header is a plain TextView built in code, and it is added only
                        // with the first page.
                        val count = TextView(baseContext)
                        count.setBackgroundColor(getSkinColor(R.color.grey_a))
                        count.setPadding(50, 50, 50, 50)
                        count.text = "我提报客资的数量:" + entity.count
                        quickAdapter.addHeaderView(count)
                    }
                    if (page2 == 0) quickAdapter.updateAll(dataBeans)
                    else quickAdapter.apped(dataBeans)
                    // A full page means more may follow. For example, 20 rows on page 0 raise
                    // page2 to 1 so loadMore asks for page 1, while 13 rows stop paging and leave
                    // page2 unchanged.
                    loadSucceed(page2 == 0, dataBeans.size == 20)
                    if (dataBeans.size == 20)
                        page2++
                } else {
                    // When the server reports an error, loading ends with no more pages and page2
                    // is not advanced.
                    loadSucceed(page2 == 0, false)
                }
            }

            override fun onFailed(what: Int, response: Response<JSONObject>) {
                // The flag tells the base class whether the first page or a later page failed.
                showLoadFailure(page2 == 0)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportToolbar()
        title = "分配到我"
        (findViewById<View>(R.id.recycler_view) as RecyclerView).setBackgroundColor(getSkinColor(R.color.background))
        (findViewById<View>(R.id.recycler_view) as RecyclerView).setPadding(30, 30, 30, 0)
        (findViewById<View>(R.id.recycler_view) as RecyclerView).addItemDecoration(BasicItemDecoration(getSkinColor(R.color.line)))
        quickAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = quickAdapter.data[position] as CRMGuestEntity.DataBean
            val intent = Intent(this@AllotToMeActivity, GuestInformationDetailsActivity::class.java)
            // The detail screen receives the lead id as a string under "customerId".
            intent.putExtra("customerId", item.id.toString())
            startActivity(intent)
        })


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu item id 1, always shown in the toolbar, opens MyGuestActivity.
        menu.add(0, 1, 0, "我的客资").setOnMenuItemClickListener {
            startActivity(MyGuestActivity::class.java)
            true
        }.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
         // The base class attaches this adapter to its list, so quickAdapter is the one that is
         // displayed.
         return quickAdapter
    }

    /**
     * Renders raw JSONObject rows with the same layout and status codes as quickAdapter, but
     * without the accent color.
     */
    var adapter1 = object : QuickAdapter<JSONObject>(R.layout.item_guest, null) {
        override fun convert(helper: BaseViewHolder, t: JSONObject) {
            val name = helper.getView<TextView>(R.id.name)
            val name2 = helper.getView<TextView>(R.id.isfp)
            name.text = MyString("客资姓名:")
            name.append(MyString(t.getString("customer_name")))
            name.append(MyString("\n客资手机"))
            name.append(MyString(t.getString("customer_tel")))
            name.append(MyString("\n登记日期"))
            name.append(MyString(t.getString("dj_day")))
            val id = t.getString("is_fp")
            if (id.equals("1")) {
                name2.text = "已分配"
            } else if (id.equals("2")) {
                name2.text = "未分配"
            } else if (id.equals("3")) {
                name2.text = "待接收"
            } else if (id.equals("4")) {
                name2.text = "分配失败"
            } else {
                name2.text = "未知状态"
            }
        }

    }


}
