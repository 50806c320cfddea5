/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView and opens an order's detail
 * screen when a row is tapped. The fragment's "index" and "date" arguments feed requestOrders,
 * which builds the query URL and fetches one page. The result replaces the adapter data on page 0
 * and is appended on later pages, and pageIndex advances only after a full page of 20. onNewBundle
 * and onActivityCreated share the loadPending flag, so a bundle that arrives before the activity
 * exists still triggers the first load. Views are looked up through getViewById, which caches
 * findViewById results until onDestroyView clears them.
 */
package com.evsarel.erpsys.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.getCurrentUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.SearchOrderEntity
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.yanzhenjie.nohttp.rest.Response

class MyOrderFragment : BaseSupportFragment() {
    /**
     * Zero-based page number sent with each request. It is reset to 0 for a fresh load and
     * incremented only after a page of exactly 20 rows, so a short page leaves it unchanged.
     */
    var pageIndex = 0
    /**
     * Set when onNewBundle runs with no activity attached, so that onActivityCreated performs the
     * load instead.
     */
    private var loadPending = false
    /**
     * Binds each OrderDataBean to item_order; the name and date lines depend on the app version
     * type.
     */
    val adapter = object : QuickAdapter<OrderDataBean>(R.layout.item_order, null) {
        override fun convert(helper: BaseViewHolder, item: OrderDataBean) {
            val tv_name = helper.getView<View>(R.id.tv_name) as TextView
            val tv_money = helper.getView<View>(R.id.tv_money) as TextView
            val tv_orderid = helper.getView<View>(R.id.tv_orderid) as TextView
            val tv_tip = helper.getView<View>(R.id.tv_tip) as TextView
            val tv_biaoqian = helper.getView<View>(R.id.tv_biaoqian) as TextView
            val tv_baoziming = helper.getView<View>(R.id.tv_baoziming) as TextView
            val tv_date = helper.getView<View>(R.id.tv_date) as TextView
            tv_money.setText(MyString("¥ " + StringUtils.moneyFormat(item.getNopayment_money(), 2)).setColor(resources.getColor(R.color.colorAccent)))
            tv_orderid.setText(item.getOrderId())
            val nopayment_money = item.getNopayment_money()
            // The unpaid amount is parsed as a double, and null or non-numeric text counts as 0.0.
            // The 欠款 label therefore shows only for a strictly positive amount: "12.50" shows it,
            // while "0" or "abc" clears it.
            tv_tip.setText(if ((nopayment_money?.toDoubleOrNull() ?: 0.0) > 0) "欠款" else "")
            tv_biaoqian.setText(MyString("消费类型:").setColor(resources.getColor(R.color.text_black)))
            tv_biaoqian.append(MyString(StringUtils.safetyString(item.getConsumption_type())).setColor(resources.getColor(R.color.light_black)))
            tv_date.setText(MyString("订单日期:").setColor(resources.getColor(R.color.text_black)))
            // Reformats the target date from the JUST_DAY_NUMBER template to the ONLY_DAY
            // template.
            tv_date.append(MyString(DateUtil.String2String(item.getTargetdate(), DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY)).setColor(resources.getColor(R.color.light_black)))
            tv_baoziming.setText(MyString("包套名称:").setColor(resources.getColor(R.color.text_black)))
            tv_baoziming.append(MyString(StringUtils.safetyString("" + item.getPackage_name())).setColor(resources.getColor(R.color.light_black)))
            // In the children version the date line gains a second line with the baby's birthday.
            // The name becomes the highlighted Wname followed by Mname, plus Bbname in parentheses
            // when that is non-empty. Other versions show only Xingming.
            if (App.isVersionType(AppVersionType.ChildrenVersion)) {
                tv_date.append(MyString("\n宝宝生日:").setColor(resources.getColor(R.color.text_black)))
                tv_date.append(MyString(DateUtil.String2String(item.getBbithdate(), DateTemplate.JUST_DAY_NUMBER, DateTemplate.ONLY_DAY)).setColor(resources.getColor(R.color.light_black)))
                if (StringUtils.empty(StringUtils.safetyString(item.getBbname()))) {
                    tv_name.setText(MyString(StringUtils.safetyString(item.getWname())).setColor(resources.getColor(R.color.colorAccent)))
                    tv_name.append(StringUtils.safetyString(item.getMname()))
                } else {
                    tv_name.setText(MyString(StringUtils.safetyString(item.getWname())).setColor(resources.getColor(R.color.colorAccent)))
                    tv_name.append(StringUtils.safetyString(item.getMname()))
                    tv_name.append("(" + StringUtils.safetyString(item.getBbname()) + ")")
                }
            } else tv_name.setText(StringUtils.safetyString(item.getXingming()))
        }
    }

    /**
     * Loads only when the adapter holds no rows, so a repeated bundle does not reload a list that
     * is already populated.
     */
    fun refreshIfEmpty() {
        if (adapter.getData().size == 0) {
            pageIndex = 0
            requestOrders()
        }
    }

