/*
 * Shows a full-screen guide pager of four GuideFragment pages with swipe-back turned off. Each
 * page gets its position as the "index" argument. The pager's adapter asks the FragmentShow
 * callback for each position, and the callback returns the prebuilt fragment from the list.
 */
package com.evsarel.common.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.ui.base.BaseActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.fragment.GuideFragment

class GuideActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        setContentView(R.layout.activity_guide)
        val viewPager = findViewById<ViewPager>(R.id.vp_guide)
        val mFragments = ArrayList<Fragment>().apply {
            add(GuideFragment())
            add(GuideFragment())
            add(GuideFragment())
            add(GuideFragment())
        }
        // Positions 0 to 3 are stored under "index", so the four otherwise identical fragments
        // differ only by this argument.
        for ((i, mFragment) in mFragments.withIndex()) {
            mFragment.arguments = Bundle().apply {
                putInt("index", i)
            }
        }
        val pagerAdapter = DefaultFragmentAdapter(supportFragmentManager, mFragments.size)
        viewPager.adapter = pagerAdapter
        pagerAdapter.setFragmentShow(object : DefaultFragmentAdapter.FragmentShow {
            override fun getItemFragment(position: Int): Fragment {
                return mFragments[position]
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        val viewPager = findViewById<ViewPager>(R.id.vp_guide)
        // Clearing the adapter on destroy drops the pager's reference to the adapter and its
        // fragment list.
        viewPager.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume rather than once in onCreate, so the status bar is hidden
        // again whenever the screen returns to the front.
        ImmersionBar.hideStatusBar(this.window)
    }
}
