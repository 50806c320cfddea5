/*
 * Shows a two-column grid of named home-screen figures that reload on pull-to-refresh. On view
 * creation the refresh layout starts a refresh, whose listener calls loadHomeData. The request
 * returns a JSON object whose "data" entries become label/value pairs. Those pairs are handed to
 * quickAdapter, which shows each value with its label and an icon looked up by label. When there
 * is no data, an error view set as the adapter's empty view lets the user start the refresh again.
 */
package com.evsarel.crmsys.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.ui.base.BaseLazyFragment
import com.evsarel.common.utils.DensityUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.ErrorView
import com.evsarel.getUser

class HomeDataFragment : BaseLazyFragment() {

    /**
     * Builds a new map on every call, keyed by the exact label strings the server sends as keys of
     * "data". Several labels share one icon.
     */
    private fun getIconResIds(): Map<String, Int> {
        val iconResIds: MutableMap<String, Int> = HashMap()
        iconResIds["有效新单"] = R.mipmap.ic_yxxd
        iconResIds["有效客资"] = R.mipmap.ic_yxkz
        iconResIds["有效率"] = R.mipmap.ic_yxl
        iconResIds["成交率"] = R.mipmap.ic_cjl
        iconResIds["花费"] = R.mipmap.ic_hf
        iconResIds["进店率"] = R.mipmap.ic_jdl
        iconResIds["有效进店"] = R.mipmap.ic_yxjd
        iconResIds["有效进店"] = R.mipmap.ic_yxjd
        iconResIds["毛客资"] = R.mipmap.ic_mkz
        iconResIds["转换率"] = R.mipmap.ic_zhl
        iconResIds["邀约"] = R.mipmap.ic_yy
        iconResIds["获取电话"] = R.mipmap.ic_hqdh
        iconResIds["QQ/微信"] = R.mipmap.ic_w
        iconResIds["微信"] = R.mipmap.ic_w
        iconResIds["邀约转换率"] = R.mipmap.ic_yyzhl
        iconResIds["邀约流失"] = R.mipmap.ic_yyls
        iconResIds["流失客资"] = R.mipmap.ic_yyls
        iconResIds["营收"] = R.mipmap.ic_ys
        iconResIds["新单成本"] = R.mipmap.ic_xdcb
        iconResIds["一销均价"] = R.mipmap.ic_yxjj
        iconResIds["毛客资进店率"] = R.mipmap.ic_mkz
        iconResIds["电话转换率"] = R.mipmap.ic_cjl
        iconResIds["一销实收"] = R.mipmap.ic_yisx
        iconResIds["总实收"] = R.mipmap.ic_zsx
        iconResIds["走单"] = R.mipmap.ic_zd
        iconResIds["网付量"] = R.mipmap.ic_wfl
        iconResIds["毛客资订单率"] = R.mipmap.ic_mkzddl
        return iconResIds
    }

    /**
     * Binds one Pair per grid cell: first is the label (the icon lookup key), second is the value
     * text. A null item shows empty text and the fallback icon.
     */
    var quickAdapter:QuickAdapter<Pair<String, String>>? = object : QuickAdapter<Pair<String, String>>(R.layout.item_home_data, null) {
        override fun convert(helper: BaseViewHolder?, item: Pair<String, String>?) {
            val iv_icon: ImageView? = helper?.getView<ImageView>(R.id.iv_icon)
            val tv_data: TextView? = helper?.getView<TextView>(R.id.tv_data)
            val tv_name: TextView? = helper?.getView<TextView>(R.id.tv_name)
            if (tv_data!=null){
                tv_data.text = item?.second ?: ""
            }

            // A label missing from the map, including the empty string from a null item, gets the
            // ic_mkz icon.
            val pattern = item?.first ?: ""
            if (getIconResIds().containsKey(pattern)){
                getIconResIds()[pattern]?.let {
                    iv_icon?.setImageResource(it)
                }
            }else{
                iv_icon?.setImageResource(R.mipmap.ic_mkz)
            }

            tv_name?.text = item?.first ?: ""
        }
    }
        /**
         * Only this class can replace the adapter; other code can only read it.
         */
        private set

    /**
     * The "time" parameter comes from the fragment's "key" argument. User fields are read through
     * getUser(), so a missing user sends null values.
     */
    fun loadHomeData(){
        val request = FastJsonRequest(Contact.getFullUrl("__CRM__/index/App/getHomeShow"))
        request.add("staff_id", getUser()?.staff_id)
        request.add("shop_code", getUser()?.shop_code)
        request.add("token", getUser()?.token)
        request.add("time", arguments?.getString("key"))
        request.add("department_id", getUser()?.department_id)
        request(request, object : IHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: com.yanzhenjie.nohttp.rest.Response<JSONObject>) {
                val result = response.get() as JSONObject
                val data = result.getJSONObject("data")
                if (data != null){
                    // Each "data" entry becomes Pair(key, value.toString()). For example, {"营收":
                    // 1200} becomes the pair ("营收", "1200"). Grid order follows the map's
                    // iteration order.
                    val dataList = data.toMap().map { Pair(it.key,it.value.toString()) }
                    quickAdapter?.setNewData(dataList)
                }else{
                    // A response without "data" clears the grid, so the empty view appears.
                    quickAdapter?.setNewData(null)
                }
                // Stops the refresh header on success. Otherwise onRefresh's delayed finish stops
                // it.
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
            }
        })
    }


    override fun setLayoutId(): Int {
        return R.layout.fragment_home_user_data
    }

    override fun initImmersionBar() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view. Detaching the listener and adapter here
        // keeps them from holding the destroyed views.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(null)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter=null
    }

    override fun onDetach() {
        super.onDetach()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Schedules the header to close after 3000 ms in any case, so a request that never
                // reaches onSucceed does not leave it spinning.
                refreshLayout.finishRefresh(3000)
                loadHomeData()
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh)
                .apply {
                    // Only a ClassicsHeader gets the theme background colour. Any other header
                    // type is left unchanged.
                    refreshHeader.run {
                        if (this is ClassicsHeader){
                            setBackgroundColor(getSkinColor(R.color.theme_green))
                        }
                    }
                }
        // Fires onRefresh, which is the first call to loadHomeData. Load-more is then turned off,
        // so only pull-down refresh is possible.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager=GridLayoutManager(context,2)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(getColor(R.color.white))
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).setBackgroundColor(getColor(R.color.white))

        // Converts 10 dp into pixels for the item spacing, for example 30 px at density 3. The
        // non-null assertion on context throws if the fragment is not attached.
        val space: Int = DensityUtils.dp2px(context!!, 10f)
        val itemDecoration = BasicItemDecoration(
                resources.getColor(R.color.white),
                space, space
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.addItemDecoration(itemDecoration)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = quickAdapter
        // Tapping the empty view starts the same refresh path as pulling down.
        var error=ErrorView(context?.applicationContext).apply {
            setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh()
                }
            })
        }
        error?.let { quickAdapter?.setEmptyView(it) }
    }
}
