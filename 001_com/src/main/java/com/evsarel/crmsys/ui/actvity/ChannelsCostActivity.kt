/*
 * Shows a paged list of channel costs for the selected day and lets the user edit one row's
 * amount. On creation it builds four spinner adapters and then asks the server for a config. The
 * config's "flag" decides whether results are filtered by province and city ("region") or by a
 * shop ("belong"); the flag chooses the spinners shown and the request fields sent. loadData
 * resets paging, and loadChannelCosts sends the current filters and fills channelAdapter,
 * appending while full pages of 20 keep arriving. Any change to a spinner empties the list, so
 * rows on screen never belong to stale filters until the user reloads.
 */
package com.evsarel.crmsys.ui.actvity

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.evsarel.getUser
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.FastJsonRequest
import com.evsarel.common.nohttp.IHttpResults
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.ui.MySpinnerView
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.ToastUtils
import com.evsarel.crmsys.adapters.SpinnerDefaultAdaputer
import com.evsarel.crmsys.entitys.DepartmentAndStaffEntity
import com.evsarel.crmsys.entitys.SearchCheannelCostEntity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.SimpleEntity
import com.evsarel.erpsys.ui.activity.list.DateSelectListDataActivity
import com.yanzhenjie.alertdialog.AlertDialog
import com.yanzhenjie.nohttp.rest.Response

/**
 * 渠道花费页面
 */
class ChannelsCostActivity : DateSelectListDataActivity() {


    /**
     * Filled by loadCities when a province is picked; its placeholder item has a name but no "id".
     */
    lateinit var cityAdapter: SpinnerDefaultAdaputer<JSONObject>
    /**
     * Hands the cost list adapter to the base list activity.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> = channelAdapter
    lateinit var departmentAdapter: SpinnerDefaultAdaputer<DepartmentAndStaffEntity.DataBean>
    lateinit var provinceAdapter: SpinnerDefaultAdaputer<JSONObject>
    lateinit var shopAdapter: SpinnerDefaultAdaputer<JSONObject>

    /**
     * The showCost response; stays null if that call fails, and then neither the "region" nor the
     * "belong" layout is applied.
     */
    var config: JSONObject? = null

    /**
     * Zero-based page index sent with the next search; it only advances when a full page of 20
     * rows comes back.
     */
    var page = 0

    val channelAdapter: QuickAdapter<SearchCheannelCostEntity.DataBeanX.DataBean> =
        ChannelsCostActivityQaClosure(R.layout.item_channel_cost, null)


    /**
     * Channel-name filter, captured only when page 0 loads, so later pages reuse it even if the
     * text field has been edited since.
     */
    private var channelName: String = ""

    /**
     * A fresh search: restarting at page 0 makes loadChannelCosts clear the list and the total
     * first.
     */
    override fun loadData() {
        page = 0
        loadChannelCosts()
    }

    /**
     * Fetches the page after the last full one; page was already advanced in the previous success
     * callback.
     */
    override fun loadMore() {
        loadChannelCosts()
    }

