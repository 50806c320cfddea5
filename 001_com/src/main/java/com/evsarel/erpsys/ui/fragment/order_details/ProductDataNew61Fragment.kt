/*
 * Shows the packages a customer holds on an order, lets staff switch between them, add new
 * packages, and delete whole packages or selected products inside one. Each pull-to-refresh
 * fetches a delete-check record into deleteCheckList and the package list into productList.
 * isEmpty and canDelete read the delete-check record, and their results gate the edit-mode
 * checkboxes and deletions. selectedIndex links the drawer list, the detail area and the delete
 * request builders. EventBus string, BaseMsg and wrapper events drive edit toggling, select-all
 * state, refreshes, the bottom sheet and add-package requests.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsarel.App
import com.evsarel.ServerVersion
import com.evsarel.getCurrentUser
import com.evsarel.hasPermission
import com.evsarel.common.adapter.ProductGroupAdaputer2
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.eventmsg.BaseMsg
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.common.OptionHelp
import com.evsarel.erpsys.entity.CustomerProductNewEntity
import com.evsarel.erpsys.entity.DeleteCheckEntity
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.PackageEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.ui.activity.optin.PackageActivity
import com.evsarel.erpsys.ui.widget.ErrorView
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response

import kotlinx.android.synthetic.main.fragment_product_dataes.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Views are reached through synthetic properties of fragment_product_dataes, so any method that
 * touches them needs onCreateView to have run and the view to still exist.
 */
class ProductDataNew61Fragment : ProductDataBaseFragment() {
    /**
     * Created on the first showPackageDetail call and reused after that; it holds the yxf/exf rows
     * whose checked flags the delete builders read.
     */
    private var productGroupAdapter: ProductGroupAdaputer2? = null
    /**
     * Only the first element is ever consulted. It stays null until loadDeleteCheck succeeds, and
     * a null or empty list makes both isEmpty and canDelete return true.
     */
    private var deleteCheckList: List<DeleteCheckEntity.DataBean>? = null
    /**
     * Replaced on every successful load. The delete builders index it with selectedIndex, so
     * selectedIndex must stay within its range.
     */
    private var productList: List<CustomerProductNewEntity.DataBean>? = null

    /**
     * Built in onCreateView and used as the refresh content when the shown package has neither yxf
     * nor yxp.
     */
    var errorView: ErrorView? = null
        private set

    /**
     * Flipped only by reloadData; the refresh listener calls reloadData to leave edit mode before
     * reloading.
     */
    var isEditMode: Boolean = false
        private set

    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Row index in productList and in productAdapter's data. It is reset to 0 after each
     * successful load and changed by drawer clicks.
     */
    var selectedIndex = 0

    /**
     * Drawer list with one row per package, labelled with the name of the package's first yxp
     * entry.
     */
    val productAdapter = object :
        QuickAdapter<CustomerProductNewEntity.DataBean>(R.layout.item_new_product_61) {
        override fun convert(helper: BaseViewHolder?, item: CustomerProductNewEntity.DataBean) {
            // Requires every item to have at least one yxp entry.
            val packageBean = item.yxp[0]
            helper?.setText(R.id.tv_package_simple_name, packageBean.consumption_name)
            // The row index comes from searching the data with equals, not from the holder, so
            // among equal items the last match's index is used.
            val currentIndex = getData().lastIndexOf(item)
            val checkedTextView = helper?.getView<CheckedTextView>(R.id.tv_package_simple_name)
            // Only the row matching selectedIndex is checked, so refreshing the old and new rows
            // is enough to move the mark.
            checkedTextView?.isChecked = selectedIndex == currentIndex

        }
    }

