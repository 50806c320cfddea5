/*
 * Loads an order's dress list and shows it as an expandable grouped list inside a pull-to-refresh
 * layout. onViewCreated sets up the adapter, header toggling and the refresh listener, then calls
 * autoRefresh, which runs loadDressList. That method POSTs with the order_id argument and the
 * current user's shop code. A response marked OK goes to showDressList, which makes the list the
 * refresh content. Any other outcome puts errorView back as the content. The host must implement
 * OnFragmentInteractionListener, or attaching throws.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.common.adapter.ExpandableAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.DressEntity
import com.evsarel.erpsys.ui.widget.ErrorView
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.Response

/**
 * A simple [Fragment] subclass.
 * Activities that contain this fragment must implement the
 * [DressMaterialFragment.OnFragmentInteractionListener] interface
 * to handle interaction events.
 */
class DressMaterialFragment : BaseSupportFragment() {

    /**
     * Set in onAttach from the host context.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Its content is swapped between errorView (loading or error) and recyclerView (data).
     */
    var refreshLayout: SmartRefreshLayout? = null
    var errorView: ErrorView? = null
    private var adapter: ExpandableAdapter? = null

    private var recyclerView: RecyclerView? = null


    /**
     * Replaces the adapter data, ends the refresh animation and shows the list. It uses
     * recyclerView!!, so it must only be called after onViewCreated.
     */
    fun showDressList(newData: List<DressEntity.DataBean>) {
        adapter?.upData(newData)
        refreshLayout?.finishRefresh()
        refreshLayout?.setRefreshContent(recyclerView!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Fails fast at attach time when the host does not implement the interface.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments!!.getString(ARG_PARAM1)
            arguments!!.getString(ARG_PARAM2)
        }
    }

    /**
     * errorView is created here because onViewCreated later dereferences it with !!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        errorView = ErrorView(context)

        return inflater.inflate(R.layout.fragment_page, container, false)
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    interface OnFragmentInteractionListener {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       recyclerView= view.findViewById(R.id.recycler_view) as RecyclerView?
        adapter = ExpandableAdapter(activity, null)
        // Tapping a group header toggles that group between expanded and collapsed.
        adapter?.setOnHeaderClickListener(object : GroupedRecyclerViewAdapter.OnHeaderClickListener {
            override fun onHeaderClick(adapter: GroupedRecyclerViewAdapter?, holder: BaseViewHolder?, groupPosition: Int) {
                val expandableAdapter = adapter as ExpandableAdapter
                if (expandableAdapter.isExpand(groupPosition)) {
                    expandableAdapter.collapseGroup(groupPosition)
                } else {
                    expandableAdapter.expandGroup(groupPosition)
                }
            }
        })
        recyclerView?.adapter=adapter
       refreshLayout=view.findViewById<View>(R.id.srl_fresh) as SmartRefreshLayout?
        refreshLayout?.setEnableLoadMore(false)
        // The error view is shown first, until a successful load swaps in the list.
        refreshLayout?.setRefreshContent(errorView!!)
        // Tapping the error view shows loading and starts a refresh, which calls loadDressList
        // again through the refresh listener.
        errorView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                errorView?.setLoading(true)
                refreshLayout?.autoRefresh()
            }
        })
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadDressList()
            }

        })
        recyclerView?.layoutManager=LinearLayoutManager(activity)
        // Starts the first load by firing the refresh listener.
        refreshLayout?.autoRefresh()
        super.onViewCreated(view,savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadDressList() {
        // Fills the CUSTOMER_DRESS template with the token, this fragment's order_id argument and
        // the signed-in user's shop code. The shop code is null when there is no current user.
        val url= Contact.getFullUrl(Contact.CUSTOMER_DRESS,Contact.TOKEN,this.arguments?.get("order_id"),getCurrentUser()?.shop_code)
        val request=JavaBeanRequest(url,RequestMethod.POST,DressEntity::class.java)
        request(2,request,object :ImplHttpResults<DressEntity> {
            override fun onSucceed(what: Int, response: Response<DressEntity>) {
                errorView?.hideLoading()
                // A response that arrives but is not OK is handled like a failure, except that the
                // refresh is still finished as successful.
                if((response.get() as DressEntity).isOK)
                    showDressList((response.get() as DressEntity).data)
                else {
                    errorView?.hideLoading()
                    // Puts the error view back as the content so the user can tap it to retry.
                    if(errorView!=null)   refreshLayout?.setRefreshContent(errorView!!)
                    refreshLayout?.finishRefresh(true)
                }
            }

            override fun onFailed(what: Int, response: Response<DressEntity>) {

                errorView?.hideLoading()

                if(errorView!=null)  refreshLayout?.setRefreshContent(errorView!!)
                // Ends the refresh, marking it as failed.
                refreshLayout?.finishRefresh(false)

            }

        },false,false)
    }
    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
    }
}