    /**
     * Builds and sends one channelCostSearch request from the current filters. It must run after
     * onCreate, because it reads the lateinit spinner adapters.
     */
    fun loadChannelCosts() {
        // Only a new search resets the visible state; appending pages keeps the rows and the
        // total.
        if (page == 0) {


            val actv_channel = findViewById<EditText>(R.id.actv_channel)

            channelName = actv_channel.text.toString()

            channelAdapter.clean()

            findViewById<TextView>(R.id.tv_channel_sum_money).text = "0"
            findViewById<TextView>(R.id.tv_channel_sum_money)
                .setTextColor(resources.getColor(R.color.colorPrimary))
        }
        // Shown here and dismissed in both callbacks.
        loadingDalog?.show()
        // Uses the adapter item at the spinner's selected position, which may be the placeholder
        // built by createDefaultItem when nothing is chosen.
        val spn_demarment = departmentAdapter.getItem(findViewById<MySpinnerView>(R.id.spn_demarment).selectedItemPosition)!!
        val request = JavaBeanRequest(
            Contact.getFullUrl("__CRM__/index/App/channelCostSearch"),
            SearchCheannelCostEntity::class.java
        )
        request.run {
            add("staff_id", com.evsarel.getUser()?.staff_id)
            add("shop_code", com.evsarel.getUser()?.shop_code)
            add("token", com.evsarel.getUser()?.token)
            add("cost_date", getSelectDay())
            add("department_id", spn_demarment.id)
            add("channel_name", channelName)
            add("page", page)
            add("limit", 20)
        }
        // Region mode filters by province and city and sends an empty shop code. Otherwise the
        // selected shop's code is sent with empty area ids. Because String?.equals is null-safe in
        // Kotlin, a null config falls into the shop branch.
        if (config?.getString("flag").equals("region")) {
            request.add("belong_shop_code", "")
            val spn_province = findViewById<MySpinnerView>(R.id.spn_province).selectedItemPosition
            val city_position = findViewById<MySpinnerView>(R.id.spn_city).selectedItemPosition
            // A placeholder city has no "id", so getString gives null and the elvis sends ""
            // instead.
            request.add("city_id", cityAdapter.getItem(city_position)!!.getString("id")?:"")
            request.add("province_id",provinceAdapter.getItem(spn_province)!!.getString("id")?:"")
        } else {
            val shop_code = findViewById<MySpinnerView>(R.id.spn_channel).selectedItemPosition
            request.add("belong_shop_code", shopAdapter.getItem(shop_code)!!.getString("shop_code")?:"")
            request.add("city_id", "")
            request.add("province_id","")
        }
        request(request, object : ImplHttpResults<SearchCheannelCostEntity> {
            override fun onFailed(what: Int, response: Response<SearchCheannelCostEntity>?) {
                loadingDalog?.dismiss()
            }

            override fun onSucceed(what: Int, response: Response<SearchCheannelCostEntity>?) {
                loadingDalog?.dismiss()
                // A reply that is not OK still calls loadSucceed, with "no more data", so the
                // refresh or load-more indicator is released.
                if (response?.get()?.isOK == true) {

                    val data = response.get()?.data

                    // The first argument marks a refresh and the second means more data may
                    // follow. For example, 20 rows back means there may be more, while 7 rows ends
                    // paging.
                    loadSucceed((page == 0), (data?.data?.size ?: 0) >= 20)

                    // Page 0 replaces the list and shows the server's total; later pages only
                    // append rows and leave the total as it was.
                    if (page == 0) {
                        findViewById<TextView>(R.id.tv_channel_sum_money)
                            .setTextColor(resources.getColor(R.color.colorPrimary))
                        findViewById<TextView>(R.id.tv_channel_sum_money).text = data?.total?:"0"
                        channelAdapter.setNewData(data?.data)
                    } else {

                        channelAdapter.apped(data?.data)
                    }

                    channelAdapter.notifyDataSetChanged()

                    // Worked example with 45 rows: pages 0 and 1 each return 20, so page becomes
                    // 2. Page 2 returns 5, so page stays at 2 and loadSucceed reports no more
                    // data.
                    if ((data?.data?.size ?: 0) >= 20) {
                        page += 1
                    }

                } else {
                    loadSucceed(page == 0, false)
                }

            }

        })

    }

    override fun getLayoutId() = R.layout.activity_channel_costs

