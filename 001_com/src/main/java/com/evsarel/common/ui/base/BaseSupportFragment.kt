package com.evsarel.common.ui.base

import com.evsarel.App
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.erpsys.ui.fragment.SkinFragement
import org.greenrobot.eventbus.EventBus

/**
 * Fragment 基类：换肤（SkinFragement）、网络请求、EventBus
 */
abstract class BaseSupportFragment : SkinFragement(), IRequst by DefaultRequest(App.instance) {

    fun useEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        cancelAll()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
