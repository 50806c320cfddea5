package com.evsarel.common.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar

/**
 * 由 setLayoutId() 给出布局的 Fragment 基类，带沉浸式状态栏
 */
abstract class BaseLazyFragment : BaseSupportFragment() {

    @JvmField
    var mImmersionBar: ImmersionBar? = null

    protected abstract fun setLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(setLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mImmersionBar = ImmersionBar.with(this)
        initImmersionBar()
    }

    fun startActivity(cls: Class<*>) {
        startActivity(Intent(context, cls))
    }
}
