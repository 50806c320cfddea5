/*
 * Builds the list of shops the current staff member may act for. Depending on the server's ERP
 * version, its release level and the user's access, it puts summary entries made in code at the
 * front. loadShops fetches the list and stores it in the shared shops field. The has and add
 * helpers then read or insert into that same list before it goes to the callback. Both add helpers
 * insert at index 0, so whichever runs last ends up first.
 */
package com.evsarel.erpsys.presenter

import com.evsarel.AppVersionType
import com.evsarel.ServerVersion
import com.evsarel.common.CompanyName
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.containsCompanyName
import com.evsarel.erpsys.entity.LoginEntity
import com.evsarel.erpsys.entity.UserEntity
import com.evsarel.getCompanyName
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.isBelongStaff
import com.evsarel.isVersionType
import com.evsarel.matchesCompanyName
import com.yanzhenjie.nohttp.rest.Response

class OperationShop {
    /**
     * Replaced whole on each successful load. The callback gets this same list object, so it holds
     * every entry added before the callback runs.
     */
    var shops: MutableList<UserEntity> = ArrayList()

    fun loadShops(request: IRequst, callBack: (MutableList<UserEntity>) -> Unit, fai: () -> Unit) {

        val url = Contact.getFullUrl(Contact.CAN_EXECUTE_SHOP, Contact.TOKEN, getCurrentUser()?.getStaff_id())
        val jsonCanExecuteShops = JavaBeanRequest(url, LoginEntity::class.java)

        // Request code 8 tags this call in the shared request handler.
        request.request(8, jsonCanExecuteShops, object : ImplHttpResults<LoginEntity> {
            override fun onSucceed(what: Int, response: Response<LoginEntity>) {
                // A null body or null data leaves shops as an empty list, so the callback still
                // runs with no entries.
                val loginEntity = response.get() as LoginEntity?
                shops = loginEntity?.data ?: ArrayList()

                // With a matched ERP version only the children summary can be added. Otherwise the
                // higher release threshold adds summaries by shop mix and the range between the
                // thresholds adds only the general summary. Servers below both thresholds get no
                // summary entries.
                if (ServerVersion.instance.isErpVersionMatched()) {
                    if (isBelongStaff() || hasShopPermission()) {
                        addChildrenSummary()
                    }
                } else if (ServerVersion.instance.isReleaseDateAtLeast(20190101)) {
                    // When both summaries are added, the children summary goes in first and the
                    // general one then takes index 0. For example, [A(type 1), B(type 2)] becomes
                    // [general, children, A, B].
                    if (ServerVersion.instance.isReleaseDateAtLeast(20190912)) {
                        if (isBelongStaff() || hasShopPermission()) {
                            if (hasChildrenShop()) {
                                addChildrenSummary()
                            }
                            if (hasNonChildrenShop()) {
                                addSummaryShop()
                            }
                        }
                    } else {
                        if (hasNonChildrenShop() && (isBelongStaff() || hasShopPermission())) {
                            addSummaryShop()
                        }
                    }
                }
                // Runs only on success; a failed request calls fai instead and leaves shops
                // unchanged.
                callBack(shops)
            }

            override fun onFailed(what: Int, response: Response<LoginEntity>) {
                fai()
            }
        }, false, false)
    }

    /**
     * Shop type "2" marks a children shop; any other value, null included, counts as non-children
     * in hasNonChildrenShop.
     */
    fun hasChildrenShop(): Boolean {
        for (user in shops) {
            if (user.shop_type == "2") {
                return true
            }
        }
        return false
    }

    fun hasNonChildrenShop(): Boolean {
        for (user in shops) {
            if (user.shop_type != "2") {
                return true
            }
        }
        return false
    }

    /**
     * The company-name check comes before the version-based choice of access code.
     */
    fun hasShopPermission(): Boolean {
        if (matchesCompanyName(CompanyName.CityGarden)) {
            return hasAccess("I57")
        }
        return if (isVersionType(AppVersionType.ChildrenVersion) && !ServerVersion.instance.isErpVersionMatched()) {
            hasAccess("H15")
        } else hasAccess("J2")

    }

    /**
     * The entry made here is flagged as belonging to the user, typed as a children shop and marked
     * as a boss page.
     */
    fun addChildrenSummary() {
        val shop = UserEntity()
        shop.is_belong = "1"
        shop.shop_type = "2"
        shop.work_type = "22"
        shop.shop_name = "${getCompanyName()}(儿童汇总)"
        shop.setBoss_page(true)
        shops.add(0, shop)
    }

    fun addSummaryShop() {
        // hasChildrenShop reads the current list, which already holds the children summary when
        // that was added first.
        val catsName = when {
            hasChildrenShop() -> "${getCompanyName()}(婚/写/艺汇总)"
            containsCompanyName("花開印象摄影") -> "花開总部"
            else -> "${getCompanyName()}(汇总)"
        }
        val catShop = UserEntity()
        catShop.is_belong = "1"
        catShop.shop_type = "1"
        catShop.work_type = "22"
        catShop.shop_name = catsName
        catShop.setBoss_page(true)
        shops.add(0, catShop)
    }

    companion object {

        /**
         * The getter builds the instance on first read, so the !! in get() never throws.
         */
        private var instance: OperationShop? = null
            get() {
                if (field == null)
                    field = OperationShop()
                return field
            }

        @Synchronized
        fun get(): OperationShop {
            return instance!!
        }
    }
}
