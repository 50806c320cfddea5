/*
 * Shows a paged list of the guest records the current user has submitted between startDate and
 * endDate. reload sets page back to 0, and loadMore asks for the next page; both go through
 * loadData. On page 0, loadData first clears the rows and the header. It then sends the date
 * range, the page, a limit of 20, and the user's staff_id and token. A successful first page adds
 * a header showing the total count, and later pages are appended below it. page moves forward only
 * when a full 20 rows come back, which is also what keeps "load more" turned on. Tapping a row
 * opens the guest's detail screen, and the toolbar menu opens MyWorkActivity.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.utils.MyString
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.CRMGuestEntity
import com.evsarel.erpsys.entity.CRMGuestEntity.DataBean
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response

class MyGuestActivity : GuestLoadActivity() {

    private val adapter = object : QuickAdapter<DataBean>(R.layout.item_crm_guest, null) {
        override fun convert(helper: BaseViewHolder, item: DataBean) {
            val content = helper.getView<TextView>(R.id.content)
            val state = helper.getView<TextView>(R.id.state)
            content.text = MyString("客资姓名:")
            // Labels keep the default color, and each value after its label is drawn in the skin's
            // basic color.
            content.append(MyString(item.customer_name).setTextColor(getSkinColor(R.color.basic)))
            content.append(MyString("\n客资手机:"))
            content.append(MyString(item.customer_tel).setTextColor(getSkinColor(R.color.basic)))
            content.append(MyString("\n登记日期:"))
            content.append(MyString(item.dj_day).setTextColor(getSkinColor(R.color.basic)))
            // is_fp codes map to states: 1 allocated, 2 unallocated, 3 waiting to be received, 4
            // allocation failed. Any other value shows as unknown.
            if (item.is_fp.equals("1")) {
                state.text = "已分配"
            } else if (item.is_fp.equals("2")) {
                state.text = "未分配"
            } else if (item.is_fp.equals("3")) {
                state.text = "待接收"
            } else if (item.is_fp.equals("4")) {
                state.text = "分配失败"
            } else {
                state.text = "未知状态"
            }
        }
    }

    init {
        // Adapter over raw JSON rows; built but never attached
        val qib = object : QuickAdapter<JSONObject>(R.layout.item_crm_guest, null) {
            override fun convert(helper: BaseViewHolder, item: JSONObject) {
                val content = helper.getView<TextView>(R.id.content)
                val state = helper.getView<TextView>(R.id.state)
                content.text = MyString("客资姓名:")
                content.append(MyString(item.getString("customer_name")))
                content.append(MyString("\n客资手机"))
                content.append(MyString(item.getString("customer_tel")))
                content.append(MyString("\n登记日期"))
                content.append(MyString(item.getString("dj_day")))
                val isFp = item.getString("is_fp")
                if (isFp.equals("1")) {
                    state.text = "已分配"
                } else if (isFp.equals("2")) {
                    state.text = "未分配"
                } else if (isFp.equals("3")) {
                    state.text = "待接收"
                } else if (isFp.equals("4")) {
                    state.text = "分配失败"
                } else {
                    state.text = "未知状态"
                }
            }
        }
    }

    /**
     * Exposes the same adapter that getAdapter returns; the click handler and loadData both use
     * it.
     */
    val guestAdapter: QuickAdapter<DataBean> get() = adapter

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportToolbar()
        title = "我的客资"
        findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getSkinColor(R.color.white))
        findViewById<RecyclerView>(R.id.recycler_view).setPadding(30, 30, 30, 0)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(BasicItemDecoration(getSkinColor(R.color.divider)))
        adapter.setOnItemClickListener { adapter, view, position ->
            val guest = guestAdapter.data[position]
            val intent = Intent(this, GuestInformationDetailsActivity::class.java)
            // The id is passed as a string under the "customerId" extra.
            intent.putExtra("customerId", guest.id.toString())
            startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu item id 1 is always shown in the action bar, and handling it consumes the click.
        menu.add(0, 1, 0, "我的工作").setOnMenuItemClickListener {
            startActivity(MyWorkActivity::class.java)
            true
        }.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun loadMore() {
        loadData()
    }

    override fun reload() {
        // Page 0 tells loadData to clear the old rows and the header before it fetches.
        page = 0
        loadData()
    }

    fun loadData() {
        if (page == 0) {
            // A new count header is added on every first-page success, so the old one is removed
            // here to keep the list from showing two.
            guestAdapter.removeAllHeaderView()
            guestAdapter.updateAll(null)
        }
        val request = FastJsonRequest(Contact.getFullUrl(Contact.MY_COMMINT_GUEST))
        request.add("start", startDate)
        request.add("end", endDate)
        // This limit of 20 is the same number used at the end of onSucceed to decide whether
        // another page exists.
        request.add("limit", 20)
        request.add("page", page)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        request(request, object : ImplHttpResults<JSONObject> {

            override fun onFailed(what: Int, response: Response<JSONObject>?) {
                // The failure is reported as a first-load failure only when page is 0.
                showLoadFailure(page == 0)
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                loadSucceed(true, true)
                if (isOK(response)) {
                    // The whole response is parsed as a CRMGuestEntity only to read count for the
                    // header.
                    val obj = toBean(response.get().toJSONString(), CRMGuestEntity::class.java) as CRMGuestEntity
                    // The rows are parsed on their own from the "data" array into DataBean
                    // objects.
                    val list = JSON.parseArray((response.get() as JSONObject).getJSONArray("data").toJSONString(), DataBean::class.java)
                    if (page == 0) {
                        val header = TextView(baseContext)
                        header.setBackgroundColor(getSkinColor(R.color.basic_bg))
                        header.setPadding(50, 50, 50, 50)
                        header.text = "我提报客资的数量:" + obj.count
                        guestAdapter.addHeaderView(header)
                    }
                    if (page == 0) guestAdapter.updateAll(list) else guestAdapter.apped(list)
                    // Example: if 20 rows come back on page 0, more loading stays on and page
                    // becomes 1. If only 13 come back, more loading is turned off and page stays
                    // 0.
                    loadSucceed(page == 0, list.size == 20)
                    if (list.size == 20) page++
                } else {
                    // A response that is not OK ends the load, and no further pages are offered.
                    loadSucceed(page == 0, false)
                }
            }
        })
    }
}
