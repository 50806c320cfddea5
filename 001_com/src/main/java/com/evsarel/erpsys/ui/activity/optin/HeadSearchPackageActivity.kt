/*
 * Shows a searchable list of packages loaded from the server. onCreate starts the first load by
 * calling onRefresh. onRefresh takes the shop code from the "shopCode" intent extra, or from the
 * current user if that extra is absent, then requests the package list. On success the result
 * becomes both the search's source data and the adapter's contents, and matchItem filters rows by
 * package name.
 */
package com.evsarel.erpsys.ui.activity.optin

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.MyString
import com.evsarel.common.utils.isMatch
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.BaseResultDataArray
import com.evsarel.erpsys.entity.PackageEntity
import com.evsarel.erpsys.ui.activity.search.SearchCommonActivity
import com.evsarel.getCurrentUser
import com.yanzhenjie.nohttp.rest.Response

class HeadSearchPackageActivity : SearchCommonActivity<PackageEntity.DataBean>() {

    /**
     * Reuses the form row layout as a read-only display: the package name as the title and its
     * price, prefixed with "¥:", right-aligned.
     */
    val packageAdapter = object : QuickAdapter<PackageEntity.DataBean>(R.layout.item_normal, null) {
        override fun convert(helper: BaseViewHolder, item: PackageEntity.DataBean) {
            val title: TextView = helper.getView(R.id.tv_title)
            val value: TextView = helper.getView(R.id.edittext_value)
            value.isEnabled = false
            title.text = item.package_name
            value.text = MyString("¥:" + item.package_price)
            value.gravity = Gravity.RIGHT
        }
    }

    override fun createAdapter() = packageAdapter

    override fun matchItem(key: String, t: PackageEntity.DataBean): Boolean {

        return key.isMatch(t.package_name)
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing null starts the first load before any pull-to-refresh gesture.
        onRefresh(null)
        packageAdapter.setOnItemChildClickListener { adapter, view, position ->

            val item = packageAdapter.getItem(position)
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        super.onRefresh(refreshLayout)
        // The intent extra wins over the current user's shop code. If there is no extra and no
        // user, the code is null and is still passed to the URL builder.
        val shopCode: String?

        if (intent.hasExtra("shopCode")) {
            shopCode = intent.getStringExtra("shopCode")
        } else {
            val currentUser = getCurrentUser()
            shopCode = currentUser?.shop_code
        }

        val url = Contact.getFullUrl(Contact.PACKAGE, Contact.TOKEN, shopCode)
        request(18, JavaBeanRequest(url, PackageEntity::class.java), object : ImplHttpResults<PackageEntity> {
            override fun onSucceed(what: Int, response: Response<PackageEntity>) {
                var arr: BaseResultDataArray<PackageEntity.DataBean>?
                arr = response.get() as PackageEntity?
                var list = arr?.data
                // A null data field becomes an empty list, so the search source and the adapter
                // are set to empty rather than null.
                if (null == list) {
                    list = ArrayList()
                }
                search.sourceData = list
                packageAdapter.setNewData(list)
                finishRefresh(true)
            }

            override fun onFailed(what: Int, response: Response<PackageEntity>) {
                // On failure only the refresh indicator is stopped, so the rows already shown stay
                // in place.
                finishRefresh(false)
            }
        }, true, true)

    }
}