    fun requestOrders() {
        // With no arguments, status is null and matches neither check below, so shop_id stays 0.
        var status:Int?=arguments?.getInt("index",0);
        // 0 -> empty, 1 -> 1, anything else -> 0
        var shop_id: Any = 0;
        if (status==0){
            shop_id=""
        }
        if (status==1){
            shop_id=1
        }

        // Passes the "date" argument for two consecutive parameters. The staff name and shop code
        // come from the current user and are null when there is none.
        val s = Contact.getFullUrl(Contact.myOrder, Contact.TOKEN, arguments?.getString("date"), arguments?.getString("date"),getCurrentUser()?.staffname,pageIndex,getCurrentUser()?.shop_code,shop_id)
        // The final flag is true only for the first page.
        request(0, JavaBeanRequest(s, SearchOrderEntity::class.java), object : ImplHttpResults<SearchOrderEntity> {
            // A failure marks no more data, which stops load-more. It then finishes whichever
            // gesture matches the page: refresh for page 0, load-more otherwise.
            override fun onFailed(what: Int, response: Response<SearchOrderEntity>
            ) {
                (getViewById(R.id.srl_fresh) as SmartRefreshLayout).setNoMoreData(true)
                if (pageIndex == 0) {
                    (getViewById(R.id.srl_fresh) as SmartRefreshLayout).finishRefresh(false)
                } else {
                    (getViewById(R.id.srl_fresh) as SmartRefreshLayout).finishLoadMore(false)
                }
            }

            override fun onSucceed(what: Int, response: Response<SearchOrderEntity>
            ) {
                (getViewById(R.id.srl_fresh) as SmartRefreshLayout).setNoMoreData(false)
                if (pageIndex == 0) {
                    (getViewById(R.id.srl_fresh) as SmartRefreshLayout).finishRefresh()
                } else {
                    (getViewById(R.id.srl_fresh) as SmartRefreshLayout).finishLoadMore()
                }
                // When isOK is false, the indicator is already finished and the list is left as it
                // was.
                if ((response.get() as SearchOrderEntity).isOK) {
                    var d=(response.get() as SearchOrderEntity).data
                    if (pageIndex == 0) {
                        adapter.updateAll(d)
                    } else {
                        adapter.apped(d)
                    }
                    // A full page of 20 means more rows may follow, so the next load-more asks for
                    // the next page. For example, 20 rows on page 0 moves pageIndex to 1, while 7
                    // rows marks no more data.
                    if (d!!.size == 20) {
                        pageIndex++
                    } else {
                        (getViewById(R.id.srl_fresh) as SmartRefreshLayout).setNoMoreData(true)
                    }
                }
            }
        }, true, pageIndex == 0)
    }

    /**
     * Stores the new bundle as the arguments so that requestOrders reads the new index and date.
     * The list is refreshed now if an activity is attached, otherwise the load is deferred.
     */
    override fun onNewBundle(args: Bundle?) {
        super.onNewBundle(args)
        setArguments(args)
        if (activity != null) {
            refreshIfEmpty()
        } else {
            loadPending = true
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Performs the load that onNewBundle deferred because no activity was attached yet.
        if (loadPending) {
            refreshIfEmpty()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getViewById(R.id.recycler_view) as RecyclerView).adapter = adapter
        (getViewById(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(context)

        // A tap opens OrderDetailActivity with the order id, the customer id, and the whole order
        // as a Parcelable under "data".
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, v, position ->
            run {
                val intent = Intent(activity, OrderDetailActivity::class.java)
                // The row is read from the fragment's own adapter field, not from the listener's
                // adapter parameter.
                var order = this@MyOrderFragment.adapter.getData()[position] as OrderDataBean
                intent.putExtra("order_id", order.getOrderId())
                intent.putExtra("customerId", order.getCustomerid())

                var bundle:Bundle = Bundle()
                bundle.putParcelable("data",order)
                intent.putExtras(bundle)

                startActivity(intent)
            }
        })
        (getViewById(R.id.srl_fresh) as SmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            // Pull-to-refresh restarts at page 0, so the response replaces the list instead of
            // appending to it.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 0
                requestOrders()
            }
        })
    }



    /**
     * A lazily created map from view id to view; it is valid only for the current view hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 清空想View 缓存.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        // A null entry counts as a miss, so an id that findViewById could not resolve is looked up
        // again on the next call. If the fragment has no view, null is returned and nothing is
        // cached.
        var view: View? = viewCache!![id]
        //如果先前没找过
        if (null == view) {
            val curView = getView()
            if (null != curView) {
                view = curView.findViewById(id)
                viewCache!![id] = view
            }
        }
        return view
    }

    /**
     * Cached views belong to the destroyed hierarchy. Without clearing, a recreated view would get
     * stale references from getViewById.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