    /**
     * Fetches the delete-check record for this order and shop. On failure nothing changes, so
     * deleteCheckList keeps its previous value.
     */
    private fun loadDeleteCheck() {
        request(
            0,
            JavaBeanRequest(
                Contact.getFullUrl(
                    Contact.DELETE_CHEKE,
                    Contact.TOKEN,
                    arguments?.getString("order_id"),
                    getCurrentUser()?.shop_code
                ), DeleteCheckEntity::class.java
            ),
            object : ImplHttpResults<DeleteCheckEntity> {
                override fun onSucceed(what: Int, response: Response<DeleteCheckEntity>) {
                    deleteCheckList = (response.get() as DeleteCheckEntity).data
                    // Tells other subscribers that the record has arrived; this fragment's own
                    // String handlers ignore this message.
                    EventBus.getDefault().post("product_add")
                }

                override fun onFailed(what: Int, response: Response<DeleteCheckEntity>) {
                }
            },
            false,
            false
        )
    }

    private fun bindCheckBoxListeners() {
        // Mirrors the box onto the delete button and checks or unchecks every row. The second
        // argument is true while the single-package box is unchecked.
        cb_all_prouduct.setOnCheckedChangeListener { it, isChecked ->
            tv_delete.isSelected = isChecked
            tv_delete.isClickable = isChecked
            productGroupAdapter?.setCheckAll(
                isChecked,
                !cb_one_all.isChecked,
                isEmpty(),
                canDelete()
            )
        }

        cb_one_all.setOnCheckedChangeListener { it, isChecked ->
            tv_delete.isClickable = isChecked
            tv_delete.isSelected = isChecked
            // If all-products is already checked, the check-all is applied here. Otherwise,
            // setting all-products below fires its own listener, which applies it.
            if (cb_all_prouduct.isChecked) {
                productGroupAdapter?.setCheckAll(
                    isChecked,
                    !cb_one_all.isChecked,
                    isEmpty(),
                    canDelete()
                )
            } else {
                cb_all_prouduct.isChecked = isChecked
            }

            // While the whole-package box is checked, the all-products box is locked in its
            // checked state.
            cb_all_prouduct.isEnabled = !isChecked
        }
    }

    fun showBottomSheet() {
        val rootView = layoutInflater.inflate(R.layout.window_product_details, null)
        // The dialog is created once and reused, and its content is set only at creation. If there
        // is no activity, the dialog stays null and show does nothing.
        if (null == bottomSheetDialog) {
            bottomSheetDialog = activity?.let { BottomSheetDialog(it) }
            bottomSheetDialog?.setContentView(rootView)
        }
        // Shows the dialog only when it is not already on screen.
        if (bottomSheetDialog == null || !(bottomSheetDialog as BottomSheetDialog).isShowing) {
            bottomSheetDialog?.show()
        }
    }

