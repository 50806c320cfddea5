/*
 * Shows the employee comments on one order, lets the user post a comment under a chosen type, and
 * lets the user delete their own comments. onViewCreated builds the list and the type spinner,
 * then starts loadIssues and loadEmployeeTypes. Each finished submit or delete calls loadIssues
 * again to refresh the list. The type list sits in the companion object, so every instance of this
 * fragment shares it. The spinner is built first from whatever that list already holds, and
 * refreshSpinner rebuilds it once the types arrive.
 */
package com.evsarel.erpsys.ui.fragment.order_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.base.BaseSupportFragment
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.DrawableCompatUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.adapters.EmployeeTypeAdaputer
import com.evsarel.erpsys.entity.EmployeeIssueEntity
import com.evsarel.erpsys.entity.EmployeeTypeEntity
import com.evsarel.erpsys.ui.widget.BasicItemDecoration
import com.evsarel.erpsys.ui.widget.ErrorView
import com.evsarel.erpsys.ui.widget.ScrollEditText
import com.evsarel.erpsys.ui.widget.TextViewDrawableClickView
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

class EmployeeSaidFragment : BaseSupportFragment() {

    companion object {

        /**
         * Holds the comment types shared by every instance of the fragment. It is empty until the
         * first type request succeeds, and each later successful request replaces it.
         */
        var employeeTypes: Array<EmployeeTypeEntity.DataBean> = emptyArray()


    }

    /**
     * Binds each comment row. Rows are recycled, so each bind sets or clears the delete icon for
     * the item it is showing.
     */
    private val mAdapter = object : QuickAdapter<EmployeeIssueEntity.DataBean>(R.layout.item_issue, null) {

        override fun convert(helper: BaseViewHolder?, item: EmployeeIssueEntity.DataBean?) {

            val tv_name = helper?.getView<TextView>(R.id.tv_issue_name)
            val tv_time = helper?.getView<TextViewDrawableClickView>(R.id.tv_issue_time)
            val tv_info = helper?.getView<TextView>(R.id.tv_issue_info)
            tv_info?.text = item?.info
            // Label format is "[typename]sendman", so type "A" from sender "B" shows as "[A]B".
            tv_name?.text = "[" + item?.typename + "]" + item?.sendman
            tv_time?.text = item?.createtime
            val currentUser = getCurrentUser()
            // Kotlin's nullable equals is used here, so the delete icon appears when the logged-in
            // staff name matches the sender, including when both are null.
            if (currentUser?.staffname.equals(item?.sendman)) {
                var mDrawableRight = resources.getDrawable(R.drawable.icon_delete_bucket)
                mDrawableRight = DrawableCompatUtil.tintDrawable(mDrawableRight, resources.getColor(R.color.ping_hei))
                mDrawableRight.setBounds(0, 0, mDrawableRight.minimumWidth, mDrawableRight.minimumHeight)
                // Puts a spaced bar between the time text and the tinted delete icon on the right.
                tv_time?.append("\u2000|\u2000")
                tv_time?.setCompoundDrawables(null, null, mDrawableRight, null)
                tv_time?.setDrawableRightClick(object : TextViewDrawableClickView.DrawableRightClickListener {
                    override fun onDrawableRightClick(view: View) {
                        // Deleting needs the item's id, so a row with a null id does nothing when
                        // the icon is tapped.
                        item?.id?.let { this@EmployeeSaidFragment.deleteIssue(it) }
                    }

                })
            } else {
                // Clears any delete icon left on this row by an earlier item, so a recycled row
                // does not show it for someone else's comment.
                tv_time?.setCompoundDrawables(null, null, null, null)
            }
        }

    }

