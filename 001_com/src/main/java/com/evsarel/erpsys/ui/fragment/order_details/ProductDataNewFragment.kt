/*
 * Shows the packages and products attached to one order, lets the user switch packages from a side
 * drawer, and deletes checked products or a whole package. A pull-to-refresh starts two parallel
 * requests: loadDeleteCheck fills deleteCheckData, which isEmpty and canDelete read, and
 * loadCustomerProducts fills productList and the drawer list, then showPackageDetail renders the
 * selected package through groupAdapter. selectedIndex indexes both productList and the drawer
 * adapter's data, and every successful load resets it to 0. groupAdapter is created lazily on the
 * first package shown, so the delete builders, reloadData and the checkbox listeners must tolerate
 * it being null. EventBus string and message posts switch edit mode, drive the select-all
 * checkboxes, open a bottom sheet, trigger refreshes and add packages to the order.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.annotation.MainThread
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evsarel.App
import com.evsarel.ServerVersion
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
import com.evsarel.erpsys.entity.CustomerProductEntity
import com.evsarel.erpsys.entity.CustomerProductNewEntity
import com.evsarel.erpsys.entity.DeleteCheckEntity
import com.evsarel.erpsys.entity.OrderDataBean
import com.evsarel.erpsys.entity.PackageEntity
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.ui.widget.ErrorView
import com.evsarel.getCurrentUser
import com.evsarel.hasPermission
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response
import kotlinx.android.synthetic.main.fragment_order_detail_prouduct_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Overrides isChecked, isLoaded, reloadData, isEmpty and canDelete from ProductDataBaseFragment;
 * the request, isOK and getMsg calls used below are called without qualification.
 */
class ProductDataNewFragment : ProductDataBaseFragment() {
    /**
     * Stays null until showPackageDetail first runs with a package that has yxf or yxp; until then
     * both delete builders collect no ids.
     */
    private var groupAdapter: ProductGroupAdaputer2? = null
    /**
     * Only element 0 is ever read; a null or empty list makes both isEmpty and canDelete return
     * true.
     */
    private var deleteCheckData: List<DeleteCheckEntity.DataBean>? = null
    /**
     * Replaced on every load response, successful or not; the drawer adapter is updated from the
     * same list, so the two share positions.
     */
    private var productList: MutableList<CustomerProductNewEntity.DataBean>? = null
    /**
     * Created in onCreateView and swapped in as refresh content when the shown package has neither
     * yxf nor yxp.
     */
    var errorView: ErrorView? = null
        private set
    /**
     * Only reloadData flips this; it starts false, so the first reloadData call enters edit mode.
     */
    var editMode: Boolean = false
        private set
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Position of the highlighted drawer row, used both for the checkmark in convert and to pick
     * the package name and id when building delete requests.
     */
    var selectedIndex = 0
    /**
     * Drawer rows: each DataBean is shown by the name of its first yxp entry, and its row is
     * checked only when its position equals selectedIndex.
     */
    val quickAdapter = object : QuickAdapter<CustomerProductNewEntity.DataBean>(R.layout.item_customer_package) {
        override fun convert(holder: BaseViewHolder?, item: CustomerProductNewEntity.DataBean) {
            // Requires every DataBean to have at least one yxp entry; indexing an empty list
            // throws here.
            val productBean = item.yxp[0]
            holder?.setText(R.id.ctv_item_package_name, productBean.consumption_name)
            // The position is found by equality search in data rather than taken from the holder;
            // if two items are equal, both get the index of the last one.
            val currentIndex = data.lastIndexOf(item)

            val checkTextView = holder?.getView(R.id.ctv_item_package_name) as CheckedTextView?
            checkTextView?.isChecked = (selectedIndex == currentIndex)
        }
    }

