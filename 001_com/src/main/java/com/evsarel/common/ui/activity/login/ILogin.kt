/*
 * Callbacks through which a login flow reports its outcome: failure with a message, or success.
 */
package com.evsarel.common.ui.activity.login

interface ILogin {
    fun loginFailed(msg: String)
    fun loginSucceed()
}
