/*
 * Keeps the selected company's id, name, domain list and app codes in file-level state, loaded
 * either from customization resources or from SPUtils and CacheDoubleUtils storage.
 * loadCompanyData fills that state, applyDomains turns the domain list into base URLs on Contact,
 * and refreshDomains checks the company remotely and sends the user to login when no domains
 * remain. The setters change memory only, so saveCompanyData must follow them for the values to
 * survive the next loadCompanyData; clearCompanyData wipes both storage and memory.
 */
package com.evsarel

import com.appIdCrm
import com.appIdCrmAlt
import com.appIdCurrent
import com.appIdErp
import com.appIdErpAlt
import com.appIdOa
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.SPUtils
import com.evsarel.common.CompanyName
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.utils.FastJsonUtils
import com.evsarel.common.utils.L
import com.evsarel.common.utils.StringUtils
import com.evsarel.common.utils.groupDomain
import com.evsarel.erpsys.entity.CompanyDomainEntity

private var companyId: String? = null
private var currentAppCode: String? = null
private var companyName: String? = null
private var companyDomains: MutableList<CompanyDomainEntity.DataBean>? = null
/**
 * Set only on a successful remote fetch or through setLastSyncTime; starting at 0 means the first
 * refreshDomains call always issues a request.
 */
private var lastSyncTime: Long = 0L
/**
 * getAppCodes returns this same list instance, so callers see later clears and additions.
 */
private val appCodes = mutableListOf<String>()
// Minimum time between two remote domain refreshes
private var syncIntervalMillis = 5 * 60 * 1000

fun getAppCodes(): MutableList<String> {
    return appCodes
}

fun getCompanyId(): String? = companyId

fun getCurrentAppCode() = currentAppCode

fun getCompanyName(): String? = companyName

fun containsCompanyName(like: String): Boolean {
    return companyName?.contains(like) == true
}

fun matchesCompanyName(like: CompanyName): Boolean {
    return companyName?.contains(like.companyName) == true
}

fun getCompanyDomains(): MutableList<CompanyDomainEntity.DataBean>? = companyDomains

/**
 * Returns the app_code of the first domain whose configuration_id equals appid, or "" when nothing
 * matches or no domains are loaded.
 */
fun findAppCode(appid: String): String {
    companyDomains?.forEach {
        if (appid == it.configuration_id) {
            return it.app_code
        }
    }
    return ""
}

fun loadCompanyData() {
    // Cleared first so that repeated loads do not append duplicate codes.
    appCodes.clear()
    if (Contact.isCustomizationDomain()) {
        companyId = App.instance.getString(R.string.customization_company_id)
        // In the customization branch the list holds the company id rather than domain app codes.
        companyId?.let { appCodes.add(it) }
        companyDomains = Contact.getCustomizationDomainNameAddress()
        companyName = App.instance.getString(R.string.customization_company_name)
        applyDomains(companyDomains ?: mutableListOf())
        App.instance.notifyCompanyChanged(101010)
    } else {
        companyId = SPUtils.getInstance().getString("company_id")
        companyDomains = FastJsonUtils.toList(
            CacheDoubleUtils.getInstance().getString("company_domain"),
            CompanyDomainEntity.DataBean::class.java
        )
        companyDomains?.forEach {
            appCodes.add(it.app_code)
        }
        // The default is the current in-memory name, so a missing stored key keeps the previous
        // value.
        companyName = SPUtils.getInstance().getString("company_name", companyName)
        applyDomains(companyDomains ?: mutableListOf())
        // If no company id is stored, this clears everything and goes to login without a dialog.
        refreshDomains(false)
    }
}

fun saveCompanyData() {
    L.d("极光推送:", "保存信息")
    SPUtils.getInstance().put("company_id", companyId)
    CacheDoubleUtils.getInstance().put("company_domain", FastJsonUtils.toJSONNoFeatures(companyDomains))
    SPUtils.getInstance().put("company_name", companyName)
    App.instance.notifyCompanyChanged(123)
}

fun clearCompanyData() {
    Contact.reSetCompanyDomain()
    SPUtils.getInstance().remove("company_id")
    CacheDoubleUtils.getInstance().remove("company_domain")
    SPUtils.getInstance().remove("company_name")
    // Set to empty rather than null; refreshDomains treats both as missing.
    companyId = ""
    companyDomains = null
    companyName = ""
    appCodes.clear()
    App.instance.notifyCompanyCleared(10869)
}

fun refreshDomains(showDialog: Boolean = true) {
    if (companyId.isNullOrEmpty()) {
        clearCompanyData()
        App.instance.toLogin(showDialog)
    } else {
        // Example: after a success at time t, a call two minutes later returns without a request,
        // while one six minutes later fetches again; failures leave lastSyncTime unchanged, so the
        // next call retries.
        if (System.currentTimeMillis() - lastSyncTime < syncIntervalMillis) return

        val request = DefaultRequest(App.instance)
        CompanyID(request).fetchCompanyDomain(companyId ?: "", false, object : CompanyID.CompanyDomainResult {
            override fun onFailed() {
                // A failed fetch forces login only when no cached domains exist.
                if (getCompanyDomains().isNullOrEmpty()) {
                    clearCompanyData()
                    App.instance.toLogin()
                }
            }

            override fun onSucceed(com: List<CompanyDomainEntity.DataBean>, res: String) {
                lastSyncTime = System.currentTimeMillis()
                // This callback does not store com; it only logs out on an empty list.
                if (com.isEmpty()) {
                    clearCompanyData()
                    App.instance.toLogin()
                }
            }
        })
    }
}

fun applyDomains(data: List<CompanyDomainEntity.DataBean>) {
    // Each group is reduced to its first entry with a non-empty api_url.
    val params = groupDomain(data)
    params.keys.forEach { title ->
        val entries = params[title]
        var url = ""
        var position = 0
        if (entries != null) {
            for (bean in entries) {
                if (!StringUtils.empty(bean.api_url)) {
                    url = bean.api_url
                    position = entries.lastIndexOf(bean)
                    break
                }
            }
        }
        if (url.isNotEmpty()) {
            if (url.endsWith("/")) {
                url = url.substring(0, url.length - 1)
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://$url"
            }
        }
        if (url.isNotEmpty()) {
            // Titles matching none of these ids are ignored, and groups without any api_url leave
            // the Contact fields unchanged.
            when (title) {
                appIdCurrent() -> {
                    currentAppCode = params[title]?.get(position)?.app_code
                    Contact.MC = url
                }
                appIdCrm(), appIdCrmAlt() -> {
                    Contact.CRM = url.replace("/@#\$", "")
                }
                appIdErp(), appIdErpAlt() -> {
                    Contact.ERP = url
                }
                appIdOa() -> {
                    Contact.OA = url
                }
            }
        }
    }
}

fun setCompanyDomains(domains: MutableList<CompanyDomainEntity.DataBean>?) {
    companyDomains = domains
}

fun setCompanyId(id: String?) {
    companyId = id
}

fun setCompanyName(name: String?) {
    companyName = name
}

fun setLastSyncTime(time: Long) {
    lastSyncTime = time
}
