package com.evsarel.common.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 由 setLayoutId() 给出布局的 Fragment 基类，mContext 为所在页面
 */
abstract class LazyFragment : BaseSupportFragment() {

    @JvmField
    var mContext: Context? = null

    protected abstract fun setLayoutId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(setLayoutId(), container, false)
}
