/*
 * Builds the register-shop dashboard, a fixed list of customer-count rows shown through a
 * click-enabled RecyclerView adapter. Which rows appear depends on whether the current company is
 * SY. loadCounts blanks every row, then sends two requests for the given date range. Their
 * listeners write counts into the same FormEntity objects the adapter holds and then refresh it,
 * so this shared, mutable row list is what changes the screen. Tapping a row opens
 * RegisterIntoShopSearchActivity with that row's title and flag.
 */
package com.evsarel.erpsys.ui.activity.registerShop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DensityUtils
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.CustomerIntoStoreCountEntity
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.UnremarkCustomerCountEntity
import com.evsarel.erpsys.ui.activity.RegisterIntoShopSearchActivity
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.matchesCompanyName
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.Response

class ERPRegisterShop(private val requester: IRequst, baseContext: Context) : RegisterShopCommand() {
    /**
     * The two variants keep the same row order except for the second row: non-SY shows 进店未成
     * (jdwccount, flag "5") and SY shows 已进店客资 (newcount, flag 3). Non-SY flags are strings and SY
     * flags are ints; the click handler accepts both because it parses flag.toString().
     */
    val formEntities = if (!matchesCompanyName(CompanyName.SY)) arrayListOf(
        FormEntity(
            "所有客资",
            R.drawable.icon_all_customer,
            2,
            hint = "今日预计进店的客资",
            formKey = "allcount",
            flag = "0"
        ),
        FormEntity(
            "进店未成",
            R.drawable.icon_new_customer,
            2,
            hint = "进店未成交客资",
            formKey = "jdwccount",
            flag = "5"
        ),
        FormEntity(
            "已成交客资",
            R.drawable.icon_already_make_bargain,
            2,
            hint = "今日进店已成交客资",
            formKey = "ycjcount",
            flag = "1"
        ),
        FormEntity(
            "流失客资",
            R.drawable.icon_run_away,
            2,
            hint = "今日流失客资",
            formKey = "lscount",
            flag = "2"
        ),
        FormEntity(
            "未进店客资",
            R.drawable.icon_not_in_shop,
            2,
            hint = "今日未进店客资",
            formKey = "wjdcount",
            flag = "4"
        )


    ) else arrayListOf(
        FormEntity(
            "所有客资",
            R.drawable.icon_all_customer,
            2,
            hint = "今日预计进店的客资",
            formKey = "allcount",
            flag = 0
        ),
        FormEntity(
            "已进店客资",
            R.drawable.icon_new_customer,
            2,
            hint = "今日已进店客资",
            formKey = "newcount",
            flag = 3
        ),

        FormEntity(
            "已成交客资",
            R.drawable.icon_already_make_bargain,
            2,
            hint = "今日进店已成交客资",
            formKey = "ycjcount",
            flag = 1
        ),
        FormEntity(
            "流失客资",
            R.drawable.icon_run_away,
            2,
            hint = "今日流失客资",
            formKey = "lscount",
            flag = 2
        ),
        FormEntity(
            "未进店客资",
            R.drawable.icon_not_in_shop,
            2,
            hint = "今日标记流失客资",
            formKey = "wjdcount",
            flag = 4
        )

    )