    /**
     * Fetches the delete-check record for this order by order_id and the user's shop_code; a
     * failure is ignored and the previous deleteCheckData stays in place.
     */
    private fun loadDeleteCheck() {
        val orderId = arguments?.getString("order_id")
        val deleteCheck = Contact.getFullUrl(Contact.DELETE_CHEKE, Contact.TOKEN, orderId, getCurrentUser()?.shop_code)
        request(0, JavaBeanRequest(deleteCheck, DeleteCheckEntity::class.java), object : ImplHttpResults<DeleteCheckEntity> {
            override fun onSucceed(what: Int, response: Response<DeleteCheckEntity>) {
                // Replaces the record that isEmpty and canDelete will read on their next call, for
                // example from reloadData or the checkbox listeners.
                deleteCheckData = (response.get() as DeleteCheckEntity).data
                // No String subscriber in this class matches "product_add", so only other
                // subscribers act on it.
                EventBus.getDefault().post("product_add")
            }

            override fun onFailed(what: Int, response: Response<DeleteCheckEntity>) {}
        }, false, false)
    }

    /**
     * Wires the drawer, the delete button and the refresh layout; the base onViewCreated runs
     * last, after every listener is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before anything else so programmatic checkbox changes in showPackageDetail already
        // go through these handlers.
        bindCheckBoxListeners()
        product_list.apply {
            adapter = quickAdapter.apply {
                // Tapping row 2 while selectedIndex is 0 sets oldIndex 0 and selectedIndex 2,
                // shows package 2, and rebinds rows 0 and 2; tapping the current row only closes
                // the drawer.
                setOnItemClickListener { adapter, view, position ->
                    val dataBean = quickAdapter.getItem(position)
                    if (selectedIndex != position) {
                        val oldIndex = selectedIndex
                        selectedIndex = position
                        showPackageDetail(dataBean)
                        // 刷新选中的状态
                        quickAdapter.notifyItemChanged(oldIndex)
                        quickAdapter.notifyItemChanged(selectedIndex)
                    }
                    // The drawer closes on every tap, including a tap on the row that is already
                    // selected.
                    requireView().findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(requireView().findViewById(R.id.ll_packages))
                }
            }
            layoutManager = LinearLayoutManager(context)
        }
        // The "more" label under the package header opens the same drawer that item clicks close.
        tvMore.setOnClickListener {
            requireView().findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(requireView().findViewById<LinearLayout>(R.id.ll_packages))
        }

        // The permission code checked depends on ServerVersion.isErpVersionMatched(); without the
        // permission only a snackbar appears and nothing is sent.
        tv_delete.setOnClickListener {
            if (hasPermission(if (ServerVersion.instance.isErpVersionMatched()) "A9" else "A7")) {
                deleteProducts()
            } else {
                ToastUtils.snackbarShort("无权限删除!", "确定")
            }
        }
        // Load-more is off because the product list is fetched whole in a single request.
        smart_refresh.setEnableLoadMore(false)
        smart_refresh.autoRefresh()
        // Because reloadData toggles editMode, calling it only when editMode is true means every
        // refresh leaves edit mode before reloading. The two requests that follow run
        // independently, with no order between their responses.
        smart_refresh.setOnRefreshListener { refreshLayout ->
            errorView?.showLoading()
            if (editMode)
                reloadData()
            loadDeleteCheck()

            loadCustomerProducts()
        }
        // The delete button stays unusable until a checkbox listener or the box-change monitor
        // enables it.
        tv_delete.isSelected = false
        tv_delete.isClickable = false

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The dialog is built only on the first call that finds an attached activity; later calls
     * reuse that dialog and its first content view.
     */
    fun showBottomSheet() {
        val view = layoutInflater.inflate(R.layout.item_bottom_layout, null)

        if (bottomSheet == null) {
            bottomSheet = activity?.let { BottomSheetDialog(it).apply { setContentView(view) } }
        }
        // The expression is true when the dialog is not showing and also when bottomSheet is null;
        // in the null case show() is skipped by the safe call.
        if (bottomSheet?.isShowing?.not() != false) {
            bottomSheet?.show()
        }

    }

