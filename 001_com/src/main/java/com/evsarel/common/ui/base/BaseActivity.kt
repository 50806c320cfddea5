package com.evsarel.common.ui.base

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.LayoutInflaterCompat
import butterknife.ButterKnife
import com.evsarel.App
import com.evsarel.common.nohttp.DefaultRequest
import com.evsarel.common.nohttp.IRequst
import com.evsarel.common.ui.dialog.MumLoaddingDialog
import com.evsarel.common.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import me.yokeyword.fragmentation.SupportActivity
import org.greenrobot.eventbus.EventBus
import solid.ren.skinlibrary.ISkinUpdate
import solid.ren.skinlibrary.loader.SkinInflaterFactory
import solid.ren.skinlibrary.loader.SkinManager
import solid.ren.skinlibrary.utils.SkinResourcesUtils
import java.lang.ref.WeakReference

/**
 * 所有页面的基类：网络请求（IRequst）、换肤、加载框、EventBus、点击分发
 */
abstract class BaseActivity : SupportActivity(), IRequst by DefaultRequest(App.instance), ISkinUpdate {

    private var skinInflaterFactory: SkinInflaterFactory? = null
    private var weakActivity: WeakReference<Activity>? = null
    private var swipeBackEnable = true

    val loadingDalog: MumLoaddingDialog? by lazy { MumLoaddingDialog.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        skinInflaterFactory = SkinInflaterFactory(this).also {
            LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), it)
        }
        super.onCreate(savedInstanceState)
        SkinManager.getInstance().attach(this)
    }

    override fun onDestroy() {
        cancelAll()
        SkinManager.getInstance().detach(this)
        skinInflaterFactory?.clean()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        loadingDalog?.dismiss()
        super.onDestroy()
    }

    override fun onThemeUpdate() {
        skinInflaterFactory?.applySkin()
        initImmersionBar()
    }

    fun getSkinColor(id: Int): Int = SkinResourcesUtils.getColor(id)

    fun getSkinDrawable(id: Int): Drawable = SkinResourcesUtils.getDrawable(id)

    fun dynamicAddView(view: View, attrName: String, attrValueResId: Int) {
        skinInflaterFactory?.dynamicAddSkinEnableView(this, view, attrName, attrValueResId)
    }

    open fun initImmersionBar() {}

    fun setStatusBarFollow(view: View) {
        ImmersionBar.with(this).titleBar(view).init()
    }

    fun setSwipeBackEnable(enable: Boolean) {
        swipeBackEnable = enable
    }

    fun useEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun useButterKnife() {
        ButterKnife.bind(this)
    }

    fun getWeakActivity(): Activity? {
        if (weakActivity == null) weakActivity = WeakReference(this)
        return weakActivity?.get()
    }

    fun getmContextView(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    fun inflaterView(layoutId: Int): View = layoutInflater.inflate(layoutId, null)

    fun idGetView(id: Int): View = findViewById(id)

    /** 查找 View 并把点击交给 widgetClick */
    fun <T : View> idSetOnClick(id: Int): T {
        val view = findViewById<T>(id)
        view.setOnClickListener { widgetClick(it) }
        return view
    }

    open fun widgetClick(v: View?) {}

    fun toastShort(msg: String) {
        ToastUtils.showShort(msg)
    }

    fun startActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    /** 带参数打开页面：bundle 的内容成为 Intent 的 extras */
    fun startActivity(cls: Class<*>, bundle: Bundle?) {
        startActivity(Intent(this, cls).putExtras(bundle ?: Bundle()))
    }
}
