/*
 * Single no-argument callback that implementers receive through permisonCallBack.
 */
package com.evsarel

interface LoadPermissionCallBack {
    fun permisonCallBack()
}
