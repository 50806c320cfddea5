/*
 * Keeps the current user's permissions in two top-level stores and answers checks against them.
 * loadMenuPermissions sends the user's staff, shop, position and token to a CRM menu endpoint and
 * refills menuNames from the reply. loadLoginPermissions builds a URL from the user's work types,
 * position codes and shop code, then stores the returned list in permissions. Both loaders call
 * the optional callback on success and on failure, so callers can go on either way. Checks read
 * whatever was last loaded: before any load, menuNames is empty and permissions is null, so only
 * the boss-page rule can grant access.
 */
package com.evsarel

import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.common.utils.L
import com.evsarel.common.utils.StringUtils
import com.evsarel.crmsys.entitys.CRMPermissionEntity
import com.evsarel.erpsys.entity.PermissionEntity
import com.yanzhenjie.nohttp.RequestMethod
import com.yanzhenjie.nohttp.rest.Response

/**
 * The block's value is Unit. entity_manages pairs each code with a label, while the two later
 * lists pair each label with a code.
 */
private val staticTables : Unit =  run {

    //页面权限
    val entity_manages = listOf(
            "A1" to "门市销售",
            "A2" to "订单查询",
            "A3" to "开单",
            "A5" to "添加产品",
            "A6" to "删除产品",
            "A32" to "查看其它门市订单权限",
            "B1" to "礼服销售",
            "B2" to "礼服查询",
            "C1" to "化妆销售",
            "C2" to "化妆查询",
            "D1" to "摄影销售",
            "D2" to "摄影销售",
            "E1" to "选片销售",
            "E2" to "选片查询",
            "F1" to "取件订单",
            "F2" to "查询取件订单",
            "I1" to "统计分析",
            "I2" to "订单统计",
            "I3" to "实收明细统",
            "J1" to "前台收银",
            "J2" to "收款查询",
            "I3" to "实收明细统计",
            "K1" to "进客登记",
            "K2" to "进客信息查询",
            "K3" to "新建客资",
            "K5" to "删除客资",
            "K8" to "已进店状态",
            "K9" to "未进店状态",
            "K10" to "转订单",
            "K11" to "流失",
            "K14" to "查询其他门市客资",
            "K15" to "查询其他登记人客资",
            "M1" to "摄影排程",
            "M2" to "排程查询",
            "M3" to "icon_home_nav_scheme_press",
            "M4" to "删除排程",
            "M5" to "占位",
            "M6" to "取消占位"
    )

    val entity_makes = listOf(
            "订单查询" to "A1",
            "门市开单" to "A3",
            "添加产品" to "A5",
            "添加包套" to "A4",
            "删除产品" to "A7",
            "排程调度总权限" to "M1",
            "拍照排程权限" to "M2",
            "安排拍照排程权限" to "M4",
            "删除拍照排程" to "M6",
            "选片排程权限" to "M8",
            "安排选片排程权限" to "M10",
            "删除选片排程权限" to "M12"
    )

    val menu_entity_manages = listOf(
            "订单查询" to "A2",
            "开单" to "A3",
            "拍照订单查看" to "I23",
            "选片订单查看" to "I25",
            "看版订单查看" to "I25",
            "取件订单查看" to "I51",
            "拍照排程" to "M4",
            "拍照排程查看" to "M3",
            "拍照删除" to "M6",
            "选片排程" to "M10",
            "选片排程查看" to "M9",
            "选片排程删除" to "M12",
            "新增包套" to "A5",
            "删除包套" to "A9",
            "摄影资料查看" to "D1",
            "选片资料查看" to "D1",
            "取件资料查看" to "F1"
    )
}


/**
 * Maps menu code to menu name for the CRM menu. Only a successful, valid menu reply rebuilds it.
 */
private val menuNames = mutableMapOf<String,String>()

//crm权限检查
fun checkPermission(pm : String):Boolean{
    // Checks both keys and values, so callers may pass a menu code or a menu name; if the reply
    // held code X named Y, both "X" and "Y" return true.
    val bool = menuNames.containsKey(pm) ||  menuNames.containsValue(pm)
    L.d("crm权限检查："+pm + bool)
    return bool
}

//是不是员工或是否包含店员
fun isBelongStaff() = reloadUser()?.is_belong == "1"
        ||   reloadUser()?.work_type?.contains("22") == true