    /**
     * JvmName keeps the property's getter from clashing with the getAdapter() override, since both
     * would otherwise compile to getAdapter() with no parameters.
     */
    @get:JvmName("getQuickAdapter")
    val adapter = object : QuickAdapter<FormEntity>(
        R.layout.item_register_shop,
        formEntities
    ) {
        override fun convert(helper: BaseViewHolder, item: FormEntity) {
            // Each row's top margin is item.marginTop converted from dp to pixels; the cast
            // assumes the row root is laid out directly by the RecyclerView.
            val root = helper.getView<LinearLayout>(R.id.root)
            (root.layoutParams as RecyclerView.LayoutParams).setMargins(
                0, DensityUtils.dp2px(root.context, item.marginTop), 0, 0
            )
            val key = helper.getView<TextView>(R.id.key)
            val value = helper.getView<TextView>(R.id.hint)
            val icon = helper.getView<ImageView>(R.id.icon)
            key.text = item.key
            // An empty hint hides the whole hint view, which also hides the count appended to it
            // below.
            if (StringUtils.empty(item.hint)) {
                value.visibility = View.GONE
            } else {
                value.visibility = View.VISIBLE
                value.text = item.hint
            }
            icon.setImageDrawable(
                value.context.resources.getDrawable(item.icon)
            )
            // The count is appended after the hint in the cl_sum color. A null value appends an
            // empty string, so a row blanked by loadCounts shows only its hint until a response
            // arrives.
            value.append(MyString(item.value?.toString() ?: "").setColor(value.context.resources.getColor(R.color.cl_sum)))

        }

        init {
            setOnItemClickListener { adapter, view, position ->
                val bundle = Bundle()
                bundle.putString("title", (data[position] as FormEntity).key)
                // jktype is the row's flag parsed as an Int; for example, SY's 已进店客资 sends 3 and
                // non-SY's 进店未成 sends 5.
                bundle.putInt("jktype", (adapter.data[position] as FormEntity).flag.toString().toInt())
                bundle.putBoolean("hideSearch", true)
                val intent = Intent(baseContext, RegisterIntoShopSearchActivity::class.java)
                intent.putExtras(bundle)
                // NEW_TASK is needed because baseContext may not be an Activity, and starting an
                // activity from a non-Activity context requires this flag.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                baseContext.startActivity(intent)
            }
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    /**
     * Rows are blanked first so counts from an earlier range are not shown while the requests run.
     * callBack may run twice per call, once from each request's listener, with success reported
     * per response.
     */
    override fun loadCounts(startDate: String, endDate: String, callBack: (success: Boolean) -> Unit) {
        formEntities.forEach {
            it.value = ""
            adapter.notifyDataSetChanged()
        }
        // Both filters default to the user's staffname; users with K14 or K15 access send an empty
        // department or employee code instead.
        var depcode = getCurrentUser()?.staffname
        var empcode = getCurrentUser()?.staffname
        if (hasAccess("K14")) depcode = ""
        if (hasAccess("K15")) empcode = ""
        // The count request is a POST carrying the date range, shop code and the two filters; the
        // unremark request below uses the same URL arguments.
        val customerIntoStoreCount = JavaBeanRequest<CustomerIntoStoreCountEntity>(
            Contact.getFullUrl(
                Contact.CUSTOMER_INTO_STORE_COUNT,
                Contact.TOKEN,
                startDate,
                endDate,
                "",
                0,
                0,
                getCurrentUser()?.shop_code,
                depcode,
                empcode
            ),
            RequestMethod.POST,
            CustomerIntoStoreCountEntity::class.java
        )
        val countListener = object : ImplHttpResults<CustomerIntoStoreCountEntity> {
            override fun onSucceed(what: Int, response: Response<CustomerIntoStoreCountEntity>) {
                // callBack fires before the rows are filled, so the caller learns of success while
                // the adapter still shows the blanked values.
                callBack(true)

                // Only the first data element is read, and each row takes the field matching its
                // formKey. A null data list leaves that row's value null, which displays as empty.
                if (response.get().isOK()) {
                    formEntities.forEach {
                        when {
                            it.formKey.startsWith("newcount") -> it.value = response.get().data?.get(0)?.newcount
                            it.formKey.startsWith("jdwccount") -> it.value = response.get().data?.get(0)?.jdwccount
                            it.formKey.startsWith("wjdcount") -> it.value = response.get().data?.get(0)?.wjdcount
                            it.formKey.startsWith("ycjcount") -> it.value = response.get().data?.get(0)?.ycjcount
                            it.formKey.startsWith("lscount") -> it.value = response.get().data?.get(0)?.lscount
                            it.formKey.startsWith("allcount") -> it.value = response.get().data?.get(0)?.allcount
                        }
                    }
                } else
                    formEntities.forEach {
                        when {
                            it.formKey.startsWith("newcount") -> it.value = "0"
                            it.formKey.startsWith("jdwccount") -> it.value = "0"
                            it.formKey.startsWith("wjdcount") -> it.value = "0"
                            it.formKey.startsWith("ycjcount") -> it.value = "0"
                            it.formKey.startsWith("lscount") -> it.value = "0"
                            it.formKey.startsWith("allcount") -> it.value = "0"
                        }
                    }
                adapter.notifyDataSetChanged()
            }

            // A transport failure also sets every matched row to zero, after reporting false.
            override fun onFailed(what: Int, response: Response<CustomerIntoStoreCountEntity>) {
                callBack(false)
                formEntities.forEach {
                    when {
                        it.formKey.startsWith("newcount") -> it.value = "0"
                        it.formKey.startsWith("jdwccount") -> it.value = "0"
                        it.formKey.startsWith("wjdcount") -> it.value = "0"
                        it.formKey.startsWith("ycjcount") -> it.value = "0"
                        it.formKey.startsWith("lscount") -> it.value = "0"
                        it.formKey.startsWith("allcount") -> it.value = "0"
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        val unremarkCustomerCount = JavaBeanRequest<UnremarkCustomerCountEntity>(
            Contact.getFullUrl(
                Contact.UNREMARK_CUSTOMER_INTO_STORE_DATE_COUNT,
                Contact.TOKEN,
                startDate,
                endDate,
                "",
                0,
                0,
                getCurrentUser()?.shop_code,
                depcode,
                empcode
            ), UnremarkCustomerCountEntity::class.java
        )
        // Only rows whose formKey starts with wycount are written here; all other rows keep
        // whatever the count request set.
        val unremarkCountListener = object : ImplHttpResults<UnremarkCustomerCountEntity> {
            override fun onSucceed(what: Int, response: Response<UnremarkCustomerCountEntity>) {
                if (response.get().isOK()) {
                    formEntities.forEach {
                        when {
                            it.formKey.startsWith("wycount") -> it.value = response.get().data?.get(0)?.wycount
                        }
                    }
                } else
                    formEntities.forEach {
                        when {
                            it.formKey.startsWith("wycount") -> it.value = "0"
                        }
                    }

                adapter.notifyDataSetChanged()
                // Here callBack runs after the refresh, unlike on the count listener's success
                // path.
                callBack(true)
            }

            override fun onFailed(what: Int, response: Response<UnremarkCustomerCountEntity>) {
                callBack(false)
                formEntities.forEach {
                    when {
                        it.formKey.startsWith("wycount") -> it.value = "0"
                    }
                }
                adapter.notifyDataSetChanged()

            }

        }
        // Both requests are sent one after the other without waiting, so their listeners can
        // complete in either order.
        requester.request(
            2,
            customerIntoStoreCount,
            countListener,
            true,
            false

        )
        requester.request(
            0,
            unremarkCustomerCount,
            unremarkCountListener,
            true,
            false
        )
    }
}
