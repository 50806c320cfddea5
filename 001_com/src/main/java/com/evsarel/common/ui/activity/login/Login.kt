/*
 * Sends the login request for a name and password and handles the reply. On an accepted reply it
 * stores the first returned user, refreshes the current user and menu permissions, and passes on
 * to loginJG, which is the only place success is reported to ILogin. A rejected body or a failed
 * request goes straight to ILogin.loginFailed with a fixed message. Login is a singleton created
 * lazily through instance.
 */
package com.evsarel.common.ui.activity.login

import com.evsarel.common.nohttp.Contact
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.nohttp.ImplHttpResults
import com.evsarel.common.nohttp.JavaBeanRequest
import com.evsarel.clearUserInfo
import com.evsarel.getCurrentUser
import com.evsarel.erpsys.entity.LoginEntity
import com.evsarel.loadMenuPermissions
import com.yanzhenjie.nohttp.rest.Response

/**
 * Extends Login2 to reuse its save and loginJG helpers.
 */
class Login private constructor() : Login2() {
    companion object {
        // 首次读取时创建单例
        var instance: Login? = null
            get() {
                // Assigning null to instance is allowed, and the next read then creates a fresh
                // Login.
                if (field == null) {
                    field = Login()
                }
                return field
            }
    }

    fun login(iRequst: IRequst, iLogin: ILogin, name: String, password: String) {
        iRequst.request(
            858, JavaBeanRequest(
                Contact.getFullUrl(Contact.LOGIN, Contact.TOKEN, name, password),
                LoginEntity::class.java
            ), object : ImplHttpResults<LoginEntity> {
                override fun onSucceed(i: Int, response: Response<LoginEntity>) {
                    // A reply can arrive successfully yet still be rejected by its own isOK flag,
                    // which sends it to the else branch.
                    if ((response.get() as LoginEntity).isOK) {
                        // An accepted reply needs at least one entry in data; only the first user
                        // is saved, together with the name and password that were typed.
                        save(name, password, (response.get() as LoginEntity).data[0])//保存用户信息
                        clearUserInfo() // 丢掉登录前缓存的用户
                        loadMenuPermissions(iRequst)
                        // This call does not report success itself; loginJG decides whether
                        // iLogin.loginSucceed is called.
                        loginJG(getCurrentUser()?.jg_username, getCurrentUser()?.staffnumber, iLogin)
                    } else {
                        iLogin.loginFailed( "登录信息异常")
                    }
                }

                // Transport-level failures get a different message from a rejected body, so the
                // user can tell the two cases apart.
                override fun onFailed(i: Int, response: Response<LoginEntity>) {
                    iLogin.loginFailed("请求失败")
                }
            }, false, false)
    }


}