/**
 * On servers released on or after 20190912, only the user's boss-page flag counts. Older servers
 * also require staff status (is_belong "1" or a work_type containing "22") and App.isFree for the
 * version type against StandardVersion.
 */
fun isBossPageAvailable():Boolean {
    if (ServerVersion.instance.isReleaseDateAtLeast(20190912)) {
        return getCurrentUser()?.isBoss_page() ?: false
    } else {
        return (getCurrentUser()?.isBoss_page() ?: false)
                && isBelongStaffUser()
                && App.isFree(App.instance.getVersionType(), AppVersionType.StandardVersion)
    }
}

fun loadMenuPermissions(iRequs: IRequst,callBack: LoadPermissionCallBack? = null){

    val url = Contact.getFullUrl("__CRM__/index/App/getMenu")
    val http = JavaBeanRequest(url, CRMPermissionEntity::class.java)
    http.add("staff_id",getUser()?.staff_id)
    http.add("shop_code",getUser()?.shop_code)
    http.add("main_position_code",getUser()?.main_position_code)
    http.add("token",getUser()?.token)

    iRequs.request(0,http,object : ImplHttpResults<CRMPermissionEntity>{
        override fun onFailed(what: Int, response: Response<CRMPermissionEntity>) {

            callBack?.permisonCallBack()

        }

        override fun onSucceed(what: Int, response: Response<CRMPermissionEntity>) {

            if ((response.get() as CRMPermissionEntity).isOK() && (response.get() as CRMPermissionEntity).data !=  null)
            {
                val datas = (response.get() as CRMPermissionEntity).data

                // Clearing happens only after an OK reply with data, so a failed request or a
                // non-OK reply keeps the previous menu.
                menuNames.clear()

                for(it in datas){
                    // Items with a null or empty code or name are left out of the map.
                    if(!(it.menu_code.isNullOrEmpty() || it.menu_name.isNullOrEmpty())){
                        menuNames.put(it.menu_code,it.menu_name)
                    }
                }
            }

            // The callback runs whether or not the map changed.
            callBack?.permisonCallBack()

        }

    }, false, false)

}


var permissions: List<String>? = null;

fun loadLoginPermissions(iRequs: IRequst,callBack: LoadPermissionCallBack? = null) {

   // The arguments are the token, then "mainWorkType,workType" with safetyString applied to each,
   // then "mainPosition,position" with null as empty; for example, main position "P1" with no
   // position gives "P1,".
   val url = Contact.getFullUrl(Contact.LOGIN_PERMISSION,
            Contact.TOKEN,
            StringUtils.safetyString(getCurrentUser()?.getMain_work_type()) + "," +
                    StringUtils.safetyString(getCurrentUser()?.getWork_type()),
            (getCurrentUser()?.getMain_position_code() ?: "") + "," +
                    (getCurrentUser()?.getPosition_code() ?: "") ,
            getCurrentUser()?.getShop_code())

    iRequs.request(0,JavaBeanRequest(url, RequestMethod.POST, PermissionEntity::class.java),object : ImplHttpResults<PermissionEntity> {
        override fun onFailed(what: Int, response: Response<PermissionEntity>) {

            callBack?.permisonCallBack()
        }

        override fun onSucceed(what: Int, response: Response<PermissionEntity>) {

            // The list is replaced when the reply is OK or carries data; otherwise the earlier
            // list stays.
            if((response.get() as PermissionEntity).isOK() || (response.get() as PermissionEntity).data !=  null){
                permissions = (response.get() as PermissionEntity).data
            }
            callBack?.permisonCallBack()
        }

    }, false, false)

}


/**
 * 判断是否有这个版本权限
 */
fun hasPermission(permisstion: String): Boolean {
    // Only children-version servers consult the loaded list; any other server gets false whatever
    // was loaded.
    if (ServerVersion.instance.isChildrenVersion) {
        return permissions?.contains(permisstion) ?: false
    } else {
        return false
    }
}



/**
 * 是否是员工
 */
fun  isBelongStaffUser(): Boolean {
    return getCurrentUser()?.is_belong == "1"
            || getCurrentUser()?.work_type?.contains("22") == true
}

/**
 * 是否有权限
 * @param permisstion 权限代码
 */
fun hasAccess(permisstion: String): Boolean {
    // A code found in permissions grants access; if permissions is null or lacks the code, the
    // boss-page rule alone decides.
    return permissions?.contains(permisstion) ?: false
            || isBossPageAvailable()
}
