package com.evsarel.common.ui.base

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.evsarel.erpsys.R

/**
 * 带标题栏（R.id.toolbar，居中标题 R.id.tv_toolbar_center_title）的页面基类
 */
abstract class TitleNavigationActivity : BaseActivity() {

    fun getToolbar(): Toolbar? = findViewById(R.id.toolbar)

    /** 把 R.id.toolbar 设为标题栏，返回键关闭页面 */
    fun supportToolbar(showBack: Boolean = true): Toolbar? {
        val toolbar = getToolbar() ?: return null
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
        supportActionBar?.setDisplayShowTitleEnabled(findViewById<TextView?>(R.id.tv_toolbar_center_title) == null)
        toolbar.setNavigationOnClickListener { onBackPressedSupport() }
        return toolbar
    }

    fun setCenterTitle(title: String) {
        findViewById<TextView?>(R.id.tv_toolbar_center_title)?.text = title
    }

    fun setCenterTitleColor(color: Int) {
        findViewById<TextView?>(R.id.tv_toolbar_center_title)?.setTextColor(color)
    }
}
