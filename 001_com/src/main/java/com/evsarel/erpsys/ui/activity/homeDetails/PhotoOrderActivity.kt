/*
 * Shows a paged list of photo-shoot orders for the current user's shop within the chosen date
 * interval, and opens an order's details on tap. loadData resets pageIndex to 0 while loadMore
 * keeps it, and both call loadPhotoOrders. On success, that method replaces the adapter data when
 * pageIndex is 0 and appends it otherwise, then moves to the next page only after a full page of
 * 20 or more rows. Tapping a row runs a PreciseOrder search by the row's orderId and, when an
 * order is found, starts OrderDetailActivity with it.
 */
package com.evsarel.erpsys.ui.activity.homeDetails

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.TodayCustomerEntity
import com.evsarel.erpsys.presenter.connector.IOrderSearchResults
import com.evsarel.erpsys.presenter.serch_order.PreciseOrder
import com.evsarel.erpsys.ui.activity.OrderDetailActivity
import com.evsarel.erpsys.ui.activity.list.ListDateIntervalActivity
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class PhotoOrderActivity : ListDateIntervalActivity() {
	/**
	 * Zero-based page to request next; zero also tells the success handler to replace the list
	 * rather than append to it.
	 */
	var pageIndex = 0
	val customerAdapter: QuickAdapter<TodayCustomerEntity.DataBean> = object : QuickAdapter<TodayCustomerEntity.DataBean>(R.layout.item_order_of_today_order, null) {
		override fun convert(helper: BaseViewHolder, item: TodayCustomerEntity.DataBean) {
			val tvName = helper.getView<TextView>(R.id.tv_name)
			val tvPhone = helper.getView<TextView>(R.id.tv_phone)
			val tvPackageName = helper.getView<TextView>(R.id.tv_package_name)
			val tvOrderDate = helper.getView<TextView>(R.id.tv_order_date)

			// The phone view first shows photodate, but either order id below overwrites it when
			// present.
			tvPhone.text = if (TextUtils.isEmpty(item.photodate)) "" else item.photodate

			var customerName = StringUtils.safetyString(item.xingming)
			if (StringUtils.empty(customerName)) {
				val mName = StringUtils.safetyString(item.mname)
				val wName = StringUtils.safetyString(item.wname)
				// Example: with xingming empty, mname "A" and wname "B", the name becomes "B/A".
				// If only one is set, that one is used, and if both are empty the empty wName is
				// used.
				customerName = if (StringUtils.empty(mName)) wName else if (StringUtils.empty(wName)) mName else if (!StringUtils.empty(wName) && !StringUtils.empty(mName)) "$wName/$mName" else customerName
			}
			// Only the children version appends bbname in parentheses, so the example above
			// becomes "B/A(C)".
			if (App.Companion.isVersionType(AppVersionType.ChildrenVersion)) {
				val bb = StringUtils.safetyString(item.bbname)
				if (!StringUtils.empty(bb)) customerName += "($bb)"
			}
			tvName.text = "姓名:$customerName"
			if (!StringUtils.empty(StringUtils.safetyString(item.orderId))) {
				tvPhone.text = "订单编号:${StringUtils.safetyString(item.orderId)}"
			}

			// Checked after orderId, so when both are set orderId1 is the one shown.
			if (!StringUtils.empty(StringUtils.safetyString(item.orderId1))) {
				tvPhone.text = "订单编号:${StringUtils.safetyString(item.orderId1)}"
			}
			tvPackageName.text = "套系名称:${StringUtils.safetyString(item.package_name)}"
			tvOrderDate.text = "订单日期:${StringUtils.safetyString(item.targetdate)}"

		}
	}
	override fun loadData() {
		pageIndex = 0
		loadPhotoOrders()
	}

	override fun loadMore() {
		loadPhotoOrders()
	}

	fun loadPhotoOrders() {
		val timeType = DateTemplate.JUST_DAY_NUMBER
		// Both bounds use the same day-number template, and the shop code falls back to an empty
		// string when there is no current user.
		val url = Contact.getFullUrl(Contact.Today_TakePhoto, Contact.TOKEN, getStartDateFormatted(timeType), getEndDateFormatted(timeType), getCurrentUser()?.shop_code
				?: "", pageIndex, "")
		request(0, JavaBeanRequest(url, TodayCustomerEntity::class.java), object : ImplHttpResults<TodayCustomerEntity> {
			override fun onSucceed(what: Int, response: Response<TodayCustomerEntity>) {
				val taskArrangedArraeList = (response.get() as TodayCustomerEntity).data
				findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh()
				findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore()
				// A pageIndex of 0 means a fresh load from loadData, so earlier rows are
				// discarded.
				if (pageIndex == 0) customerAdapter.setNewData(taskArrangedArraeList)
				else customerAdapter.apped(taskArrangedArraeList)
				// a full page means more may follow
				if (taskArrangedArraeList.size >= 20) {
					pageIndex++
				} else {
					// A short page, for example 12 rows, leaves pageIndex unchanged and turns off
					// further load-more.
					findViewById<SmartRefreshLayout>(R.id.srl_fresh).setNoMoreData(true)
				}
			}

			override fun onFailed(what: Int, response: Response<TodayCustomerEntity>) {
				emptyView.showError("加载失败")
				// Both indicators finish with false to mark failure, and pageIndex is untouched,
				// so a retry requests the same page.
				findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh(false)
				findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishLoadMore(false)
			}
		}, false, false)
	}

	override fun getAdapter(): RecyclerView.Adapter<*> = customerAdapter


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The position indexes the adapter's current data, which is the list set or appended by
		// loadPhotoOrders.
		customerAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
			val customerDataBean = adapter.data.get(position) as TodayCustomerEntity.DataBean
			val preciseOrder = PreciseOrder()
			preciseOrder.results = object : IOrderSearchResults {
				override fun onSearchFailed(reson: String) {
					// This only delegates to the interface's default handling, so a failed search
					// does not navigate.
					super.onSearchFailed(reson)
				}

				override fun onOrderFound(orderDetailBean: OrderDataBean) {
					val intent = Intent(this@PhotoOrderActivity, OrderDetailActivity::class.java).apply {
						putExtra("order_id", orderDetailBean.orderId)
						putExtra("showOnPosition", OrderDetailActivity.Companion.getPosition("摄影资料"))
						val bundle = Bundle().apply {
							putParcelable("data", orderDetailBean)
						}
						putExtras(bundle)
					}
					startActivity(intent)
				}
			}
			// The search uses orderId only, never orderId1. Results arrive through the callback
			// above, which has to be assigned before this call.
			preciseOrder.searchOrdersByDate(customerDataBean.orderId)
		}
	}
}
