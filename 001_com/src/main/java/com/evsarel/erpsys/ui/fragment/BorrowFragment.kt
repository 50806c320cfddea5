/*
 * Builds a list screen with a pull-to-refresh header and fills it with the current user's borrow
 * records for a given status. onCreateView inflates the layout, looks up the list and refresh
 * views, then styles the header. populateAdapter sends the status query and binds each returned
 * record into a new list adapter. Pulling to refresh does not reload data; it only closes the
 * header after a delay.
 */
package com.evsarel.erpsys.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.evsarel.common.adapter.BaseRecyclerAdapter
import com.evsarel.common.adapter.RecyclerHolder
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.R
import com.evsarel.oasys.ui.activity.MyBorrowActivity
import com.yanzhenjie.nohttp.rest.Response
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class BorrowFragment : BaseSupportFragment() {
    private var rootView: View? = null
    private var recyclerView: SwipeMenuRecyclerView? = null
    private var refreshLayout: PtrClassicFrameLayout? = null
    private var viewCache: HashMap<Any?, Any?>? = null

    /**
     * 下拉刷新组件
     */
    private fun setupRefreshLayout() {
        // The header must be pulled to 1.2 times its height before a release starts a refresh, and
        // setPullToRefresh(false) means the refresh starts on release rather than while pulling.
        refreshLayout?.setRatioOfHeaderHeightToRefresh(1.2f)
        refreshLayout?.setDurationToClose(200)
        refreshLayout?.setDurationToCloseHeader(1000)
        refreshLayout?.setPullToRefresh(false)
        refreshLayout?.getHeader()?.setBackgroundColor(resources.getColor(R.color.mainColor))
        // The !! throws if onCreateView has not yet assigned refreshLayout, so this method must
        // run only after the view lookup.
        val header: FrameLayout = refreshLayout!!.getHeader()
        val childCount: Int = header.getChildCount()
        refreshLayout?.setKeepHeaderWhenRefresh(true)

        refreshLayout?.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // No request is made here: the header simply closes 3000 ms after the refresh
                // begins.
                getRefreshLayout()?.postDelayed({ getRefreshLayout()?.refreshComplete() }, 3000)
            }

            // A pull is allowed only when the content is scrolled to its top.
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
            }
        })
    }

    fun getRefreshLayout(): PtrClassicFrameLayout? {
        return this.refreshLayout
    }

    /**
     * 展示数据：状态为 text（借阅中/已归还）的本人借阅记录
     */
    fun populateAdapter(text: String) {
        val request = FastJsonRequest(Contact.getFullUrl(Contact.MY_BORROW))
        // The user id and token come from the current user and are sent with the status filter.
        request.add("staff_id", getCurrentUser()?.staff_id)
        request.add("token", getCurrentUser()?.token)
        request.add("status", text)
        request(request, object : ImplHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                val list = getList(response, JSONObject::class.java) as List<JSONObject>
                val type: Int
                // The item layout depends on the host activity: MyBorrowActivity gets
                // item_my_borrow, and any other host gets item_borrow.
                if (activity is MyBorrowActivity) {
                    type = R.layout.item_my_borrow
                } else {
                    type = R.layout.item_borrow
                }
                val adapter = object : BaseRecyclerAdapter<JSONObject>(recyclerView, list, type) {
                    // For asset_name "Pump" and asset_code "P1", the name reads "Pump(P1)". A
                    // missing return_date leaves the date as the borrow date followed by " ~ ".
                    override fun convert(holder: RecyclerHolder, item: JSONObject, position: Int, isScrolling: Boolean) {
                        (holder.getView(R.id.tv_name) as TextView).text = item.getString("asset_name") + "(" + item.getString("asset_code") + ")"
                        (holder.getView(R.id.tv_date) as TextView).text = item.getString("borrow_date") + " ~ " + (item.getString("return_date") ?: "")
                    }
                }
                // Each call replaces any earlier adapter, so the list only shows the records for
                // the latest status.
                recyclerView?.adapter = adapter
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with no parent, so the container passed in is not used.
        val ll = View.inflate(activity, R.layout.activity_borrow, null)
        rootView = ll
        recyclerView = ll.findViewById<SwipeMenuRecyclerView>(R.id.recyclerView)
        refreshLayout = ll.findViewById<PtrClassicFrameLayout>(R.id.ptrFrameLayout)
        // Runs only after both views are found, because the setup reads refreshLayout.
        setupRefreshLayout()
        return rootView
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
