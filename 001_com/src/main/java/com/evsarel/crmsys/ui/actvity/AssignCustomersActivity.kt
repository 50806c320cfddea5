/*
 * Lets a user find a sales staff member by narrowing shop, department and group in three spinners,
 * then assigns the customers passed in the intent to that staff member. Picking a shop triggers a
 * cascade: each spinner selection clears the staff list and the spinners below it, then requests
 * the next level. Each response appends its staff to the shared staffAdapter. departmentStaffs and
 * groupStaffs keep the last department and group results, so choosing a placeholder entry shows
 * them again without a request. When no customers are passed, the screen acts as a picker: tapping
 * a row posts the chosen StaffBean over EventBus and closes.
 */
package com.evsarel.crmsys.ui.actvity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.getUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.eventmsg.EventMsgWrapper
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.adapters.SpinnerDefaultAdaputer
import com.evsarel.crmsys.adapters.SpnnerAdapter
import com.evsarel.crmsys.entitys.BrandClassAndShopEntity
import com.evsarel.crmsys.entitys.CRMCustmoerEntity
import com.evsarel.crmsys.entitys.DepartmentAndStaffEntity
import com.evsarel.crmsys.entitys.GroupAndStaffEntity
import com.evsarel.crmsys.entitys.GroupStaffEntity
import com.evsarel.crmsys.entitys.StaffBean
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.activity.list.ListDataActivity
import com.yanzhenjie.nohttp.rest.Response

import kotlinx.android.synthetic.main.activity_list_data.*

import org.greenrobot.eventbus.EventBus

/**
 * 客资分配界面
 */
class AssignCustomersActivity : ListDataActivity() {

    /**
     * Row adapter shared by all three spinner levels. Every load method clears it and then appends
     * the new staff, so the list always shows the result of the latest selection.
     */
    private val staffAdapter: QuickAdapter<StaffBean> = object : QuickAdapter<StaffBean>(R.layout.item_assign_customer,null) {
        override fun convert(helper: BaseViewHolder, b: StaffBean) {
            val title = helper.getView<TextView>(R.id.tv_title)
            title.text = "员工姓名:"
            // A status of 1 shows the name in the theme colour. Any other status shows it in the
            // secondary text colour. The spans come from MyString and are appended after the fixed
            // label.
            if (b.status == 1) {
                title.append(MyString(b.name + " ").setColor(resources.getColor(R.color.app_theme)))
            } else {
                title.append(MyString(b.name + " ").setColor(resources.getColor(R.color.secondary_text)))
            }
            title.append("\n接受客资量:" + b.cNum)
            title.append("\n业绩数量:" + b.rate)
            val select = helper.getView<TextView>(R.id.btn_select_staff)
            // The select button works only in assign mode. With a null or empty customer list it
            // is disabled and hidden, and taps go to the row click listener set in getAdapter
            // instead.
            select.isEnabled = !customers.isNullOrEmpty()
            if (customers.isNullOrEmpty()) select.visibility = View.GONE
            select.setOnClickListener {
                assignCustomer(b)
            }
        }


    }

    private var shopAdapter: SpnnerAdapter<BrandClassAndShopEntity.AndroidShopsBean>? = null
    private var departmentAdapter: SpnnerAdapter<DepartmentAndStaffEntity.DataBean>? = null
    private var groupAdapter: SpnnerAdapter<GroupAndStaffEntity.DataBean>? = null
    /**
     * Starts as an empty list but is replaced in onCreate by the intent extra. That extra can be
     * null when the key is missing, which is why every read uses isNullOrEmpty.
     */
    private var customers: List<CRMCustmoerEntity.DataBean>? = ArrayList()

    override fun initView() {
        super.initView()
        // Pull-to-refresh and load-more are turned off because all rows come from spinner-driven
        // requests. This is also why loadData and loadMore do nothing.
        srl_fresh.setEnableRefresh(false)
        srl_fresh.setEnableLoadMore(false)
    }

