/*
 * Base screen for forms shown as a list with pull-to-refresh and a submit button. Subclasses
 * supply the list adapter through getAdapter and the submit action through commintButtnClick. They
 * may override onRefresh to load data. onCreate wires the refresh layout, toolbar, RecyclerView
 * and button. autoRefresh, finishFresh and isEnableRefresh then let subclasses drive the refresh
 * indicator, so they only work after onCreate has set the content view.
 */
package com.evsarel.common.ui.activity

import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.widget.BasicItemDecoration

abstract class FormActivity : TitleNavigationActivity() {

    fun autoRefresh() {
        findViewById<SmartRefreshLayout>(R.id.srl_fresh)?.setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.srl_fresh)?.autoRefresh()
    }

    fun finishFresh(isSuccess: Boolean = true) {
        // There is no safe call here, so this needs srl_fresh to be present in the layout already
        // set by onCreate.
        findViewById<SmartRefreshLayout>(R.id.srl_fresh).finishRefresh(isSuccess)
    }

    fun isEnableRefresh(enable: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.srl_fresh)?.setEnableRefresh(enable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_normal)

        findViewById<SmartRefreshLayout>(R.id.srl_fresh).setOnRefreshListener {
            onRefresh(it)
            // The 30000 ms delay is a fallback that stops the spinner after 30 seconds even if the
            // subclass never calls finishFresh.
            it.finishRefresh(30000)
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportToolbar()

        // getAdapter is called more than once here, so it should return the same instance each
        // time. A BaseQuickAdapter binds itself to the list, and any other adapter is assigned
        // directly.
        if (getAdapter() is BaseQuickAdapter<*, *>) {
            (getAdapter() as BaseQuickAdapter<*, *>).bindToRecyclerView(findViewById(R.id.recycler))

        } else {
            findViewById<RecyclerView>(R.id.recycler).adapter = getAdapter()
        }
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        val animation = AnimationUtils.loadLayoutAnimation(this, R.anim.listview_from_bottom)
        findViewById<RecyclerView>(R.id.recycler).layoutAnimation = animation
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(BasicItemDecoration(getSkinColor(R.color.color_light_grey)))

        // The keyboard is hidden before the subclass handles the submit, so any dialog or screen
        // it opens is not covered.
        findViewById<Button>(R.id.btn_submint_order).setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            commintButtnClick()
        }
    }

    open fun onRefresh(refreshLayout: RefreshLayout) {

    }

    abstract fun getAdapter(): RecyclerView.Adapter<*>?

    abstract fun commintButtnClick()

}
