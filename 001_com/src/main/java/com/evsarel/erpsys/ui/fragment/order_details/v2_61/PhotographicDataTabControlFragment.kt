/*
 * Fetches an order's photo info and shows one tab per returned photo group, each backed by a
 * PhotographicData_V2_61Fragment that receives that group's JSON. Pull-to-refresh, a tap on the
 * error view and two EventBus edit-finished strings all lead to requestPhotoInfo, mostly via
 * onNewBundle with the stored arguments. selectedIndex holds the page that was open so the rebuilt
 * pager returns to it, limited to the new tab count. On failure the refresh layout's content
 * becomes the error view, and a later success puts the iv_placeholder view back before the tabs
 * are rebuilt.
 */
package com.evsarel.erpsys.ui.fragment.order_details.v2_61

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.ErrorView
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PhotographicDataTabControlFragment : BaseSupportFragment() {

    private var adapter: DefaultFragmentAdapter? = null
    /**
     * Page to reopen after a reload; set from the pager just before each refresh and clamped in
     * applyPhotoTabs.
     */
    private var selectedIndex: Int = 0
    private var fragments = ArrayList<Fragment>()
    private var errorView: ErrorView?=null
    /**
     * Holds only the iv_placeholder child, not the root view that onCreateView returns.
     */
    private var placeholderView: View? = null

    private fun requestPhotoInfo(){
        // order_id comes from the current arguments, so onNewBundle must store new arguments
        // before calling this.
        val url = Contact.getFullUrl(Contact.CUSTOMER_PHOTO_INFO, Contact.TOKEN, arguments?.getString("order_id"), getCurrentUser()?.shop_code)
        request(0, FastJsonRequest(url), object : ImplHttpResults<JSONObject> {
            override fun onFailed(what: Int, response: Response<JSONObject>) {
                // Passing false ends the pull-to-refresh animation as a failed refresh.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                showError()
            }

            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                if (isOK(response)){
                    val items = getListJSONObject(response)
                    if (items != null){
                        // Undoes an earlier showError, which replaced the refresh content with the
                        // error view.
                        if (getPlaceholderView() != null){
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshContent(getPlaceholderView()!!)
                        }
                        applyPhotoTabs(items)
                    } else {
                        showError()
                    }
                } else {
                    showError()
                }
            }

        },false,false)
    }

    private fun applyPhotoTabs(items: List<JSONObject>) {
        val tabNames = ArrayList<String>()
        // Posted on every rebuild; this class's own subscriber ignores it because it reacts to
        // only two other strings.
        EventBus.getDefault().post("Add_Photo_EDIT")
        items.forEach {
            var typeName = it.getString("phototype")
            if (typeName == null || typeName.isEmpty())
                // Unnamed groups get the prefix plus their 1-based position, e.g. the third item
                // with an empty phototype becomes "拍照3".
                typeName = "拍照${items.indexOf(it) + 1}"
            tabNames.add(typeName)
        }

        // Old child fragments and pager views are removed first, so the new adapter does not
        // attach to fragments from the previous load.
        clearChildFragments()
        fragments.clear()
        for (i in 0 until tabNames.size) {
            val fragment = PhotographicData_V2_61Fragment()
            fragment.arguments = Bundle().apply {
                putString("data", items[i].toJSONString())
            }
            fragments.add(fragment)
        }

        // tabNames and fragments are built from the same items, so position i maps to the same
        // group in both.
        adapter = DefaultFragmentAdapter(childFragmentManager, tabNames, object : DefaultFragmentAdapter.FragmentShow {
            override fun getItemFragment(position: Int): Fragment {
                return fragments[position]
            }
        })

        val vp = requireView().findViewById<ViewPager>(R.id.vp)
        vp.adapter = adapter
        val tablayout = requireView().findViewById<TabLayout>(R.id.tablayout)
        tablayout.setupWithViewPager(vp)
        // For example, 4 groups switch to scrollable tabs; nothing here switches back to fixed
        // mode.
        if (fragments.size > 3) {
            tablayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        // With 5 as the saved index and 3 tabs, the pager opens on index 2; an empty list makes
        // the index -1.
        if (selectedIndex > fragments.size-1){
            selectedIndex = fragments.size-1
        }
        vp.setCurrentItem(selectedIndex, true)
    }

    private fun clearChildFragments() {
        val transaction = childFragmentManager.beginTransaction()
        val oldFragments = childFragmentManager.fragments
        for (oldFragment in oldFragments) {
            transaction.remove(oldFragment)
        }
        transaction.commit()

        val vp = requireView().findViewById<ViewPager>(R.id.vp)
        vp.removeAllViews()
        vp.removeAllViewsInLayout()
        vp.destroyDrawingCache()
        // Makes the removal finish now, before applyPhotoTabs installs the new adapter.
        childFragmentManager.executePendingTransactions()
    }

    fun getPlaceholderView(): View?{
        return placeholderView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        errorView = ErrorView(context)
        errorView?.setOnClickListener {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
        }
        // This local root view shadows the field, which keeps only the placeholder child.
        val placeholderView = inflater.inflate(R.layout.fragment_photographic_data_v2_61,container,false)
        this.placeholderView = placeholderView.findViewById(R.id.iv_placeholder)
        useEventBus()
        return placeholderView
    }

    @Subscribe
    @MainThread
    fun onEventMainThread(add: String) {
        // Saves the current page before autoRefresh, whose listener saves it again and reloads.
        if (add == "编辑完成" || add == "摄影编辑完成"){
            selectedIndex = requireView().findViewById<ViewPager>(R.id.vp).currentItem
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
        }
    }

    override fun onNewBundle(args: Bundle) {
        // Stored so later refreshes reuse the same order_id.
        arguments = args
        requestPhotoInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragments = ArrayList()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        // Each pull saves the visible page, then reloads with the stored arguments.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout ->
            val vp = requireView().findViewById<ViewPager>(R.id.vp)
            setSelectedIndex(vp.currentItem)
            arguments?.run { onNewBundle(this) }
        }
        // Initial load; with no arguments nothing is requested until onNewBundle is called.
        arguments?.run { onNewBundle(this) }

        val skinMainTextColor = getSkinColor(R.color.colorMainBlue)

        val tablayout = requireView().findViewById<TabLayout>(R.id.tablayout)
        tablayout.setSelectedTabIndicatorColor(skinMainTextColor)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setPrimaryColors(0, skinMainTextColor)
        tablayout.setTabTextColors(getSkinColor(R.color.colorTabText),getSkinColor(R.color.colorMainBlue))
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun showError() {
        errorView?.showError("加载失败")
        // The error view's click listener calls autoRefresh, which retries through the refresh
        // listener.
        errorView?.run { this@PhotographicDataTabControlFragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setRefreshContent(this) }
    }
}
