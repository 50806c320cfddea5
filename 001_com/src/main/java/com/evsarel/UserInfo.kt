/*
 * Keeps the signed-in user's session as top-level state. The login user is parsed once from the
 * "login_inf" disk cache. Three lazily built views come from it: currentUser, a clone with staff
 * overrides; userCopy, the clone returned by getUser; and jobPost. updateUser edits only
 * currentUser, and updateJobPost replaces userCopy. clearUserInfo resets all four but leaves the
 * token and session key.
 */
package com.evsarel

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.SPUtils
import com.evsarel.common.utils.JsonUtil
import com.evsarel.common.utils.StringUtils
import com.evsarel.erpsys.entity.JobPostEntity.DataBean
import com.evsarel.erpsys.entity.UserEntity

private var currentUser: UserEntity? = null
private var loginUser: UserEntity? = null
private var userCopy: UserEntity? = null
private var token: String? = null
private var sessionKey: String? = null
private var jobPost: DataBean? = null
/**
 * Copies shop fields only onto currentUser, and brand fields only when brandclass is non-blank. If
 * no user is loaded, every set is skipped but the change notice still fires.
 */
fun updateUser(dataBean: UserEntity) {
    getCurrentUser()?.setShop_code(dataBean.shop_code)
    getCurrentUser()?.setShop_name(dataBean.shop_name)
    getCurrentUser()?.setSn(dataBean.sn)
    if (!dataBean.brandclass.isNullOrBlank()) {
        getCurrentUser()?.setBrandclass(dataBean.brandclass)
        getCurrentUser()?.setBrandclass_id(dataBean.brandclass_id)
    }

    getCurrentUser()?.setShop_type(dataBean.shop_type)
    getCurrentUser()?.department_id = dataBean.department_id
    getCurrentUser()?.setIs_belong(dataBean.is_belong)
    getCurrentUser()?.isBoss_page = dataBean.isBoss_page
    App.instance.onUserInfoChanged()
}

fun getUser(): UserEntity? {
    return getUserCopy()
}

fun getJobPost(): DataBean? {
    if (jobPost == null) {
        // If no login user exists, toJobPost gets null. Its null-safe calls then leave every
        // DataBean field at its default.
        jobPost = loadUser().toJobPost()
    }
    return jobPost
}

private fun getUserCopy(): UserEntity? {
    if (userCopy == null) {
        userCopy = loadUser()?.clone()
    }
    return userCopy
}

fun getToken(): String? {
    return token
}

fun getSessionKey(): String? {
    return sessionKey
}

/**
 * While the cache holds nothing, loginUser stays null and later calls try again. Each successful
 * parse fires onLoginUserLoaded, including after reloadUser(true).
 */
private fun loadUser(): UserEntity? {
    if (loginUser == null) {
        CacheDoubleUtils.getInstance().getString("login_inf")?.let {
            loginUser = JsonUtil.parseJson(it, UserEntity::class.java)
        }
        if (loginUser != null) {
            App.instance.onLoginUserLoaded()
        }
    }
    return loginUser ;
}

fun getLoginName (): String {
    return SPUtils.getInstance().getString("name")
}

fun getLoginPassword (): String {
    return SPUtils.getInstance().getString("word");
}

fun isAutoLogin(): Boolean {
    val autoLogin = SPUtils.getInstance().getBoolean("auto_login", false)
    val name = SPUtils.getInstance().getString("name")
    val password = SPUtils.getInstance().getString("word")
    if (currentUser == null) {
        getCurrentUser()
    }
    // True only when the flag is set, both stored credentials are non-empty, and a current user
    // can be built.
    return autoLogin && !StringUtils.empty(name) && !StringUtils.empty(password) && currentUser != null
}


fun UserEntity?.toJobPost(): DataBean {
    val jobEntity = DataBean()
    val userJson = JSON.parseObject(JSON.toJSONString(this))
    // WriteMapNullValue keeps null properties as keys, so containsKey matches every DataBean
    // property and only shared keys get copied.
    val job = JSON.parseObject(JSON.toJSONString(jobEntity, SerializerFeature.WriteMapNullValue))
    userJson?.keys?.forEach {
        if (job.containsKey(it)) {
            job.put(it, userJson[it])
        }
    }
    // The user's main_position_name and main_position_code override position_name and
    // position_code when present.
    mapOf("position_name" to "main_position_name", "position_code" to "main_position_code").forEach {
        if (userJson != null && userJson.containsKey(it.value)) {
            job.put(it.key, userJson[it.value])
        }
    }
    return job.toJavaObject(DataBean::class.java)
}

fun getUserInfo(): UserEntity? {
    return reloadUser()
}

fun reloadUser(reload: Boolean = false): UserEntity? {
    // Only loginUser is dropped, so currentUser, userCopy and jobPost keep their earlier clones.
    if (reload) {
        loginUser = null
    }
    return loadUser()
}


fun clearUserInfo() {
    currentUser = null
    loginUser = null
    userCopy = null
    jobPost = null
    App.instance.onUserInfoCleared()
}

fun updateJobPost(dataBean: DataBean) {
    jobPost = dataBean
    val map = mapOf("position_name" to "main_position_name", "position_code" to "main_position_code")
    // 获取用户信息
    val crmUser = JSON.parseObject(JSON.toJSONString(getUser()))
    Log.d("操作岗位", "---修改前------")
    Log.d("操作岗位", crmUser.toJSONString())
    val temp = JSON.parseObject(JSON.toJSONString(dataBean))
    Log.d("操作岗位", "---修改内容------")
    Log.d("操作岗位", JSON.toJSONString(dataBean))
    // The reverse of toJobPost's mapping: position_name is written into main_position_name, and
    // every other key is copied under its own name.
    temp.forEach {
        if (map.keys.contains(it.key)) {
            crmUser[map[it.key]] = it.value
        } else {
            crmUser[it.key] = it.value
        }
    }
    // Only userCopy is replaced, so getUser reflects the new post while getCurrentUser does not.
    userCopy = crmUser.toJavaObject(UserEntity::class.java)
    Log.d("操作岗位", "---修改后------")
    Log.d("操作岗位", crmUser.toJSONString())
}

fun setToken(newToken: String?) {
    token = newToken
}

fun setSessionKey(newSessionKey: String?) {
    sessionKey = newSessionKey
}

fun getCurrentUser(): UserEntity? {
    if (currentUser == null) {
        currentUser = loadUser()?.clone()
        // Both branches end with is_belong "1" because of the later assignment. Only shop_type "2"
        // depends on the version match.
        if (isBelongStaff()) {
            if (ServerVersion.instance.isErpVersionMatched()) {
                currentUser?.shop_type = "2"
            } else {
                currentUser?.is_belong = "1"
            }
            currentUser?.is_belong = "1"
            currentUser?.work_type = "22"
            currentUser?.shop_name = getCompanyName()
            currentUser?.isBoss_page = true
        }
        if (currentUser != null) {
            App.instance.onUserInfoChanged()
        }
    }
    return currentUser
}