    fun confirmDelete() {
        // When the whole-package box is checked, the package path runs, but only if isLoaded
        // allows it. Otherwise only the checked products are deleted.
        if (cb_one_all.isChecked) {

            //全删
            if (isLoaded()) {
                // In the code shown this builder always returns a request, so the dialog always
                // appears once isLoaded passes.
                val request = buildDeletePackageRequest()
                if (null != request) {
                    // The confirmation dialog goes on the current activity. Only the positive
                    // button passes the request and this fragment on to Lambda1.
                    AlertDialog.newBuilder(App.instance.currentActivity()).setTitle("删除确认").setCancelable(true)
                        .setMessage("是否该客户所有的包套及产品?")
                        .setPositiveButton("确定", ProductDataNew61FragmentDeletProducInlinedLetLambda1(request, this))
                        .setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> }).show()
                }
            }

        } else {
            // Returns null when no product is checked, so no dialog appears.
            val request = buildDeleteProductRequest()
            if (null != request) {
                //删除包套下的产品
                AlertDialog.newBuilder(App.instance.currentActivity()).setTitle("删除确认").setCancelable(true)
                    .setMessage("是否已选删除产品?")
                    .setPositiveButton(
                        "确定",
                        ProductDataNew61FragmentDeletProducInlinedLetLambda2(request, this)
                    )
                    .setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> }).show()

            }
        }
    }

    /**
     * Sends a prepared delete request. On any reply it refreshes and runs cb, even when the server
     * rejects the request, and then toasts the server message if the reply is not OK. Transport
     * failures are ignored.
     */
    fun sendDeleteRequest(eq: JavaBeanRequest<SimpleEntity>, cb: () -> Unit) {
        request(
            0,
            eq,
            object : ImplHttpResults<SimpleEntity> {
                override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                    smart_refresh.autoRefresh()
                    cb()

                    if (!isOK(response)) {
                        ToastUtils.toastErrorInCenter(getMsg(response))
                    }
                }

                override fun onFailed(what: Int, response: Response<SimpleEntity>) {
                }
            },
            false,
            false
        )
    }

    /**
     * Collects the checked ids and names from yxf and then exf, each followed by ';'. For example,
     * checked ids 12 and 34 give "12;34;", which the trim below turns into "12;34".
     */
    fun buildDeletePackageRequest(): JavaBeanRequest<SimpleEntity>? {
        val cids = StringBuilder()
        val productNames = StringBuilder()
        val dataBean = productGroupAdapter?.dataBean
        dataBean?.yxf?.forEach {
            if (it.isChecked) {//已选中
                cids.append(it.id).append(";")
                productNames.append(it.consumption_name).append(";")
            }
        }

        dataBean?.exf?.forEach {
            if (it.isChecked) {//已选中
                cids.append(it.id).append(";")
                productNames.append(it.consumption_name).append(";")
            }
        }

        // Removes only the final separator. A lone ";" from one checked item with an empty id is
        // too short to trim and is kept.
        if (cids.length > 1) {
            val l = cids.lastIndexOf(";")
            cids.deleteCharAt(l)

            val l1 = productNames.lastIndexOf(";")
            productNames.deleteCharAt(l1)
        }

        val cid = cids.toString()

        // Default URL, used when the ERP version does not match.
        var url = Contact.getFullUrl(
            Contact.DELETE_PACKAGE,
            Contact.TOKEN,
            arguments?.getString("order_id"),
            getCurrentUser()?.shop_code,
            getCurrentUser()?.brandclass_id
        )
        // On a matching server, the URL targets the selected package by the id of its first yxp
        // entry and carries the user fields. In that case no JSON body is added below.
        if (ServerVersion.instance.isErpVersionMatched()) {
            url = Contact.getFullUrl(
                Contact.DELETE_PRODUCT61,
                Contact.TOKEN,
                arguments?.getString("order_id"),
                productList?.get(selectedIndex)?.yxp?.get(0)?.id ?: "",
                getCurrentUser()?.shop_code ?: "",
                getCurrentUser()?.shop_name ?: "",
                getCurrentUser()?.staffname ?: "", getCurrentUser()?.brandclass_id ?: ""
            )
        }

        // The body fields and param2Json are applied only when the version does not match.
        // param2Json runs after all fields are added.
        return JavaBeanRequest<SimpleEntity>(url, SimpleEntity::class.java).apply {
            if (!ServerVersion.instance.isErpVersionMatched()) {
                this.addBodyJson("shop_code", getCurrentUser()?.shop_code)
                this.addBodyJson("shop_name", getCurrentUser()?.shop_name)
                this.addBodyJson("brandid", getCurrentUser()?.brandclass_id)
                this.addBodyJson("brandclass", getCurrentUser()?.brandclass)
                this.addBodyJson("staffname", getCurrentUser()?.staffname)
                this.addBodyJson("staffid", getCurrentUser()?.staff_id)
                this.addBodyJson("orderid", arguments?.getString("order_id"))
                this.addBodyJson("cid", cid)
                this.addBodyJson("productname", productNames.toString())
                this.addBodyJson(
                    "packagename",
                    productList?.get(selectedIndex)?.yxp?.get(0)?.consumption_name
                )
                param2Json()//添加body
            }
        }
    }

    /**
     * 删除包套下的产品
     *
     */
    fun buildDeleteProductRequest(): JavaBeanRequest<SimpleEntity>? {
        //删除包套下的产品

        val cids = StringBuilder()
        // Collected the same way as cids so that ids and names stay in the same order.
        val productNames = StringBuilder()

        val dataBean = productGroupAdapter?.dataBean
        dataBean?.yxf?.forEach {
            if (it.isChecked) {//已选中
                cids.append(it.id).append(";")
                productNames.append(it.consumption_name).append(";")
            }
        }

        dataBean?.exf?.forEach {
            if (it.isChecked) {//已选中
                cids.append(it.id).append(";")
                productNames.append(it.consumption_name).append(";")
            }
        }

        // Example: checked ids "7" and "9" build "7;9;", which is trimmed to "7;9", and the names
        // are trimmed the same way.
        if (cids.length > 1) {
            val l = cids.lastIndexOf(";")
            cids.deleteCharAt(l)

            val l1 = productNames.lastIndexOf(";")
            productNames.deleteCharAt(l1)
        }

        // Nothing checked gives an empty string, so null is returned and confirmDelete shows no
        // dialog.
        if (StringUtils.empty(cids.toString())) {
            return null
        }
        // Rejects ids left ending in ';'. One checked item with an empty id leaves ";", and two
        // such items leave ";;", which is trimmed to ";".
        if (cids.toString().endsWith(";")) {
            return null
        }
        val cbId = cids.toString()

        // Unlike the package builder, this always uses DELETE_PRODUCT and always attaches the JSON
        // body, whatever the server version.
        return JavaBeanRequest<SimpleEntity>(
            Contact.getFullUrl(
                Contact.DELETE_PRODUCT,
                Contact.TOKEN,
                arguments?.getString("order_id"),
                cbId,
                getCurrentUser()?.shop_code ?: "",
                getCurrentUser()?.brandclass_id ?: ""
            ), SimpleEntity::class.java
        ).apply {
            this.addBodyJson("shop_code", getCurrentUser()?.shop_code)
            this.addBodyJson("shop_name", getCurrentUser()?.shop_name)
            this.addBodyJson("brandid", getCurrentUser()?.brandclass_id)
            this.addBodyJson("brandclass", getCurrentUser()?.brandclass)
            this.addBodyJson("staffname", getCurrentUser()?.staffname)
            this.addBodyJson("staffid", getCurrentUser()?.staff_id)
            this.addBodyJson("orderid", arguments?.getString("order_id"))
            this.addBodyJson("cid", cbId)
            this.addBodyJson("productname", productNames.toString())
            this.addBodyJson(
                "packagename",
                productList?.get(selectedIndex)?.yxp?.get(0)?.consumption_name
            )
            param2Json()//添加body
        }
    }

    /**
     * Fetches the customer's packages for this order. A failure marks the refresh as failed and
     * hides both the loading view and the no-data view.
     */
    fun loadCustomerProducts() {
        request(
            0,
            JavaBeanRequest(
                Contact.getFullUrl(
                    Contact.CUSTOMER_PRODUCT,
                    Contact.TOKEN,
                    arguments?.getString("order_id"),
                    getCurrentUser()?.shop_code
                ), CustomerProductNewEntity::class.java
            ),
            object : ImplHttpResults<CustomerProductNewEntity> {
                override fun onFailed(what: Int, response: Response<CustomerProductNewEntity>) {
                    smart_refresh.finishRefresh(false)
                    errorView?.hideLoading()
                    llNoData.visibility = View.GONE
                }

                override fun onSucceed(what: Int, response: Response<CustomerProductNewEntity>) {
                    val data = (response.get() as CustomerProductNewEntity).data
                    productList = data
                    smart_refresh.finishRefresh()

                    errorView?.hideLoading()
                    // An empty list shows the no-data placeholder.
                    if (data.size <= 0) {
                        llNoData.visibility = View.VISIBLE
                    } else {
                        llNoData.visibility = View.GONE
                    }

                    // The first package is selected only if the reply is OK and the list is
                    // non-empty. For example, an OK reply with 3 packages sets selectedIndex to 0,
                    // rebinds the drawer list and shows the first package. Any other reply clears
                    // the detail rows and hides the package header.
                    if ((response.get() as CustomerProductNewEntity).isOK&&(productList?.size ?: 0) > 0) {
                        val item = data?.get(0)
                        selectedIndex = 0
                        productAdapter.setNewData(productList)
                        showPackageDetail(item)
                        EventBus.getDefault().post("product_add_edit")
                    }else{
                        productGroupAdapter?.upData(null)
                        stv_one_package.visibility = View.GONE
                        EventBus.getDefault().post("product_remove_edit")
                    }

                }
            },
            false,
            false
        )
    }

    fun showPackageDetail(data: CustomerProductNewEntity.DataBean?) {
        // Resets both select-all boxes. Their listeners fire only if the boxes were checked.
        cb_one_all.isChecked = false
        cb_all_prouduct.isChecked = false
        stv_one_package.visibility = View.VISIBLE

        val item = data?.yxp

        stv_one_package.visibility = View.VISIBLE

        tvOneName.setTextColor(getColor(R.color.colorPrimary))
        tvOneName.text = item?.get(0)?.consumption_name

        // Price label built from the first yxp entry. Tapping it opens the drawer.
        tvMore.text = "¥:${item?.get(0)?.price}　更多>>"
        tvMore.setTextColor(resources.getColor(R.color.color_main_green))
        // When yxf and yxp are both null, which includes a null data, the error view is shown and
        // the detail adapter is left untouched.
        if (data?.yxf == null && data?.yxp == null) {
            errorView?.apply { smart_refresh.setRefreshContent(this) }
            return
        } else {
            smart_refresh.setRefreshContent(ll_content)
        }

        // The adapter is created with the first package shown. Later calls only pass new data to
        // it through upData.
        if (null == productGroupAdapter) {
            productGroupAdapter = ProductGroupAdaputer2(activity, true, data)
            recycler_one_product.adapter = productGroupAdapter
            recycler_one_product.layoutManager = object :LinearLayoutManager(activity){
                override fun canScrollVertically(): Boolean {
                   return true
                }
            }
            // Keeps the delete button enabled only while at least one row in either group is
            // checked.
            productGroupAdapter?.setBoxChangeMonitor(object : ProductGroupAdaputer2.BoxChangeMonitor {
                override fun onBoxChangeMonitor() {
                    tv_delete.isClickable =
                        (productGroupAdapter?.twoHasChecked() == true || productGroupAdapter?.oneHasChecked() == true)
                    tv_delete.isSelected =
                        (productGroupAdapter?.twoHasChecked() == true || productGroupAdapter?.oneHasChecked() == true)

                }
            })
        }

        productGroupAdapter?.upData(data)

    }

    /**
     * Turns a posted package choice into an ADD_PACKAGE2 call. Missing values become "" and a
     * missing price becomes 0, and the second 0 is passed as a fixed argument.
     */
    @Subscribe
    fun eventMsg1(msg: EventMsgWrapper<PackageEntity.DataBean>) {
        val type = msg.msgType
        val orderId = arguments?.getString("order_id")

        val arguments1 = arguments

        val dataBean: OrderDataBean? = arguments1?.getParcelable("data")
        val url = Contact.getFullUrl(
            Contact.ADD_PACKAGE2,

            Contact.TOKEN,
            orderId,
            dataBean?.customerid ?: "",
            type?.package_name,
            type?.id ?: "",
            getCurrentUser()?.shop_code ?: "",
            getCurrentUser()?.shop_name ?: "",
            type?.package_price ?: 0,
            0,
            getCurrentUser()?.brandclass_id ?:"",
            getCurrentUser()?.brandclass ?: "",
            getCurrentUser()?.staff_id ?: "",
            getCurrentUser()?.staffname ?: "",
            getCurrentUser()?.main_position_name ?: "",
            dataBean?.consumption_type ?: ""
        )
        addPackage(url)
    }

    /**
     * Allows the whole-package delete when either canDelete or isEmpty holds.
     */
    override fun isLoaded(): Boolean {
            return canDelete() || isEmpty()
        }

    /**
     * Toggles edit mode. Entering it shows the delete bar and the whole-package box. Leaving it
     * hides them. It then tells the detail adapter whether to show row checkboxes.
     */
    override fun reloadData() {
        isEditMode = !isEditMode
        if (isEditMode) {
            rl_delete.visibility = View.VISIBLE
            cb_one_all.visibility = View.VISIBLE

            // On a matching server, the all-products box is hidden in edit mode.
            if (ServerVersion.instance.isErpVersionMatched()) {
                cb_all_prouduct.visibility = View.GONE
            }

            // The whole-package box stays enabled only when canDelete and isEmpty are both true.
            // This method never re-enables it.
            if (!canDelete() || !isEmpty()) {
                cb_one_all.isEnabled = false
            }


            EventBus.getDefault().post("change_product_to_nomal")
        } else {
            rl_delete.visibility = View.GONE
            cb_one_all.visibility = View.GONE

            EventBus.getDefault().post("change_product_to_edit")
        }
        productGroupAdapter?.setShowCheckBox(isEditMode, isEmpty(), canDelete())

    }

    /**
     * True when at least one package has been loaded.
     */
    override fun isChecked(): Boolean = (productList?.size ?: 0) > 0

    /**
     * Returns true when there is no delete-check record, or when its first record has order_type
     * 7, blankoutannal 1 or reservelock 0. For example, a record with order_type 3, blankoutannal
     * 0 and reservelock 1 gives false.
     */
    override fun isEmpty(): Boolean {
        if (deleteCheckList != null && deleteCheckList?.firstOrNull() != null) {
            if (deleteCheckList?.get(0)?.order_type == 7) {
                return true
            }

            if (deleteCheckList?.get(0)?.blankoutannal == 1) {
                return true
            }

            if (deleteCheckList?.get(0)?.reservelock == 0) {
                return true
            }
        }

        return deleteCheckList?.firstOrNull() == null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The error view's click handler only triggers a new refresh. useEventBus is called before
        // the view is returned.
        val view = inflater.inflate(R.layout.fragment_product_dataes, container, false)

        errorView = ErrorView(context)
        errorView?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    smart_refresh.autoRefresh()
                }


            }
        )
        useEventBus()
        return view
    }

    @Subscribe
    @MainThread
    fun onEventMainThread(add: String) {
        if (add == "product_to_editing") {
            reloadData()
        }
        else if (add == "product_option_all") {
            // The listener is detached before the box is set so that setting it does not re-run
            // check-all or toggle the delete button. The listeners are bound again afterwards.
            cb_all_prouduct.setOnCheckedChangeListener(null)
            cb_all_prouduct.isChecked = true
            bindCheckBoxListeners()
        }

        else if (add == "product_option_None") {
            cb_all_prouduct.setOnCheckedChangeListener(null)
            cb_all_prouduct.isChecked = false
            bindCheckBoxListeners()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseMsg<*>) {

        // Only the PACKAGE tag is handled; it builds the same add-package URL as eventMsg1 but
        // passes nullable values through without defaults.
        when (msg.urlTag) {
            OptionHelp.UrlTag.PACKAGE -> {
                val d = msg.singleChecked as PackageEntity.DataBean
                val orderId = arguments?.getString("order_id")

                val arguments1 = arguments

                val dataBean: OrderDataBean? = arguments1?.getParcelable("data")
                val url = Contact.getFullUrl(
                    Contact.ADD_PACKAGE2,

                    Contact.TOKEN,
                    orderId,
                    dataBean?.customerid,
                    d.package_name,
                    d.id,
                    getCurrentUser()?.shop_code,
                    getCurrentUser()?.shop_name,
                    d.package_price,
                    0,
                    getCurrentUser()?.brandclass_id,
                    getCurrentUser()?.brandclass,
                    getCurrentUser()?.staff_id,
                    getCurrentUser()?.staffname,
                    getCurrentUser()?.main_position_name,
                    dataBean?.consumption_type ?: ""
                )
                addPackage(url)
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindCheckBoxListeners()
        // Opening the package picker requires permission "A5".
        btnADDPackage.setOnClickListener {
            if (hasPermission("A5")) {
                val intent = Intent(context, PackageActivity::class.java)
                startActivity(intent)
            } else
                ToastUtils.toastErrorInCenter("无权限")
        }

        product_list.adapter = productAdapter
        // Clicking the already selected row only closes the drawer. Clicking another row switches
        // the detail area and redraws both the old and the new row.
        productAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            run {
                val item = productAdapter.getItem(position)

                if (selectedIndex != position) {
                    val oldIndex = selectedIndex
                    selectedIndex = position
                    showPackageDetail(item)
                    productAdapter.notifyItemChanged(oldIndex)
                    productAdapter.notifyItemChanged(selectedIndex)
                }
                drawer_layout.closeDrawer(ll_packages)

            }

        })
        product_list.layoutManager = LinearLayoutManager(context)


        tvMore.setOnClickListener {
            drawer_layout.openDrawer(ll_packages)
        }
        //删除
        tv_delete.setOnClickListener {
            //删除
            if (hasPermission(if (ServerVersion.instance.isErpVersionMatched()) "A9" else "A7"))
                // Deleting requires permission "A9" on a matching server and "A7" otherwise.
                confirmDelete()
            else
                ToastUtils.snackbarShort("无权限删除!", "确定")

        }


        smart_refresh.setEnableLoadMore(false)
        smart_refresh.autoRefresh()
        // Each refresh first leaves edit mode if it is on, then starts both loads at once. Their
        // replies can arrive in either order.
        smart_refresh.setOnRefreshListener {
            errorView?.showLoading()
            if (isEditMode) {
                reloadData()
            }
            loadDeleteCheck()
            loadCustomerProducts()
        }

        // The delete button starts disabled until a checkbox enables it.
        tv_delete.isSelected = false
        tv_delete.isClickable = false
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Uses the same rules as isEmpty except that addlock replaces reservelock. For example, a
     * record with order_type 3, blankoutannal 0 and addlock 0 gives true.
     */
    override fun canDelete(): Boolean {
        if (deleteCheckList != null && deleteCheckList?.firstOrNull() != null) {
            if (deleteCheckList?.get(0)?.order_type == 7) {
                return true
            }

            if (deleteCheckList?.get(0)?.blankoutannal == 1) {
                return true
            }

            if (deleteCheckList?.get(0)?.addlock == 0) {
                return true
            }
        }

        return deleteCheckList?.firstOrNull() == null
    }

    /**
     * Sends an add-package URL as request 2. An OK reply triggers a refresh. Any other reply shows
     * the code and message joined together in a dialog. A failure marks the refresh as failed.
     */
    fun addPackage(url: String) {
        request(
            2, JavaBeanRequest(url, SimpleEntity::class.java),
            object : ImplHttpResults<SimpleEntity> {
                override fun onFailed(what: Int, response: Response<SimpleEntity>) {
                    smart_refresh.finishRefresh(false)
                }

                override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                    if ((response.get() as SimpleEntity).isOK) {
                        smart_refresh.autoRefresh()
                    } else {
                        val txt =
                            StringUtils.safetyString((response.get() as SimpleEntity).code) +
                                    StringUtils.safetyString((response.get() as SimpleEntity).msg)
                        AlertDialog.newBuilder(activity).setMessage(txt)
                            .setPositiveButton(
                                "确定",
                                DialogInterface.OnClickListener { _, _ -> }
                            )
                            .show()
                    }
                }
            },
            false,
            false
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: String) {
        // "pop" opens the bottom sheet and "freshProduct" starts a refresh. Every other string is
        // ignored here.
        if (msg == "pop") {
            showBottomSheet()
        } else if (msg == "freshProduct") {
            //刷新
            smart_refresh.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