    /**
     * Auto refresh is turned off before super.onCreate, so the setting is already in place while
     * the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setAutoRefreshEnabled(false)
        super.onCreate(savedInstanceState)
        supportToolbar()
        title = "渠道花费"
        findViewById<RecyclerView>(R.id.recycler_view).adapter = channelAdapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // Pull to refresh and the button both restart the search from page 0.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadData()
            }
        })
        findViewById<TextView>(R.id.button).setOnClickListener { loadData() }


        // Tapping a child view of a row opens a dialog to edit that row's cost, then saves it
        // through channelCostEdit.
        channelAdapter.setOnItemChildClickListener { _, _, position ->
            val item = channelAdapter.getItem(position)

            val actetv = EditText(this@ChannelsCostActivity)
            actetv.run {
                hint = "渠道花费金额"
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                setBackgroundResource(R.drawable.shape_rectangle_02)
                maxLines = 1
                gravity = Gravity.TOP or Gravity.LEFT
                setPadding(10, 10, 10, 10)
            }
            // Normalises the current cost through a float. For example, a cost of 12.5 shows as
            // "12.5", and the cursor is put after the last character.
            val toString = StringUtils.toFloat(item?.cost.toString()).toString()
            actetv.setText(toString)
            actetv.setSelection(toString.length)
            AlertDialog
                .newBuilder(this@ChannelsCostActivity)
                .setTitle("渠道花费修改")
                .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                    // Collects the department and area or shop fields again at the moment of
                    // saving, so the current spinner choices are what get stored with the new
                    // cost.
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        KeyboardUtils.hideSoftInput(actetv)
                        var request = JavaBeanRequest(
                            Contact.getFullUrl("__CRM__/index/App/channelCostEdit"),
                            SimpleEntity::class.java
                        )
                        request.apply {
                            add("staff_id", com.evsarel.getUser()?.staff_id)
                            add("token", com.evsarel.getUser()?.token)
                            add("shop_code", com.evsarel.getUser()?.shop_code)
                            add("shop_name", com.evsarel.getUser()?.shop_name)
                            add("channel_id", item?.id.toString())
                            // The typed text is converted to a float before sending, so the server
                            // receives a number rather than raw input.
                            add("cost", StringUtils.toFloat(actetv.text.toString()))
                            add("cost_date", getSelectDay())
                            val spn_demarment = departmentAdapter.getItem(findViewById<MySpinnerView>(R.id.spn_demarment).selectedItemPosition)!!
                            add("department_id", spn_demarment.id)
                            add("department_name", spn_demarment.department_name)
                            // In region mode the row's own belong_shop_code is kept and the
                            // selected province and city ids and names are added. In belong mode
                            // the selected shop's code and name are sent. With no flag, no area or
                            // shop fields are added.
                            if (config?.getString("flag").equals("region")) {
                                val spn_province = provinceAdapter.getItem(findViewById<MySpinnerView>(R.id.spn_province).selectedItemPosition)!!
                                val city = cityAdapter.getItem(findViewById<MySpinnerView>(R.id.spn_city).selectedItemPosition)!!
                                request.add("province_id", spn_province.getString("id"))
                                request.add("province_name", spn_province.getString("name"))
                                request.add("city_id", city.getString("id"))
                                request.add("city_name", city.getString("name"))
                                request.add("belong_shop_code", item?.belong_shop_code)
                            } else if (config?.getString("flag").equals("belong")) {
                                val shop = shopAdapter.getItem(findViewById<MySpinnerView>(R.id.spn_channel).selectedItemPosition)!!
                                request.add("belong_shop_code", shop.getString("shop_code"))
                                request.add("belong_shop_name", shop.getString("shop_name"))
                            }

                        }

                        request(request, object : IHttpResults<SimpleEntity> {
                            override fun onSucceed(what: Int, response: Response<SimpleEntity>) {
                                // After a successful save the list reloads from page 0, so the
                                // total and rows show the new amount.
                                if (response.isSucceed() && response.get().isOK) {
                                    loadData()
                                } else {

                                    // Shows the server's message if it has one; otherwise a
                                    // generic "update failed" error is shown.
                                    if (response.get().msg.length > 0) {
                                        ToastUtils.toastOkInCenter(response.get().msg)
                                    } else {
                                        ToastUtils.toastErrorInCenter("修改失败")
                                    }
                                }
                            }

                        })

                    }
                })
                .setNegativeButton("取消", ChannelsCostActivityOnCreateClosure3x2(actetv))
                .setView(actetv)
                .create()
                .show()

            // Margins of 10dp on every side are applied to the input field after the dialog has
            // been created and shown.
            val margin =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            val ms = DensityUtils.dp2px(this@ChannelsCostActivity, 10f)
            margin.setMargins(ms, ms, ms, ms)
            actetv.layoutParams = margin
        }

        // Each spinner adapter supplies a placeholder item and binds one text field: "name" for
        // areas, department_name for departments and shop_name for shops.
        cityAdapter = object : SpinnerDefaultAdaputer<JSONObject>(this) {
            override fun createDefaultItem(): JSONObject {
                val jsonObject = JSONObject()
                jsonObject["name"] = "请选择城市"
                return jsonObject
            }

            override fun bindView(vi: View, isDropDown: Boolean, item: JSONObject) {
                vi.findViewById<TextView>(android.R.id.text1).text = item.getString("name")
            }
        }


        this.departmentAdapter =
            object : SpinnerDefaultAdaputer<DepartmentAndStaffEntity.DataBean>(
                this
            ) {
                override fun createDefaultItem(): DepartmentAndStaffEntity.DataBean {
                    val dataBean = DepartmentAndStaffEntity.DataBean()
                    dataBean.department_name = "请选择部门"
                    return dataBean
                }

                override fun bindView(
                    vi: View,
                    isDropDown: Boolean,
                    item: DepartmentAndStaffEntity.DataBean
                ) {
                    (vi.findViewById<View>(android.R.id.text1) as TextView).text =
                        item.department_name
                }
            }


        this.provinceAdapter = object : SpinnerDefaultAdaputer<JSONObject>(this) {
            override fun createDefaultItem(): JSONObject {
                val jsonObject = JSONObject()
                jsonObject.put("name", "请选择省")
                return jsonObject
            }

            override fun bindView(vi: View, isDropDown: Boolean, item: JSONObject) {
                vi.findViewById<TextView>(android.R.id.text1).text = item.getString("name")

            }
        }

        this.shopAdapter = object : SpinnerDefaultAdaputer<JSONObject>(this) {
            override fun createDefaultItem(): JSONObject {
                val jsonObject = JSONObject()
                jsonObject.put("shop_name", "请选择店")
                return jsonObject
            }

            override fun bindView(vi: View, isDropDown: Boolean, item: JSONObject) {
                vi.findViewById<TextView>(android.R.id.text1).text = item.getString("shop_name")

            }
        }
        // The config request runs asynchronously; setupAddressSpinners fills the province or shop
        // spinner only when the reply arrives.
        loadConfig()

        this.loadDepartments()


        findViewById<AppCompatSpinner>(R.id.spn_demarment).adapter = departmentAdapter
        findViewById<MySpinnerView>(R.id.spn_demarment)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Changing a filter only empties the list; nothing is fetched until the user
                    // searches again.
                    channelAdapter.clean()

                }
            })

        findViewById<MySpinnerView>(R.id.spn_province)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The city list is cleared for every province change. Position 0, the
                    // placeholder, loads no cities, so choosing it leaves the city spinner empty.
                    cityAdapter.clear()
                    channelAdapter.clean()
                    if (position > 0) {
                        val province = provinceAdapter.getItem(position)
                        loadCities(province!!.getString("id"), false)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })

        findViewById<AppCompatSpinner>(R.id.spn_province).adapter = provinceAdapter
        findViewById<AppCompatSpinner>(R.id.spn_channel).adapter = shopAdapter

        findViewById<MySpinnerView>(R.id.spn_channel)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    channelAdapter.clean()
                }

            })

        findViewById<AppCompatSpinner>(R.id.spn_city).adapter = cityAdapter

        findViewById<MySpinnerView>(R.id.spn_city)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    channelAdapter.clean()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            })
    }

    /**
     * Appends the departments returned by appGetDepartment after the placeholder. A failed reply
     * leaves only the placeholder.
     */
    fun loadDepartments() {


        val request =
            JavaBeanRequest(Contact.getFullUrl("__CRM__/index/App/appGetDepartment"), DepartmentAndStaffEntity::class.java)
        request.run {
            add("staff_id", com.evsarel.getUser()?.staff_id)
            add("token", com.evsarel.getUser()?.token)
            add("shop_code", com.evsarel.getUser()?.shop_code)
        }


        // The two false flags sit where loadCities passes isShowLoading, so no loading indicator
        // is requested here.
        request(request, object : ImplHttpResults<DepartmentAndStaffEntity> {
            override fun onSucceed(what: Int, response: Response<DepartmentAndStaffEntity>?) {
                if (response?.get()?.isOK == true) {

                    departmentAdapter.addAll(response.get()?.data)

                }
            }
        }, false, false)
    }

