/*
 * Builds a grid of order-type counts for today. refresh either clears the adapter or requests
 * today's counts for the current user's shop. On success, the first returned data row goes through
 * buildVisibleForms and then into the adapter. buildVisibleForms hides every inherited formList
 * entry, then reveals and fills only those allowed by the user's access codes, the server version
 * and the company name. Entries are changed in place, so each pass must first re-hide all of them.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment.Process_statistics

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.evsarel.App
import com.evsarel.AppVersionType
import com.evsarel.ServerVersion
import com.evsarel.getCurrentUser
import com.evsarel.hasAccess
import com.evsarel.isBossPageAvailable
import com.evsarel.isVersionType
import com.evsarel.matchesCompanyName
import com.evsarel.common.CompanyName
import com.evsarel.common.adapter.QuickAdapter
import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.DateTemplate
import com.evsarel.common.utils.DateUtil
import com.evsarel.common.utils.L
import com.evsarel.erpsys.R
import com.evsarel.erpsys.entity.FormEntity
import com.evsarel.erpsys.entity.HomeCustmoerCountEntity
import com.evsarel.erpsys.ui.fragment.erpfragment.DefaultProcess
import com.yanzhenjie.nohttp.rest.Response

/**
 *
 * @Description:    流程统计模块
 */
open class ProcessData(context: Context) : DefaultProcess() {
    /**
     * One adapter instance backs both getProcessAdapter and getQuickAdapter, so request results
     * land in the same adapter the view was given.
     */
    private val adapter = ProcessDataQuickAdapter1(R.layout.erp_process_gridview_item1)
    override fun getProcessAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    /**
     * When the boss page is available, the list is emptied and no request is sent. The update
     * callback is not invoked in either branch.
     */
    override fun refresh(ir: IRequst, update: (() -> Unit)?) {
        if (!isBossPageAvailable()) {
            requestHomeCount(ir)
        } else {
            adapter.clean()
        }
    }

    override fun createFormList(): List<FormEntity> {
        // The ChildrenVersion list has six entries and leaves out 礼服订单. The other list has seven,
        // with 看版订单 placed before 化妆订单. Every value starts empty and is filled later by
        // buildVisibleForms.
        return if (isVersionType(AppVersionType.ChildrenVersion)) {
            listOf(
                FormEntity("预约进店", R.drawable.form_new, value = ""),
                FormEntity("拍照订单", R.drawable.form_share, value = ""),
                FormEntity("化妆订单", R.drawable.form_home_customize, value = ""),
                FormEntity("看版订单", R.drawable.form_normal, value = ""),
                FormEntity("选片订单", R.drawable.form_speciat, value = ""),
                FormEntity("取件订单", R.drawable.form_quasi_gold, value = "")
            )

        } else {
            listOf(
                FormEntity("预约进店", R.drawable.form_new, value = ""),
                FormEntity("拍照订单", R.drawable.form_share, value = ""),
                FormEntity("看版订单", R.drawable.form_normal, value = ""),
                FormEntity("礼服订单", R.drawable.form_wedding, value = ""),
                FormEntity("化妆订单", R.drawable.form_home_customize, value = ""),
                FormEntity("选片订单", R.drawable.form_speciat, value = ""),
                FormEntity("取件订单", R.drawable.form_quasi_gold, value = "")
            )

        }
    }

    fun getQuickAdapter(): QuickAdapter<FormEntity> {
        return adapter
    }

    fun requestHomeCount(erp: IRequst) {
        // Today's date is passed as both the start and the end of the range, so the counts cover a
        // single day.
        val nowDate = DateUtil.getNowDate(DateTemplate.JUST_DAY_NUMBER)
        // If there is no current user, an empty shop code and name are sent instead of skipping
        // the request.
        val url1 = Contact.getFullUrl(Contact.HOME_CUSTOMER_COUNT_Process, Contact.TOKEN, nowDate, nowDate,
            getCurrentUser()?.shop_code ?: "", getCurrentUser()?.shop_name ?: "")
        erp.request(0, JavaBeanRequest(url1, HomeCustmoerCountEntity::class.java), object : ImplHttpResults<HomeCustmoerCountEntity> {
            override fun onSucceed(what: Int, response: Response<HomeCustmoerCountEntity>) {
                // The adapter is replaced only when the response reports OK. Otherwise it keeps
                // its previous contents.
                if ((response.get() as HomeCustmoerCountEntity).isOK()) {
                    getQuickAdapter().setNewData(buildVisibleForms((response.get() as HomeCustmoerCountEntity).data))
                }
            }

            // A failed request leaves the adapter unchanged.
            override fun onFailed(what: Int, response: Response<HomeCustmoerCountEntity>) {
            }
        }, false, false)
    }