    /**
     * Sends one assignment request for all passed customers to the given staff member. The shop is
     * read from the shop spinner's current position. Nothing is sent when the shop item is null or
     * there are no customers.
     */
    fun assignCustomer(item: StaffBean) {
        val position = sp1.selectedItemPosition
        val shop = shopAdapter?.getItem(position)
        if (shop != null) {
            if (!customers.isNullOrEmpty()) {
                // Builds the cid value as each customer id followed by a comma. For example, ids 5
                // and 9 give "5,9,", trailing comma included.
                var data = ""
                customers?.forEach {
                    data += "${it.id},"
                }
                val request = JavaBeanRequest<BrandClassAndShopEntity>(Contact.getFullUrl("__CRM__/index/App/appFP"), BrandClassAndShopEntity::class.java)
                request.add("staff_id", com.evsarel.getUser()?.staff_id)
                request.add("token", com.evsarel.getUser()?.token)
                request.add("cid", data)
                request.add("sales_staff_id", item.id)
                request.add("shop_code", shop.shop_code)
                request.add("shop_name", shop.shop_name)
                // The result is shown as a centred toast, either success or the server's msg.
                // After either outcome, onBackPressed leaves the screen.
                request(request,object :IHttpResults<BrandClassAndShopEntity>{
                    override fun onSucceed(what: Int, response: Response<BrandClassAndShopEntity>) {
                        val result: BrandClassAndShopEntity = response.get() as BrandClassAndShopEntity
                        if (result.isOK()) {
                            ToastUtils.toastOkInCenter("分配成功")
                        } else {
                            val result: BrandClassAndShopEntity = response.get() as BrandClassAndShopEntity
                            ToastUtils.toastErrorInCenter(result.msg)
                        }
                        onBackPressed()
                    }
                })
            }
        }
    }

    fun getCustomers(): List<CRMCustmoerEntity.DataBean>? = customers
    /**
     * Caches of the last group and department staff lists. The placeholder branches of the group
     * and department spinners re-append these after clearing the adapter. Changing the shop
     * empties both.
     */
    var groupStaffs: MutableList<StaffBean> = ArrayList()
    var departmentStaffs: MutableList<StaffBean> = ArrayList()