    /**
     * Fetches the showCost config that decides the filter mode, and sets up the area or shop
     * spinners whether or not the reply was OK.
     */
    fun loadConfig() {
        val request = FastJsonRequest(Contact.getFullUrl("__CRM__/index/App/showCost"))
        request.run {
            add("staff_id", com.evsarel.getUser()?.staff_id)
            add("shop_code", com.evsarel.getUser()?.shop_code)
            add("token", com.evsarel.getUser()?.token)
            add("brandclass_id", com.evsarel.getUser()?.brandclass_id)
            add("valid_date", com.evsarel.getUser()?.valid_date)
            add("shop_type", com.evsarel.getUser()?.shop_type)
            add("valid_date", com.evsarel.getUser()?.valid_date)
            add("shop_type", com.evsarel.getUser()?.shop_type)
        }

        request(request, object : IHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>?) {
                if (response?.isSucceed() == true && isOK(response)) {
                    // The whole reply object is kept; its "flag" and its "data" or "android"
                    // arrays are read later.
                    config = response.get()
                }
                setupAddressSpinners()
            }
        })
    }

    /**
     * Region mode shows the province and city block, hides the shop spinner and loads provinces
     * from "data". Belong mode does the reverse and loads shops from "android". Any other flag
     * leaves both views as the layout sets them.
     */
    fun setupAddressSpinners() {

        if (config?.getString("flag").equals("region")) {
            findViewById<LinearLayout>(R.id.ll_const_address).visibility = View.VISIBLE
            findViewById<MySpinnerView>(R.id.spn_channel).visibility = View.GONE

            provinceAdapter.addAll(config?.getJSONArray("data")?.toList() as List<JSONObject>)
        } else {
            if (config?.getString("flag").equals("belong")) {
                findViewById<MySpinnerView>(R.id.spn_channel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_const_address).visibility = View.GONE
                shopAdapter.addAll(config?.getJSONArray("android")?.toList() as List<JSONObject>)

            }
        }
    }

    /**
     * Replaces the city list with the children of province pid. type 2 is sent unchanged on every
     * call.
     */
    fun loadCities(pid: String, isShowLoading: Boolean) {
        cityAdapter.clear()
        val request = FastJsonRequest(Contact.getFullUrl("__CRM__/index/App/getCity"))
        request!!.add("staff_id", com.evsarel.getUser()?.staff_id)
        request!!.add("shop_code", com.evsarel.getUser()?.shop_code)
        request!!.add("token", com.evsarel.getUser()?.token)
        request!!.add("type", 2)
        request!!.add("pid", (pid))
        request(request, object : IHttpResults<JSONObject> {
            override fun onSucceed(what: Int, response: Response<JSONObject>) {
                if (!response.isSucceed()) return
                // A failed call or a reply with no "data" array returns silently and leaves the
                // city list cleared.
                val byAll = response.get()?.getJSONArray("data")?.toList() as? List<JSONObject> ?: return
                cityAdapter.addAll(byAll)
            }
        }, isShowLoading, isShowLoading)
    }

}