    fun buildVisibleForms(dataBeans: List<HomeCustmoerCountEntity.DataBean>): List<FormEntity> {
        // This reset is needed because entries are mutated in place. Without it, an entry revealed
        // on an earlier call would stay visible after the user lost access.
        formList.forEach { it.hide = true }
        // Map values are the same objects held in formList, so writes through the map change what
        // is returned. A missing key makes the ?. writes below do nothing.
        val map = formList.associateBy({ it.key }, { it })
        // An empty response list falls back to a default DataBean, so revealed entries get its
        // default counts.
        val bean = dataBeans.firstOrNull() ?: HomeCustmoerCountEntity.DataBean()

        //预约进店
        if (hasAccess("K2") && !ServerVersion.instance.isNewCrmGuestMode()) {
            // Shown only with access K2 and when the new CRM guest mode is off.
            map["预约进店"]?.hide = false
            map["预约进店"]?.value = bean.jkyycount

        }
        //拍照订单
        if (ServerVersion.instance.isErpVersionMatched()) {

            // The access code depends on the server version: I23 when the ERP version matches,
            // otherwise D2. The same split applies to 选片订单 (I25/E2) and 取件订单 (I51/F2).
            if (hasAccess("I23")) {
                map["拍照订单"]?.hide = false
                map["拍照订单"]?.value = bean.pzcount


            }
        } else {
            if (hasAccess("D2")) {
                map["拍照订单"]?.hide = false
                map["拍照订单"]?.value = bean.pzcount

            }
        }

        //礼服订单
        if (!App.isVersionType(AppVersionType.ChildrenVersion) && hasAccess("B2")) {
            // Uses the 礼服选款 entry if it exists and falls back to 礼服订单.
            val dressEntity = map["礼服选款"] ?: map["礼服订单"]
            dressEntity?.run {
                hide = false
            }
            // For the Color company, the dress count comes from pzlffuwucount instead of lfcount.
            if (matchesCompanyName(CompanyName.Color)) {
                dressEntity?.value = bean.pzlffuwucount
            } else {
                dressEntity?.value = bean.lfcount
            }
        }
        //化妆订单
        if (hasAccess("C2")) {
            map["化妆订单"]?.run {
                hide = false
            }
            // For the Color company, makeup shows pzcount, the same figure as the photo entry.
            if (!matchesCompanyName(CompanyName.Color)) {
                map["化妆订单"]?.value = bean.hzcount
            } else {
                map["化妆订单"]?.value = bean.pzcount
            }
        }
        //选片订单
        if (ServerVersion.instance.isErpVersionMatched()) {
            if (hasAccess("I25")) {
                map["选片订单"]?.run {
                    hide = false
                }
                map["选片订单"]?.value = bean.xpcount
                // 看版订单 is revealed only together with 选片订单, and never for the SY company.
                if (!matchesCompanyName(CompanyName.SY)) {
                    map["看版订单"]?.run {
                        hide = false
                    }
                    map["看版订单"]?.value = bean.kbcount
                }
            }
        } else {
            if (hasAccess("E2")) {
                map["选片订单"]?.run {
                    hide = false
                }
                map["选片订单"]?.value = bean.xpcount
                if (!matchesCompanyName(CompanyName.SY)) {
                    map["看版订单"]?.run {
                        hide = false
                    }
                    map["看版订单"]?.value = bean.kbcount
                }
            }
        }
        //取件订单
        if (ServerVersion.instance.isErpVersionMatched()) {
            if (hasAccess("I51")) {
                map["取件订单"]?.run {
                    hide = false
                }
                map["取件订单"]?.value = bean.qjcount
            }
        } else {
            if (hasAccess("F2")) {
                map["取件订单"]?.run {
                    hide = false
                }
                map["取件订单"]?.value = bean.qjcount
            }
        }
        //服务订单
        if (matchesCompanyName(CompanyName.Color)) {
            // This entry depends only on the company name, with no access check.
            map["服务订单"]?.run {
                hide = false
            }
            map["服务订单"]?.value = bean.fuwucount
        }
        L.d("流程模块", JSON.toJSONString(formList))
        // The filter keeps formList order. For example, a non-Color user holding only K2 and C2,
        // with guest mode off, gets two entries: 预约进店 with jkyycount and 化妆订单 with hzcount.
        return formList.filter { !it.hide }
    }

}
