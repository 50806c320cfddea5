/*
 * Shows a paged list of register records for a date range and opens a customer detail screen when
 * a row is tapped. onCreate copies the start date, end date, title and jktype from the launching
 * intent into the date dialog and jkType. loadData converts the dialog dates and starts a fresh
 * load through LoadRegister, and loadMore resends with its current page. Results return through
 * ILoadResult: page 0 replaces the adapter rows, later pages are appended, and failures report
 * whether the first page failed.
 */
package com.evsarel.erpsys.ui.activity.newregistertype

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.erpsys.adapters.RegisterAdapter
import com.evsarel.erpsys.entity.RegisterEntity
import com.evsarel.erpsys.presenter.connector.ILoadResult
import com.evsarel.erpsys.ui.activity.list.ListDateIntervalActivity
import com.yanzhenjie.nohttp.rest.Response

class AllRegisterActivity : ListDateIntervalActivity(), ILoadResult<RegisterEntity> {
    /**
     * Handed out by getAdapter and filled only by onLoadSucceed.
     */
    val registerAdapter: QuickAdapter<RegisterEntity.DataBean> = RegisterAdapter()
    /**
     * This activity serves as both the request runner and the result receiver, and LoadRegister
     * keeps the page counter between calls.
     */
    private val loadRegister = LoadRegister(this,this)
    /**
     * Sent to the server as the "flag" parameter on every load.
     */
    private var jkType: String = ""
    override fun loadData() {
        loadRegister?.run {
            // The dialog holds dates in the ONLY_DAY format, and the request gets them in the
            // JUST_DAY_NUMBER format.
            val startdate = DateUtil.String2String(dialog.startDate,DateTemplate.ONLY_DAY,DateTemplate.JUST_DAY_NUMBER)
            val endate = DateUtil.String2String(dialog.endDate,DateTemplate.ONLY_DAY,DateTemplate.JUST_DAY_NUMBER)
            // An empty key means no search text, and load resets the page to 0.
            load(jkType,startdate,endate,"")
        }
    }

    override fun loadMore() {
        // Reuses the last flag, dates and key, so the page reached by earlier full pages is the
        // one requested.
        loadRegister.reload()
    }

    override fun onLoadSucceed(response: Response<RegisterEntity>?, page: Int, hasMore: Boolean) {
        // hasMore is true only when the last response held exactly 20 rows.
        loadSucceed(page == 0,hasMore)
        if(page == 0){
            registerAdapter.updateAll(response?.get()?.data)
        }else{
            registerAdapter.apped(response?.get()?.data)
        }
    }

    override fun onLoadFailed(response: Response<RegisterEntity>?, page: Int) {
        showLoadFailure(page == 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog.startDate = intent.getStringExtra("start_date")
        dialog.endDate = intent.getStringExtra("end_date")
        setTitle(intent.getStringExtra("title"))
        jkType = intent.getStringExtra("jktype")
        this.title = this.title

    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // Opens the detail screen with the tapped item's customer_number as "order_id" and the
        // whole item as "data", both wrapped in a Bundle under "bundle".
        registerAdapter.setOnItemClickListener { adapter, view, position ->
            val item = registerAdapter.data[position]

            val intent = Intent(view.context, SourceCRMCustomerDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("order_id", item.customer_number)
            bundle.putParcelable("data", item)
            intent.putExtra("bundle", bundle)
            view.context.startActivity(intent)
        }
        return registerAdapter
    }
}
