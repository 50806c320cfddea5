/*
 * Shows borrowed assets as two tabbed pages, each backed by its own BorrowFragment. onCreate
 * builds the fragment list and wraps it with the tab titles from a string array in
 * DefaultFragmentAdapter. It then links the TabLayout to the ViewPager. A page loads its data only
 * when it settles, because onPageScrolled then passes that tab's title to populateAdapter.
 */
package com.evsarel.oasys.ui.activity

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.evsarel.common.adapter.DefaultFragmentAdapter
import com.evsarel.common.ui.base.TitleNavigationActivity
import com.evsarel.erpsys.R
import com.evsarel.erpsys.ui.fragment.BorrowFragment
import java.util.Arrays

class MyBorrowActivity : TitleNavigationActivity(), ViewPager.OnPageChangeListener {
    /**
     * Set in onCreate; positions index into it directly, so it needs one fragment for each tab
     * title.
     */
    private var fragments: ArrayList<BorrowFragment>? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_borrow_assets_myborrowassets)
        supportToolbar()
        title = "我的借阅"
        fragments = ArrayList()
        fragments!!.add(BorrowFragment())
        fragments!!.add(BorrowFragment())
        val mTitles = resources.getStringArray(R.array.tab_borrow_assets_array)
        val fragmentAdapter = DefaultFragmentAdapter(supportFragmentManager, ArrayList(Arrays.asList(*mTitles)),
                object : DefaultFragmentAdapter.FragmentShow {
                    override fun getItemFragment(position: Int): BorrowFragment {
                        return fragments!![position]
                    }

                })
        tabLayout = findViewById(R.id.activity_my_borrow_assets_myborrowassets_tabs)
        tabLayout?.minimumWidth = resources.getDimension(R.dimen.px_300).toInt()
        viewPager = findViewById(R.id.activity_my_borrow_assets_myborrowassets_viewpager)
        viewPager?.adapter = fragmentAdapter
        viewPager?.offscreenPageLimit = 1
        // This runs after the adapter is set, so the tabs are built from it; getTabAt below relies
        // on them.
        tabLayout?.setupWithViewPager(viewPager)
        viewPager!!.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val s = tabLayout!!.getTabAt(position)!!.text.toString()
        // An offset of 0 means the page at position fills the screen; after settling on page 1,
        // for example, tab 1's text goes to fragments[1].
        if (positionOffset == 0f) fragments!![position].populateAdapter(s)
    }

    override fun onPageSelected(position: Int) {

    }
}
