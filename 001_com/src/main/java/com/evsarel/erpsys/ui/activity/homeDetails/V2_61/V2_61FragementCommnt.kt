/*
 * Abstract lazy-loading fragment that styles the system bars and turns an order search result into
 * navigation. Results from orderSearch go to searchCallback, which always dismisses the loading
 * dialog first. No results shows a snackbar, one result opens its detail page, and several results
 * open a single-choice dialog drawn by orderAdapter. orderType is handed to each detail page, and
 * onDestroy clears the presenter's references.
 */
package com.evsarel.erpsys.ui.activity.homeDetails.V2_61

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import com.alibaba.fastjson.JSONObject
import com.gyf.immersionbar.ImmersionBar
import com.evsarel.common.ui.base.BaseLazyFragment
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.adapters.AlertDialogAdaputer
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.SearchOrderEntity
import com.evsarel.erpsys.presenter.connector.ISearchOrderResult
import com.evsarel.erpsys.presenter.serch_order.SearchOrder_V2_61
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response


abstract class V2_61FragementCommnt : BaseLazyFragment() {

    override fun initImmersionBar() {

        // The builder is kept in the inherited mImmersionBar field before it is configured and
        // initialised.
        val ib = ImmersionBar.with(this)
        mImmersionBar = ib

        ib.navigationBarColor(R.color.colorPialg)
        ib.statusBarColor(R.color.DefaultThemeColor2Day)
        ib.statusBarDarkFont(true)
        ib.keyboardEnable(true)
        ib.init()


    }

    /**
     * Each dialog row is written into the CheckedTextView with id text1 as four labelled lines:
     * the name, shop, order id and target date.
     */
    val orderAdapter = object : AlertDialogAdaputer<OrderDataBean>() {
        override fun bindItemView(position: Int, convertView: View?, parent: ViewGroup?, dataList: List<OrderDataBean>?) {


            val tv = convertView?.findViewById<CheckedTextView>(android.R.id.text1)
            val item = dataList?.get(position)
            tv?.text = "姓名:${StringUtils.childenNames(item?.wname, item?.bbname)}"
            tv?.append("\n订单店面:${item?.shop_name}")
            tv?.append("\n订单号:${item?.orderId}")
            tv?.append("\n订单时间:${item?.targetdate}\n")


        }


    }


    /**
     * Defaults to 0 and is passed unchanged to OrderDetailActivity.start.
     */
    var orderType = 0


    private var searchCallback: ISearchOrderResult<SearchOrderEntity, OrderDataBean> = object : ISearchOrderResult<SearchOrderEntity, OrderDataBean> {

        override fun onSearchFailed(response: Response<SearchOrderEntity>?, what: Int) {
            loadingDalog?.dismiss()
        }

        override fun searchDataSucceed(list: List<OrderDataBean>?, isFresh: Boolean, isHaveMore: Boolean, wholeJsonObject: JSONObject?) {
            loadingDalog?.dismiss()
            // A null list is handled the same way as an empty one.
            if (list == null || list.size == 0) {
                ToastUtils.snackbarShort("未找到客户资料")
            } else if (list.size > 1) {
                orderAdapter.setItems(list)
                // A selected index of -1 means no row starts checked. Index i maps straight into
                // list because the adapter holds that same list.
                AlertDialog.newBuilder(context).setTitle("订单选择")
                        .setSingleChoiceItems(orderAdapter, -1, DialogInterface.OnClickListener { di, i ->
                            val orderDataBean = list[i]
                            activity?.let { OrderDetailActivity.start(it, orderType, orderDataBean) }
                            di.dismiss()
                        }).setNegativeButton("取消", null).create().show()
            } else {
                //跳转到详情页
                val orderDataBean = list[0]
                activity?.let { OrderDetailActivity.start(it, orderType, orderDataBean) }
            }
        }

    }


    /**
     * Property initialisers run in declaration order, so searchCallback has to stay above this
     * line or the presenter would receive null.
     */
    val orderSearch = SearchOrder_V2_61(this, searchCallback)

    /**
     * The presenter's requester and callbacks are cleared before the fragment is destroyed.
     */
    override fun onDestroy() {
        orderSearch.requester = null
        orderSearch.resultCallback = null
        orderSearch.resultListener = null
        super.onDestroy()
    }
}
