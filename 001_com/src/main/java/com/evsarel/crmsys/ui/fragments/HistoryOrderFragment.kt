/*
 * Lists a customer's past orders in a pull-to-refresh list and opens an order's detail page on
 * tap. The customer comes from the "data" fragment argument, and loadOrders sends its id. Loading
 * starts in three ways: autoRefresh in onViewCreated, autoRefresh again whenever the hidden
 * fragment is shown, and an EventBus refresh event addressed to this class. The first two run
 * through the refresh listener. A successful response replaces the whole list, and an empty list
 * shows the ErrorView.
 */
package com.evsarel.crmsys.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.ServerVersion
import com.evsarel.common.BrowserConfig
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.eventmsg.exeCode_Fresh
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.nohttp.ext.BaseRequest
import com.evsarel.common.ui.base.LazyFragment
import com.evsarel.common.utils.MyString
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.crmsys.entitys.HistoryOrderEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.ErrorView
import com.evsarel.getUser
import com.yanzhenjie.nohttp.rest.Response
import org.greenrobot.eventbus.Subscribe

class HistoryOrderFragment : LazyFragment() {
    override fun setLayoutId(): Int {
        // customerData is assigned only here, as a side effect of the layout id lookup.
        customerData = arguments?.getParcelable<CRMCustmoerEntity.DataBean>("data")
        return R.layout.fragment_history_order;
    }

    private var customerData: CRMCustmoerEntity.DataBean? = null

    private var emptyView: ErrorView? = null
    /**
     * The adapter starts with no data, and rows arrive through updateAll in loadOrders.
     */
    val adapter = object : QuickAdapter<HistoryOrderEntity.DataBean>(
        R.layout.item_history_order,
        null,
    ) {

        override fun convert(holder: BaseViewHolder?, bean: HistoryOrderEntity.DataBean?) {

            val tvOrder = holder?.getView<TextView>(R.id.id_order_tv);
            val tvBase = holder?.getView<TextView>(R.id.tv_base_info);
            val tvPrice = holder?.getView<TextView>(R.id.tv_price);
            // A missing field prints as empty text after its label instead of "null".
            if (tvOrder != null) tvOrder.setText("订单编号:" + (bean?.order_sn ?: ""))
            if (tvBase != null) tvBase.setText("订单日期:" + (bean?.target_time ?: ""))
            if (tvBase != null) tvBase.append("\n消费类型:" + (bean?.consultation_type ?: ""))
            if (tvBase != null) tvBase.append("\n店\u3000面:" + (bean?.shop_name ?: ""))
            // The customer_orderaddress line is added only when isErpVersionMatched returns false.
            if (!ServerVersion.instance.isErpVersionMatched() && tvBase != null)
                tvBase.append("\n接\u2000单\u2000点:" + (bean?.customer_orderaddress ?: ""))
            // order_fact and then two_pin_fact are each drawn in red and followed by a label on
            // the next line, so tvPrice holds four lines.
            if (tvPrice != null) tvPrice.setText(
                MyString("\uFFE5:" + (bean?.order_fact ?: "")).setTextColor(resources.getColor(R.color.em_red))
            )
            if (tvPrice != null) tvPrice.append("\n一销金额\n")
            if (tvPrice != null) tvPrice.append(
                MyString("\uFFE5:" + (bean?.two_pin_fact ?: "")).setTextColor(resources.getColor(R.color.em_red))
            )
            if (tvPrice != null) tvPrice.append("\n二销金额")
        }
    }

    @Subscribe
    public fun onRefreshEvent(event: EventMsgWrapper<String>) {
        // Acts only on a String msgType that contains this class's full name and carries
        // exeCode_Fresh. The reload skips the progress dialog. Events reach this method only after
        // useEventBus runs in onViewCreated.
        if ((event.msgType as Any?) is String && event.msgType!!.contains(HistoryOrderFragment::class.java.name)
            && event.exeCode == exeCode_Fresh
        ) loadOrders(false)
    }

    fun loadOrders(isShowDialog: Boolean = true) {
        val request = JavaBeanRequest(
            Contact.getFullUrl("__CRM__/index/App/getOrderHistory"),
            HistoryOrderEntity::class.java
        )
        request.add("staff_id", getUser()?.staff_id)
        request.add("id", customerData?.id.toString())
        request.add("token", getUser()?.token)
        request(request, object : IHttpResults<HistoryOrderEntity> {

            @SuppressLint("SetTextI18n")
            override fun onSucceed(what: Int, response: Response<HistoryOrderEntity>) {
                // The list changes only when the HTTP call succeeded and the entity reports isOK.
                // Otherwise the previous rows stay.
                if (response.isSucceed()) {
                    if ((response.get() as HistoryOrderEntity).isOK) {
                        adapter.updateAll((response.get() as HistoryOrderEntity).data)
                    }
                }

            }

        }, false, isShowDialog)
        // The listener is reassigned on every load. It reads the adapter's current data at the
        // tapped position and puts its order_sn into the detail path.
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                var bean = this@HistoryOrderFragment.adapter.data[position]
                val fullUrl = Contact.getFullUrl(
                    "__CRM__/crm/index/orderDetail/order_sn/%s",
                    bean.order_sn
                )
                this@HistoryOrderFragment.openDetailUrl(fullUrl)
            }
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // autoRefresh fires the listener set in onViewCreated, so the orders reload each time
            // the fragment becomes visible again.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).autoRefresh();
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useEventBus()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).apply {
            setOnRefreshListener {
                // The refresh indicator closes after a 3000 ms delay, whenever the request itself
                // finishes.
                it.finishRefresh(3000)
                loadOrders()
            }
        }
        // The adapter shows this view whenever the list is empty.
        emptyView = ErrorView(context);
        emptyView?.setEmptyText("暂无订单")
        adapter.setEmptyView(emptyView);
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            addItemDecoration(BasicItemDecoration(getSkinColor(R.color.divider)))
            adapter = this@HistoryOrderFragment.adapter
            layoutManager = LinearLayoutManager(this@HistoryOrderFragment.context)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_fresh).apply {
            // Only full reloads are supported, and autoRefresh starts the first one.
            setEnableLoadMore(false)
            autoRefresh()
        }
    }

    fun openDetailUrl(url: String) {
        var encode = url
        // Nothing opens when the fragment has no context.
        context?.let {
            BrowserConfig().go(it, encode)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