    /**
     * With cb_one_all checked, the whole selected package is deleted, but only when isLoaded() is
     * true; otherwise only the checked products are deleted, and only if buildDeleteProductRequest
     * returns a request. Either path asks for confirmation on the current activity first.
     */
    fun deleteProducts() {
        if (cb_one_all.isChecked)

        {
            if(isLoaded())
            {
                // buildDeletePackageRequest never returns null, so the confirmation dialog always
                // appears on this path.
                val deleteInParamsSuccess = buildDeletePackageRequest()
                deleteInParamsSuccess?.let {
                    AlertDialog.newBuilder(App.instance.currentActivity()).setTitle("删除确认")
                            .setCancelable(true).setMessage("是否该客户所有的包套及产品?").setPositiveButton("确定", ProductDataNewFragmentDeletProducInlinedLetLambda1(it, this)).setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.show()
                }
            }

        }else{
            // A null result means no product is checked, so no dialog is shown.
            val deleteInParamsSuccess = buildDeleteProductRequest()
            deleteInParamsSuccess?.let {
                AlertDialog.newBuilder(App.instance.currentActivity()).setTitle("删除确认")
                        .setCancelable(true).setMessage("是否已选删除产品?").setPositiveButton("确定") { _, _ -> requestDelete(it) {} }.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.show()
            }
        }
    }