    /**
     * Requests the shop's departments and their staff. On an OK response it caches and shows the
     * staff, then fills the department spinner, which then offers groups through its own listener.
     */
    fun loadDepartments(shop_code: String?) {
        staffAdapter.clean()
        val request = JavaBeanRequest<DepartmentAndStaffEntity>(Contact.getFullUrl("__CRM__/index/App/appGetDepartment"), DepartmentAndStaffEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        request.add("shop_code", shop_code)
        request(request,object :IHttpResults<DepartmentAndStaffEntity>{
            override fun onSucceed(what: Int, response: Response<DepartmentAndStaffEntity>) {
                if ((response.get() as DepartmentAndStaffEntity).isOK()) {
                    departmentStaffs = (response.get() as DepartmentAndStaffEntity).staff
                    staffAdapter.apped(departmentStaffs)
                    addDepartmentsToSpinner((response.get() as DepartmentAndStaffEntity).data)
                }
            }
        })
    }

    fun getDepartmentAdapter(): SpnnerAdapter<DepartmentAndStaffEntity.DataBean>? = departmentAdapter
    fun getGroupAdapter(): SpnnerAdapter<GroupAndStaffEntity.DataBean>? = groupAdapter
    /**
     * Same pattern one level down. It caches and shows the department's staff from the response
     * and fills the group spinner. The caller passes the department id already converted to a
     * string.
     */
    fun loadGroups(shop_code: String?, department_id: String) {
        staffAdapter.clean()
        val request = JavaBeanRequest<GroupAndStaffEntity>(Contact.getFullUrl("__CRM__/index/App/appGetGroupByDepId"), GroupAndStaffEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        request.add("shop_code", shop_code)
        request.add("department_id", department_id)
        request(request,object :IHttpResults<GroupAndStaffEntity>{
            override fun onSucceed(what: Int, response: Response<GroupAndStaffEntity>) {
                if ((response.get() as GroupAndStaffEntity).isOK()) {
                    groupStaffs = (response.get() as GroupAndStaffEntity).staff
                    staffAdapter.apped(groupStaffs)
                    addGroupsToSpinner((response.get() as GroupAndStaffEntity).data)
                }
            }
        })
    }

    /**
     * Leaf level: the group's staff are shown directly and not cached. Returning to the group
     * placeholder therefore falls back to groupStaffs.
     */
    fun loadGroupStaffs(shop_code: String?, department_id: String, group_id: String) {
        staffAdapter.clean()
        val request = JavaBeanRequest<GroupStaffEntity>(Contact.getFullUrl("__CRM__/index/App/getGroupStaffs"), GroupStaffEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        request.add("shop_code", shop_code)
        request.add("department_id", department_id)
        request.add("group_id", group_id)
        request(request,object :IHttpResults<GroupStaffEntity>{
            override fun onSucceed(what: Int, response: Response<GroupStaffEntity>) {
                if ((response.get() as GroupStaffEntity).isOK()) {
                    staffAdapter.apped((response.get() as GroupStaffEntity).data)
                }
            }
        })
    }

    fun getStaffAdapter(): QuickAdapter<StaffBean> = staffAdapter
    fun getShopAdapter(): SpnnerAdapter<BrandClassAndShopEntity.AndroidShopsBean>? = shopAdapter

    override fun loadData() {
    }

    override fun loadMore() {

    }

    /**
     * Loads the shop list for the current user and hands it to the shop spinner. Unlike the other
     * loaders it does not check isOK before reading android_shops.
     */
    fun loadBrandClasses() {
        val request = JavaBeanRequest<BrandClassAndShopEntity>(Contact.getFullUrl("__CRM__/index/App/getBrandclass"),BrandClassAndShopEntity::class.java)
        request.add("staff_id", com.evsarel.getUser()?.staff_id)
        request.add("token", com.evsarel.getUser()?.token)
        request(request,object :IHttpResults<BrandClassAndShopEntity>{
            override fun onSucceed(what: Int, response: Response<BrandClassAndShopEntity>) {
                val shops = (response.get() as BrandClassAndShopEntity).android_shops
                addShopsToSpinner(shops)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_data
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // Each spinner adapter supplies a placeholder item built by createDefaultItem and labelled
        // with the level name. The position > 0 checks in initSpinners skip it. bindView draws
        // only the name field into the standard text1 view.
        shopAdapter = object : SpinnerDefaultAdaputer<BrandClassAndShopEntity.AndroidShopsBean>(this) {
            override fun createDefaultItem(): BrandClassAndShopEntity.AndroidShopsBean {
                    val t = BrandClassAndShopEntity.AndroidShopsBean()
                    t.shop_name = "店面"
                    return t
                }

            override fun bindView(vi: View, isDropDown: Boolean, item: BrandClassAndShopEntity.AndroidShopsBean) {
                val tv_show = vi.findViewById<TextView>(android.R.id.text1)
                tv_show.text = item.shop_name
            }
        }
        departmentAdapter = object : SpinnerDefaultAdaputer<DepartmentAndStaffEntity.DataBean>(this) {
            override fun createDefaultItem(): DepartmentAndStaffEntity.DataBean {
                    val t = DepartmentAndStaffEntity.DataBean()
                    t.department_name = "部门"
                    return t
                }

            override fun bindView(vi: View, isDropDown: Boolean, item: DepartmentAndStaffEntity.DataBean) {
                val tv_show = vi.findViewById<TextView>(android.R.id.text1)
                tv_show.text = item.department_name
            }
        }
        groupAdapter = object : SpinnerDefaultAdaputer<GroupAndStaffEntity.DataBean>(this) {
            override fun createDefaultItem(): GroupAndStaffEntity.DataBean {
                    val t = GroupAndStaffEntity.DataBean()
                    t.group_name = "小组"
                    return t
                }

            override fun bindView(vi: View, isDropDown: Boolean, item: GroupAndStaffEntity.DataBean) {
                val tv_show = vi.findViewById<TextView>(android.R.id.text1)
                tv_show.text = item.group_name
            }
        }
        // The row click listener is only registered in picker mode, when no customers were passed.
        // In assign mode rows react only through their select button.
        if(customers.isNullOrEmpty()){
            staffAdapter.setOnItemClickListener { adapter, view, position ->
                val data = staffAdapter.data[position]
                EventBus.getDefault().post(data)
                // The chosen staff member is posted twice: once on its own, and once wrapped with
                // the intent that opened this screen, so a receiver can tell which request the
                // pick answers.
                val sticky = EventMsgWrapper<StaffBean>()
                sticky.requestIntent = intent
                sticky.msgType = data
                EventBus.getDefault().post(sticky)
                onBackPressed()
            }
        }
        return staffAdapter
    }

    fun addDepartmentsToSpinner(shops: List<DepartmentAndStaffEntity.DataBean>) {
        departmentAdapter?.addAll(shops)
    }

    fun addGroupsToSpinner(shops: List<GroupAndStaffEntity.DataBean>) {
        groupAdapter?.addAll(shops)
    }

    /**
     * Index 0 is the placeholder. Whenever shops arrive, selecting index 1 picks the first real
     * shop, and the shop listener then loads its departments with no user action.
     */
    fun addShopsToSpinner(shops: List<BrandClassAndShopEntity.AndroidShopsBean>) {
        shopAdapter?.addAll(shops)
        if (shops.isNotEmpty()) {
            sp1.setSelection(1)
        }
    }


    /**
     * Needs getAdapter to have run first. Otherwise the three spinner adapters are still null and
     * the spinners get no data source.
     */
    fun initSpinners() {
        sp1.adapter = shopAdapter
        sp1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // A new shop invalidates everything below it. Staff rows, both lower spinners and both
            // caches are cleared before any new request, so results from the previous shop are not
            // shown.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val brand = shopAdapter?.getItem(position)
                staffAdapter.clean()
                departmentAdapter?.clear()
                groupAdapter?.clear()
                groupStaffs.clear()
                departmentStaffs.clear()
                if (position > 0) { //第一个的brand是默认的，不用查询 staff
                    loadDepartments(brand?.shop_code)
                }
            }
        }
        sp2.adapter = departmentAdapter
        sp2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // The department item carries its own shop_code, which is passed to loadGroups
            // together with its id. At position 0 the cached department staff are shown again
            // instead.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                groupAdapter?.clear()
                staffAdapter.clean()
                val brand = departmentAdapter?.getItem(position)
                if (position > 0) { //第一个的brand是默认的，不用查询 staff
                    loadGroups(brand?.shop_code, brand?.id.toString())
                } else {
                    staffAdapter.apped(departmentStaffs)
                }
            }
        }
        sp3.adapter = groupAdapter
        sp3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // The group item supplies shop_code, department_id and id for the leaf request. The
            // placeholder restores the cached group staff.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val brand = groupAdapter?.getItem(position)
                staffAdapter.clean()
                if (position > 0) { //第一个的brand是默认的，不用查询 staff
                    loadGroupStaffs(brand?.shop_code, brand?.department_id.toString(), brand?.id.toString())
                } else {
                    staffAdapter.apped(groupStaffs)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The customer list is read before super.onCreate and before getAdapter checks it. A list
        // with items switches the screen to assign mode.
        customers = intent.getParcelableArrayListExtra<CRMCustmoerEntity.DataBean>("data")
        super.onCreate(savedInstanceState)
        supportToolbar()
        setTitle("客资分配")
        // Listeners are attached before the shop request is sent, so the automatic selection in
        // addShopsToSpinner already reaches the shop listener.
        initSpinners()
        loadBrandClasses()
    }

}