    /**
     * Needs both the view and errorView, so it is only called from onViewCreated onward.
     */
    fun loadIssues() {

        val srl_employee_said = view!!.findViewById<SwipeRefreshLayout>(R.id.srl_employee_said)
        srl_employee_said.isRefreshing = true
        errorView.setLoading(true)
        val orderId = arguments?.get("order_id")
        // Empties the list first, so the adapter's empty view (errorView) shows its loading state
        // during the request.
        mAdapter.updateAll(null)
        // Without an order id, the spinner stops and an error toast is shown, and the list stays
        // empty.
        if (orderId == null) {
            srl_employee_said.isRefreshing = false
            ToastUtils.toastErrorInCenter("获取订单号异常")
            return
        }
        val url = Contact.getFullUrl(Contact.employee_saids, Contact.TOKEN, orderId)
        request(JavaBeanRequest(url, EmployeeIssueEntity::class.java), object : IHttpResults<EmployeeIssueEntity> {
            override fun onSucceed(what: Int, response: Response<EmployeeIssueEntity>) {
                this@EmployeeSaidFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.srl_employee_said).isRefreshing = false
                errorView.hideLoading()
                // The list is refilled only when the entity reports OK. The refresh spinner and
                // loading state are cleared in either case.
                if ((response!!.get() as EmployeeIssueEntity).isOK()) {
                    getIssueAdapter().updateAll((response.get() as EmployeeIssueEntity).data)
                }

            }
        })
    }

    /**
     * 删除员工意见
     */
    fun deleteIssue(id: Int) {

        val url = Contact.getFullUrl(Contact.delete_employee_saids, Contact.TOKEN, id)

        // The list reloads after any successful response, whatever its content, so it reflects the
        // server after the delete.
        request(FastJsonRequest(url), ImplHttpResults<JSONObject> { _, _ -> loadIssues() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_employee_said, container, false)

    }

    lateinit var spinnerAdapter: EmployeeTypeAdaputer
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the spinner from the shared type array as it is now, which may still be empty on
        // the first open.
        spinnerAdapter = EmployeeTypeAdaputer(context!!, android.R.layout.simple_spinner_item, *EmployeeSaidFragment.employeeTypes)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice)
        val errorView = ErrorView(context)
        // Must be assigned before loadIssues runs at the end of this method, because loadIssues
        // reads this lateinit field.
        this.errorView = errorView
        val throwableOaAdapter = mAdapter
        throwableOaAdapter.setEmptyView(errorView)

        // Tapping the empty or error view retries both requests, as pull-to-refresh does below.
        errorView.setOnClickListener {
            loadIssues()
            loadEmployeeTypes()
        }
        view.findViewById<Spinner>(R.id.sp_employee_said_type).adapter = spinnerAdapter
        view.findViewById<SwipeMenuRecyclerView>(R.id.smrv_employee_said).adapter = mAdapter
        view.findViewById<SwipeMenuRecyclerView>(R.id.smrv_employee_said).layoutManager = LinearLayoutManager(context)
        view.findViewById<SwipeMenuRecyclerView>(R.id.smrv_employee_said).addItemDecoration(BasicItemDecoration(resources.getColor(R.color.baby_blue_two), 10, 10))
        view.findViewById<SwipeRefreshLayout>(R.id.srl_employee_said).setOnRefreshListener {
            loadIssues()
            loadEmployeeTypes()
        }
        view.findViewById<SwipeRefreshLayout>(R.id.srl_employee_said).isRefreshing = true

        view.findViewById<TextView>(R.id.btn_employee_said_issue).setOnClickListener {
            val text1 = this@EmployeeSaidFragment.view!!.findViewById<ScrollEditText>(R.id.et_employee_text).text
            val issuse = text1.toString()
            // The text is trimmed before the empty check, so input made only of spaces is rejected
            // and the trimmed text is what gets submitted.
            val trim = issuse.trim()
            val empty = StringUtils.empty(trim)
            if (empty) {
                ToastUtils.toastErrorInCenter("未填写内容")
            } else {
                val selectedItem = this@EmployeeSaidFragment.view!!.findViewById<Spinner>(R.id.sp_employee_said_type).selectedItem
                // Having no selection means no types are loaded yet, so the code asks for them
                // again instead of submitting.
                if (selectedItem == null) {
                    ToastUtils.showImageToastCenter("正在获取类型")
                    loadEmployeeTypes()
                } else {
                    val employeeTypeBean: EmployeeTypeEntity.DataBean
                    if (selectedItem is EmployeeTypeEntity.DataBean) {
                        employeeTypeBean = selectedItem
                        this@EmployeeSaidFragment.submitIssue(trim, employeeTypeBean.typename.toString())
                    } else {
                        ToastUtils.toastErrorInCenter("工作类型异常 !  ")
                    }

                }

            }

        }
        loadIssues()
        loadEmployeeTypes()
    }

    /**
     * Exposes the same adapter instance that the list uses, so updates from the request callback
     * reach the visible list.
     */
    public fun getIssueAdapter(): QuickAdapter<EmployeeIssueEntity.DataBean> {
        return mAdapter

    }

    fun loadEmployeeTypes() {
        val url = Contact.getFullUrl(Contact.EmployeeType, Contact.TOKEN,
                getCurrentUser()?.shop_code)
        // Request code 966 identifies this call. The types are fetched for the current user's
        // shop_code.
        request(966, JavaBeanRequest(url, EmployeeTypeEntity::class.java),
                object : ImplHttpResults<EmployeeTypeEntity> {
                    override fun onSucceed(responseCode: Int, response: Response<EmployeeTypeEntity>) {
                        val result = response.get() as EmployeeTypeEntity?
                        EmployeeSaidFragment.employeeTypes = result?.data?.toTypedArray() ?: emptyArray()
                        refreshSpinner()
                    }
                })
    }

    /**
     * Serves as the list's empty view and loading indicator. It is assigned in onViewCreated.
     */
    lateinit var errorView: ErrorView


    fun submitIssue(text: String, TypeName: String) {
        val time = DateUtil.getNowDate(DateTemplate.ALL_TIME).toString()

        // Uses getString, so an order id stored in the arguments as a non-String gives null here
        // and leads to the error toast below.
        val order_id = arguments?.getString("order_id")

        if (order_id != null) {
            // Sends the type name, the current user's staff name, the trimmed text and the order
            // id as request fields.
            val req = FastJsonRequest(Contact.getFullUrl(Contact.employee_said_issue, Contact.TOKEN))
            req.add("typename", TypeName)
            req.add("sendman", getCurrentUser()?.staffname)
            req.add("info", text)
            req.add("orderid", order_id)
            request(66, req, object : ImplHttpResults<JSONObject> {
                override fun onSucceed(what: Int, response: Response<JSONObject>) {
                    // Only the response to request code 66 clears the input, and it does so before
                    // the OK check, so the text is cleared even if the server rejects it.
                    if (what == 66) {
                        view!!.findViewById<ScrollEditText>(R.id.et_employee_text).setText("")
                    }
                    if (isOK(response)) {
                        loadIssues()
                    }

                }
            })

        } else {
            ToastUtils.toastErrorInCenter("获取订单号异常")
        }

    }

    fun refreshSpinner() {
        // Makes a new adapter from the current shared array instead of changing the old one, so
        // the spinner shows the latest types. The earlier selection is not kept.
        spinnerAdapter = EmployeeTypeAdaputer(context!!, android.R.layout.simple_spinner_item, *EmployeeSaidFragment.employeeTypes)
        view!!.findViewById<Spinner>(R.id.sp_employee_said_type).adapter = spinnerAdapter
    }


    /**
     * Only calls through to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