    /**
     * On any HTTP success the list is refreshed first, then cb runs, and only then is the server
     * message shown if the result is not OK, so a rejected delete still reloads. A failed request
     * does nothing.
     */
    fun requestDelete(eq: JavaBeanRequest<SimpleEntity>, cb: () -> Unit) {
        request(0, eq, object : ImplHttpResults<SimpleEntity> {
            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                smart_refresh.autoRefresh()

                cb()
                if (!isOK(response)) {
                    ToastUtils.toastErrorInCenter(getMsg(response))
                }
            }

            override fun onFailed(what: Int, response: Response<SimpleEntity>) {
            }
        }, false, false)
    }

    /**
     * Collects the ids and names of checked beans from yxf and then exf, each followed by ';'. For
     * example, checked ids 11 and 12 give "11;12;", which is trimmed to "11;12". Unlike the
     * product builder, it returns a request even when nothing is checked.
     */
    fun buildDeletePackageRequest(): JavaBeanRequest<SimpleEntity>? {
        val templateCode = StringBuilder()
        val productsName = StringBuilder()
        val dataBean = groupAdapter?.dataBean
        if (dataBean != null) {
            if (dataBean.yxf != null) {
                val it = dataBean.yxf.iterator()
                while (it.hasNext()) {
                    val bean = it.next() as CustomerProductEntity.ProductBean
                    if (bean.isChecked()) {
                        templateCode.append(bean.id).append(";")
                        productsName.append(bean.consumption_name).append(";")
                    }
                }
            }
            if (dataBean.exf != null) {
                val it = dataBean.exf.iterator()
                while (it.hasNext()) {
                    val bean = it.next() as CustomerProductEntity.ProductBean
                    if (bean.isChecked()) {
                        templateCode.append(bean.id).append(";")
                        productsName.append(bean.consumption_name).append(";")
                    }
                }
            }
        }
        // This strips only the trailing separator. With nothing checked the builder is empty and
        // is left as it is.
        if (templateCode.length > 1) {
            templateCode.deleteCharAt(templateCode.lastIndexOf(";"))
            productsName.deleteCharAt(productsName.lastIndexOf(";"))
        }
        val cids: String = templateCode.toString()
        val order_id = arguments?.getString("order_id")
        var fullUrl =
                Contact.getFullUrl(Contact.DELETE_PACKAGE, Contact.TOKEN, order_id, getCurrentUser()?.shop_code
                        , getCurrentUser()?.brandclass_id)

        // On ERP-matched servers the URL is rebuilt with the selected package's first yxp id and
        // the user fields, and the collected cids are not sent.
        if(ServerVersion.instance.isErpVersionMatched()) {
            fullUrl = Contact.getFullUrl(Contact.DELETE_PRODUCT61, Contact.TOKEN,order_id,
                    productList?.get(selectedIndex)?.yxp?.get(0)?.id ?: ""
                    ,getCurrentUser()?.shop_code?: "",
                    getCurrentUser()?.shop_name?: "",
                    getCurrentUser()?.staffname?: "",
                    getCurrentUser()?.brandclass_id?: ""
            )
        }

        // The request is built from whichever URL was chosen above.
        val eq = JavaBeanRequest(fullUrl, SimpleEntity::class.java)

        if(!ServerVersion.instance.isErpVersionMatched()) { // 如果是erp版本，在url中拼接
            // On other servers the order, ids, names and user details travel in the body, which
            // param2Json then serializes.
            eq.addBodyJson("shop_code", getCurrentUser()?.shop_code)
            eq.addBodyJson("shop_name", getCurrentUser()?.shop_name)
            eq.addBodyJson("brandid", getCurrentUser()?.brandclass_id)
            eq.addBodyJson("brandclass", getCurrentUser()?.brandclass)
            eq.addBodyJson("staffname", getCurrentUser()?.staffname)
            eq.addBodyJson("staffid", getCurrentUser()?.staff_id)

            eq.addBodyJson("orderid", order_id)
            eq.addBodyJson("cid", cids) // 产品ID集合 用;分割
            eq.addBodyJson("productname", productsName.toString()) // 用;分割
            eq.addBodyJson("packagename", productList?.get(selectedIndex)?.yxp?.get(0)?.consumption_name)

            eq.param2Json()
        }
        return eq
    }

    /**
     * Uses the same collection as buildDeletePackageRequest, but always targets DELETE_PRODUCT and
     * puts the ids both in the URL and in the body.
     */
    fun buildDeleteProductRequest(): JavaBeanRequest<SimpleEntity>? {
        val templateCode = StringBuilder()
        val productsName = StringBuilder()
        val dataBean = groupAdapter?.dataBean
        if (dataBean != null) {
            if (dataBean.yxf != null) {
                val it = dataBean.yxf.iterator()
                while (it.hasNext()) {
                    val bean = it.next() as CustomerProductEntity.ProductBean
                    if (bean.isChecked()) {
                        templateCode.append(bean.id).append(";")
                        productsName.append(bean.consumption_name).append(";")
                    }
                }
            }
            if (dataBean.exf != null) {
                val it = dataBean.exf.iterator()
                while (it.hasNext()) {
                    val bean = it.next() as CustomerProductEntity.ProductBean
                    if (bean.isChecked()) {
                        templateCode.append(bean.id).append(";")
                        productsName.append(bean.consumption_name).append(";")
                    }
                }
            }
        }
        if (templateCode.length > 1) {
            templateCode.deleteCharAt(templateCode.lastIndexOf(";"))
            productsName.deleteCharAt(productsName.lastIndexOf(";"))
        }

        // Returns null when no bean is checked, because the trimmed ids are then empty; "7;9;"
        // trimmed to "7;9" passes.
        if (!StringUtils.empty(templateCode.toString()) && !templateCode.toString().endsWith(";")) {
            val cids: String = templateCode.toString()
            val order_id = arguments?.getString("order_id")
            val eq = JavaBeanRequest(Contact.getFullUrl(Contact.DELETE_PRODUCT, Contact.TOKEN, order_id, cids, getCurrentUser()?.shop_code ?: "", getCurrentUser()?.brandclass_id ?: ""), SimpleEntity::class.java)
            eq.addBodyJson("shop_code", getCurrentUser()?.shop_code)
            eq.addBodyJson("shop_name", getCurrentUser()?.shop_name)
            eq.addBodyJson("brandid", getCurrentUser()?.brandclass_id)
            eq.addBodyJson("brandclass", getCurrentUser()?.brandclass)
            eq.addBodyJson("staffname", getCurrentUser()?.staffname)
            eq.addBodyJson("staffid", getCurrentUser()?.staff_id)


            eq.addBodyJson("orderid", order_id)
            eq.addBodyJson("cid", cids) // 产品ID集合 用;分割
            eq.addBodyJson("productname", productsName.toString()) // 用;分割
            eq.addBodyJson("packagename", productList?.get(selectedIndex)?.yxp?.get(0)?.consumption_name)

            eq.param2Json()
            return eq
        } else {
            return null
        }


    }

    /**
     * True once at least one package has been loaded for this order.
     */
    override fun isChecked(): Boolean {
        return productList != null && productList!!.size > 0
    }

    /**
     * When deleteCheckData has no first element, both canDelete and isEmpty are true, so this
     * returns true.
     */
    override fun isLoaded(): Boolean {
        return canDelete() || isEmpty()
    }

    /**
     * Each call flips edit mode and shows or hides the delete bar and the package checkbox to
     * match. In both directions it posts an EventBus string and passes the new mode to
     * groupAdapter.
     */
    override fun reloadData() {
        editMode = !editMode
        if (editMode) {
            rl_delete.visibility = View.VISIBLE
            cb_one_all.visibility = View.VISIBLE
            if (ServerVersion.instance.isErpVersionMatched())
                // On ERP-matched servers the all-products checkbox is hidden in edit mode, leaving
                // only the whole-package checkbox.
                cb_all_prouduct.visibility = View.GONE
            // The whole-package checkbox stays enabled only when isEmpty and canDelete are both
            // true.
            if (!(canDelete() && isEmpty())) {
                cb_one_all.isEnabled = false
            }

            // Entering edit mode posts "change_product_to_nomal", and leaving it posts
            // "change_product_to_edit".
            EventBus.getDefault().post("change_product_to_nomal")
        } else {

            rl_delete.visibility = View.GONE
            cb_one_all.visibility = View.GONE

            EventBus.getDefault().post("change_product_to_edit")
        }

        // This does nothing before the first package is shown, because groupAdapter is still null
        // then.
        groupAdapter?.setShowCheckBox(editMode, isEmpty(), canDelete())
    }

    /**
     * True when there is no delete-check record, or when the record has order_type 7,
     * blankoutannal 1 or reservelock 0.
     */
    override fun isEmpty(): Boolean {
        return deleteCheckData?.getOrNull(0) == null
                || deleteCheckData?.getOrNull(0)?.order_type == 7
                || deleteCheckData?.getOrNull(0)?.blankoutannal == 1
                || deleteCheckData?.getOrNull(0)?.reservelock == 0 // the lock flag must be clear
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The error view is created here, before onViewCreated attaches the refresh listener that
        // shows and hides it.
        val view = inflater.inflate(R.layout.fragment_order_detail_prouduct_new, container, false)

        errorView = ErrorView(context)
        // Tapping the error view starts the same refresh as a pull-down gesture.
        errorView?.setOnClickListener { view ->
            smart_refresh.autoRefresh()
        }


        useEventBus()
        return view
    }

    /**
     * Loads every package for this order. An empty or not-OK result clears the package header and
     * the drawer and posts "product_remove_edit". Otherwise it selects and shows the first package
     * and posts "product_add_edit". A failed request only ends the refresh as failed.
     */
    fun loadCustomerProducts() {
        val order_id = arguments?.getString("order_id")
        val customerProductUrl = Contact.getFullUrl(Contact.CUSTOMER_PRODUCT, Contact.TOKEN, order_id, getCurrentUser()?.shop_code)
        request(0, JavaBeanRequest(customerProductUrl, CustomerProductNewEntity::class.java), object : ImplHttpResults<CustomerProductNewEntity> {
            override fun onSucceed(what: Int, response: Response<CustomerProductNewEntity>) {
                val data = (response.get() as CustomerProductNewEntity).data
                // The list is stored before isOK is checked, so the drawer is updated even from a
                // rejected response.
                productList = data

                smart_refresh.finishRefresh()
                errorView?.hideLoading()
                // The elvis operator binds tighter than <=, so this reads (size ?: 0) <= 0; a null
                // list counts as size 0 and takes the empty branch.
                if(!(response.get() as CustomerProductNewEntity).isOK || productList?.size ?: 0 <= 0) {
                    groupAdapter?.upData(null)// 如果人包套数为0，隐藏顶部包套，不然会隐藏去掉包套还显示的情况
                    // The index is reset so that it never points past the end of the replaced
                    // list.
                    selectedIndex = 0
                    quickAdapter.updateAll(productList)
                    stv_one_package.visibility = View.GONE
                    EventBus.getDefault().post("product_remove_edit")
                    return
                }
                val subscription = data?.get(0)
                selectedIndex = 0

                quickAdapter.run {
                    updateAll(productList)
                }
                // The first package is shown because selectedIndex was just reset to 0.
                showPackageDetail(subscription)

                EventBus.getDefault().post("product_add_edit")
            }

            override fun onFailed(what: Int, response: Response<CustomerProductNewEntity>) {
                smart_refresh.finishRefresh(false)
                errorView?.hideLoading()

            }
        }, false, false)
    }

    /**
     * Clears both select-all checkboxes, which runs their listeners and disables the delete
     * button. It then fills the header from the first yxp entry and swaps the refresh content
     * between ll_content and the error view.
     */
    fun showPackageDetail(subscription: CustomerProductNewEntity.DataBean?) {
        cb_one_all.isChecked = false
        cb_all_prouduct.isChecked = false
        stv_one_package.visibility = View.VISIBLE
        val productBeans = subscription?.yxp
        stv_one_package.visibility = View.VISIBLE
        tvOneName.setTextColor(getColor(R.color.lightsteelblue))
        tvOneName.text = productBeans?.get(0)?.consumption_name
        // Shows the first yxp entry's price with a yuan sign, followed by the "more" prompt that
        // opens the drawer.
        tvMore.text = "¥:" + productBeans?.get(0)?.price + "　更多>>"
        tvMore.setTextColor(resources.getColor(R.color.colorYellow))

        // A package with neither yxf nor yxp shows the error view, and groupAdapter is left
        // unchanged on this path.
        if (subscription?.yxf == null && subscription?.yxp == null) {
            errorView?.let {
                smart_refresh.setRefreshContent(errorView!!)
            }

            return
        } else {
            smart_refresh.setRefreshContent(ll_content)

        }

        // The adapter and its monitor are created only once; after that, only upData below changes
        // the shown package.
        if (groupAdapter == null) {
            groupAdapter = ProductGroupAdaputer2(activity, true, subscription)
            recycler_one_product.apply {
                adapter = groupAdapter
                layoutManager = object : LinearLayoutManager(activity) {
                    override fun canScrollVertically(): Boolean {
                        return true
                    }
                }


            }
            groupAdapter?.setBoxChangeMonitor(object :ProductGroupAdaputer2.BoxChangeMonitor{
                override fun onBoxChangeMonitor() {
                    // The delete button is usable whenever either product group has at least one
                    // checked box.
                    tv_delete.isClickable = groupAdapter?.twoHasChecked() == true || groupAdapter?.oneHasChecked() == true
                    tv_delete.isSelected = groupAdapter?.twoHasChecked() == true || groupAdapter?.oneHasChecked() == true

                }

            })

        }
        groupAdapter?.upData(subscription)
    }

    /**
     * Has no thread mode, so EventBus delivers it on the posting thread. It builds the add-package
     * URL from the wrapped DataBean, putting "" or 0 in place of missing values.
     */
    @Subscribe
    fun eventMsg1(msg: EventMsgWrapper<PackageEntity.DataBean>) {
        val dataBean = msg.msgType
        val order_id = arguments?.getString("order_id")
        val options = arguments?.getParcelable<OrderDataBean?>("data")
        // getFullUrl takes its values by position, so the order of these arguments must follow the
        // ADD_PACKAGE2 template.
        val url = Contact.getFullUrl(Contact.ADD_PACKAGE2, Contact.TOKEN, order_id, options?.customerid ?: ""
                ,dataBean?.package_name,    dataBean?.id ?: "",
                getCurrentUser()?.shop_code ?: ""
                ,getCurrentUser()?.shop_name ?: ""
                ,dataBean?.package_price ?: 0
                ,0
                ,getCurrentUser()?.brandclass_id ?: ""
                ,getCurrentUser()?.brandclass ?: ""
                ,getCurrentUser()?.staff_id ?: ""
                ,getCurrentUser()?.staffname ?: ""
                ,getCurrentUser()?.main_position_name ?: ""
                ,options?.consumption_type ?: ""

        )
        addPackage(url)
    }

    /**
     * Sends the add-package request with what = 2. On a not-OK result it shows the server code and
     * message in a dialog; on success it refreshes the list.
     */
    fun addPackage(url: String) {
        request(2, JavaBeanRequest(url, SimpleEntity::class.java), object : ImplHttpResults<SimpleEntity> {
            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                if (!(response.get() as SimpleEntity).isOK) {
                    // StringUtils.safetyString wraps both parts before they are joined into the
                    // message.
                    val errorMgs = StringUtils.safetyString((response.get() as SimpleEntity).code) +
                            StringUtils.safetyString((response.get() as SimpleEntity).msg)
                    AlertDialog.newBuilder(activity)
                            .setMessage(errorMgs)
                            .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
                            .show()

                } else {
                    smart_refresh.autoRefresh()
                }
            }

            override fun onFailed(what: Int, response: Response<SimpleEntity>) {
                // A failed request ends any refresh in progress as failed.
                smart_refresh.finishRefresh(false)

            }
        }, false, false)

    }

    override fun canDelete(): Boolean {
        return deleteCheckData?.getOrNull(0) == null
                || deleteCheckData?.getOrNull(0)?.order_type == 7
                || deleteCheckData?.getOrNull(0)?.blankoutannal == 1
                || deleteCheckData?.getOrNull(0)?.addlock == 0 // the lock flag must be clear
    }

    /**
     * Reacts only to BaseMsg posts tagged PACKAGE; singleChecked must be a PackageEntity.DataBean,
     * otherwise the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseMsg<*>) {
        when (msg.urlTag) {
            OptionHelp.UrlTag.PACKAGE -> {
                val dataBean = msg.singleChecked as PackageEntity.DataBean
                val order_id = arguments?.getString("order_id")
                val options = arguments?.getParcelable<OrderDataBean?>("data")
                // Builds the same URL as eventMsg1, but passes nullable user and option fields
                // without "" defaults.
                val url = Contact.getFullUrl(Contact.ADD_PACKAGE2, Contact.TOKEN, order_id, options?.customerid
                        ,dataBean.package_name,    dataBean.id,
                        getCurrentUser()?.shop_code
                        ,getCurrentUser()?.shop_name
                        ,dataBean.package_price
                        ,0
                        ,getCurrentUser()?.brandclass_id
                        ,getCurrentUser()?.brandclass
                        ,getCurrentUser()?.staff_id
                        ,getCurrentUser()?.staffname
                        ,getCurrentUser()?.main_position_name
                        ,options?.consumption_type ?: ""

                )
                addPackage(url)

            }
            else -> {
            }
        }
    }

    /**
     * Every String post also reaches onEventMainThread, so each string is matched by both
     * handlers; "pop" opens the bottom sheet and "freshProduct" reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: String) {
        if (msg.equals("pop")){
            showBottomSheet()
        }
        if (msg.equals("freshProduct")){
            smart_refresh.autoRefresh()
        }
    }

    @Subscribe
    @MainThread
    fun onEventMainThread(add: String) {

        when (add) {

            "product_to_editing" -> {
                // This toggles edit mode; it does not only turn it on.
                reloadData()
            }

            "product_option_all" -> {
                // The listener is detached first so that setting isChecked from code does not run
                // the handler, which would change tv_delete and groupAdapter. It is re-attached
                // right after.
                cb_all_prouduct.setOnCheckedChangeListener(null)
                cb_all_prouduct.isChecked = true
                bindCheckBoxListeners()
            }

            "product_option_None" -> {
                cb_all_prouduct.setOnCheckedChangeListener(null)
                cb_all_prouduct.isChecked = false
                bindCheckBoxListeners()
            }
        }
    }
    /**
     * Re-attaches both checkbox handlers. It is called at startup and after each programmatic
     * change made with the listeners detached.
     */
    private fun bindCheckBoxListeners() {
        cb_all_prouduct.setOnCheckedChangeListener {buttonView, isChecked ->
            tv_delete.isSelected = isChecked
            tv_delete.isClickable = isChecked
            if (groupAdapter != null)
                // The second argument is true when the whole-package checkbox is not checked.
                groupAdapter!!.setCheckAll(isChecked, !cb_one_all.isChecked, isEmpty(), canDelete())
        }

        // The whole-package checkbox also drives the all-products checkbox and locks it while it
        // is checked.
        cb_one_all.setOnCheckedChangeListener { buttonView, isChecked ->
            tv_delete.isClickable = isChecked
            tv_delete.isSelected = isChecked
            // If all-products is already checked, setting it again would not fire its listener, so
            // setCheckAll is called directly.
            if (cb_all_prouduct.isChecked) {
                if (groupAdapter != null) {
                    groupAdapter?.setCheckAll(isChecked, !cb_one_all.isChecked, isEmpty(), canDelete())
                }
            }else{
                // This fires the all-products listener. For example, checking cb_one_all while
                // all-products is unchecked sets all-products to true, which calls
                // setCheckAll(true, false, …).
                cb_all_prouduct.isChecked = isChecked

            }
            // While the whole package is selected, the all-products box cannot be changed by hand.
            cb_all_prouduct.isEnabled = !isChecked
        }
    }

}
