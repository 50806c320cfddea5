/*
 * Common contract: reload content with a request and an optional completion callback.
 */
package com.evsarel.erpsys.ui.fragment.erpfragment

import com.evsarel.common.nohttp.IRequst

interface IRefresh{
    fun refresh(ir: IRequst, function: (() -> Unit)?)

}
